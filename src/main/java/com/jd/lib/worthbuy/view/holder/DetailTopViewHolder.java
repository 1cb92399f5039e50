/*
 * Renders the top block of a detail page: a picture pager with dot indicator, selection logo,
 * overseas marks, theme image or text, a clickable author line followed by the recommendation
 * reason, and a row of price tags. bind must run before any click: it resets the page to zero,
 * rebuilds the dots and a new PicPagerAdapter, and installs a PicPageChangeListener. That listener
 * reads and updates this holder's package-visible fields (viewPager, indicatorLayout, currentPage,
 * entity, sourceId, traceName, context). Picture, theme and price taps open the product page with
 * the hosting activity's CPS data and send a tracking event built from the IDs saved in bind.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.DetailTopEntity;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.jd.lib.worthbuy.view.view.JDViewPager;
import com.jd.lib.worthbuy.view.view.OverSeaMarksView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DetailTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final String logTag = getClass().getSimpleName();

    //layout 上滑的距离
    private static final int upMoveOffset = DPIUtil.getWidthByDesignValue720(34);
    //layout 距离顶部的距离
    private static final int baseTopMargin = DPIUtil.getWidthByDesignValue720(660);

    /**
     * Running sum of the measured widths of the price tags added in bind. bind resets it to zero
     * before the tags are rebuilt.
     */
    private int tagsWidth;

    //指示器
    LinearLayout indicatorLayout;

    protected JDViewPager viewPager;
    private PicPagerAdapter adapter;

    /**
     * Index of the selected dot. bind sets it to zero and PicPageChangeListener moves it when the
     * selected page changes.
     */
    int currentPage;
    /**
     * Also cast to WorthbuyDetailActivity in onClick and by the page listener, so the item view
     * has to live in that activity.
     */
    Context context;

    //作者，主题，图片 布局
    private TextView themeText;
    private LinearLayout priceContainer;

    private ImageView selectionLogo;
    private OverSeaMarksView overSeaMarks;
    private TextView reasonText;
    private View layerView;
    private SimpleDraweeView testImg;

    private String locationTag;
    private String positionTag;

    /**
     * Package-visible so PicPageChangeListener can build its tracking string from the same entity.
     */
    DetailTopEntity entity;
    String sourceId;
    String traceName;
    private View contentLayout;
    /**
     * Used only by AuthorSpan to open the author page; product pages go through a static navigator
     * call.
     */
    WorthbuyNavigator jumper;

    /**
     * Applied on all four sides of a picture page whose whiteEdge is 1, so the image sits inside a
     * border.
     */
    private final static int padding =  DPIUtil.getWidthByDesignValue720(50);


    public DetailTopViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        jumper = new WorthbuyNavigator();

        viewPager = itemView.findViewById(R.id.viewpager);
        layerView = itemView.findViewById(R.id.layer);
        contentLayout = itemView.findViewById(R.id.ll_content);
        indicatorLayout = itemView.findViewById(R.id.page_indicator);
        themeText = itemView.findViewById(R.id.recom_theme);
        priceContainer = itemView.findViewById(R.id.worthbuy_author_detail_price_container);
        selectionLogo = itemView.findViewById(R.id.logo_select);
        overSeaMarks = itemView.findViewById(R.id.flag_marks);
        reasonText = itemView.findViewById(R.id.recom_reason);
        // Only the theme text and price container get the listener here; each picture view
        // registers itself in PicPagerAdapter.instantiateItem.
        themeText.setOnClickListener(this);
        priceContainer.setOnClickListener(this);
        testImg = itemView.findViewById(R.id.testImg);
    }

    /***
     * 绑定顶部数据
     */
    public final void bind(DetailTopEntity detailTopEntity, String sourceId,
                           String traceName, String packId, String line) {
        this.entity = detailTopEntity;
        this.sourceId = sourceId;
        this.traceName = traceName;

        //sourceId 为空时使用 -100
        if (TextUtils.isEmpty(this.sourceId)) {
            // A null or empty sourceId becomes "-100" before it is handed to the adapter, the
            // author span and the tracking strings.
            this.sourceId = "-100";
        }
        //当前显示的图片
        currentPage = 0;

        this.locationTag = packId;
        this.positionTag = line;

        //------------------调整 content布局的距离---------
        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        // The params object is changed in place. For example, with needUpMove the top margin is
        // 660 minus 34 design units, so the content starts 34 units higher.
        if (detailTopEntity.needUpMove) {
            contentLayoutParams.topMargin = baseTopMargin - upMoveOffset;
        } else {
            contentLayoutParams.topMargin = baseTopMargin;
        }

        // Counts pictures only. When there is at least one picture, the pager has one more page,
        // the trailing "more" page.
        int pageCount = detailTopEntity.summaryPicInfo.size();
        //------------------Indicator 指示器---------------
        if (indicatorLayout != null) {
            // Holders are reused, so old dots must be removed or a previous entity's dots would
            // pile up.
            indicatorLayout.removeAllViews();
            // One shared params object for every dot: 8dp square with a 5dp left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(8), DPIUtil.dip2px(8));
            params.leftMargin = DPIUtil.dip2px(5);
            //添加指示用的小点
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.worthbuy_dot_normal);
                indicatorLayout.addView(imageView, i, params);
            }
            //选中当前页对应的点
            if (currentPage < pageCount) {
                ImageView selectImageView = (ImageView) indicatorLayout.getChildAt(currentPage);
                selectImageView.setImageResource(R.drawable.worthbuy_dot_selected);
            }
        }

        //------------------viewPagers 滑动---------------
        adapter = new PicPagerAdapter(detailTopEntity, this.sourceId, this.traceName);
        // A new adapter on each bind makes the pager rebuild every page for the new entity, and
        // the page is then reset to the first picture.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPage);
        // Height is fixed at 720 design units, the full design width, so the pager is square on
        // that scale.
        viewPager.getLayoutParams().height = DPIUtil.getWidthByDesignValue720(720);
        // The listener gets the picture count, not the adapter count, so the trailing page never
        // moves a dot. packId and line become its tracking tags.
        viewPager.setOnPageChangeListener(new PicPageChangeListener(this, pageCount, detailTopEntity, packId, line));

        //------------------专享标记---------------
        if (detailTopEntity.jdSelection) {
            selectionLogo.setVisibility(View.VISIBLE);
        } else {
            selectionLogo.setVisibility(View.GONE);
        }

        //------------------要显示的标记---------------
        overSeaMarks.bindMarks(detailTopEntity.isOverSea, detailTopEntity.countryNameCn, detailTopEntity.countryFlagImg);

        //------------------设置theme 主题---------------
        WorthBuyUtils.loadImageOrText(context, detailTopEntity.activityLabelUrl, detailTopEntity.recommendTheme, testImg, themeText, DPIUtil.dip2px(21), DPIUtil.dip2px(14));

        //------------------设置为带有点击动态的文字---------------
        reasonText.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method must be in place for the AuthorSpan inside this text to receive
        // taps.
        reasonText.setText(buildAuthorText(detailTopEntity, this.sourceId, this.traceName));

        //------------------设置价格---------------
        tagsWidth = 0;
        // Tags are rebuilt on every bind; tagsWidth was reset just above.
        priceContainer.removeAllViews();
        //按钮的最外层
        TextView tagHeadText = null;
        // With goodPriceFlag 1, at most a "好价好省" head and one description are added. minPriceDesc
        // wins over fullReduction, and if both are empty no tag is added. Otherwise up to three
        // separate rounded tags are added in the order joinActive, flagsPf, whiteBar, each only
        // when non-empty.
        if (detailTopEntity.goodPriceFlag == 1) {
            //商品页返回的是有“好价”需求的
            if (detailTopEntity.interestPoints != null) {
                if (!TextUtils.isEmpty(detailTopEntity.interestPoints.minPriceDesc)) {
                    //最低价
                    tagHeadText = createTagView("好价好省");
                    priceContainer.addView(tagHeadText);
                    tagsWidth += WorthBuyUtils.measureTextWidth(tagHeadText);
                    TextView priceDescTv = createTagViewWithBackground(detailTopEntity.interestPoints.minPriceDesc, R.drawable.shape_fdefe4_left_top_bottom_round_cornner);
                    priceContainer.addView(priceDescTv);
                    tagsWidth += WorthBuyUtils.measureTextWidth(priceDescTv);
                } else if (!TextUtils.isEmpty(detailTopEntity.interestPoints.fullReduction)) {
                    //满减
                    tagHeadText = createTagView("好价好省");
                    priceContainer.addView(tagHeadText);
                    tagsWidth += WorthBuyUtils.measureTextWidth(tagHeadText);
                    TextView priceDescTv = createTagViewWithBackground(detailTopEntity.interestPoints.fullReduction, R.drawable.shape_fdefe4_left_top_bottom_round_cornner);
                    priceContainer.addView(priceDescTv);
                    tagsWidth += WorthBuyUtils.measureTextWidth(priceDescTv);
                }
            }
        } else {
            //商品页返回的不是好价需求的显示逻辑
            if (!TextUtils.isEmpty(detailTopEntity.interestPoints.joinActive)) {
                TextView priceDescTv = createTagViewWithBackground(detailTopEntity.interestPoints.joinActive, R.drawable.shape_fdefe4_round_cornner);
                priceContainer.addView(priceDescTv);
                tagsWidth += WorthBuyUtils.measureTextWidth(priceDescTv);
            }
            if (!TextUtils.isEmpty(detailTopEntity.interestPoints.flagsPf)) {
                //自营 品牌
                TextView priceDescTv = createTagViewWithBackground(detailTopEntity.interestPoints.flagsPf, R.drawable.shape_fdefe4_round_cornner);
                priceContainer.addView(priceDescTv);
                tagsWidth += WorthBuyUtils.measureTextWidth(priceDescTv);
            }
            if (!TextUtils.isEmpty(detailTopEntity.interestPoints.whiteBar)) {
                TextView priceDescTv = createTagViewWithBackground(detailTopEntity.interestPoints.whiteBar, R.drawable.shape_fdefe4_round_cornner);
                priceContainer.addView(priceDescTv);
                tagsWidth += WorthBuyUtils.measureTextWidth(priceDescTv);
            }
        }

        //如果只有一个元素，
        if (tagHeadText != null) {
            // A lone head tag gets fully rounded corners. When a description follows, it keeps the
            // left-rounded shape so the two join into one pill.
            if (priceContainer.getChildCount() == 1) {
                tagHeadText.setBackgroundResource(R.drawable.shape_f37664_cornner);
            } else {
                tagHeadText.setBackgroundResource(R.drawable.shape_lefttop_left_bottom_f37664_cornner);
            }
        }
    }

    /***
     * 价格 最外层 按钮
     */
    private TextView createTagView(String s) {
        // Builds the head tag: white bold 11dp text, 19dp high, left-rounded background. bind may
        // replace the background once it knows how many tags follow.
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tv.setBackgroundResource(R.drawable.shape_lefttop_left_bottom_f37664_cornner);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = DPIUtil.dip2px(19);

        tv.setLayoutParams(layoutParams);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setText(s);
        return tv;
    }

    /**
     * textColor f37664 size 11
     */
    private TextView createTagViewWithBackground(String spotDescTv, int resourceId) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        // Padding only on the right and bottom, 4 design units each.
        tv.setPadding(0, 0, DPIUtil.getWidthByDesignValue720(4), DPIUtil.getWidthByDesignValue720(4));

        tv.setBackgroundResource(resourceId);
        tv.setGravity(Gravity.CENTER);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 6dp right margin separates consecutive tags in the container.
        layoutParams.rightMargin = DPIUtil.dip2px(6);
        layoutParams.height = DPIUtil.dip2px(19);
        tv.setLayoutParams(layoutParams);
        tv.setTextColor(Color.parseColor("#f37664"));
        tv.setText(spotDescTv);
        return tv;
    }

    @Override
    public final void onClick(View v) {
        // The CPS data comes from the hosting activity at click time, so the current value is
        // used, not the one at bind time.
        CpsModel cpsModel = ((WorthbuyDetailActivity) context).getCpsModel();
        WorthbuyNavigator.openProductWithCps(context, entity.skuId, cpsModel.channel, cpsModel);


        // Example: id 5, skuId 100, sourceId "-100", packId "p", line "2" give "5_100_-100_p_2".
        String eventParam = entity.id + "_" + entity.skuId + "_" + sourceId + "_"
                + locationTag + "_" + positionTag;
        String pageId = traceName;

        JDMtaUtils.sendCommonData(context, "WorthBuyDetail_Picture", eventParam, "onClick", getClass().getName(), pageId, "", "", "WorthBuy_Detail", "");
    }


    private CharSequence buildAuthorText(DetailTopEntity data, final String sourceId, final String traceName) {

        String fromStr;
        // Names longer than 10 characters are cut to their first 10; e.g. a 12-character name
        // keeps characters 0 to 9.
        if (!TextUtils.isEmpty(data.authorName) && data.authorName.length() > 10) {
            fromStr = data.authorName.substring(0, 10);
        } else {
            fromStr = data.authorName;
        }

        String fromText = "由 " + fromStr + " 提供：";

        // 作者名按字面匹配
        Pattern authorPattern = Pattern.compile(Pattern.quote(fromStr));
        Matcher matcher = authorPattern.matcher(fromText);

        SpannableStringBuilder sb = new SpannableStringBuilder(fromText);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Both spans cover exactly the matched name: the click span colors it #04CBB7 and the
            // size span sets 16dp.
            sb.setSpan(new AuthorSpan(Color.parseColor("#04CBB7"), data, sourceId, traceName), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(16)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The reason is appended after the spans are placed, so it stays plain text after "提供：".
        sb.append(data.recommendReason);
        return sb;
    }




    /**
     * Color, entity, sourceId and traceName are copied when the span is created. jumper, context,
     * locationTag and positionTag are read from the holder when it is clicked.
     */
    public final class AuthorSpan extends ClickableSpan {

        int color;
        DetailTopEntity data;
        String sourceId;
        String traceName;

        public AuthorSpan(int color, DetailTopEntity entity, final String sourceId, final String traceName) {
            this.color = color;
            this.data = entity;
            this.sourceId = sourceId;
            this.traceName = traceName;
        }

        @Override
        public final void updateDrawState(TextPaint paint) {
            paint.setColor(color);
            // Replaces the default link look: custom color and no underline.
            paint.setUnderlineText(false);
        }

        @Override
        public final void onClick(View widget) {
            jumper.openAuthorPage(context, data.authorId);


            String eventParam = data.id + "_" + data.authorId + "_" + sourceId + "_"
                    + locationTag + "_" + positionTag;

            String pageId = traceName;
            // Same format as the picture event, but the second field is the author id instead of
            // the sku id.
            JDMtaUtils.sendCommonData(context, "WorthBuyDetail_Recommender", eventParam, "onClick", getClass().getName(), pageId, "", "", "WorthBuy_Detail", "");

        }
    }


    /**
     * Page count is the number of pictures plus one when there is at least one picture, and zero
     * otherwise. For example, 3 pictures give pages 0 to 2 as images and page 3 as the "more"
     * page.
     */
    final class PicPagerAdapter extends PagerAdapter {

        private DetailTopEntity entity;
        private String sourceId;
        private String traceName;

        public PicPagerAdapter(DetailTopEntity entity, final String sourceId, final String traceName) {
            this.sourceId = sourceId;
            this.entity = entity;
            this.traceName = traceName;
        }

        @Override
        public int getCount() {
            int count = entity.summaryPicInfo.size();
            if (count > 0) {
                count++;
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the view itself, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public float getPageWidth(int position) {
            return 1.0f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // The last page is a narrow strip with an icon and a label. setEms(1) makes the label
            // about one character wide, so the text wraps one character per line.
            // PicPageChangeListener treats a swipe into this page as a request to open the
            // product.
            if (position == (getCount() - 1)) {
                LinearLayout l = new LinearLayout(context);
                view = l;
                LinearLayout ll_right = new LinearLayout(context);
                ll_right.setOrientation(LinearLayout.HORIZONTAL);
                ll_right.setGravity(Gravity.CENTER_VERTICAL);

                ll_right.setPadding(DPIUtil.dip2px(12.5f), 0, DPIUtil.dip2px(33), 0);
                l.addView(ll_right, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

                SimpleDraweeView iv_more_loading_icon = new SimpleDraweeView(context);
                iv_more_loading_icon.setImageResource(R.drawable.worthbuy_detail_more_loading_icon);
                ll_right.addView(iv_more_loading_icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView tv_more_loading = new TextView(context);
                tv_more_loading.setTextColor(Color.parseColor("#9b9b9b"));
                tv_more_loading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tv_more_loading.setText(context.getResources().getString(R.string.worthbuy_more));
                tv_more_loading.setEms(1);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DPIUtil.dip2px(12);
                ll_right.addView(tv_more_loading, layoutParams);

            } else {
                // Every position except the last is below the picture count, so the index is valid
                // in summaryPicInfo.
                DetailTopEntity.ProductPicEntity data = entity.summaryPicInfo.get(position);
                FrameLayout frameLayout = new FrameLayout(context);
                SimpleDraweeView iv = new SimpleDraweeView(context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // FIT_XY stretches the image to fill the page regardless of its aspect ratio.
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                JDImageUtils.displayImage(data.url, iv, new JDDisplayImageOptions().setPlaceholder(16));

                if (1 == data.whiteEdge) {
                    frameLayout.setPadding(padding, padding, padding, padding);
                } else {
                    frameLayout.setPadding(0, 0, 0, 0);
                }

                frameLayout.addView(iv, lp);
                // Every picture tap reaches the holder's onClick and opens the product page.
                iv.setOnClickListener(DetailTopViewHolder.this);
                view = frameLayout;
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added to the container.
            container.removeView((View) object);
        }
    }
}
