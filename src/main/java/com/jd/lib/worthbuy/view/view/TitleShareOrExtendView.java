/*
 * Shows one icon button for the right side of a title bar and decides what a tap does from the
 * mode given to setShareData: open the share panel, report a gift share, open one item's link, or
 * drop down a TitlePopupWindow of items. setShareData has to run before taps do anything. It
 * stores the mode, share info, items and listener, picks the icon, and can rewrite the mode when
 * an extend list has exactly one item with id "share_gift_id" or "share_id". onClick and
 * PopupItemClickListener then read that shared state and report back through ShareListener. The
 * constructor's context must be a BaseActivity, because the tip, share panel and link paths cast
 * it.
 */
package com.jd.lib.worthbuy.view.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * FileName: TitleShareOrExtendView
 * Description: 标题栏右边的分享或者扩展按钮
 */
public class TitleShareOrExtendView extends FrameLayout  implements View.OnClickListener{
    /**
     * 不处理
     */
    public final static int SHARE_NONE = 0;

    /**
     * 分享页面
     */
    public final static int SHARE_NORMAL = 1;

    /**
     * 扩展菜单
     */
    public final static int SHARE_EXTEND = 2;

    /**
     * 礼物分享页面
     */
    public final static int SHARE_GIFT = 3;



    /**
     * 分享的图标
     */
    ImageView shareIcon;

    /**
     * Kept because several paths cast it to Activity or BaseActivity, which getContext() would not
     * guarantee.
     */
    private Context context;

    /**
     * 分享模式及分享的信息
     */
    private int shareMode;
    /**
     * Passed as is to ShareUtil.panel, both for normal-mode taps and for "share_id" popup items.
     */
    private ShareInfo shareInfo;

    /**
     * 分享事件监听
     */
    public ShareListener shareListener;

    /**
     * 扩展的列表
     */
    private List<TitlePopupWindow.TitleItem> items;
    /**
     * 扩展的 PopupWindow
     */
    private TitlePopupWindow extendPopup;

    /**
     * Set only in SHARE_EXTEND mode; when true, a click hands the one item on and opens its
     * subtitle, when it has one, as a link instead of showing extendPopup.
     */
    private boolean singleItem;

    public TitleShareOrExtendView(@NonNull Context context) {
        this(context, null);
    }

    public TitleShareOrExtendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleShareOrExtendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout has to be inflated before findViewById, because shareIcon must exist before
        // setShareData changes its image or visibility.
        ImageUtil.inflate(getContext(), R.layout.view_button_share_extend, this);
        shareIcon = (ImageView) findViewById(R.id.iv_style_share);
        // The listener is on the whole frame, so a tap anywhere in it counts, not only on the
        // icon.
        setOnClickListener(this);

        this.context = context;
    }

    /**
     * 设置分享信息
     * @param shareMode SHARE_NONE, SHARE_NORMAL, SHARE_EXTEND, SHARE_GIFT 中的一个
     * @param shareInfo 分享时使用的信息
     * @param items SHARE_EXTEND 模式下的列表内容
     * @param shareListener 分享的监听事件
     */
    public final void setShareData(int shareMode, ShareInfo shareInfo, List<TitlePopupWindow.TitleItem> items, ShareListener shareListener) {
        // These four fields are replaced on every call, but singleItem and extendPopup are only
        // assigned in the SHARE_EXTEND branches below, so a call in another mode leaves their
        // earlier values in place.
        this.shareMode = shareMode;
        this.shareInfo = shareInfo;
        this.shareListener = shareListener;
        this.items = items;

        // 如果是列表扩展模式，且有具体的item。才显示列表入口
        if (shareMode == SHARE_EXTEND) {
            // With two or more items the icon becomes the menu glyph and a fresh popup is built,
            // so each call drops the previous popup.
            if (!WorthBuyUtils.isEmpty(items) && items.size() > 1) { // 列表扩展模式下，item超过1个，显示列表
                shareIcon.setImageResource(R.drawable.worthbuy_title_extend);
                extendPopup = new TitlePopupWindow(getContext());
                extendPopup.setItems(items);
                extendPopup.setOnItemClickListener(new PopupItemClickListener());
                shareIcon.setVisibility(View.VISIBLE);
                singleItem = false;
            } else if (!WorthBuyUtils.isEmpty(items) && items.size() == 1) { // 列表扩展模式下，只有一个item，则根据id判断是不是有同样处理方式的东西，有则复用，无就显示图片，并且点击时打开链接
                // For one item, the two known ids turn the view into a plain share button. For
                // example, items = [item with id "share_id"] sets shareMode to SHARE_NORMAL, and
                // the block further down then sets the share icon.
                singleItem = true;
                TitlePopupWindow.TitleItem titleItem = items.get(0);
                String itemId = titleItem.id;
                if (TextUtils.equals(itemId, "share_gift_id")) {
                    this.shareMode = SHARE_GIFT;
                } else if (TextUtils.equals(itemId, "share_id")) {
                    this.shareMode = SHARE_NORMAL;
                } else {
                    // Any other single item keeps SHARE_EXTEND and shows its own icon: the local
                    // resource when iconUrl is empty, otherwise an image loaded from that URL.
                    if (TextUtils.isEmpty(titleItem.iconUrl)) {
                        shareIcon.setImageResource(titleItem.iconRes);
                    } else { // 网络请求的图片
                        JDDisplayImageOptions options = new JDDisplayImageOptions().setPlaceholder(18);
                        JDImageUtils.displayImage(titleItem.iconUrl, shareIcon, options);
                    }
                    shareIcon.setVisibility(View.VISIBLE);
                }
            }
        } // if

        // 不处理模式下不显示
        if (shareMode == SHARE_NONE) {
            // This checks the parameter, not the field. A mode rewritten from SHARE_EXTEND can
            // never be SHARE_NONE, so only a caller passing SHARE_NONE hides the icon.
            shareIcon.setVisibility(View.GONE);
        }

        // 普通分享或礼物分享时，设置对应的图标
        if (this.shareMode == SHARE_NORMAL || this.shareMode == SHARE_GIFT) {
            boolean isGift = (this.shareMode == SHARE_GIFT);
            int resId =  isGift ? R.drawable.title_share_gift : R.drawable.share_white;
            shareIcon.setImageResource(resId);
            shareIcon.setVisibility(View.VISIBLE);

            // 是否需要显示提示语，一般是第一次进去时才显示
            boolean shouldShowTip = SharedPreferencesUtil.getBoolean(((BaseActivity) context).getClass().getSimpleName(), true) && isGift;
            if (shouldShowTip) {
                final GiftTipPopup tipPopup = new GiftTipPopup(context);
                Handler timerHandler = new Handler();
                GiftTipShowTask giftTipShowTask = new GiftTipShowTask(this, tipPopup);
                // The tip is posted 300 ms later through a Handler on the calling thread's looper.
                // The flag is cleared at once, so a second call before the tip shows will not
                // schedule another one.
                timerHandler.postDelayed(giftTipShowTask, 300);

                SharedPreferencesUtil.putBoolean(((BaseActivity) context).getClass().getSimpleName(), false);
            }

        }
    }

    /**
     * 获取当前的分享模式
     * @return SHARE_NONE, SHARE_NORMAL, SHARE_EXTEND, SHARE_GIFT 中的一个
     */
    public final int getShareMode() {
        return this.shareMode;
    }

    /**
     * 相应点击事件
     */
    public void onClick(View v) {
        // With no listener set, taps do nothing in every mode, even in normal mode where the panel
        // needs no callback.
        if(shareListener != null) {
            // 普通分享点击时
            if (shareMode == SHARE_NORMAL) {
                // The listener hears about the tap (false = not a gift) before the share panel
                // opens.
                shareListener.onShareClick(false);
                ShareUtil.panel((Activity)context, shareInfo);
            }

            // 礼物分享点击时
            if (shareMode == SHARE_GIFT) {
                // In gift mode this view opens no panel; the listener's onShareClick(true) is the
                // only effect.
                shareListener.onShareClick(true);
            } else if (shareMode == SHARE_EXTEND) { // 列表扩展点击时
                // An empty or null item list leaves singleItem false and extendPopup null, so a
                // click in that state does nothing.
                if (singleItem) {
                    // The listener gets the single item first; then a non-empty subtitle is opened
                    // as a URL in the host activity.
                    shareListener.onExtendItemClick(items.get(0));
                    if (!TextUtils.isEmpty(items.get(0).subtitle)) {
                        CommonBridge.goToMWithUrl((BaseActivity) context, items.get(0).subtitle);
                    }
                } else if (extendPopup != null) {
                    // The popup goes 2dp below this view, and its x offset is getWidth() minus
                    // 140dp in pixels. For example, a 96 px wide view at density 3 gives 96 − 420
                    // = −324 px.
                    extendPopup.showAsDropDown(this, -DPIUtil.dip2px(140) + getWidth(), DPIUtil.dip2px(2));
                    // Opening the popup is reported as a made-up item with id "album_extend" and
                    // the menu icon, so the listener can tell it apart from real items.
                    shareListener.onExtendItemClick(new TitlePopupWindow.TitleItem("album_extend", "", "", R.drawable.worthbuy_title_extend, ""));
                }
            }
        }
    }

    /**
     * 设置图标的背景
     * @param resId 背景id
     */
    public final void setIconBackground(int resId) {
        // Null-checked, though the constructor always assigns shareIcon from the inflated layout.
        if (shareIcon != null) {
            shareIcon.setBackgroundResource(resId);
        }
    }

    public final ImageView getShareIcon() {
        return shareIcon;
    }

    /**
     * PopupWindow 列表事件点击事件监听
     */
    public final class PopupItemClickListener implements TitlePopupWindow.TitleItemListener {
        @Override
        public final void onItemClick(TitlePopupWindow.TitleItem item) {
            // Without a listener no item action runs, not even the share panel; only the dismissal
            // below still happens.
            if (shareListener != null) {
                String itemId = item.id;
                if (TextUtils.equals(itemId, "share_id")) {
                    // "share_id" opens the share panel; "share_gift_id" gets no action here and is
                    // left to onItemHandled; any other item with a subtitle opens it as a link.
                    ShareUtil.panel((Activity) context, shareInfo);
                } else if (!TextUtils.equals(itemId, "share_gift_id") && !TextUtils.isEmpty(item.subtitle)) {
                    CommonBridge.goToMWithUrl((BaseActivity) context, item.subtitle);
                }

                shareListener.onItemHandled(item);
            }

            // Activity 未结束且窗口正在显示时才关闭窗口
            if (context instanceof BaseActivity && !((BaseActivity) context).isFinishing() && extendPopup.isShowing()) {
                extendPopup.dismiss();
            }
        }
    } // PopupItemClickListener

    /**
     * 分享相关事件
     */
    public interface ShareListener {
        /**
         * Called from onClick in SHARE_EXTEND mode, with either the single item or the
         * "album_extend" marker item.
         */
        void onExtendItemClick(TitlePopupWindow.TitleItem titleItem);
        /**
         * Called before anything else happens on a normal (false) or gift (true) tap.
         */
        void onShareClick(boolean isGift);
        /**
         * Called after a popup item's own action, for every item id including "share_gift_id".
         */
        void onItemHandled(TitlePopupWindow.TitleItem titleItem);
    }

    /**
     * 触发显示或者隐藏分享事件
     */
    public interface ToggleListener {
        void onPanelToggled(boolean show);
    }
}
