/*
 * A menu-style popup that lists TitleItem rows built in code. The constructor inflates an empty
 * container and makes the window wrap-content, focusable and closable by an outside touch.
 * setItems adds one row per item, each an icon plus text with a TitleItemClickListener, separated
 * by thin white dividers, and then sets the container as content. Clicks reach the listener given
 * to setOnItemClickListener. Until setItems gets a non-empty list, the window has no content view.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class TitlePopupWindow extends PopupWindow {
    private Context context;
    private LinearLayout container;
    private List<TitleItem> items;
    /**
     * Package-visible for TitleItemClickListener. While it is null, row clicks do nothing.
     */
    TitleItemListener listener;

    public interface TitleItemListener {
        void onItemClick(TitleItem titleItem);
    }

    /**
     * Data for one row. A non-empty iconUrl is loaded in preference to iconRes, which then serves
     * as the failure image.
     */
    public static final class TitleItem {
        public int iconRes;
        public String iconUrl;
        public String id;
        public String subtitle;
        public String text;

        public TitleItem(String id, String text, String subtitle, int iconRes, String iconUrl) {
            this.id = id;
            this.text = text;
            this.subtitle = subtitle;
            this.iconRes = iconRes;
            this.iconUrl = iconUrl;
        }
    }

    public TitlePopupWindow(Context context) {
        super(context);
        this.context = context;
        this.items = new ArrayList<>();
        this.container = (LinearLayout) ImageUtil.inflate(this.context, R.layout.view_title_popwindow, null);
        setWidth(-2);
        setHeight(-2);
        setOutsideTouchable(true);
        setFocusable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it; an empty
        // BitmapDrawable supplies one that draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public final void setItems(List<TitleItem> list) {
        // An empty list returns at once, so the previous items and views stay.
        if (WorthBuyUtils.isEmpty(list)) {
            return;
        }
        this.items = list;
        // 1 is VERTICAL and 17 is CENTER.
        this.container.setOrientation(1);
        this.container.setGravity(17);
        int size = this.items.size();
        for (int index = 0; index < size; index++) {
            TitleItem titleItem = this.items.get(index);
            LinearLayout linearLayout = new LinearLayout(this.context);
            // 16 is CENTER_VERTICAL.
            linearLayout.setGravity(16);
            // Each row spans the container width, is 84 units tall on the 720-wide design scale
            // and is inset 16 dp from the left.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DPIUtil.getWidthByDesignValue720(84));
            layoutParams.leftMargin = DPIUtil.dip2px(16.0f);
            linearLayout.setLayoutParams(layoutParams);
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this.context);
            // The icon is a 40 by 40 square in design units.
            simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(DPIUtil.getWidthByDesignValue720(40), DPIUtil.getWidthByDesignValue720(40)));
            simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (TextUtils.isEmpty(titleItem.iconUrl)) {
                simpleDraweeView.setImageResource(titleItem.iconRes);
            } else {
                // The row's iconRes is shown if loading iconUrl fails.
                JDImageUtils.displayImage(titleItem.iconUrl, simpleDraweeView, new JDDisplayImageOptions().showImageOnFail(titleItem.iconRes));
            }
            TextView textView = new TextView(this.context);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.leftMargin = DPIUtil.getWidthByDesignValue720(26);
            textView.setText(titleItem.text);
            textView.setTextSize(15.0f);
            textView.setTextColor(Color.parseColor("#E4E6EA"));
            linearLayout.addView(simpleDraweeView);
            linearLayout.addView(textView, layoutParams2);
            // The divider is 120 dp wide and 0.5 dp tall. The -1 below is 0xFFFFFFFF, opaque
            // white.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(DPIUtil.dip2px(120.0f), DPIUtil.dip2px(0.5f));
            View view = new View(this.context);
            view.setLayoutParams(layoutParams3);
            view.setBackgroundColor(-1);
            this.container.addView(linearLayout);
            // Dividers go only between rows: for example, 3 items give row, divider, row, divider,
            // row.
            if (index != size - 1) {
                this.container.addView(view);
            }
            // The loop index is passed as the row position.
            linearLayout.setOnClickListener(new TitleItemClickListener(this, titleItem, index));
        }
        // The content is set only after all rows are built.
        setContentView(this.container);
    }

    public final void setOnItemClickListener(TitleItemListener titleItemListener) {
        this.listener = titleItemListener;
    }
}
