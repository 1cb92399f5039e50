/*
 * Shows the top of a video detail page: the player, a title, and a recommendation line that starts
 * with a tappable author name. The constructor sizes the player and registers a
 * VideoStateListener, which reads the entity and context fields that bind fills in. bind builds
 * the styled reason text, sets the player background, and starts playback only when the URL
 * differs from the one the player already has. A tap on the author name goes through
 * RecommenderSpan, which opens the author page and logs a click.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.model.entity.WorthbuyVideoDetailTopEntity;
import com.jd.lib.worthbuy.view.view.WorthBuyDetailVideoView;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 值点视频详情顶部
 *
 */
public final class VideoDetailViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener{
	Context context;
	private WorthBuyDetailVideoView videoView;
	private TextView titleText;
	private TextView reasonText;
	private LinearLayout authorContainer;
	WorthbuyVideoDetailTopEntity entity;
	private String source;
	private WorthbuyNavigator followHelper;
	private int videoPosition;
	
	public VideoDetailViewHolder(View itemView) {
		super(itemView);
		
		context = itemView.getContext();
		followHelper = new WorthbuyNavigator();
		
		titleText = (TextView) itemView.findViewById(R.id.recom_theme);
		authorContainer = (LinearLayout) itemView.findViewById(R.id.worthbuy_author_detail_price_container);
		reasonText = (TextView) itemView.findViewById(R.id.recom_reason);
		reasonText.setOnClickListener(this);
		
		authorContainer.setOnClickListener(this);

		videoView = (WorthBuyDetailVideoView) itemView.findViewById(R.id.worthBuyDetailVideoView);
		// 调整播放容器尺寸
		videoView.getLayoutParams().height = DPIUtil.getWidth() * 9 / 16;
		videoView.setVisibility(View.VISIBLE);
	    videoView.requestLayout();
		videoView.setVideoCallback(new VideoStateListener(this));
	}

	public void bind(WorthbuyVideoDetailTopEntity entity, String source){
		this.entity = entity;
		this.source = source;
		titleText.setText(entity.title);
		titleText.setVisibility(TextUtils.isEmpty(entity.title) ? View.GONE : View.VISIBLE);
		// LinkMovementMethod is what lets the ClickableSpan on the author name receive taps.
		reasonText.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence recommendReason = "";
		if (!TextUtils.isEmpty(entity.desc)) {
			String authorName = entity.authorName;
			
			// Names longer than 10 characters are cut to their first 10 before they go into the
			// prefix.
			if(!TextUtils.isEmpty(entity.authorName) && entity.authorName.length() > 10){
				authorName = entity.authorName.substring(0, 10);
			}
			
			String all = "由 " + authorName + " 提供：";
			// the author name is matched literally, not as a regular expression
			Pattern pattern = Pattern.compile(Pattern.quote(authorName));
			Matcher matcher = pattern.matcher(all);
			final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(all);
			// The name starts at index 2, right after the two prefix characters. If its text also
			// occurs elsewhere in the prefix, that match gets the spans too.
			while(matcher.find()){
				int startIndex = matcher.start();
				int endIndex = matcher.end();
				// SPAN_EXCLUSIVE_INCLUSIVE grows a span over text inserted at its end, but not
				// over text inserted at its start.
				stringBuilder.setSpan(new RecommenderSpan(Color.parseColor("#04CBB7"), entity, source), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				stringBuilder.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(16f)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			
			// The description follows the styled prefix. When desc is empty the reason stays
			// empty, and the view is hidden below.
			recommendReason = stringBuilder.append(entity.desc);
		}
		reasonText.setText(recommendReason);
		reasonText.setVisibility(TextUtils.isEmpty(recommendReason) ? View.GONE : View.VISIBLE);

		videoPosition = 0;
		videoView.setBgImage(entity.videoImg);
		if(entity != null && entity.videoUrl != null){
			String videoPath = videoView.getVideoPath();
			// Rebinding the same URL leaves the current video alone instead of restarting it.
			if(videoPath != null && videoPath.equals(entity.videoUrl)){
				// 同一个图文，时隐时现，不处理
			}else{
				videoView.playVideo(entity.videoUrl, entity.videoId, NetUtils.isWifi(), entity.articleID);
			}
		}
		
		// The buy button shows only when buyShow is exactly 1.
		videoView.setBuyButtonVisibility(entity.buyShow == 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * An inner class, so onClick can use the holder's context; it keeps its own entity and source
	 * from when it was created.
	 */
	public final class RecommenderSpan extends ClickableSpan{

		int color;
		WorthbuyVideoDetailTopEntity entity; 
		String source;
		public RecommenderSpan(int color, WorthbuyVideoDetailTopEntity entity, String source) {
			
			this.color = color;
			this.entity = entity;
			this.source = source;
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			// Draws the name in the given colour without the default link underline.
			ds.setColor(this.color);
			ds.setUnderlineText(false);
		}
		
		@Override
		public void onClick(View widget) {
			WorthbuyNavigator.openAuthorPage(context, entity.authorId);

			String extra = entity.id + "_" + entity.authorId;
			// The context must be a BaseActivity, since its class name is sent with the click
			// event; the extra is id and authorId joined by an underscore.
			JDMtaUtils.onClickWithPageId(context,"WorthBuyVideoDetail_Recommender",((BaseActivity)context).getClass().getName(),extra,"WorthBuy_VideoDetail");
		}
		
	}
}
