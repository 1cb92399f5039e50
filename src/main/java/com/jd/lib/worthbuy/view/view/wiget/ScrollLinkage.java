/*
 * Links one shared NestedScrollImageView header to per-page scroll and fade state on the list
 * screen. Each page id lazily gets an OverlayView whose scroll offset counts how far that page has
 * moved the header. scrollHeader adds to the current page's offset and maps it onto the header
 * image's alpha over scrollRange. selectPage switches pages and reapplies the saved alpha.
 * saveState and restoreState keep the scroll view's x, y and alpha per page. Every scroll-view
 * call does nothing until setScrollView has been given a view.
 */
package com.jd.lib.worthbuy.view.view.wiget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.view.NestedScrollImageView;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class ScrollLinkage {

    /**
     * Header scroll distance over which the header alpha rises from 0 to 1, computed by
     * DPIUtil.getWidthByDesignValue720(160).
     */
    float scrollRange = DPIUtil.getWidthByDesignValue720(160);
    private WorthbuyListActivity activity;
    private OverlayView currentOverlay;
    private SimpleDraweeView headerImage;
    private SparseArray<ScrollState> scrollStates;
    private NestedScrollImageView scrollView;
    private SparseArray<OverlayView> overlays;
    private SparseArray<RecyclerView> recyclerViews;

    public ScrollLinkage(WorthbuyListActivity activity) {
        this.activity = activity;
        this.scrollStates = new SparseArray<ScrollState>();
        this.overlays = new SparseArray<>();
        this.recyclerViews = new SparseArray<>();
        // Creates page 0's overlay so currentOverlay is already set before scrollHeader can use
        // it.
        this.selectPage(0);
    }

    public final void setScrollView(NestedScrollImageView scrollView) {
        this.scrollView = scrollView;
    }

    public final void selectPage(int id) {
        // Overlays are reused per id, so each page keeps its own header offset and alpha; the
        // header image takes that alpha at once if one has been seen.
        OverlayView overlayView = this.overlays.get(id);
        if(overlayView==null){
            overlayView = new OverlayView(this.activity);
            this.overlays.put(id, overlayView);
        }
        currentOverlay = overlayView;
        if(headerImage!=null){
            headerImage.setAlpha(overlayView.alphaValue);
        }
    }

    public final void syncScroll(final RecyclerView recyclerView, final int i) {
        // This static flag is shared by every NestedScrollImageView; restoreState switches it off
        // again.
        NestedScrollImageView.nestedScrollEnabled = true;
        if(this.scrollView!=null){
            this.scrollView.setRecyclerView(recyclerView);
            this.scrollView.scrollBy(0, i);
        }
    }

    /**
     * Returns the scroll view and page n's overlay to the top and hides the header; any saved
     * ScrollState for n is kept.
     */
    public final void resetPage(int n) {
        if(this.scrollView!=null){
            this.scrollView.scrollTo(0, 0);
        }
        OverlayView overlayView = this.overlays.get(n);
        if(overlayView!=null){
            overlayView.alphaValue = 0.0f;
            overlayView.scrollTo(0,0);
        }
        if(headerImage!=null){
            headerImage.setAlpha(0.0f);
        }
    }

    // 此处滑动scroll
    public final void scrollHeader(SimpleDraweeView headerImage, float y) {
        if(headerImage!=null){
            this.headerImage = headerImage;
            // The overlay's scrollY accumulates y: with scrollRange 240 px, scrollY 120 gives
            // alpha 0.5, 300 gives 1, and a negative value is clamped to 0.
            this.currentOverlay.scrollBy(0, (int) y);
            float n = Math.min(1.0f, this.currentOverlay.getScrollY() / this.scrollRange);
            if (n <= 0) {
                n = 0;
            }
            headerImage.setAlpha(n);
            currentOverlay.alphaValue = n;
        }
    }

    public final void notifyTab(int n, String s) {
        if(this.scrollView!=null){
            this.scrollView.loadImage(n, s);
        }
    }

    public final void refresh() {
        if(this.scrollView!=null){
            this.scrollView.showBannerImage();
        }
    }

    /**
     * Updates or creates the entry for page n; while no scroll view is set nothing is stored.
     */
    public final void saveState(int n) {
        ScrollState scrollState = this.scrollStates.get(n);
        if(scrollState==null){
            scrollState = new ScrollState();
        }
        if(this.scrollView!=null){
            scrollState.scrollY = this.scrollView.getScrollY();
            scrollState.scrollX = this.scrollView.getScrollX();
            scrollState.alpha = this.scrollView.getAlpha();
            this.scrollStates.put(n, scrollState);
        }
    }

    /**
     * A page with no saved state starts at the top, fully opaque.
     */
    public final void restoreState(int n) {
        NestedScrollImageView.nestedScrollEnabled = false;
        ScrollState scrollState = this.scrollStates.get(n);
        if(this.scrollView!=null){
            if(scrollState==null){
                this.scrollView.scrollTo(0, 0);
                this.scrollView.setAlpha(1.0f);
            }else{
                this.scrollView.scrollTo((int) scrollState.scrollX, (int) scrollState.scrollY);
                this.scrollView.setAlpha(scrollState.alpha);
            }
        }
    }

    /**
     * Used only for its scroll offset, which View.scrollBy keeps, and the header alpha last set
     * for its page.
     */
    private final class OverlayView extends View {

        public float alphaValue = 0.0f;

        public OverlayView(Context context) {
            super(context);
        }
    }

    private final class ScrollState {
        float alpha;
        float scrollX;
        float scrollY;
    }

}
