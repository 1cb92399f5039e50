/*
 * Builds a row of equal-width title tabs and a paged detail area from a product detail entity, and
 * keeps the tab highlight, the pager page and the host holder's pager in step. bind creates one
 * tab per title and then refreshes DetailPagerAdapter, which inflates one page per title from the
 * same style data. Tab clicks (TabClickListener) and page changes (TabPageChangeListener) both
 * call selectTab, write currentTab and autoScroll, and may move host.pager. host must be assigned
 * before pages are built or tabs are used, because page binding and both listeners read it.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.WorthbuyNewProductDetailEntity;
import com.jd.lib.worthbuy.view.view.ExpandableTextView;
import com.jd.lib.worthbuy.view.view.wiget.AutoHeightViewPager;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProductTabsView implements View.OnClickListener {
    public AutoHeightViewPager pager;
    /**
     * Number of tab views added by the last successful bind; it is the divisor for tabWidth.
     */
    public int tabCount;
    /**
     * Read by TabPageChangeListener.onPageSelected to decide whether host.pager moves too. It is
     * set by drags, by long scroll offsets and by clicks on any tab after the first.
     */
    public boolean autoScroll = true;

    WorthbuyNewProductDetailEntity.NewStyleEntity style;
    DetailPagerAdapter adapter;
    ProductDetailViewHolder host;
    WorthbuyNewProductDetailEntity entity;

    public LinearLayout titleContainer;
    /**
     * Tab width in pixels: the width from DPIUtil.getWidth split evenly across the tabs.
     * tabHalfWidth is half of it and sizes the first tab's short underline.
     */
    int tabWidth;
    /**
     * Last selected tab index. Both listeners write it, and bind reapplies it.
     */
    int currentTab;
    int tabHalfWidth;
    private View root;

    // All Children Views
    private TextView themeView;
    private ImageView logoView;
    private TextView reasonView;
    private TextView priceView;
    private SimpleDraweeView testImage;
    private View contentView;

    /**
     * The pager gets one adapter and one page-change listener here, once. Later binds only replace
     * the data the adapter reads.
     */
    public ProductTabsView(View layout) {
        root = layout;
        titleContainer = (LinearLayout) layout.findViewById(R.id.titleContainer);
        pager = (AutoHeightViewPager) layout.findViewById(R.id.viewPager);
        // Keeps up to four pages on each side of the current one alive, so instantiateItem
        // rebuilds pages less often.
        pager.setOffscreenPageLimit(4);
        adapter = new DetailPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabPageChangeListener(this, layout));
    }

    public final void bind(WorthbuyNewProductDetailEntity entity) {
        WorthbuyNewProductDetailEntity.NewStyleEntity data = entity.mNewStyleEntity;
        // With no style or no titles, the method returns before touching any state, so the
        // previous tabs and pages stay as they were.
        if (data == null || WorthBuyUtils.isEmpty(data.titleList)) return;

        this.entity = entity;
        titleContainer.removeAllViews();
        style = data;

        int itemCount = data.titleList.size();
        for (int i = 0; i < itemCount; i++) {
            WorthbuyNewProductDetailEntity.WorthbuyTitleTextEntity item = data.titleList.get(i);
            View view = ImageUtil.inflate(root.getContext(), R.layout.worthbuy_new_detail_title_item, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(item.reason);
            // Zero width with weight 1 gives every tab an equal share of the container, and bottom
            // gravity aligns the tabs along their lower edge.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.gravity = Gravity.BOTTOM;
            view.setLayoutParams(params);
            titleContainer.addView(view);
            // Each tab captures its own index for TabClickListener.
            view.setOnClickListener(new TabClickListener(this, i));
        }

        // Must come after style is set, because getCount and instantiateItem read style.
        adapter.notifyDataSetChanged();
        tabCount = titleContainer.getChildCount();
        // The empty check above keeps tabCount at least one here. Example: if DPIUtil.getWidth
        // returns 1080 and there are 3 tabs, tabWidth is 360 and tabHalfWidth is 180.
        tabWidth = DPIUtil.getWidth() / tabCount;
        tabHalfWidth = tabWidth / 2;
        // Reapplies the stored selection with nPosition 0, so tab 0 gets its half-width underline
        // when it is the current tab.
        selectTab(currentTab, 0);
    }

    /**
     * Highlights tab mPosition and resets every other tab; nPosition only matters for tab 0. With
     * mPosition 0, nPosition 0 draws a half-width underline plus the second line, and nPosition 1
     * draws a full-width underline alone. Any other pair resets tab 0 (TabClickListener passes -1
     * for non-zero tabs). At least one tab must exist, because child 0 is dereferenced.
     */
    public final void selectTab(int mPosition, int nPosition) {
        View itemView = titleContainer.getChildAt(0);
        TextView tv_tab = (TextView) itemView.findViewById(R.id.title);
        View select_line = itemView.findViewById(R.id.select_line);
        View select_line0 = itemView.findViewById(R.id.select_line0);

        // Tab 0 is styled as selected first. The final else branch below undoes this through
        // resetTab when tab 0 is not the selected one.
        tv_tab.setTextColor(Color.parseColor("#19C4C4"));
        Drawable drawableLeft = root.getContext().getResources().getDrawable(R.drawable.title_left_icon); //必须设置图片大小，否则不显示
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tv_tab.setCompoundDrawables(drawableLeft, null, null, null);
        if (nPosition == 0 && mPosition == 0) {
            select_line.getLayoutParams().width = tabHalfWidth;
            select_line.setVisibility(View.VISIBLE);
            select_line0.setVisibility(View.VISIBLE);
        } else if (nPosition == 1 && mPosition == 0) {
            select_line.getLayoutParams().width = tabWidth;
            select_line.setVisibility(View.VISIBLE);
            select_line0.setVisibility(View.INVISIBLE);
        } else {
            resetTab(0);
        }

        // Starts at 1 because tab 0 was handled above.
        for (int i = 1; i < titleContainer.getChildCount(); i++) {
            if (i == mPosition) {
                View cItemView = titleContainer.getChildAt(i);
                TextView ctv_tab = (TextView) cItemView.findViewById(R.id.title);
                View cselect_line = cItemView.findViewById(R.id.select_line);
                View cselect_line0 = cItemView.findViewById(R.id.select_line0);
                cselect_line0.setVisibility(View.INVISIBLE);
                cselect_line.setVisibility(View.VISIBLE);
                ctv_tab.setTextColor(Color.parseColor("#19C4C4"));
                Drawable drawableLeft2 = root.getContext().getResources().getDrawable(R.drawable.title_left_icon); //必须设置图片大小，否则不显示
                drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
                ctv_tab.setCompoundDrawables(drawableLeft2, null, null, null);
            } else {
                resetTab(i);
            }
        }
    }

    /**
     * Returns one tab to the unselected look: both lines hidden, grey text and no left icon.
     */
    private void resetTab(int index) {
        View itemView = titleContainer.getChildAt(index);
        TextView tv_tab = (TextView) itemView.findViewById(R.id.title);
        View select_line = itemView.findViewById(R.id.select_line);
        View select_line0 = itemView.findViewById(R.id.select_line0);
        select_line0.setVisibility(View.INVISIBLE);
        select_line.setVisibility(View.INVISIBLE);
        tv_tab.setTextColor(Color.parseColor("#A9A9A9"));
        tv_tab.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public final void onClick(View v) {

    }

    /**
     * Tab 内容 PagerAdapter
     */

    final class DetailPagerAdapter extends PagerAdapter {
        public DetailPagerAdapter() {
        }

        @Override
        public final int getCount() {
            // Zero before the first successful bind, since style stays null until then.
            return style == null ? 0 : style.titleList.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Builds one of three page shapes from the title at this position and adds it to the
            // container. The returned view itself is the page key, which matches isViewFromObject.
            WorthbuyNewProductDetailEntity.WorthbuyTitleTextEntity entity = style.titleList.get(position);
            View v;
            if (!WorthBuyUtils.isEmpty(entity.desEntities)) {
                // Only the first page with more than one description uses the list layout: the top
                // info plus one single-line, ellipsized row per description.
                if (position == 0 && entity.desEntities.size() > 1) {
                    View view = ImageUtil.inflate(root.getContext(), R.layout.worthbuy_new_detail_des_item_new, null);
                    LinearLayout layout = (LinearLayout) view.findViewById(R.id.parent_layout);
                    v = layout;
                    // bindViews points the outer view fields at this page's views before
                    // bindTopInfo fills them. Other pages also repoint contentView and reasonView,
                    // so these fields track the page built last.
                    bindViews(v);
                    bindTopInfo();
                    for (WorthbuyNewProductDetailEntity.WorthbuyProductDesEntity item : entity.desEntities) {
                        TextView textView = new TextView(root.getContext());
                        textView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
                        textView.getLayoutParams().height = DPIUtil.dip2px(25);
                        ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).topMargin = DPIUtil.dip2px(2);
                        Drawable drawableLeft = root.getResources().getDrawable(R.drawable.des_icon_left); //必须设置图片大小，否则不显示
                        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                        textView.setCompoundDrawables(drawableLeft, null, null, null);
                        textView.setTextColor(Color.parseColor("#6e6e6e"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setCompoundDrawablePadding(DPIUtil.dip2px(6));
                        textView.setText(item.content);
                        layout.addView(textView);
                        // Called once per description on the same page view. If the layout
                        // contains a tv_des view, each call overwrites it, so it ends up with the
                        // last description's text.
                        bindDes(v, item);
                    }
                } else {
                    v = ImageUtil.inflate(root.getContext(), R.layout.worthbuy_new_product_detail_des, null);
                    // Single-description layout. Page 0 shows the full top info, while other pages
                    // hide the content block and show only the author text.
                    if (position == 0) {
                        bindViews(v);
                        bindTopInfo();
                    }else {
                        contentView = v.findViewById(R.id.ll_content);
                        contentView.setVisibility(View.GONE);
                        reasonView = (TextView) v.findViewById(R.id.recom_reason);
                        reasonView.setMovementMethod(LinkMovementMethod.getInstance());
                        reasonView.setText(host.buildAuthorText(ProductTabsView.this.entity.detailTopEntity));
                    }
                    // Only the first description appears on this layout, even for a later page
                    // that has several.
                    bindDes(v, entity.desEntities.get(0));
                    v.setPadding(0, DPIUtil.dip2px(15), 0, 0);
                }
            } else {
                // A title with no descriptions gets an empty LinearLayout page.
                v = new LinearLayout(root.getContext());
            }
            container.addView(v);
            return v;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Pages beyond the offscreen limit are removed here, and instantiateItem rebuilds them
            // from the data when they are needed again.
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        // Bind View ...

        private void bindViews(View v) {
            contentView = v.findViewById(R.id.ll_content);
            themeView = (TextView) v.findViewById(R.id.recom_theme);
            logoView = (ImageView) v.findViewById(R.id.logo_select);
            reasonView = (TextView) v.findViewById(R.id.recom_reason);
            // Taps on the theme view go to the host holder, which is set as its click listener.
            themeView.setOnClickListener(host);

            testImage = (SimpleDraweeView) v.findViewById(R.id.testImg);
            priceView = (TextView) v.findViewById(R.id.price);
            FontsUtil.changeTextFont(priceView, 4098);
        }

        /**
         * Fills the top-info views from the outer entity's detailTopEntity. bindViews must run
         * first so that the view fields belong to this page.
         */
        private void bindTopInfo() {
            // JD Select
            logoView.setVisibility(entity.detailTopEntity.jdSelect ? View.VISIBLE : View.GONE);
            // Theme
            WorthBuyUtils.loadImageOrText(root.getContext(), entity.detailTopEntity.activityLabelUrl, entity.detailTopEntity.title,
                    testImage, themeView, DPIUtil.dip2px(21), DPIUtil.dip2px(14));
            // Reason
            reasonView.setMovementMethod(LinkMovementMethod.getInstance());
            reasonView.setText(host.buildAuthorText(entity.detailTopEntity));

            // 优惠价格 样式
            TextView price = priceView;
            Context context = root.getContext();
            String skuPrice = entity.detailTopEntity.skuPrice;
            // Removes every occurrence of the yangjiao string from the raw price before
            // formatting, so the symbol is added back exactly once, in front.
            if (skuPrice != null && skuPrice.contains(context.getString(com.weltetia.common.R.string.yangjiao))) {
                skuPrice = skuPrice.replace(context.getString(com.weltetia.common.R.string.yangjiao), "");
            }
            CharSequence priceText = "";
            // A null or empty price, or one that formats to empty text, leaves the price view
            // blank.
            if (!TextUtils.isEmpty(skuPrice)) {
                priceText = WorthBuyUtils.formatPrice(skuPrice);
                if (!TextUtils.isEmpty(priceText)) {
                    priceText = context.getString(com.weltetia.common.R.string.yangjiao) + priceText;
                    //价格数字特殊适配
                    Pattern pattern = Pattern.compile(context.getString(com.weltetia.common.R.string.yangjiao));
                    // The yangjiao string is compiled as a regular expression. Each match, which
                    // includes the leading symbol added above and any other match in the text,
                    // gets a fixed size of DPIUtil.getWidthByDesignValue720(24) pixels.
                    Matcher matcher = pattern.matcher(priceText);
                    SpannableStringBuilder style = new SpannableStringBuilder(priceText);
                    while (matcher.find()) {
                        // 货币符号字号
                        int start = matcher.start();
                        int end = matcher.end();
                        style.setSpan(new AbsoluteSizeSpan(DPIUtil.getWidthByDesignValue720(24)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    priceText = style;
                }
            }
            price.setText(priceText);

            host.buildAuthorText(entity.detailTopEntity);
        }

        /**
         * Fills tv_des with the description, whether it is a plain TextView or an
         * ExpandableTextView. An ExpandableTextView opens in the entity's stored isExpand state
         * and gets an ExpandClickListener that sets isExpand, so a rebuilt page keeps the text
         * expanded.
         */
        private void bindDes(View v, WorthbuyNewProductDetailEntity.WorthbuyProductDesEntity entity) {
            View tvDesOb = v.findViewById(R.id.tv_des);
            if (tvDesOb instanceof TextView) {
                ((TextView) tvDesOb).setText(entity.content);
            } else if (tvDesOb instanceof ExpandableTextView) {
                ((ExpandableTextView) tvDesOb).setText(entity.content, entity.isExpand);
                ((ExpandableTextView) tvDesOb).getTextView().setTextColor(Color.parseColor("#6e6e6e"));
                ((ExpandableTextView) tvDesOb).getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                ((ExpandableTextView) tvDesOb).getTextView().setLineSpacing(0F, 1.5f);
                ((ExpandableTextView) tvDesOb).setCallback(new ExpandClickListener(this, entity));
            }
        }

    }
}
