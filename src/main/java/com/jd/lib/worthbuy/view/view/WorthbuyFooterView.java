/*
 * A list footer that switches between six displays — loading, failed, finished, no data, error
 * panel and hidden — by setting the visibility of parts of one inflated layout in applyState.
 * setState records the state, then applies it at once on the main thread or posts it when called
 * from another thread, because views may only be changed on the main thread. endText, the no-data
 * tip, hasMore and moreListener are read when applyState runs, so set them before changing state.
 * Taps on the loading row and the retry button go to WorthbuyFooterClickListener and
 * RetryClickListener, each given this view.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 脚布局View
 */
public class WorthbuyFooterView extends RelativeLayout {
    /**
     * Set before any posted update runs, so getState can report a state the screen does not show
     * yet.
     */
    private int state;
    private LinearLayout loadingLayout;
    private JDProgressBar loadingProgress;
    private TextView loadingText;
    private RelativeLayout moreContainer;
    /**
     * Attached to moreView only when state 2 is applied with hasMore true.
     */
    private MoreView.OnMoreClickListener moreListener;
    private MoreView moreView;
    private boolean hasMore = false; // 是否显示更多入口
    private RelativeLayout noDataLayout; // 没有任何数据的布局
    private ImageView noDataImage;
    private TextView noDataTip1View;
    private TextView noDataTip2View;
    /**
     * Empty or null means the string resource is used when state 3 is applied.
     */
    private String noDataTip1Text;
    private String noDataTip2Text;

    private SimpleDraweeView logoView;
    /**
     * Empty or null hides the logo in state 2; every other state hides it anyway.
     */
    private String logoUrl;

    public WorthbuyFooterView (Context context) {
        this(context, null);
    }

    public WorthbuyFooterView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorthbuyFooterView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation has to come first, because every findViewById below looks inside this layout.
        ImageUtil.inflate(getContext(), R.layout.worthbuy_footer, this);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        loadingProgress = (JDProgressBar) loadingLayout.findViewById(R.id.loading_pb);
        loadingText = (TextView) loadingLayout.findViewById(R.id.loading_tv);
        moreContainer = (RelativeLayout) findViewById(R.id.more_container_rl);
        moreView = (MoreView) findViewById(R.id.more_view);

        loadingLayout.setOnClickListener(new WorthbuyFooterClickListener(this));

        // 设定没有数据的View
        noDataLayout = (RelativeLayout) findViewById(R.id.nodata_layout);
        noDataImage = (ImageView) findViewById(R.id.nodata_image);
        noDataTip1View = (TextView) findViewById(R.id.nodata_tip1);
        noDataTip2View = (TextView) findViewById(R.id.nodata_tip2);
        noDataImage.setImageResource(R.drawable.joy_icon_cry);

        logoView = (SimpleDraweeView) findViewById(R.id.logo);

        errorLayout = (LinearLayout) findViewById(R.id.loading_error_tips_layout);
        errorLayout.setBackgroundResource(android.R.color.transparent);

        // The error panel's image, texts and button use ids from the common library's layout.
        errorLayout.findViewById(com.weltetia.common.R.id.jd_tip_image).setBackgroundResource(com.weltetia.common.R.drawable.y_03);
        ((TextView)errorLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
        ((TextView)errorLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);

        Button button = (Button) errorLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);
        button.setText(R.string.loading_error_again);
        button.setOnClickListener(new RetryClickListener(this));

        // Default end text from resources; setEndText can replace it, and an empty value hides the
        // row in state 2.
        endText = getResources().getString(R.string.worthbuy_footer_enddata);
    }

    public final void setMoreListener(MoreView.OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    /**
     * 底部事件的listener
     */
    FooterActionListener footerListener;

    /**
     * 底部View点击事件类
     */
    public interface FooterActionListener {
        void onLoadMore();
        void onRetry();
    }

    private LinearLayout errorLayout;
    private String endText;

    /**
     * 设置footer的状态
     * @param state 0: 加载中, 1: 加载失败, 2: 加载完成, 3: 没有数据, 4: 错误, 5: 隐藏
     */
    public final void setState(final int state) {
        this.state = state;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The runnable carries this call's state value, so updates posted from background
            // threads run in the order they were posted.
            post(new StateUpdateRunnable(this, state));
        } else {
            applyState(state);
        }
    }

    /**
     * A value outside 0–5 matches no case; nothing changes except the invalidate at the end.
     */
    void applyState(int state) {
        switch (state) {
            // 加载中
            case 0:
                noDataLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
                // While loading, the row ignores taps; only state 1 makes it clickable for a
                // retry.
                loadingLayout.setClickable(false);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingText.setText(R.string.mobile_channel_footer_loading);
                errorLayout.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);

                moreView.setVisibility(View.GONE);
                break;

            // 加载失败，点击重新加载
            case 1:
                noDataLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                loadingLayout.setClickable(true);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingText.setText(R.string.worthbuy_footer_err);
                errorLayout.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);

                moreView.setVisibility(View.GONE);
                break;

            // 加载完成，显示结束的文字
            case 2:
                noDataLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                loadingLayout.setClickable(false);
                loadingLayout.setVisibility(View.VISIBLE);
                // The row was just made visible, but an empty endText hides the whole row here
                // instead of showing a blank label.
                if (TextUtils.isEmpty(endText)) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingText.setText(endText);
                }
                errorLayout.setVisibility(View.GONE);

                if (TextUtils.isEmpty(logoUrl)) {
                    logoView.setVisibility(View.GONE);
                } else {
                    logoView.setVisibility(View.VISIBLE);
                }

                // 是否显示更多入口
                if (hasMore) {
                    moreView.setVisibility(View.VISIBLE);
                    moreView.setOnMoreClickListener(moreListener);
                } else {
                    // INVISIBLE keeps the space of the more entry, while other states use GONE;
                    // its listener is also removed.
                    moreView.setVisibility(View.INVISIBLE);
                    moreView.setOnMoreClickListener(null);
                }
                break;

            // 显示没有数据的界面
            case 3:
                noDataLayout.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                loadingLayout.setClickable(false);
                loadingLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(noDataTip1Text)) {
                    noDataTip1View.setText(getResources().getString(R.string.channel_footer_nodata));
                } else {
                    noDataTip1View.setText(noDataTip1Text);
                }
                if (TextUtils.isEmpty(noDataTip2Text)) {
                    noDataTip2View.setText(getResources().getString(R.string.worthbuy_footer_nodata_tip2));
                } else {
                    noDataTip2View.setText(noDataTip2Text);
                }
                errorLayout.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);

                moreView.setVisibility(View.GONE);
                break;

            // 显示错误的界面
            case 4:
                noDataLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                loadingLayout.setClickable(false);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.GONE);

                moreView.setVisibility(View.GONE);
                break;

            // 全部隐藏
            case 5:
                noDataLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                loadingLayout.setClickable(false);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);

                moreView.setVisibility(View.GONE);
                break;
        }
        // postInvalidate works from any thread, though applyState only runs on the main thread.
        this.postInvalidate();
    }

    public final int getState() {
        return this.state;
    }

    public final void setFooterListener(FooterActionListener listener) {
        this.footerListener = listener;
    }

    public final void setEndText(String endText) {
        this.endText = endText;
        // Writes the label right away whatever the current state; the next applyState for state 0
        // or 1 overwrites it.
        loadingText.setText(endText);
    }

    public final void setNoDataTip1Text(String tip) {
        this.noDataTip1Text = tip;
    }


    public final void setMoreData(String moreUrl, boolean hasMore) {
        this.hasMore = hasMore;
        if (moreView != null) {
            // The URL and flag go to moreView; hasMore is also kept here for the next state 2.
            moreView.setStyle(moreUrl, hasMore);
        }
    }

    public final boolean hasMore() {
        return hasMore;
    }

    /**
     * 给更多入口的容器增加30dp的底部间距
     */
    public final void applyBottomMargin() {
        if (moreContainer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moreContainer.getLayoutParams();
            // 30dp in pixels, for example 90 px at density 3; it replaces any earlier bottom
            // margin.
            layoutParams.bottomMargin = DPIUtil.dip2px(30);
        }
    }

}
