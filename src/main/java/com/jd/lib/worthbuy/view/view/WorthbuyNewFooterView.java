/*
 * A list footer built from a progress bar and a text view inflated from worthbuy_new_footer.
 * Calling setState with a code switches its look between loading, no more, load failed and see
 * more. In the failed and see-more looks, the text gets a FooterRetryClickListener or
 * FooterMoreClickListener built around this footer. The more and retry listeners are kept in
 * package-visible fields through the setters. getState returns the last code passed in.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.sdk.utils.DPIUtil;

public class WorthbuyNewFooterView extends FrameLayout {
    /**
     * The last code given to setState. Codes other than 0, 3, 4 and 6 are stored but change
     * nothing on screen.
     */
    private int state;
    private JDProgressBar loadingBar;
    TextView loadingText;
    View.OnClickListener moreClickListener;
    View.OnClickListener retryClickListener;
    private Context context;
    public WorthbuyNewFooterView(@NonNull Context context) {
        this(context, null);
    }

    public WorthbuyNewFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public WorthbuyNewFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.worthbuy_new_footer, this);
        loadingText = (TextView) findViewById(R.id.loading_tv);
        loadingBar = (JDProgressBar) findViewById(R.id.loading_pb);
    }

    public final void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public final void setRetryClickListener(View.OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    public final void setState(int state) {
        this.state = state;
        switch (state) {
            case 0://加载中
                showLoading();
                break;
            case 3:// 没有更多了
                loadingBar.setVisibility(View.GONE);
                // The wording depends on the global page type: "album" pages get one text and
                // every other page type gets the other.
                if (TextUtils.equals(WorthbuyConfig.getInstance().pageType, "album")) {
                    loadingText.setText("没有更多内容了");
                } else {
                    loadingText.setText("没有更多数据啦~");
                }
                loadingText.setClickable(false);
                break;
            case 4://加载失败
                loadingText.setClickable(true);
                loadingText.setText("加载失败了,点击重新加载");
                loadingBar.setVisibility(View.GONE);
                // A new listener object is made on each call, and setOnClickListener also makes
                // the text clickable.
                loadingText.setOnClickListener(new FooterRetryClickListener(this));
                break;
            case 6://点击查看更多
                loadingText.setClickable(true);
                // The text ends in three spaces. With its length of 7, the span runs from 5 to 7,
                // so the arrow bitmap takes the place of the last two spaces and one space stays
                // between the words and the arrow.
                String showPic = "查看更多   ";
                SpannableString spannableString = new SpannableString(showPic);
                // The arrow drawable is decoded and scaled to 15dp by 15dp every time this state
                // is set.
                Bitmap bitmapScale = WorthBuyUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_go_dark), DPIUtil.dip2px(15),  DPIUtil.dip2px(15));
                spannableString.setSpan(new BitmapSpan(getContext(), bitmapScale), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                loadingText.setText(spannableString);
                loadingBar.setVisibility(View.GONE);
                // Only this state sets the text color, and no other state resets it, so the dark
                // color stays after the footer leaves state 6.
                loadingText.setTextColor(Color.parseColor("#3C3C3C"));
                loadingText.setOnClickListener(new FooterMoreClickListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * Used for state 0. It makes the text unclickable, removes any click listener left by the
     * failed or see-more state, and shows the progress bar.
     */
    final void showLoading() {
        loadingText.setClickable(false);
        loadingText.setOnClickListener(null);
        loadingText.setText("加载中...");
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * May return a code the switch ignores, because setState stores the code before switching.
     */
    public final int getState() {
        return state;
    }

}
