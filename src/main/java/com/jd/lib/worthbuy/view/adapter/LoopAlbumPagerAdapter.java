/*
 * Pages a list of album entries three at a time in a ViewPager. getCount gives one page per
 * complete group of three, plus two extra pages when looping with at least two groups.
 * instantiateItem maps a pager position back to a group, inflates or reuses a page view, and binds
 * its three slots through bindItem. Two spare page views serve positions 1 and getCount() - 2, and
 * notifyDataSetChanged creates them once the list is long enough. Item clicks reach the
 * constructor's listener through LoopItemClickListener.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.view.view.AlbumExclusiveMadeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/***
 *  循环滚动图，每页显示三个item
 */
public final class LoopAlbumPagerAdapter extends PagerAdapter {
    private List<BannerEntity.Content> entries;
    private boolean looping;//是否循环滚动
    private Context context;
    /**
     * prepareSpareViews builds this view once, and it is reused every time position 1 is
     * instantiated. Nothing here clears it.
     */
    private View firstSpareView;
    private View lastSpareView;
    AlbumExclusiveMadeView.OnContentClickListener listener;

    public LoopAlbumPagerAdapter(Context context, List<BannerEntity.Content> entries, boolean looping,
                                 AlbumExclusiveMadeView.OnContentClickListener listener) {
        this.context = context;
        this.entries = entries;
        this.looping = looping;
        this.listener = listener;
        prepareSpareViews();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        try {
            // In looping mode, positions 1 and getCount() - 2 are the first and last real groups,
            // and they reuse the spare views instead of inflating new ones.
            if (looping && firstSpareView != null && position == 1) {
                view = firstSpareView;
            } else if (looping && lastSpareView != null && position == getCount() - 2) {
                view = lastSpareView;
            } else {
                view = createPageView();
            }
            container.addView(view);
            // Position 0 and the last position are the extra pages. With 6 entries (2 groups,
            // count 4): 0 → -1 % 2 = -1 → 1, 1 → 0, 2 → 1, 3 → 2 % 2 = 0, so each end repeats the
            // opposite group. Without looping, the position is the group index directly.
            if (looping && entries.size() / 3 > 1) {
                position = (position - 1) % (entries.size() / 3);
                if (position < 0) {
                    position = position + entries.size() / 3;
                }
            }
            // Group p covers entries [3p, 3p + 3). Trailing entries that do not fill a group are
            // never shown.
            List<BannerEntity.Content> items = entries.subList(position * 3, position * 3 + 3);
            RelativeLayout[] relativeLayouts = new RelativeLayout[]{
                    (RelativeLayout) view.findViewById(R.id.album_item1),
                    (RelativeLayout) view.findViewById(R.id.album_item2),
                    (RelativeLayout) view.findViewById(R.id.album_item3)
            };
            bindItem(relativeLayouts[0], items.get(0), position * 3 + 0);
            bindItem(relativeLayouts[1], items.get(1), position * 3 + 1);
            bindItem(relativeLayouts[2], items.get(2), position * 3 + 2);
        } catch (Exception e) {
            view = createPageView();
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        prepareSpareViews();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 7 entries give 2 groups, so the count is 4 with looping on and 2 with it
        // off. The seventh entry is never paged.
        return entries == null ? 0 : (entries.size() / 3 + (canLoop() ? 2 : 0));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private boolean canLoop() {
        // Looping needs at least two groups, which means six entries.
        return looping && entries.size() / 3 >= 2;
    }

    private void prepareSpareViews() {
        if (canLoop()) {
            if (firstSpareView == null) {
                firstSpareView = createPageView();
            }

            if (lastSpareView == null) {
                lastSpareView = createPageView();
            }
        }
    }

    private View createPageView() {
        View view = ImageUtil.inflate(context.getApplicationContext(), R.layout.item_view_loop, null);
        // A view inflated without a parent may have no layout params. In that case it gets full
        // width and a height from getWidthByDesignValue720(260).
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil
                    .getWidthByDesignValue720(260)));
        }
        return view;
    }

    private void bindItem(RelativeLayout relativeLayout, final BannerEntity.Content content, final int
            position) {
        relativeLayout.getLayoutParams().width = DPIUtil.getWidthByDesignValue720(220);
        relativeLayout.getLayoutParams().height = DPIUtil.getWidthByDesignValue720(250);
        SimpleDraweeView imageView = relativeLayout.findViewById(R.id.sdv_album_made);
        imageView.getLayoutParams().height = DPIUtil.getWidthByDesignValue720(220);
        TextView num = relativeLayout.findViewById(R.id.tv_album_num);
        TextView desc = relativeLayout.findViewById(R.id.tv_desc);
        JDImageUtils.displayImage(content.bigImg, imageView, new JDDisplayImageOptions()
                .setPlaceholder(19));

        // The count label shows only when nums is positive and showNums is set. Values above 999
        // are capped: 42 gives "42篇" and 1500 gives "999+篇".
        if (content.nums > 0 && content.showNums) {
            num.setText(new StringBuilder().append(content.nums > 999 ? "999+" : String
                    .valueOf(content.nums)).append("篇").toString());
            num.setVisibility(View.VISIBLE);
        } else {
            num.setVisibility(View.GONE);
        }
        desc.setText(content.title);
        // Here, position is the entry's index in the whole entries list, i.e. group * 3 + slot.
        relativeLayout.setOnClickListener(new LoopItemClickListener(this, content, position));
    }
}
