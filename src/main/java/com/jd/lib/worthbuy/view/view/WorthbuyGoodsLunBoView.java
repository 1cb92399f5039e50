/*
 * Banner carousel built from an inflated layout holding a CarouselFigureViewPager, page counter
 * texts and a background image. The constructor finds the views, takes its adapter from the
 * overridable createAdapter, and hands this view to a page-change listener and an adapter
 * callback. bindBanner loads data and skin settings, moves to position 2 and shows the real page
 * count. fixPagePosition relies on two padding copies at each end of the adapter.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyBannerEntity;
import com.jd.lib.worthbuy.view.adapter.LunBoPagerAdapter;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class WorthbuyGoodsLunBoView extends FrameLayout{
    /**
     * Protected so subclasses can read getRealCount, and they supply their own adapter type
     * through createAdapter.
     */
    protected LunBoPagerAdapter adapter;
    private CarouselFigureViewPager viewPager;
    protected Context context;
    private SimpleDraweeView bgView;
    private RelativeLayout bgViewContainer;
    TextView currentPageText;
    private TextView totalPageText;
    boolean changeSkin;
    /**
     * Read by fixPagePosition but never written in this class, so it has to be kept at the pager's
     * current position from outside.
     */
    int currentIndex;
    protected String tabName;
    public WorthbuyGoodsLunBoView(Context context) {
        this(context,null);
    }
    public WorthbuyGoodsLunBoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public WorthbuyGoodsLunBoView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before createAdapter, since the adapters built there take this context.
        this.context = context;
        ImageUtil.inflate(context,R.layout.worthbuy_lunbo_layout, this);
        viewPager = (CarouselFigureViewPager) findViewById(R.id.lunbo_vp);
        adapter = createAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setLooping(false);
        bgViewContainer = (RelativeLayout) findViewById(R.id.bg_view_container);
        bgView = (SimpleDraweeView) findViewById(R.id.bg_view);
        currentPageText = (TextView) findViewById(R.id.current_page);
        totalPageText = (TextView) findViewById(R.id.total_page);
        viewPager.addOnPageChangeListener(new LunBoPageChangeListener(this));
        adapter.setCallback(new LunBoAdapterCallback(this));
    }
    protected LunBoPagerAdapter createAdapter() {
        return new LunBoPagerAdapter(context);
    }
    /**
     * With no jump nothing happens, not even tracking; the label is id, position and skuId joined
     * by underscores, e.g. "12_3_456".
     */
    protected void onBannerClick(final int pos, final BannerEntity.Content entity) {
        if (entity.jump != null) {
            entity.jump.addParam("isInsideChannel", true);
            entity.jump.addParam("tabName", tabName);
            entity.jump.addParam("tabId", entity.tabId);
            JumpUtil.execJump(context, entity.jump, 8);
            String label = entity.id + "_" + pos + "_" + entity.skuId;
            JDMtaUtils.onClickWithPageId(context, "WorthBuyList_GoodPriceActivity",  "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity", label, "WorthBuy_List");
        }
    }
    public final void bindBanner(WorthbuyBannerEntity worthbuyBannerEntity) {
        // The entity itself must be non-null; when its content list is null, the data, changeSkin
        // and tabName keep their previous values, yet the pager and total text are still reset.
        List<BannerEntity.Content> list = worthbuyBannerEntity.content;
        if (list != null) {
            adapter.setData(list);
            changeSkin = worthbuyBannerEntity.isChangeSkin;
            tabName = worthbuyBannerEntity.tabName;
        }
        viewPager.setCurrentItem(2);
        totalPageText.setText(adapter.getRealCount() + "");
        // The container gets new params, full width and 248 dp tall; a false flag resets nothing,
        // so an earlier skin stays.
        if (changeSkin) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.height = DPIUtil.dip2px(248);
            bgViewContainer.setLayoutParams(params);
            JDImageUtils.displayImage(worthbuyBannerEntity.backgroundImg, bgView);
        }
    }
    // Jumps from the padding pages at either end back onto the matching real page without animation
    public final void fixPagePosition() {
        // With 5 real pages and 9 items, positions 0 and 1 go to 5 and 6, and positions 7 and 8 go
        // to 2 and 3.
        if (currentIndex == 0) {
            int index = adapter.getCount() - 4;
            viewPager.setCurrentItem(index, false);
        }
        if (1 == currentIndex) {
            int index = adapter.getCount() - 3;
            viewPager.setCurrentItem(index, false);
        }
        if (currentIndex == adapter.getCount() - 2) {
            viewPager.setCurrentItem(2, false);
        }
        if (currentIndex == adapter.getCount() - 1) {
            viewPager.setCurrentItem(3, false);
        }
    }
}
