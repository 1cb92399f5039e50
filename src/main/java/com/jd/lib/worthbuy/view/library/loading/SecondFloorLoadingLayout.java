/*
 * Pull-to-refresh header for the second-floor feature, with an image loaded from a URL, a status
 * text and a small loading icon. The constructor inflates the layout, finds the four views and
 * loads the pull, refreshing, release and second-floor texts. pullToRefresh, releaseToRefresh,
 * showSecondFloorHint and refreshing set the icon and text, and refreshing also spins the icon.
 * showReleaseHint switches to a text-only style and sets hideLoadingImage, which makes onScroll
 * adjust the text alpha and makes showInvisibleViews keep the icon hidden. hideContent and
 * showInvisibleViews hide and show the views as a group.
 */
package com.jd.lib.worthbuy.view.library.loading;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.internal.BaseLoadingLayout;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.view.library.PullToRefreshBase;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class SecondFloorLoadingLayout extends BaseLoadingLayout {

  public String tag = "WorthbuyLoadingLayout";
  private Context context;
  protected final PullToRefreshBase.Mode mode;
  protected final int anchor;

  private RelativeLayout headerLayout;
  private SimpleDraweeView imageView;
  private TextView textView;
  private ImageView labelImage;

  private CharSequence pullText;
  private CharSequence refreshingText;
  private CharSequence releaseText;
  private CharSequence secondFloorText;

  /**
   * Set only by showReleaseHint and never cleared in this class.
   */
  private boolean hideLoadingImage;

  public SecondFloorLoadingLayout(Context context, PullToRefreshBase.Mode mode, int anchor) {
    super(context);

    this.mode = mode;
    this.context = context;
    this.anchor = anchor;

    LayoutInflater.from(this.context).inflate(R.layout.second_floor_layout, this);

    headerLayout = (RelativeLayout)findViewById(R.id.header_layout);
    imageView = (SimpleDraweeView)findViewById(R.id.img_view);
    textView = (TextView)findViewById(R.id.textView);
    labelImage = (ImageView)findViewById(R.id.label_img);

    // Load in labels
    switch (mode) {
      case PULL_FROM_END:
        pullText = this.context.getString(R.string.worthbuy_pull_to_refresh);
        refreshingText = this.context.getString(R.string.worthbuy_refreshing);
        releaseText = this.context.getString(R.string.worthbuy_release_to_refresh);
        secondFloorText = this.context.getString(R.string.worthbuy_release_to_secondFloor);
        break;
      default:
        pullText = this.context.getString(R.string.worthbuy_pull_to_refresh);
        refreshingText = this.context.getString(R.string.worthbuy_refreshing);
        releaseText = this.context.getString(R.string.worthbuy_release_to_refresh);
        secondFloorText = this.context.getString(R.string.worthbuy_release_to_secondFloor);
        break;
    }

    reset();
  }

  @Override public final void onPull(float scaleOfLayout) {

  }

  @Override public final void refreshing() {
    labelImage.setImageResource(R.drawable.second_floor_loading);
    // Stops any earlier spin before a new one starts.
    labelImage.clearAnimation();

    // Three full turns about the icon's centre per run; 1500ms with 10 repeats gives 11 runs,
    // about 16.5 seconds, after which the icon stops.
    RotateAnimation mRotateAnimation =
            new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    mRotateAnimation.setDuration(1500);
    mRotateAnimation.setRepeatCount(10);
    mRotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    labelImage.startAnimation(mRotateAnimation);
    textView.setText(refreshingText);
  }

  @Override public final void releaseToRefresh() {
    // Changes the icon and text but leaves a running spin as it is.
    labelImage.setImageResource(R.drawable.second_floor_loading);
    textView.setText(releaseText);
  }

  public final void showReleaseHint() {
    // Turns the header into a text-only release hint; the new release text is used by the next
    // releaseToRefresh call.
    headerLayout.setBackgroundColor(Color.TRANSPARENT);
    textView.setTextColor(Color.WHITE);
    releaseText = "松手更新";
    labelImage.setVisibility(View.GONE);
    imageView.setVisibility(View.GONE);
    hideLoadingImage = true;
  }

  @Override public final void pullToRefresh() {
    labelImage.setImageResource(R.drawable.second_floor_loading);
    textView.setText(pullText);
  }

  public final void showSecondFloorHint() {
    labelImage.setImageResource(R.drawable.second_floor_loading);
    textView.setText(secondFloorText);
  }

  @Override public final void reset() {
  }

  public final void loadImage(String url) {
    // Shows the second_floor_pull_fail drawable if the image cannot be loaded.
    JDImageUtils.displayImage(url, imageView,
        new JDDisplayImageOptions().showImageOnFail(R.drawable.second_floor_pull_fail));
  }

  public final void setHintText(String hintText) {
    // Overwritten by the next state call that sets text.
    textView.setText(hintText);
  }

  @Override
  public final void setHeight(int height) {
    // getLayoutParams is null until params are set, so call this only after the header is in a
    // parent; setWidth has the same precondition.
    ViewGroup.LayoutParams lp = getLayoutParams();
    lp.height = height;
    requestLayout();
  }

  @Override
  public final void setWidth(int width) {
    ViewGroup.LayoutParams lp = getLayoutParams();
    lp.width = width;
    requestLayout();
  }

  @Override
  public final int getContentSize() {
    // PULL_FROM_START uses a fixed 80dp and other modes use 40dp, which at density 3 is 120
    // pixels.
    switch (mode) {
      case PULL_FROM_START:
        return DPIUtil.dip2px(80);
      default:
        return (int)(40 * getResources().getDisplayMetrics().density);
    }
  }

  @Override
  public final void onScroll(int scrollX, int scrollY) {
    if (hideLoadingImage) {
      // Integer division makes alpha 0 until scrollY reaches one design-scaled 20 step and 1 from
      // then on, so the text switches from transparent to opaque rather than fading; with a step
      // of 40, a scroll of 39 gives 0 and 40 gives 1.
      int alpha = scrollY / DPIUtil.getWidthByDesignValue720(20);
      alpha = Math.min(1, alpha);
      alpha = Math.min(1, alpha);
      textView.setAlpha(alpha);
    }
  }

  public final void addHeaderView(View view, ViewGroup.LayoutParams layoutParams) {
  }

  public final void hideAllViews() {
    hideContent();
  }

  public final ImageView getLabelImage() {
    return labelImage;
  }

  public final void hideContent() {
    // Hides every part, including the header background.
    headerLayout.setVisibility(View.GONE);
    imageView.setVisibility(View.GONE);
    textView.setVisibility(View.GONE);
    labelImage.setVisibility(View.GONE);
  }

  @Override
  public final void showInvisibleViews() {
    headerLayout.setVisibility(View.VISIBLE);
    imageView.setVisibility(View.VISIBLE);
    textView.setVisibility(View.VISIBLE);
    // After showReleaseHint the icon stays hidden while the image and text return.
    labelImage.setVisibility(hideLoadingImage ? View.GONE :View.VISIBLE);
  }
}
