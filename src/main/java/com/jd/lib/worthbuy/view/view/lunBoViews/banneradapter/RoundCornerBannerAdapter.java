/*
 * Adapter for the round-corner product carousel. createView inflates one page and stores its child
 * views in an ItemViews holder as the view tag. bindView later fills that holder from the entry at
 * the page position: image, title, subtitle, struck-through original price and price. Both page
 * layout and page width depend on whether there is one page or several.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.banneradapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 值得买 - 圆角轮播适配器
 */
public final class RoundCornerBannerAdapter extends BaseBannerAdapter<BannerEntity.Content> {

    public RoundCornerBannerAdapter(Context context) {
        super(context);
    }

    /**
     * 创建轮播子view
     */
    @Override
    protected final View createView() {
        View view = ImageUtil.inflate(context, R.layout.round_corner_lunbo_item, null);

        final ItemViews holder;
        holder = new ItemViews();
        holder.rootView = view;
        holder.image = (SimpleDraweeView) view.findViewById(R.id.iv_banner_product);
        holder.logo = (ImageView) view.findViewById(R.id.iv_banner_logo2);
        holder.priceFlag = (TextView) view.findViewById(R.id.iv_banner_price_flag);
        holder.title = (TextView) view.findViewById(R.id.tv_banner_title);
        holder.desc = (TextView) view.findViewById(R.id.tv_banner_desc);
        holder.price = (TextView) view.findViewById(R.id.tv_banner_price);
        holder.huaxianPrice = (TextView) view.findViewById(R.id.tv_banner_huaxian_price);
        // The tag is how bindView finds the holder again without new lookups.
        view.setTag(holder);
        FontsUtil.changeTextFont(holder.price, 4097);
        FontsUtil.changeTextFont(holder.huaxianPrice, 4098);
        // The image is made square, 240 units on the 720-wide design scaled to the screen.
        holder.image.getLayoutParams().height = holder.image.getLayoutParams().width = DPIUtil.getWidthByDesignValue720(240);

        // The margin is chosen from the count at creation time: a single page gets a 20-unit right
        // margin and several pages get none. Both cases are 280 units tall.
        if (getCount() == 1) {
            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.re_content);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            params.rightMargin = DPIUtil.getWidthByDesignValue720(20);
            params.height = DPIUtil.getWidthByDesignValue720(280);
        } else {
            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.re_content);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            params.rightMargin = 0;
            params.height = DPIUtil.getWidthByDesignValue720(280);
        }
        return view;
    }

    /**
     * 绑定子view的内容
     */
    @Override
    protected final void bindView(View view, int position) {
        // This works only on views made by createView, since it casts the tag to ItemViews.
        ItemViews holder = (ItemViews) view.getTag();
        BannerEntity.Content content = pageList.get(position);

        JDImageUtils.displayImage(content.skuImg, holder.image);
        holder.title.setText(content.title);
        holder.desc.setText(content.subTitle);
        CharSequence s = WorthBuyUtils.getStrikethroughPrice(context, content.origPrice);//划线价
        holder.huaxianPrice.setText(s);
        // An empty, non-numeric or non-positive price shows the exception text and hides the price
        // flag and logo.
        if (TextUtils.isEmpty(WorthBuyUtils.formatPrice(content.price))) {
            holder.priceFlag.setVisibility(View.GONE);
            holder.logo.setVisibility(View.INVISIBLE);
            holder.price.setText(context.getString(R.string.worthbuy_price_exception));
        } else {
            holder.priceFlag.setVisibility(View.VISIBLE);
            holder.logo.setVisibility(View.VISIBLE);
            holder.price.setText(WorthBuyUtils.formatPrice(content.price));
        }
        // A new listener per bind carries this position, so a reused view reports the page it now
        // shows.
        holder.rootView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public final float getPageWidth(int position)
    {
        // With several pages, each takes 646/720 of the pager, about 0.897 before DPIUtil's
        // rounding, so part of the next page shows. A single page takes the full width.
        final float PAGE_WIDTH, margin;

        if (getCount() == 1) {
            PAGE_WIDTH = 1.0f;
        } else {
            margin = DPIUtil.getWidthByDesignValue720(720);
            PAGE_WIDTH = (DPIUtil.getWidthByDesignValue720(646)) / margin;
        }
        return PAGE_WIDTH;

    }

    /**
     * Holds the looked-up child views of one page so that binding skips findViewById.
     */
    public final class ItemViews
    {
        public View rootView;
        public SimpleDraweeView image;
        public ImageView logo;
        public TextView priceFlag;
        public TextView title;
        public TextView desc;
        public TextView price;
        public TextView huaxianPrice;
    }
}
