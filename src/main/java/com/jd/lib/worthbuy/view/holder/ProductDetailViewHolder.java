/*
 * Builds the top section of a product detail page: a media pager of images or a leading video,
 * followed by one trailing page, plus a ProductTabsView linked back to this holder. bind stores
 * the top entity and test id, binds the tab view, creates a fresh MediaPagerAdapter and attaches a
 * ProductDetailPageListener, which reads this holder's pager, adapter, video and position fields.
 * Tapping an image opens the product with CPS data from the hosting
 * WorthbuyNewProductDetailActivity. buildAuthorText turns the recommender's name into a clickable
 * span that opens the author page. Each of these navigations also sends a tracking event with id,
 * skuId, testId and a video flag.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.common.util.TimestampCache;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.WorthbuyNewProductDetailEntity;
import com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity;
import com.jd.lib.worthbuy.view.view.JDViewPager;
import com.jd.lib.worthbuy.view.view.WorthBuyDetailVideoView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProductDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Computed once at class load on the 720-wide design scale.
     */
    private final static int TOP_PADDING = DPIUtil.getWidthByDesignValue720(50);
    private final static int LEFT_PADDING = DPIUtil.getWidthByDesignValue720(34);
    private final static int MAX_WIDTH = DPIUtil.getWidthByDesignValue720(660);

    /**
     * 记录切到了哪一页.
     */
    public int currentPosition = 0;
    private final String tag = getClass().getSimpleName();
    Context context;

    private ViewStub videoStub;
    /**
     * Set by bind from the first media item and also set to true by the adapter when it builds a
     * video page; the page listener and the tracking strings read it.
     */
    public boolean hasVideo = false;
    WorthbuyNavigator jumpHelper;
    WorthbuyNewProductDetailEntity.WorthbuyVideoOrImgEntity detailTopEntity;
    /**
     * Copied in bind; the page listener treats pages below this index as real top media when
     * syncing tabs.
     */
    public int originCount;
    boolean videoReady;
    String channel;
    public JDViewPager pager;
    WorthBuyDetailVideoView videoView;
    /**
     * Replaced on every bind; the page listener uses its page count to find the last two pages.
     */
    MediaPagerAdapter adapter;
    private View layerView;

    /**
     * 第一个tab部分的封装.
     */
    public ProductTabsView innerHolderRef;
    private ProductTabsView innerHolder;

    /**
     * 构造器.
     */
    public ProductDetailViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        videoStub = itemView.findViewById(R.id.view_stub_video);

        jumpHelper = new WorthbuyNavigator();

        pager = itemView.findViewById(R.id.viewpager);

        /**
         * 层叠View.
         */
        layerView = itemView.findViewById(R.id.layer);

        /**
         * 初始化第一个tab的UI.
         */
        innerHolder = new ProductTabsView(itemView);

        // 简单封装
        innerHolder.host = ProductDetailViewHolder.this;
        // host is this holder, so this fills innerHolderRef, the field through which the page
        // listener reaches the tab view.
        innerHolder.host.innerHolderRef = innerHolder;
    }

    /**
     * 绑定数据.
     */
    public final void bind(final WorthbuyNewProductDetailEntity worthbuyNewProductDetailEntity, String hotReplacementTestId) {
        WorthbuyNewProductDetailEntity.WorthbuyVideoOrImgEntity entity = worthbuyNewProductDetailEntity.detailTopEntity;
        this.detailTopEntity = entity;
        // The passed test id overwrites the entity's own, so every tracking string built
        // afterwards carries it.
        this.detailTopEntity.testId = hotReplacementTestId;
        this.channel = detailTopEntity.mChannel;
        originCount = worthbuyNewProductDetailEntity.detailTopEntity.originCount;  //保存真正的顶部数量

        /**
         * 初始化第一个tab页的bean数据.
         */
        innerHolder.bind(worthbuyNewProductDetailEntity);

        /**
         * set up viewpager.
         */
        hasVideo = !WorthBuyUtils.isEmpty(entity.mImgList) && entity.mImgList.get(0).isVideo;
        // For example, 3 items with a leading video give 2, and 3 images give 3. The page listener
        // uses this bound to decide which positions to store.
        int switchPosition = hasVideo ? (entity.mImgList.size() - 1) : entity.mImgList.size();
        adapter = new MediaPagerAdapter(worthbuyNewProductDetailEntity.detailTopEntity);
        pager.setAdapter(adapter);
        // Restores the page the listener last stored, so a rebound row reopens on the same media
        // page.
        pager.setCurrentItem(currentPosition);
        pager.getLayoutParams().height = DPIUtil.getWidthByDesignValue720(720);
        // On a ViewPager, this replaces the listener from any earlier bind, so only one listener
        // tracks the swipe flag.
        pager.setOnPageChangeListener(new ProductDetailPageListener(this, switchPosition, worthbuyNewProductDetailEntity));
    }

    /**
     * 跳转.
     *
     * @param view 被点击的View
     */
    @Override
    public void onClick(View view) {
        // The cast requires the context to be WorthbuyNewProductDetailActivity; the CPS model and
        // channel come from it.
        CpsModel cpsModel = ((WorthbuyNewProductDetailActivity) context).getCpsModel();
        WorthbuyNavigator.openProductWithCps(context, detailTopEntity.skuId, cpsModel.channel, cpsModel);
        String biParams = detailTopEntity.id + "_" + detailTopEntity.skuId + "_" + detailTopEntity.testId + "_" + (hasVideo ? "1" : "0");
        JDMtaUtils.sendCommonData(context, "WorthBuyDetailNew_Picture", biParams, "onClick", getClass().getName(), channel, "", "", "WorthBuy_DetailNew", "");
    }

    /**
     * 推荐人名称的点击样式.
     */
    public final class AuthorSpan extends ClickableSpan {
        /**
         * Declared as an inner class so onClick can use the holder's jumpHelper, context, hasVideo
         * and channel.
         */
        int color;
        WorthbuyNewProductDetailEntity.WorthbuyVideoOrImgEntity entity;

        public AuthorSpan(int color, WorthbuyNewProductDetailEntity.WorthbuyVideoOrImgEntity entity) {
            this.color = color;
            this.entity = entity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            // Draws the name in the span's color without the default link underline.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            jumpHelper.openAuthorPage(context, entity.authorId);
            // Ids come from the span's entity, while the video flag and channel come from the
            // holder at click time.
            String biParams = entity.id + "_" + entity.skuId + "_" + entity.testId + "_" + (hasVideo ? "1" : "0");
            JDMtaUtils.sendCommonData(context, "WorthBuyDetailNew_Recommender", biParams, "onClick", getClass().getName(), channel, "", "", "WorthBuy_DetailNew", "");
        }
    }

    /**
     * 构建富文本内容.
     *
     * @param entity 顶部数据
     */
    public final CharSequence buildAuthorText(WorthbuyNewProductDetailEntity.WorthbuyVideoOrImgEntity entity) {
        String authorName = entity.authorName;
        // Names longer than 10 characters are cut to their first 10, so the clickable part is at
        // most 10 characters long.
        if ((!TextUtils.isEmpty(entity.authorName)) && entity.authorName.length() > 10) {
            authorName = entity.authorName.substring(0, 10);
        }
        String name = "由" + authorName + "推荐";
        // Quoting makes regex metacharacters in the name match literally.
        Pattern p = Pattern.compile(Pattern.quote(authorName));
        Matcher matcher = p.matcher(name);

        SpannableStringBuilder builder = new SpannableStringBuilder(name);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            // EXCLUSIVE_INCLUSIVE means text inserted right after the name would join the span,
            // but text inserted before it would not.
            builder.setSpan(new AuthorSpan(
                            Color.parseColor("#04CBB7"), entity), start, end,
                    SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

            // The size is converted from 12 dp to pixels, so the name renders at a fixed size
            // regardless of the TextView's own size.
            builder.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(12)),
                    start, end,
                    SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

        }

        return builder;
    }

    /**
     * custom pager adapter.
     */
    final class MediaPagerAdapter extends PagerAdapter {
        private WorthbuyNewProductDetailEntity.WorthbuyVideoOrImgEntity entity;

        public MediaPagerAdapter(WorthbuyNewProductDetailEntity.WorthbuyVideoOrImgEntity data) {
            this.entity = data;
        }
        private View cachedView;

        @Override
        public int getCount() {
            // For example, 3 media items give 4 pages, with index 3 as the trailing page; an empty
            // list gives 0 pages.
            int count = 0;
            if (entity.mImgList.size() > 0) {
                count = 1 + entity.mImgList.size();
            }
            return count;
        }

        @Override
        public final boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public float getPageWidth(int position) {
            return 1.0f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // The last page is a horizontal row holding a loading icon and a one-em-wide label, so
            // the label wraps about one character per line.
            if (position == (getCount() - 1)) {
                /**
                 * 最后一页.
                 */
                LinearLayout linearLayout = new LinearLayout(context);
                view = linearLayout;

                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setPadding(DPIUtil.dip2px(12.5f), 0, DPIUtil.dip2px(33), 0);
                linearLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

                SimpleDraweeView view1 = new SimpleDraweeView(context);
                view1.setImageResource(R.drawable.worthbuy_detail_more_loading_icon);
                layout.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView view2 = new TextView(context);
                view2.setTextColor(Color.parseColor("#9b9b9b"));
                view2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                view2.setText(context.getResources().getString(R.string.worthbuy_more));
                view2.setEms(1);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DPIUtil.dip2px(12);
                layout.addView(view2, params);
            } else {
                WorthbuyNewProductDetailEntity.WorthbuyVideoOrImgEntity.VideoImageEntity imageEntity = entity.mImgList.get(position);

                // Image pages are center-cropped, and taps go to this holder's onClick, which
                // opens the product.
                if (!imageEntity.isVideo) {
                    FrameLayout frameLayout = new FrameLayout(context);
                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                    simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    JDImageUtils.displayImage(imageEntity.imageUrl, simpleDraweeView, new JDDisplayImageOptions().setPlaceholder(16));
                    frameLayout.setPadding(0, 0, 0, 0);
                    frameLayout.addView(simpleDraweeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    simpleDraweeView.setOnClickListener(ProductDetailViewHolder.this);
                    view = frameLayout;
                } else {
                    // Building a video page records its id for getVideoId and sets hasVideo.
                    videoId = imageEntity.videoId;
                    hasVideo = true;
                    /**
                     * 视频UI只在首次创建时加载.
                     */
                    if (cachedView == null) {
                        cachedView = View.inflate(context, R.layout.worthbuy_new_detail_video_layout, null);
                        videoView = cachedView.findViewById(R.id.video_view);
                        videoView.setBgImage(imageEntity.videoImg);
                        if (imageEntity.videoUrl != null) {
                            String path = videoView.getVideoPath();
                            // Playback starts only when the player's path differs from this url. A
                            // saved timestamp for the video id in TimestampCache makes playback
                            // resume from that point.
                            if (path == null || !path.equals(imageEntity.videoUrl)) {
                                videoView.playVideo(imageEntity.videoUrl, imageEntity.videoId, NetUtils.isWifi(), imageEntity.articleId);
                                if (TimestampCache.getInstance().getTimestamps().get(imageEntity.videoId) != null) {
                                    videoView.seekTo(TimestampCache.getInstance().getTimestamps().get(imageEntity.videoId));
                                }
                            }
                        }

                        /**
                         * 视频宽高比16:9.
                         */
                        videoView.getLayoutParams().height = DPIUtil.getWidth() * 9 / 16;
                        videoView.requestLayout();

                        videoView.setInfoListener(new VideoExposureListener(ProductDetailViewHolder.this));
                        // Only buyShow 1 shows the buy button and its callback; any other value
                        // hides it.
                        if (detailTopEntity.buyShow == 1) {
                            videoView.setBuyButtonVisibility(View.VISIBLE);
                            videoView.setVideoCallback(new BuyClickListener(ProductDetailViewHolder.this));
                        } else {
                            videoView.setBuyButtonVisibility(View.GONE);
                        }
                    }
                    view = cachedView;
                }

            }
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view does not clear cachedView, so a later instantiateItem for the
            // video page re-adds the same view.
            container.removeView((View) object);
        }
    }

    private String videoId;

    public final String getVideoId() {
        // Null until a video page has been built; afterwards, the id from the last video page
        // built.
        return videoId;
    }

    public final Long getVideoProgress() {
        // videoView is assigned only when a video page has been built.
        return videoView.getCurrentPosition();
    }
}
