/*
 * Works out the spacing between cards in a RecyclerView and draws grey bars around some of them.
 * Each card is matched by its view type constant and by its ViewHolder class. The constructor
 * fixes two modes. When style is "album", getItemOffsets uses the album rules and onDraw draws
 * nothing. Otherwise getItemOffsets uses the feed rules, and onDraw draws separator bars, but only
 * when orientation is vertical. The five type constants used for bars in onDraw are the same five
 * that getItemOffsets treats as padding types.
 */
package com.jd.lib.worthbuy.core.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.jd.lib.worthbuy.view.holder.HeaderSpaceHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder;
import com.jd.lib.worthbuy.view.view.lunBoViews.holder.WorthbuyBannerViewHolder;
import com.jd.lib.worthbuy.view.view.lunBoViews.holder.WorthbuyGoodsViewHolder;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    private String style;
    private Paint dividerPaint;
    /**
     * Set once in the constructor and true only when style equals "album" exactly.
     * TextUtils.equals gives false for a null style, so a null style takes the feed rules.
     */
    private boolean isAlbum;
    /**
     * Only compared with LinearLayoutManager.VERTICAL. Any other value takes the horizontal paths
     * in getItemOffsets and turns off drawing in onDraw.
     */
    private int orientation;

    public AlbumItemDecoration(String style, int orientation) {
        this.style = style;
        this.orientation = orientation;
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#E5E5E5"));
        isAlbum = TextUtils.equals(style, "album");
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Bars are drawn only for feed-style lists laid out vertically; album lists and horizontal
        // lists draw nothing here.
        if (!isAlbum && orientation == LinearLayoutManager.VERTICAL) {
            final int childCount = parent.getChildCount();
            // The loop stops one short of childCount, so the last attached child never gets bars,
            // even if it has one of the marked types.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                //找出当前view对应的ViewHolder
                int type = parent.getChildViewHolder(child).getItemViewType();
                boolean superItem = false;
                // This type set must match the isPaddingType set in getItemOffsets, or bars and
                // padding will disagree about which cards they apply to.
                switch (type) {
                    case 52494377:
                    case 52494338:
                    case 52494391:
                    case 52494392:
                    case 52494393:
                        superItem = true;
                        break;
                }

                int dividerLeft = parent.getPaddingLeft();
                int dividerRight = parent.getWidth() - parent.getPaddingLeft();
                // 画大分割线
                if (superItem) {
                    // Each bar is 4.8dp tall: one ends at the child's top edge and the other
                    // starts at its bottom edge. Because this runs in onDraw, the bars are painted
                    // beneath the item views.
                    dividerPaint.setColor(Color.parseColor("#F0f0f0"));
                    c.drawRect(dividerLeft, child.getTop() - DPIUtil.dip2px(4.8f),
                            dividerRight, child.getTop(), dividerPaint);
                    c.drawRect(dividerLeft, child.getBottom(),
                            dividerRight, child.getBottom() + DPIUtil.dip2px(4.8f), dividerPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so any side that no branch below assigns stays at 0.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        final int itemType = holder.getItemViewType();
        // Only position 0 is tested below. Any other value, including RecyclerView.NO_POSITION
        // (-1) for a view being removed, takes the "not first" branches.
        final int position = parent.getChildAdapterPosition(view);
        if (isAlbum) {
            switch (itemType) {
                case 52494384:
                case 52494383:
                case 52494385:
                // These four types get an 11dp top gap and no side inset. An AuthorHeaderHolder
                // whose noSpacing flag is set has its top gap cut back to 0.
                case 52494367: {
                    outRect.top = DPIUtil.dip2px(11f);
                    outRect.right = 0;
                    outRect.left = 0;
                    boolean bottom = false;
                    if (holder instanceof AuthorCardAdapter.AuthorHeaderHolder) {
                        AuthorCardAdapter.AuthorHeaderHolder authorHeaderHolder = (AuthorCardAdapter.AuthorHeaderHolder) holder;
                        if (authorHeaderHolder.noSpacing) {
                            bottom = true;
                        }
                    }
                    if (bottom) {
                        outRect.top = 0;
                    }
                }
                break;
                case 52494432:
                    outRect.bottom = DPIUtil.dip2px(6f);
                    break;
                default: {
                    if (holder instanceof ProductViewHolder) {
                        // The first product card gets a 5dp top gap and every later one gets 6dp;
                        // both get 10dp side insets.
                        if (position == 0) {
                            outRect.top = DPIUtil.dip2px(5f);
                        } else {
                            outRect.top = DPIUtil.dip2px(6f);
                        }
                        outRect.left = DPIUtil.dip2px(10f);
                        outRect.right = DPIUtil.dip2px(10f);
                    } else if (itemType == 10001) {
                        outRect.top = 0;
                        outRect.right = 0;
                        outRect.left = 0;
                    } else if (itemType == 52494386 && position == 0) {
                        outRect.top = DPIUtil.dip2px(11f);
                        outRect.left = DPIUtil.dip2px(10f);
                        outRect.right = DPIUtil.dip2px(10f);
                    } else if (itemType == 52494468) {
                        // The left inset is 10dp and the right inset is 0, so cards of this type
                        // run to the right edge.
                        outRect.top = DPIUtil.dip2px(12f);
                        outRect.left = DPIUtil.dip2px(10f);
                        outRect.right = DPIUtil.dip2px(0f);
                    } else {
                        outRect.top = DPIUtil.dip2px(6f);
                        // 商品卡片左右留白
                        outRect.left = DPIUtil.dip2px(10);
                        outRect.right = DPIUtil.dip2px(10);
                    }
                }
                break;
            }
        } else {
            // These types get 4.8dp above and below in horizontal lists, which matches the height
            // of the bars onDraw paints for them in vertical lists.
            boolean isPaddingType = false;
            switch (itemType) {
                case 52494377:
                case 52494338:
                case 52494391:
                case 52494392:
                case 52494393:
                    isPaddingType = true;
                    break;
            }

            boolean isFooterType = false;
            // Only one footer type is recognised. In vertical lists it gets a negative bottom
            // offset further down.
            if (itemType == 52494395) {
                isFooterType = true;
            }

            boolean bottom = false;
            if (holder instanceof AuthorCardAdapter.AuthorHeaderHolder) {
                AuthorCardAdapter.AuthorHeaderHolder authorHeaderHolder = (AuthorCardAdapter.AuthorHeaderHolder) holder;
                if (authorHeaderHolder.noSpacing) {
                    bottom = true;
                }
            }

            // A header with noSpacing and any HeaderSpaceHolder return early with zero top and
            // bottom; their sides are still 0 from the base call.
            if (bottom) {
                outRect.bottom = 0;
                outRect.top = 0;
                return;
            }
            if (holder instanceof HeaderSpaceHolder) {
                outRect.bottom = 0;
                outRect.top = 0;
                return;
            }
            if (holder instanceof WorthbuyGoodsViewHolder) {
                // Goods cards get the same design-based gap of 20 above and below, scaled by the
                // DPIUtil helper rather than by dip2px.
                outRect.top = DPIUtil.getWidthByDesignValue720(20);
                outRect.bottom = DPIUtil.getWidthByDesignValue720(20);
            } else if (holder instanceof WorthbuyBannerViewHolder) {
                //banner间距：排序类型为0时18，其他10
                if (WorthbuyConfig.getInstance().sortType == 0) {
                    outRect.top = DPIUtil.getWidthByDesignValue720(18);
                } else {
                    outRect.top = DPIUtil.getWidthByDesignValue720(10);
                }
                // The bottom gap for banners is fixed at 20 whatever sortType is; only the top gap
                // depends on it.
                outRect.bottom = DPIUtil.getWidthByDesignValue720(20);
            } else if (holder instanceof ProductViewHolder) {
                // A negative bottom offset pulls the next item 6dp up, so it overlaps the bottom
                // of this product card.
                outRect.bottom = -DPIUtil.dip2px(6f);
            } else {
                if (position == 0) {
                    // Example: the first item of a vertical list gets top 4.8dp here and keeps it,
                    // because the vertical path below sets only the bottom.
                    outRect.top = DPIUtil.dip2px(4.8f);
                }
                if (orientation == LinearLayoutManager.VERTICAL) {
                    //列表底部条目上移4
                    outRect.bottom = isFooterType ? -DPIUtil.dip2px(4) : 0;
                } else {
                    // In horizontal lists this overwrites the top value set for position 0. A
                    // non-padding item at position 0 ends with top 0, while a padding type at any
                    // position gets 4.8dp above and below.
                    outRect.top = isPaddingType ? DPIUtil.dip2px(4.8f) : 0;
                    outRect.bottom = isPaddingType ? DPIUtil.dip2px(4.8f) : 0;
                }
            }
        }
    }
}
