package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.WorthbuyListMixJournalTab1Entity;
import com.jd.lib.worthbuy.view.view.ImageViewFliper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Recycler row for a mixed journal entry showing a background image, a title, a description and an
 * image flipper, with two click targets. The whole row and the white background panel each get
 * their own handler. Both handlers share the journal field and the listener, and differ only in
 * the isGoDetail value they set before calling onJournalClick. The constructor also sets the
 * panel's margins and width and the background's height from design values, and these replace the
 * sizes from the layout.
 */
public final class JournalViewHolder extends RecyclerView.ViewHolder {
    WorthbuyListMixJournalTab1Entity journal;
    public ImageViewFliper imageFliper;
    private int marginTop;
    private int marginBottom;
    private int imageHeight;
    private Context context;
    private TextView titleView;
    private TextView descView;
    private SimpleDraweeView backgroundImage;
    private View whiteBgView;

    public JournalViewHolder(View itemView, JournalViewHolder.JournalClickListener onJournalClickListener) {
        super(itemView);
        marginTop = DPIUtil.getWidthByDesignValue720(433);
        marginBottom = DPIUtil.getWidthByDesignValue720(436);
        imageHeight = DPIUtil.getWidthByDesignValue720(424);
        context = itemView.getContext();
        titleView = itemView.findViewById(R.id.title);
        descView = itemView.findViewById(R.id.product_desc);
        backgroundImage = itemView.findViewById(R.id.background);
        imageFliper = itemView.findViewById(R.id.ImageViewFliper);
        itemView.setOnClickListener(new JournalCardClickListener(this, onJournalClickListener));
        whiteBgView = itemView.findViewById(R.id.white_bg);
        whiteBgView.setOnClickListener(new JournalWhiteBgClickListener(this, onJournalClickListener));

        ((ViewGroup.MarginLayoutParams) whiteBgView.getLayoutParams()).leftMargin = DPIUtil.getWidthByDesignValue720(180);
        ((ViewGroup.MarginLayoutParams) whiteBgView.getLayoutParams()).topMargin = DPIUtil.getWidthByDesignValue720(20);
        ((ViewGroup.MarginLayoutParams) whiteBgView.getLayoutParams()).bottomMargin = DPIUtil.getWidthByDesignValue720(20);
        ((ViewGroup.MarginLayoutParams) whiteBgView.getLayoutParams()).width = DPIUtil.getWidthByDesignValue720(440);
        ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).bottomMargin = DPIUtil.getWidthByDesignValue720(4);
        ((ViewGroup.MarginLayoutParams) backgroundImage.getLayoutParams()).height = DPIUtil.getWidthByDesignValue720(362);
    }

    public final void bind(WorthbuyListMixJournalTab1Entity entity) {
        if (null == entity) {
            return;
        }
        journal = entity;
        // Reset on every bind so a flag left by an earlier click does not carry over. The click
        // handlers set it again before they notify the listener.
        journal.isGoDetail = false;
        descView.setText(entity.desc);
        titleView.setText(entity.title);
        JDImageUtils.displayImage(entity.mixJournalBackgroundImg, backgroundImage);
        // With an empty image list the flipper is not updated, so it keeps any data from a
        // previously bound journal.
        if (!WorthBuyUtils.isEmpty(entity.mImageList)) {
            imageFliper.setData(entity);
        }
    }

    public interface JournalClickListener {
        void onJournalClick(WorthbuyListMixJournalTab1Entity journal);
    }
}
