/*
 * Binds an album card showing the title, an item count, the author's avatar and name, a page-view
 * count, SKU prices and a like button, then records an exposure value. Taps reach an
 * AlbumClickListener in two ways. A tap on the whole card calls onItemClick with the root view
 * tagged "item_view". The like view calls onItemClick for its own click and onExtraClick when the
 * like state changes. The listener is read from the holder field when each event fires, so
 * setListener may come before or after bind.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.AlbumV2Entity;
import com.jd.lib.worthbuy.model.entity.CommonV2Entity;
import com.jd.lib.worthbuy.view.view.CommonLikeV2View;
import com.jd.lib.worthbuy.view.view.ProductPriceV2Views;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;

public final class AlbumV2ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    //父视图
    private View rootView;
    //主标题
    private TextView titleView;
    //商品数
    private TextView numView;
    //用户图片
    private SimpleDraweeView talentImage;
    //用户名称
    private TextView talentNameView;
    // 浏览量
    private TextView pageViewNum;
    // 价格
    private ProductPriceV2Views priceView;

    // 喜欢
    private CommonLikeV2View likeView;

    // 点击监听事件
    private AlbumClickListener listener;
    // 数据bean
    AlbumV2Entity entity;

    public AlbumV2ViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        // The holder itself handles root clicks; onClick acts only when the clicked view is this
        // root.
        this.rootView.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.title_tv);
        numView = itemView.findViewById(R.id.num_tv);
        talentImage = itemView.findViewById(R.id.talent_img);
        talentNameView = itemView.findViewById(R.id.talent_name);
        pageViewNum = itemView.findViewById(R.id.pageview_num);
        priceView = itemView.findViewById(R.id.product_price_view);
        likeView = itemView.findViewById(R.id.common_like_v2_view);
        // An inner-class listener, so each callback reaches this holder's current listener and
        // entity fields.
        likeView.setListener(new LikeClickListener());
    }

    /**
     * 赋值
     *
     * @param wBEntity
     * @param tabName  曝光埋点使用
     */
    public void bind(CommonV2Entity wBEntity, String tabName) {
        if (wBEntity != null) {
            // For any other CommonV2Entity subtype, the field keeps whatever an earlier bind
            // stored.
            if (wBEntity instanceof AlbumV2Entity) {
                entity = (AlbumV2Entity) wBEntity;
            }
            // The tab name is stored on the entity and then used as the exposure key at the end of
            // bind.
            entity.tabName = tabName;
            // The existing layout params object is changed in place to fill the width and wrap the
            // height; the cast expects RecyclerView params on the item view.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            // 标题
            titleView.setText(entity.mainTitle);
            // 商品
            int num = (entity.goodsNum / 2) * 2;
            numView.setText(String.format("%d件宝贝", num));
            // 用户头像
            JDImageUtils.displayImage(entity.authorPic
                    , talentImage
                    , new JDDisplayImageOptions().setPlaceholder(18).displayer(new JDRoundedBitmapDisplayer(200)));
            // 用户昵称
            talentNameView.setText(entity.authorName);
            // 浏览量
            pageViewNum.setText(WorthBuyUtils.formatCount(String.valueOf(entity.pageView), 9999, entity.pageView));
            // 价格
            priceView.setSkus(entity.skus, entity.modelType);
            // 喜欢按钮
            likeView.bindData(wBEntity, wBEntity.subPosition);
            // 曝光
            String biCode = entity.id + "$" + entity.modelType + "$" + entity.getStandardBiInfo() + "$" + entity.linkage;
            ExposureManager.getInstance().addValue(entity.tabName, biCode);
        }

    }

    @Override
    public void onClick(View view) {
        if (entity != null) {
            if (view == rootView) {
                // The tag lets the receiver tell a whole-card tap from a like tap, which passes
                // the like view instead.
                view.setTag("item_view");
                if (listener != null) {
                    listener.onItemClick(rootView, entity);
                }
            }
        }
    }

    public void setListener(AlbumClickListener albumListener) {
        this.listener = albumListener;
    }

    /**
     * 点击喜欢按钮事件
     */
    final class LikeClickListener implements CommonLikeV2View.LikeV2Listener {

        @Override
        public void onLikeClicked(View view) {
            if (listener != null) {
                listener.onItemClick(view, entity);
            }
        }

        @Override
        public void onLikeChanged() {
            if (listener != null) {
                // A change in like state is reported separately from the click itself, through
                // onExtraClick.
                listener.onExtraClick(entity);
            }
        }
    }

    public interface AlbumClickListener {
        void onItemClick(View view, AlbumV2Entity entity);

        /**
         * 点击喜欢
         *
         * @param entity
         */
        void onExtraClick(AlbumV2Entity entity);
    }
}
