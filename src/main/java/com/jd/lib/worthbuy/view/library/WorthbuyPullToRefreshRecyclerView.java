/*
 * Pull-to-refresh RecyclerView whose header is a SecondFloorLoadingLayout, with helpers that set
 * that header up for a second-floor entry and for a release hint. showSecondFloor first hides the
 * header content. Then, only for a non-null open entity, it sets the inherited second-floor scale
 * and offset, loads the entity image, sets a hint and switches the header style.
 */
package com.jd.lib.worthbuy.view.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.internal.BaseLoadingLayout;
import com.jd.lib.worthbuy.model.entity.WorthbuyConfigInfo;
import com.jd.lib.worthbuy.view.library.loading.SecondFloorLoadingLayout;
import com.weltetia.jdsdk.utils.DPIUtil;

public class WorthbuyPullToRefreshRecyclerView extends PullToRefreshRecyclerView {

    public WorthbuyPullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public WorthbuyPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Casts without checking, so it relies on the loading layout being the
     * SecondFloorLoadingLayout that createLoadingLayout builds; a null or closed entity leaves the
     * content hidden.
     */
    public final void showSecondFloor(WorthbuyConfigInfo.TwoFloorEntity twoFloor) {
        if (getLoadingLayout() == null) {
            return;
        }
        ((SecondFloorLoadingLayout)getLoadingLayout()).hideContent();
        if (twoFloor == null || !twoFloor.isOpen) {
            return;
        }

        secondFloorScale = 2.3f;
        secondFloorOffset = getHeaderHeight() + DPIUtil.getWidthByDesignValue720(50);

        SecondFloorLoadingLayout layout = (SecondFloorLoadingLayout)getLoadingLayout();
        layout.loadImage(twoFloor.img);
        layout.setHintText("下拉二楼有惊喜哦~");
        setHeaderStyle(PullToRefreshBase.HeaderStyle.SECOND_FLOOR);
    }

    @Override protected final BaseLoadingLayout createLoadingLayout(Context context,
        Mode mode) {
        return new SecondFloorLoadingLayout(context, mode, Anchor.VERTICAL);
    }

    /**
     * Returns null when the loading layout is missing or of another type.
     */
    public final ImageView getLoadingImage() {
        ImageView imageView = null;
        if (getLoadingLayout() instanceof SecondFloorLoadingLayout) {
            final SecondFloorLoadingLayout loadingLayout = (SecondFloorLoadingLayout) getLoadingLayout();
            imageView = loadingLayout.getLabelImage();
        }
        return imageView;
    }

    public final void showReleaseHint() {
        if (getLoadingLayout() instanceof SecondFloorLoadingLayout) {
            ((SecondFloorLoadingLayout)getLoadingLayout()).showReleaseHint();
        }
    }
}
