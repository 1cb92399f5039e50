/*
 * Pull-to-refresh widget whose refreshable view is a vertical RecyclerView. isAtTop and isAtBottom
 * report whether the list rests at either end. Both read the RecyclerView's LinearLayoutManager
 * and adapter, and both return false while either one is missing. setPullOffset stores a distance
 * that layoutPullOffset later turns into a negative top padding, and layoutPullOffset also makes
 * the widget visible. createRefreshableView leaves the widget invisible until then.
 */
package com.jd.lib.worthbuy.view.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

public class PullToRefreshRecyclerView extends PullToRefreshBase {

  /**
   * Creates the RecyclerView that is pulled to refresh.
   *
   * @param context {@link Context}
   * @return the new RecyclerView
   */
  @TargetApi(4)
  @Override protected final View createRefreshableView(final Context context) {
    final RecyclerView scrollView;
    scrollView = new RecyclerView(context);
    // stays hidden until layoutPullOffset() has positioned it
    setVisibility(VISIBLE == 0 ? INVISIBLE : VISIBLE);
    return scrollView;
  }

  public PullToRefreshRecyclerView(Context context) {
    super(context);
  }

  public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public final int getLayoutAnchor() {
    return Anchor.VERTICAL;
  }

  /**
   * Gates only isAtTop; isAtBottom ignores it.
   */
  private boolean pullEnabled = true;

  public final void setPullEnabled(boolean pullEnabled) {
    this.pullEnabled = pullEnabled;
  }

  @Override protected final boolean isAtTop() {
    boolean result = false;
    if(((RecyclerView) refreshableView).getLayoutManager() != null && ((RecyclerView) refreshableView).getAdapter() != null) {
      // Any throwable, such as a layout manager that is not a LinearLayoutManager, leaves the
      // result false.
      try {
        final View fv = ((RecyclerView) refreshableView).getChildAt(0);
        int height = 0;
        if(fv != null) {
          height = fv.getHeight();
        }
        // A first child taller than the viewport can never be completely visible, so this branch
        // instead requires its top edge at 0 with position 0 as the first visible item.
        if(height > refreshableView.getHeight()) {
          int top = 0;
          if(fv != null) {
            top = fv.getTop();
          }
          result = (top == 0) && (((LinearLayoutManager)((RecyclerView) refreshableView).getLayoutManager()).findFirstVisibleItemPosition() == 0) && pullEnabled;
        } else {
          result = (((LinearLayoutManager)((RecyclerView) refreshableView).getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) && pullEnabled;
        }
      } catch (Throwable ignored) {
      }
    }
    return result;
  }

  @Override protected final boolean isAtBottom() {
    boolean result = false;
    if(((RecyclerView) refreshableView).getLayoutManager() != null && ((RecyclerView) refreshableView).getAdapter() != null) {
      try {
        // With an empty adapter the item count minus one is -1, which equals the NO_POSITION
        // returned when nothing is laid out, so an empty list counts as being at the bottom.
        result = ((LinearLayoutManager) ((RecyclerView) refreshableView).getLayoutManager()).findLastCompletelyVisibleItemPosition() == ((RecyclerView) refreshableView).getAdapter().getItemCount() - 1;
      } catch (Throwable ignored) {
      }
    }
    return result;
  }

  protected float pullOffset;

  public final void setPullOffset(float offset) {
    pullOffset = offset;
  }

  @Override protected final void layoutPullOffset() {
    float maxOffset = DPIUtil.dip2px(290);
    // Reduces to 2 * pullOffset - maxOffset: with maxOffset 600 and pullOffset 150 this gives
    // -300, and from half of maxOffset upward it is 0 or more, which is then clamped to 0 for the
    // padding.
    int offset = (int) ((pullOffset / maxOffset * 2 - 1) * maxOffset);
    setPadding(0, offset > 0 ? 0 : offset, 0, 0);
    // The header is always sized to the full maxOffset, whatever the current pull.
    getLoadingLayout().setHeight((int)maxOffset);
    setVisibility(VISIBLE);
  }
}
