/*
 * A floor with a title, a subtitle, a paged NoScrollViewPager of banner contents and a change
 * button. setup inflates the layout and must run before bind. bind treats every three contents as
 * one page: paging and the change button are enabled only when there is more than one page. It
 * posts a page-scroll task on the main handler and puts in a scroller that makes every page turn
 * take the same time. Click and position listeners are stored for the helper classes that receive
 * this view.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AlbumActivityBanner;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.lang.reflect.Field;
import java.util.List;

public class AlbumExclusiveMadeView extends FrameLayout implements IWBView {
    NoScrollViewPager viewPager;
    Handler mainHandler;
    Context context;
    /**
     * After bind this holds the number of full pages of three, contents.size() / 3, not a page
     * index.
     */
    int currentPage;
    boolean scrolling;
    private int pageCount;
    RelativeLayout floorLayout;
    private RelativeLayout changeLayout;
    private TextView titleView;
    private TextView subtitleView;
    ImageView iconView;
    private ComputePositionHorizontalScrollView.OnPositionListener positionListener;
    List<BannerEntity.Content> contents;
    OnContentClickListener clickListener;

    public AlbumExclusiveMadeView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.currentPage = 0;
        this.scrolling = false;
        this.pageCount = 1;
        // The handler is tied to the main looper, so posted page scrolls run on the UI thread.
        this.mainHandler = new MainHandler(this, Looper.getMainLooper());
        this.context = context;
    }

    public AlbumExclusiveMadeView(@NonNull Context context) {
        this(context, null);
    }

    public AlbumExclusiveMadeView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final void setup() {
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        LayoutInflater.from(this.context).inflate(R.layout.album_exclusive_made, this);
        floorLayout = (RelativeLayout) this.findViewById(R.id.ll_floor);
        changeLayout = (RelativeLayout) this.findViewById(R.id.rl_change);
        titleView = (TextView) this.findViewById(R.id.title);
        subtitleView = (TextView) this.findViewById(R.id.subtitle);
        iconView = (ImageView) this.findViewById(R.id.iv_icon);
        viewPager = (NoScrollViewPager) this.findViewById(R.id.vp_container);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // The pager's height comes from the 720-wide design value 260, scaled to the screen.
        params.height = DPIUtil.getWidthByDesignValue720(260);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public final void bind(IWBEntity entity) {
        TextView textView = this.titleView;
        AlbumActivityBanner channelEntity = (AlbumActivityBanner) entity;
        textView.setText(channelEntity.outTitle);
        this.subtitleView.setText(channelEntity.outSubTitle);
        this.contents = channelEntity.content;
        // Three or more items are needed: 5 items make one page, so scrolling is off and the
        // change button is hidden; 7 items make 2 pages and turn both on. With fewer than three
        // items or a null list, only a reset task is posted.
        if (this.contents != null && this.contents.size() > 2) {
            this.currentPage = this.contents.size() / 3;
            if (this.currentPage == 1) {
                this.viewPager.setScrollEnabled(false);
            } else {
                this.viewPager.setScrollEnabled(true);
            }
            // Posting delays the scroll until the current layout pass has finished.
            mainHandler.post(new ScrollToPageRunnable(this));

            if (currentPage == 1) {
                changeLayout.setVisibility(GONE);
            } else {
                changeLayout.setVisibility(VISIBLE);
            }
        } else {
            post(new ResetPageRunnable(this));
        }
        // A new scroller is made on each bind; useSlowDuration changes its fixed duration from
        // 1000ms to 500ms.
        FixedDurationScroller scroller = new FixedDurationScroller(context);
        scroller.useSlowDuration();
        ViewPager viewPager = this.viewPager;
        try {
            // ViewPager keeps its scroller in a private field, so it is replaced by reflection; if
            // that fails, the stack trace is printed and the default scroller stays.
            Field scroller2 = ViewPager.class.getDeclaredField("mScroller");
            scroller2.setAccessible(true);
            scroller2.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The change listener is set again on each bind, replacing the previous one.
        changeLayout.setOnClickListener(new ChangeClickListener(this));
    }

    public final void setOnContentClickListener(OnContentClickListener listener) {
        this.clickListener = listener;
    }

    public final void setPositionListener(ComputePositionHorizontalScrollView.OnPositionListener listener) {
        this.positionListener = listener;
    }

    /**
     * Both startScroll overloads ignore any requested duration and use slowDuration, so short and
     * long page jumps take the same time.
     */
    private static final class FixedDurationScroller extends Scroller {
        private int slowDuration = 1000;

        public FixedDurationScroller(Context context) {
            super(context);
        }

        public final void useSlowDuration() {
            this.slowDuration = 500;
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.slowDuration);
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.slowDuration);
        }
    }

    /**
     * Called with the content's position and the content itself; the instance is kept in
     * clickListener for the page helpers.
     */
    public interface OnContentClickListener {
        void onContentClick(int position, BannerEntity.Content banner);
    }
}
