/*
 * Pull-to-refresh RecyclerView whose pull-from-start header is a SecondFloorLoadingLayout;
 * showTwoFloor fills that header with an image and tip text and then refreshes it, and the
 * overrides i and j work from a fixed 290 dp header height.
 */
package com.jd.lib.worthbuy.view.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.internal.BaseLoadingLayout;
import com.jd.lib.worthbuy.model.entity.WorthbuyConfigInfo;
import com.jd.lib.worthbuy.view.library.loading.SecondFloorLoadingLayout;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Pull-to-refresh RecyclerView whose pull-down header reveals a "second floor".
 */
public class PullToSecondFloorRecyclerView extends PullToRefreshRecyclerView {
    public  PullToSecondFloorRecyclerView(final Context context) {
        this(context, null);
    }
    public  PullToSecondFloorRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Set after super returns, so these replace any values the parent constructor stored.
        a_3 = 2.3f;
        c = f()+DPIUtil.dip2px(50);
    }
    public final void showTwoFloor(final WorthbuyConfigInfo.TwoFloorEntity topImgEntity) {
        // Runs only when a header exists, the entity is non-null and the header is the
        // second-floor layout.
        if (getHeaderLayout() != null && topImgEntity != null) {
            if (getHeaderLayout() instanceof SecondFloorLoadingLayout) {
                SecondFloorLoadingLayout tmp = (SecondFloorLoadingLayout) getHeaderLayout();
                tmp.setImage(topImgEntity.img);
                tmp.setTipText("下拉二楼有惊喜哦~");
                a(PullToRefreshBase.a.b);
                ((SecondFloorLoadingLayout) getHeaderLayout()).updateTwoFloorView();
            }
        }
    }
    @Override
    protected final BaseLoadingLayout createLoadingLayout(final Context context, final Mode mode,
                                                          final TypedArray attrs) {
        // Only the start header gets the second-floor layout, and it is built without the styled
        // attributes.
        if (mode == Mode.PULL_FROM_START) {
            return new SecondFloorLoadingLayout(context, mode, PullToRefreshBase.g.a);
        } else {
            return super.createLoadingLayout(context, mode, attrs);
        }
    }
    public final ImageView getImageView() {
        if (getHeaderLayout() instanceof SecondFloorLoadingLayout) {
            return ((SecondFloorLoadingLayout) getHeaderLayout()).getImageView();
        } else {
            return null;
        }
    }
    /**
     * The cast below requires the header to be a SecondFloorLoadingLayout, which
     * createLoadingLayout provides for the start position.
     */
    @Override
    protected final void i() {
        float headerHeight = DPIUtil.dip2px(290);
        setPadding(0, a(headerHeight, e), 0, 0);
        getHeaderLayout().setHeight((int) headerHeight);
       ((SecondFloorLoadingLayout) getHeaderLayout()).onHeightChanged();
    }
    @Override
    protected final int j() {
        return (int) (DPIUtil.dip2px(290) - e);
    }
}
