/*
 * Inflates a title, a subtitle and a paging row of banner contents, then fills them from an
 * AlbumActivityBanner. setup runs inside the constructor, so inflating from XML or constructing
 * with an AttributeSet is enough to use the view. bind sets both texts and passes the content list
 * to a BannerPagerAdapter. The adapter's listener is an AdapterItemListener holding this view, and
 * onItemClicked runs a tapped item's jump.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AlbumActivityBanner;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.view.adapter.BannerPagerAdapter;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class AlbumExclusiveCustomizationView extends FrameLayout implements IWBView {
    private Context context;
    private TextView titleView;
    private TextView subtitleView;
    private AlbumExclusiveMadeVP viewPager;
    private BannerPagerAdapter adapter;
    private List<BannerEntity.Content> contents;

    public AlbumExclusiveCustomizationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AlbumExclusiveCustomizationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        // The layout is built at construction, so the view is ready before any bind call.
        this.setup();
    }


    @Override
    public final void setup() {
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        LayoutInflater.from(context).inflate(R.layout.album_exclusive_customization, this);
        titleView = (TextView) this.findViewById(R.id.title);
        subtitleView = (TextView) this.findViewById(R.id.subtitle);
        viewPager = (AlbumExclusiveMadeVP) this.findViewById(R.id.containers_vp);
        // Puts a 10dp gap between adjacent pages.
        this.viewPager.setPageMargin(DPIUtil.dip2px(10));
        this.adapter = new BannerPagerAdapter(context);
        this.viewPager.setAdapter(this.adapter);
        this.adapter.setListener(new AdapterItemListener(this));
    }

    /**
     * Items without a jump are ignored; otherwise an isInsideChannel flag is added before the jump
     * runs.
     */
    protected final void onItemClicked(BannerEntity.Content entity) {
        if (entity.jump != null) {
            entity.jump.addParam("isInsideChannel", true);
            JumpUtil.execJump(this.context, entity.jump, 8);
        }
    }

    @Override
    public final void bind(IWBEntity entity) {
        // The entity is cast without a check and must be a non-null AlbumActivityBanner.
        titleView.setText(((AlbumActivityBanner) entity).outTitle);
        subtitleView.setText(((AlbumActivityBanner) entity).outSubTitle);
        this.contents = ((AlbumActivityBanner) entity).content;
        // A null list leaves the adapter with the items from the previous bind.
        if (this.contents != null) {
            this.adapter.setItems(this.contents);
        }
    }
}
