/*
 * Shows the bottom bar of a worth-buy detail page, with a like/follow/collect control, the price
 * and a buy button. initView inflates the standard layout, and setData either fills it or, when
 * the model has a plus price, swaps in the plus layout and rebinds the fields. A like tap sends
 * the current liked state to WorthbuyLikeHelper.requestLike with a BottomViewStateListener. The
 * onLike* methods then update the shared model's count and liked flag and refresh the text and
 * selection of the like control. WorthbuyConfig decides everywhere whether the control reads as
 * follow, collect or like.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.LikeAnimHelper;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.DetailPageBottomModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 值得买商详页底部view
 */

public class DetailPageBottomView extends LinearLayout implements View.OnClickListener {

	private View likeLayout;
	SimpleDraweeView likeButton;
	TextView likeText;
	private View goBuyView;

	private TextView priceView;

	private TextView huaxianPriceView;
	private TextView plusPriceView;
	/**
	 * listener, activity and model are set by setData or setDataWithoutPlus; onClick and the
	 * onLike* methods read model without a null check, so one of those setters must run before the
	 * like control can be tapped.
	 */
	BottomActionListener listener;
	BaseActivity activity;
	DetailPageBottomModel model;

	/**
	 * Copied from the model on every fill and passed to requestLike, so a like request uses the
	 * position from the latest setData call.
	 */
	private int subPosition;

	public interface BottomActionListener {
		void onBuyClick();

		void onLikeChanged(View v, boolean checked);
	}

	public DetailPageBottomView(Context context) {
		super(context);
		initView();
	}

	public DetailPageBottomView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DetailPageBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		ImageUtil.inflate(DetailPageBottomView.this.getContext(), R.layout.view_detailbottom, this);
		setOrientation(VERTICAL);
        bindViews();
        // Bound here only and not in bindViews, so after setData swaps in the plus layout this
        // field still points at the strike-through view of the first layout.
        huaxianPriceView = (TextView) findViewById(R.id.huaxian_price);
		//设置中划线并加清晰
		huaxianPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		huaxianPriceView.getPaint().setAntiAlias(true);
		FontsUtil.changeTextFont(huaxianPriceView, 4098);
	}

	private void bindViews() {

		likeLayout = findViewById(R.id.like_layout);
		likeButton = (SimpleDraweeView) findViewById(R.id.like_button);
		likeText = (TextView) findViewById(R.id.like_text);
		goBuyView = findViewById(R.id.go_buy);
		priceView = (TextView) findViewById(R.id.price);

		goBuyView.setOnClickListener(this);


		// The follow flag takes priority over showCollect, and the like selector is the fallback;
		// because these are selector drawables, the later setSelected calls switch the image
		// between its states.
		if (WorthbuyConfig.getInstance().isFollowFlag()) {
			likeButton.setImageResource(R.drawable.follow_button_selector);
		} else if (WorthbuyConfig.getInstance().showCollect) {
			likeButton.setImageResource(R.drawable.collect_button_selector);
		} else {
			likeButton.setImageResource(R.drawable.worthbuydetail_zan_button_selector);
		}
        FontsUtil.changeTextFont(priceView, 4099);
    }

    public final void setData(BaseActivity activity, DetailPageBottomModel model, BottomActionListener listener) {
        this.setVisibility(View.VISIBLE);
        this.activity = activity;
        this.listener = listener;
        // 去掉已有的前缀, 保证只有一个前缀
        if (!TextUtils.isEmpty(model.skuPrice) && model.skuPrice.contains(getContext().getString(com.weltetia.common.R.string.yangjiao)))
            model.skuPrice = model.skuPrice.replace(getContext().getString(com.weltetia.common.R.string.yangjiao), "");
        this.model = model;
        // A non-empty plusPrice throws away the current children and inflates the plus layout in
        // their place, so every bound view reference must be refreshed afterwards.
        if(!TextUtils.isEmpty(model.plusPrice)) {
            removeAllViews();
            this.setVisibility(View.INVISIBLE);
            ImageUtil.inflate(DetailPageBottomView.this.getContext(), R.layout.view_detailbottom_plus, this);
            // bindViews looks up the same ids again, so the plus layout must also contain
            // like_layout, like_button, like_text, go_buy and price, or the casts and listener
            // calls hit null.
            bindViews();
            plusPriceView = (TextView) findViewById(R.id.plus_price);
            FontsUtil.changeTextFont(plusPriceView, 4099);
            this.setVisibility(View.VISIBLE);
            likeButton.setSelected(this.model.hasLike);
            likeText.setText(getLikeCountText());
            subPosition = this.model.subPosition;
            priceView.setText(WorthBuyUtils.getPriceText(DetailPageBottomView.this.getContext(), model.skuPrice, true));
            plusPriceView.setText(WorthBuyUtils.getPriceText(DetailPageBottomView.this.getContext(), model.plusPrice, false));
            plusPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.plus_price_icon, 0);
			// With hideFavorite equal to 1 the like views are made clickable but get no listener,
			// so taps on them are consumed and do nothing, and the button is hidden; any other
			// value wires them to onClick.
			if (model.hideFavorite == 1) {
				likeLayout.setClickable(true);
				likeButton.setClickable(true);
				likeText.setClickable(true);
				likeButton.setVisibility(View.GONE);
			} else {
				likeLayout.setOnClickListener(this);
				likeButton.setOnClickListener(this);
				likeText.setOnClickListener(this);
				likeButton.setVisibility(View.VISIBLE);
			}
        } else {
			fillData(model);
        }
    }

	/**
	 * Fills the standard layout from this.model. Callers assign the field before calling, which is
	 * why it can be read here alongside the argument.
	 */
	private void fillData(DetailPageBottomModel model) {
		likeButton.setSelected(this.model.hasLike);
		likeText.setText(getLikeCountText());
		subPosition = this.model.subPosition;

		String skuPriceStr = WorthBuyUtils.getPriceText(DetailPageBottomView.this.getContext(), model.skuPrice, false);
		priceView.setText(skuPriceStr);
		String mOpPrice = WorthBuyUtils.getPriceText(DetailPageBottomView.this.getContext(), model.opPrice, false);
		huaxianPriceView.setText(mOpPrice);

		// The sale price gets a design width of 120 at the 720 scale and 14dp in pixels, and the
		// struck price gets 70 and 12dp; each call also receives the text it will measure.
		WorthBuyUtils.fitTextSize(priceView, DPIUtil.getWidthByDesignValue720(120), DPIUtil.dip2px(14.0F),skuPriceStr);
		WorthBuyUtils.fitTextSize(huaxianPriceView, DPIUtil.getWidthByDesignValue720(70), DPIUtil.dip2px(12.0F), mOpPrice);

		// The price is hidden when skuPrice is empty or formatPrice turns it into an empty string.
		if (TextUtils.isEmpty(model.skuPrice) || TextUtils.isEmpty(WorthBuyUtils.formatPrice(model.skuPrice))) {
			priceView.setVisibility(View.GONE);
		}
		if (model.hideFavorite == 1) {
			likeLayout.setClickable(true);
			likeButton.setClickable(true);
			likeText.setClickable(true);
			likeButton.setVisibility(View.GONE);
		} else {
			likeLayout.setOnClickListener(this);
			likeButton.setOnClickListener(this);
			likeText.setOnClickListener(this);
			likeButton.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Always fills through fillData without checking plusPrice, then hides both price views,
     * leaving only the like control and the buy button.
     */
    public final void setDataWithoutPlus(BaseActivity activity, DetailPageBottomModel model, BottomActionListener listener) {
        this.setVisibility(View.VISIBLE);
        this.activity = activity;
        this.listener = listener;
        this.model = model;
        fillData(model);
        priceView.setVisibility(View.GONE);
        huaxianPriceView.setVisibility(View.GONE);
    }

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// A buy tap is forwarded only when a listener is set, while a like tap goes to the like
		// helper even with no listener.
		if (listener != null && view.getId() == R.id.go_buy) {
			listener.onBuyClick();
		}
		if (id == R.id.like_layout || id == R.id.like_button || id == R.id.like_text) {
			// star sends the state before the tap: 1 when the item is already liked, 0 when it is
			// not.
			int star = model.hasLike ? 1 : 0;
			WorthbuyLikeHelper.requestLike(activity, subPosition,model.id, star, new BottomViewStateListener(this,view));

		}
	}

	// like added: count up, play the effect and mark the button selected
	void onLikeAdded() {
		// The count and flag change before getLikeCountText runs, so the text shows the new value;
		// for example, 4 likes become 5.
		model.likeNum = model.likeNum + 1;
		model.hasLike = true;
		likeText.setText(getLikeCountText());
		if (WorthbuyConfig.getInstance().showCollect) {
			LikeAnimHelper.playCollectAnimation(likeButton);
		} else {
			LikeAnimHelper.playLikeAnimation(likeButton);
		}
		likeButton.setSelected(true);
	}

	// already liked on the server: mark selected and tell the user
	void onAlreadyLiked() {
		model.hasLike = true;
		likeButton.setSelected(true);
		if (WorthbuyConfig.getInstance().showCollect) {
			LikeAnimHelper.playCollectAnimation(likeButton);
		} else {
			LikeAnimHelper.playLikeAnimation(likeButton);
		}
		// The repeat message follows the same order as the icon: the follow flag first, then
		// showCollect, then like.
		ToastUtils.longToast(getContext(),
				WorthbuyConfig.getInstance().isFollowFlag()
				? getResources().getString(R.string.worthbuy_follow_success_repeat)
				: WorthbuyConfig.getInstance().showCollect
				? getResources().getString(R.string.worthbuy_collect_success_repeat)
				: getResources().getString(R.string.worthbuy_like_success_repeat));
	}

	// like removed: count down and unselect the button
	void onLikeRemoved() {
		// Decrementing from 1 gives 0, so getLikeCountText switches to the zero-count string.
		model.likeNum = model.likeNum - 1;
		model.hasLike = false;
		likeText.setText(getLikeCountText());
		likeButton.setSelected(false);
	}

	/**
	 * Picks the numbered string when likeNum is above 0 and fills it with the count from
	 * formatCount; otherwise it uses the matching zero-count string, for example
	 * worthbuy_like_number0 when neither the follow flag nor showCollect is set.
	 */
	final String getLikeCountText() {
		return model.likeNum > 0 ? getResources().getString(WorthbuyConfig.getInstance().isFollowFlag() ? R.string.worthbuy_follow_num :
			        WorthbuyConfig.getInstance().showCollect ?R.string.worthbuy_collect_number : R.string.worthbuy_like_number,
                    WorthBuyUtils.formatCount(model.likeNum + "", 99999, 0))

				: getResources().getString(WorthbuyConfig.getInstance().isFollowFlag() ? R.string.worthbuy_follow_num0 :
                WorthbuyConfig.getInstance().showCollect ? R.string.worthbuy_collect_number0 : R.string.worthbuy_like_number0);

	}
}
