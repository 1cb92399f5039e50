/*
 * Shows banner products as pager pages. setData copies the list and notifies the pager, getCount
 * reports the padded length, and instantiateItem maps each pager index back to a real item through
 * getRealPosition before createItemView builds its page. A click on a page reports that page's
 * real index and item to the single OnBannerClickListener. getItemPosition always answers
 * POSITION_NONE, so every data change makes the pager destroy and re-create all pages.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 值得买好价轮播的页面适配器：每页一个商品（图、标题、描述、价格）。
 * With two or more pages the list is padded for endless paging: [n-2, n-1, 0 .. n-1, 0, 1], so
 * index 2 is the first real page and count is n + 4; a single page is shown alone.
 */
public class LunBoPagerAdapter extends PagerAdapter {
    protected final Context context;
    /**
     * The adapter's own copy of the items. setData replaces its contents, so later changes to the
     * caller's list don't reach the pages.
     */
    private final List<BannerEntity.Content> dataList = new ArrayList<>();
    private OnBannerClickListener callback;

    public LunBoPagerAdapter(Context context) {
        this.context = context;
    }

    public final void setData(List<BannerEntity.Content> list) {
        dataList.clear();
        // A null list leaves the adapter empty, so getCount returns 0 and no page is built.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final int getRealCount() {
        return dataList.size();
    }

    @Override
    public int getCount() {
        // Worked numbers: 3 items give 7 pages, 1 item gives 1, and none gives 0. The 4 extra
        // pages are two copies on each side.
        return dataList.size() > 1 ? dataList.size() + 4 : dataList.size();
    }

    /**
     * The real page shown at a pager index; for 3 pages index 0 is page 1 and index 5 page 0.
     */
    public final int getRealPosition(int position) {
        int count = dataList.size();
        if (count <= 1) {
            return 0;
        }
        // Java's % keeps the sign of the dividend, so the inner result may be negative and adding
        // count makes it non-negative. For 3 pages, index 1 gives (-1 % 3 + 3) % 3 = 2, and index
        // 6 gives 4 % 3 = 1.
        return ((position - 2) % count + count) % count;
    }

    public final void setCallback(OnBannerClickListener callback) {
        this.callback = callback;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = getRealPosition(position);
        final BannerEntity.Content content = dataList.get(realPosition);
        View view = createItemView(container, content);
        // realPosition and content are fixed when the page is built, so a tap reports the item the
        // page shows. The callback is read at click time, so setCallback also works on pages that
        // already exist.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBannerClick(realPosition, content);
                }
            }
        });
        // The page must be added here and returned as its key, because isViewFromObject matches it
        // by identity and destroyItem removes it.
        container.addView(view);
        return view;
    }

    /**
     * Builds and fills one page; not yet added to the container.
     */
    protected View createItemView(ViewGroup container, BannerEntity.Content content) {
        View view = LayoutInflater.from(context).inflate(R.layout.worthbuy_banner_good, container, false);
        JDImageUtils.displayImage(content.skuImg, (SimpleDraweeView) view.findViewById(R.id.iv_banner_product));
        ((TextView) view.findViewById(R.id.tv_banner_title)).setText(content.title);
        ((TextView) view.findViewById(R.id.tv_banner_desc)).setText(content.subTitle);
        TextView priceView = view.findViewById(R.id.tv_banner_price);
        // An empty or non-positive price shows the price exception text.
        priceView.setText(WorthBuyUtils.getPriceText(context, content.price, true));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * New data rebuilds every page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position, BannerEntity.Content content);
    }
}
