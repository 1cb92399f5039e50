/*
 * Builds the pages of an album-column carousel. For each position, createItemView inflates a
 * banner item from loopList and fills in its large image, column image, rounded author avatar,
 * author name and title, plus an optional row of product thumbnails. It then adds the page to the
 * container itself and returns it. Clicks go through ColumnClickListener, which reads the listener
 * field at click time, so setOnColumnClickListener may be called before or after pages are built.
 * getPageWidth gives every page the same width fraction.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AlbumColumnBannerEntity;
import com.jd.lib.worthbuy.view.view.lunBoViews.albumcarousel.CarouselPagerAdapter;
import com.jd.lib.worthbuy.view.view.lunBoViews.albumcarousel.CarouselViewPager;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

public final class AlbumColumnCarouselAdapter extends CarouselPagerAdapter<CarouselViewPager,
        AlbumColumnBannerEntity.Content> {
    /**
     * Only the ratio of these two values is used, in getPageWidth. Neither pixel size is applied
     * to any view.
     */
    private float itemWidth = DPIUtil.dip2px(323.0F);
    private float itemHeight = DPIUtil.dip2px(365.0F);

    /**
     * 构造函数 接受一个CarouselViewPager对象
     *
     * @param vp CarouselViewPager对象
     */
    public AlbumColumnCarouselAdapter(CarouselViewPager vp) {
        super(vp);
    }

    /**
     * 返回图片view
     *
     * @param container 当前ViewGroup
     * @param position  position 具体item
     * @return 已添加到container中的item view
     */
    @Override
    public Object createItemView(ViewGroup container, int position) {
        // Assumes position is a valid index into loopList, so the caller must keep the page count in
        // step with the list.
        final AlbumColumnBannerEntity.Content content = loopList.get(position);
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.album_column_carousel_banner_item_view,null);
        SimpleDraweeView bigImgSdv = (SimpleDraweeView) view.findViewById(R.id.big_img_sdv);
        SimpleDraweeView columnSdv = (SimpleDraweeView) view.findViewById(R.id.column_sdv);
        SimpleDraweeView authorPicSdv = (SimpleDraweeView) view.findViewById(R.id.author_pic_sdv);
        TextView authorNameTv = (TextView) view.findViewById(R.id.author_name_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linkage_skus_container);
        JDImageUtils.displayImage(content.bigImg, bigImgSdv, new JDDisplayImageOptions().setPlaceholder
                (19));
        JDImageUtils.displayImage(content.columnNamePic, columnSdv, new JDDisplayImageOptions().setPlaceholder
                (18));
        JDImageUtils.displayImage(content.authorPic, authorPicSdv, new JDDisplayImageOptions().setPlaceholder
                (18).displayer(new JDRoundedBitmapDisplayer(200)));
        authorNameTv.setText(content.authorName);
        titleTv.setText(content.title);
        // The thumbnail row is filled only when more than two images are given, and otherwise the
        // whole row is hidden. The loop indexes skuImgList by child position, so the array needs
        // at least as many entries as the container has children.
        if (content.skuImgList != null && content.skuImgList.length > 2) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) linearLayout.getChildAt(i);
                JDImageUtils.displayImage(content.skuImgList[i], simpleDraweeView, new JDDisplayImageOptions()
                        .setPlaceholder(18));
            }
        }else{
            linearLayout.setVisibility(View.GONE);
        }
        // The listener captures this page's content and position, so a click reports the item that
        // was bound here.
        view.setOnClickListener(new ColumnClickListener(this, content, position));
        container.addView(view);
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        // This is a fraction of the pager width: 323 / 365 ≈ 0.885, so each page takes about 88%
        // of the width. Rounding in dip2px may shift the ratio slightly.
        return itemWidth / itemHeight;
    }

    public interface OnColumnClickListener{
        void onColumnClick(AlbumColumnBannerEntity.Content content,int position);
    }

    /**
     * This field is package-private so ColumnClickListener can read it. While it is null, clicks
     * are ignored.
     */
    OnColumnClickListener listener;

    public void setOnColumnClickListener(OnColumnClickListener listener) {
        this.listener = listener;
    }
}
