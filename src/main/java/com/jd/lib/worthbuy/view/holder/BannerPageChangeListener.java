/*
 * Records carousel banner exposures for a CarouselViewHolder by listening to its ViewPager. It
 * writes the scroll state and the selected page back into the holder's count and currentIndex
 * fields, and reads those same fields to tell when a drag has reached a new position. Each record
 * is an index and a content id joined by "@".
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v4.view.ViewPager;

import com.jd.lib.worthbuy.common.util.ExposureManager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final CarouselViewHolder owner;
	BannerPageChangeListener(CarouselViewHolder viewHolder) {
	    this.owner = viewHolder;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Despite its name, the holder's count field holds the scroll state here; onPageScrolled
		// compares it with SCROLL_STATE_DRAGGING.
		owner.count = state;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if(owner.hasMultiplePages()){
			if(position != owner.currentIndex && owner.count == ViewPager.SCROLL_STATE_DRAGGING){
				int selectedPosition = position;
				int maxPosition = owner.adapter.getCount() - 1;
				// Example with 8 adapter pages: maxPosition is 7, so position 1 reports index 4,
				// and position 3 reports index 2.
				if(position == 1){
					// max不可见，左边可见时，怎么算
					selectedPosition = maxPosition - 3;
				}else{
					selectedPosition = selectedPosition - 1;
				}
				ExposureManager.getInstance().addValue("SuperiorAlbumList_CarouselBannerExpo",selectedPosition + "@" + owner.contentList.get(position).id);
			}
		}
	}

	@Override
	public void onPageSelected(int postion) {
		if(owner.hasMultiplePages()){
			owner.currentIndex = postion;
			
			// With 8 pages only positions 2 to 4 pass, and selecting 3 logs "2@" with the id at 3
			// and "3@" with the id at 4.
			if(postion > 1 && postion < owner.adapter.getCount() - 3){
			    postion = postion - 1;
			    ExposureManager.getInstance().addValue("SuperiorAlbumList_CarouselBannerExpo",postion + "@" + owner.contentList.get(postion + 1).id);
			    ExposureManager.getInstance().addValue("SuperiorAlbumList_CarouselBannerExpo",postion + 1 + "@" + owner.contentList.get(postion + 2).id);
			}
		}
	}
}
