/*
 * Turns playback callbacks from the detail video view into click events for the
 * VideoDetailViewHolder that created it, using that holder's entity and context. Nothing is logged
 * until the holder has bound an entity.
 */
package com.jd.lib.worthbuy.view.holder;

import com.jd.lib.worthbuy.view.view.WorthBuyDetailVideoView;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class VideoStateListener implements WorthBuyDetailVideoView.VideoCallback {
	final VideoDetailViewHolder owner;
	VideoStateListener(VideoDetailViewHolder viewHolder) {
	    this.owner = viewHolder;
	}

	@Override
	public void onPlaybackChanged(boolean isPlaying, int stage) {
		if(owner.entity != null){
			// The extra is id and skuId joined by an underscore. The owner's context must be a
			// BaseActivity for the casts below.
			String extra = owner.entity.id + "_" + owner.entity.skuId;
			// The stage is checked before isPlaying: stage 3 logs Replay and stage 4 logs Refresh
			// whatever the flag is, and any other stage logs Play or Suspend from the flag.
			if(stage == 3){
				JDMtaUtils.onClickWithPageId(owner.context, "WorthBuyVideoDetail_Replay",  ((BaseActivity) owner.context).getClass().getName(), extra,"WorthBuy_VideoDetail");
			}else if(stage == 4){
				JDMtaUtils.onClickWithPageId(owner.context, "WorthBuyVideoDetail_Refresh",  ((BaseActivity) owner.context).getClass().getName(), extra,"WorthBuy_VideoDetail");
			}else if(isPlaying){
				JDMtaUtils.onClickWithPageId(owner.context, "WorthBuyVideoDetail_Play",  ((BaseActivity) owner.context).getClass().getName(), extra,"WorthBuy_VideoDetail");
			}else{
				JDMtaUtils.onClickWithPageId(owner.context, "WorthBuyVideoDetail_Suspend",  ((BaseActivity) owner.context).getClass().getName(), extra,"WorthBuy_VideoDetail");
			}
		}
	}

	@Override
	public void onVideoReset() {
		
	}
}
