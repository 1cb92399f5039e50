/*
 * The title bar for the worthbuy pages, inflated from worthbuy_title. It holds back, like or
 * follow, share or extend, title text or icon, left icon and follow button views, plus an author
 * strip. updateActions switches the icons to the drawables named white and refreshIcons switches
 * them to the other set, while applyStyle applies one of several fixed presets chosen by code.
 * setShareInfo and setShareItems set shareType, and the two icon methods read it, so share data
 * should be set before they run. showAuthorLoaded, resetAuthor and hideAuthor show and hide the
 * author strip, and avatarLoaded makes its slide-in play once per showing.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.BooleanObservable;
import com.jd.lib.worthbuy.common.util.SlideAnimUtil;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.holder.AuthorCardHolder;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.custom.CustomChannelFollowView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class WorthbuyTitle extends RelativeLayout {

    /**
     * Starts at 2, which the icon methods treat as the extend mode until share data arrives.
     * setShareInfo sets it to 0, 1 or 3, and setShareItems copies the mode the share view reports.
     */
    public int shareType = 2;

    /**
     * Kept from setShareInfo so that later icon updates can choose the gift share drawables.
     */
    private boolean giftShare;
    /**
     * 底部背景
     */
    private View background;
    /**
     * 左侧返回箭头
     */
    private ImageView backButton;
    /**
     * 右侧关注按钮
     */
    private ImageView likeButton;
    /**
     * 右侧关注按钮布局
     */
    private FrameLayout likeOrFollowLayout;
    /**
     * 右侧关注按钮自定义view
     */
    private CustomChannelFollowView channelFollowView;
    /**
     * 右侧分享按钮
     */
    private TitleShareOrExtendView shareView;
    /**
     * 中间标题文字
     */
    private TextView titleText;
    /**
     * 中间标题图标
     */
    private SimpleDraweeView titleIcon;
    /**
     * 头像那一栏的关注按钮
     */
    private SimpleDraweeView followButton;

    /**
     * Loaded from a URL by setLeftIconUrl, and shown or hidden by setItemVisible with code 4.
     */
    private SimpleDraweeView leftIcon;

    /**
     * Assigned only after the edit-mode check, so it stays null in the layout editor;
     * applyTitleStyle and updateActions read it.
     */
    private Context context;

    View.OnClickListener followClickListener;

    public WorthbuyTitle(Context context) {
        this(context, null);
    }

    public WorthbuyTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化标题
     */
    public WorthbuyTitle(Context context, AttributeSet attrs, int
            defStyle) {
        super(context, attrs, defStyle);
        ImageUtil.inflate(context, R.layout.worthbuy_title, this);
        // In the layout editor the layout is inflated but no views are looked up, no listeners are
        // set and the config is not read, so every view field stays null.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        // A clickable view consumes touch events, so touches on the bar do not reach views beneath
        // it.
        setClickable(true);
        background = findViewById(R.id.title_bg);
        backButton = (ImageView) findViewById(R.id.title_back);
        likeButton = (ImageView) findViewById(R.id.title_like);
        likeOrFollowLayout = (FrameLayout) findViewById(R.id.likeOrFollow);
        channelFollowView = (CustomChannelFollowView) findViewById(R.id.custom_follow_channel);
        shareView = (TitleShareOrExtendView) findViewById(R.id.title_share);
        titleText = (TextView) findViewById(R.id.title_title_text);
        titleIcon = (SimpleDraweeView) findViewById(R.id.title_title_icon);
        followButton = (SimpleDraweeView) findViewById(R.id.title_follow);
        leftIcon = (SimpleDraweeView) findViewById(R.id.title_left_icon);

        // The whole like or follow frame takes the click, not only the image inside it.
        likeOrFollowLayout.setOnClickListener(new TitleLikeClickListener(this));

        followButton.setOnClickListener(new TitleFollowClickListener(this));

        // 设置头像的关注按钮的初始图标
        followButton.setImageResource((WorthbuyConfig.getInstance().isFollowFlag()) ? R.drawable.follow_button_selector :
                WorthbuyConfig.getInstance().showCollect ? R.drawable.collect_button_selector :
                        R.drawable.worthbuyalbum_zan_button_selector);

        // The field is declared further down. bindAuthor, bindObservable and the author show,
        // reset and hide methods use it without a null check.
        authorLayout = (ArticleDetailTopAuthorLayout) findViewById(R.id.author_layout);
    }

    public final ImageView getLikeButton() {
        return likeButton;
    }

    public final TitleShareOrExtendView getShareView() {
        return shareView;
    }

    public final void setLikeImageResource(@DrawableRes int res) {
        likeButton.setImageResource(res);
    }

    View.OnClickListener titleClickListener;

    /**
     * 优惠购标题栏点击事件
     */
    public final void setTitleClickListener(View.OnClickListener listener) {
        this.titleClickListener = listener;
    }

    /**
     * 绑定标题栏事件
     */
    public final void bindTitleBack(BaseActivity activity) {
        // Does nothing when the back button or the activity is missing. Otherwise it shows the
        // button and gives it to the activity's setTitleBack.
        if (backButton == null || activity == null) {
            return;
        }
        backButton.setVisibility(VISIBLE);
        activity.setTitleBack(backButton);
    }

    public final void setShareInfo(ShareInfo shareInfo, boolean giftShare, TitleShareOrExtendView.ToggleListener toggleListener) {
        this.giftShare = giftShare;
        // Share data counts as missing when shareInfo is null or has neither an mp path nor a URL.
        // For example, an empty URL and a null mp path give mode 0 with no click listener.
        if (shareInfo == null || (TextUtils.isEmpty(shareInfo.getMpPath()) && TextUtils.isEmpty(shareInfo.getUrl()))) {
            shareView.setShareData(0, shareInfo, null, null);
            shareType = 0;
        } else {
            // Gift sharing gets mode 3 and plain sharing mode 1. Clicks go to a
            // TitleShareClickListener that wraps the toggle listener.
            shareType = giftShare ? 3 : 1;
            shareView.setShareData(shareType, shareInfo, null, new TitleShareClickListener(this, toggleListener));
        }
    }

    public final void setShareItems(ShareInfo shareInfo, List<TitlePopupWindow.TitleItem> items, TitleShareOrExtendView.ShareListener listener) {
        // shareType is read back from the share view after mode 2 is requested, so it holds the
        // mode the view reports.
        shareView.setShareData(2, shareInfo, items, listener);
        shareType = shareView.getShareMode();
    }

    /**
     * Codes are 0 back, 1 like, 3 follow, 4 left icon and 6 title text; any other code is ignored.
     * Hiding uses INVISIBLE, so the item keeps its space in the layout.
     */
    public final void setItemVisible(int item, boolean visible) {
        // If any of these views is missing, as in the layout editor, nothing changes.
        if (backButton == null || likeButton == null || shareView == null || titleIcon == null || titleText == null
                || leftIcon == null) {
            return;
        }
        switch (item) {
            case 0:
                backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
            case 1:
                likeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
            case 3:
                followButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
            case 4:
                leftIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
            case 6:
                titleText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Journal and column tabs have no like entry in the title: the like button is hidden there
     * (keeping its space, as setItemVisible does) and shown again on the other tabs.
     */
    public final void setColumnMode(boolean columnMode) {
        setItemVisible(1, !columnMode);
    }

    public final void setBarBackground(Drawable bgDrawable) {
        background.setBackgroundDrawable(bgDrawable);
    }

    public final void clearBackground() {
        // Color 0 has zero alpha, so the bar background becomes fully transparent.
        background.setBackgroundColor(0);
    }

    /**
     * The title icon is set to GONE so that it takes no space while the text shows.
     */
    public final void setTitleText(String text) {
        if (titleIcon != null) {
            titleIcon.setVisibility(GONE);
        }
        if (titleText != null) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(text);
        }
    }

    public final void applyTitleStyle() {
        if (titleText == null) {
            return;
        }
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.f);
        titleText.setTextAppearance(context, android.R.style.TextAppearance_DeviceDefault_Medium);
    }

    public final void setTitleEllipsize(TextUtils.TruncateAt at) {
        titleText.setEllipsize(at);
    }

    public final void setTitleMinWidth(int pix) {
        if (titleText != null) {
            titleText.setMinWidth(pix);
        }
    }

    /**
     * Like setTitleText, but the new text goes through SlideAnimUtil's slide. The text view's
     * visibility is left as it is, so a hidden title stays hidden.
     */
    public final void setTitleTextStyled(String text) {
        if (titleIcon != null) {
            titleIcon.setVisibility(GONE);
        }
        if (titleText != null) {
            SlideAnimUtil.showTextWithSlide(titleText, text);
        }
    }

    public final TextView getTitleText() {
        return titleText;
    }

    public final View getBackgroundView() {
        return background;
    }

    public final View getBackButton() {
        return backButton;
    }

    /**
     * Shows the left icon view and then starts loading the URL into it.
     */
    public final void setLeftIconUrl(String iconUrl) {
        if (leftIcon != null) {
            leftIcon.setVisibility(VISIBLE);
            JDImageUtils.displayImage(iconUrl, leftIcon, new JDDisplayImageOptions().setPlaceholder(17));
        }
    }

    /**
     * The icon takes the place of the text, and the text becomes INVISIBLE so it keeps its space.
     * Page type "album" uses the album logo for failed loads and empty URLs, and every other type
     * uses the worthbuy logo. For example, "album" with an empty URL shows huimai_album_log.
     */
    public final void setTitleIcon(String iconUrl, String pageType) {
        if (titleIcon != null) {
            titleIcon.setVisibility(VISIBLE);
            titleText.setVisibility(INVISIBLE);
            int logoId = "album".equals(pageType) ? R.drawable.huimai_album_log : R.drawable.worthbuy_logo;
            JDImageUtils.displayImage(iconUrl, titleIcon, new JDDisplayImageOptions().showImageOnFail(logoId).showImageForEmptyUri(logoId));
        }
    }

    /**
     * When enableFlag is on and the context is a WorthbuyListActivity, the channel follow view
     * with channel id "71" replaces the like frame. Otherwise the like button shows search if
     * enableSearch is set, else follow, collect or like in the same order as the constructor.
     */
    public final void updateActions(boolean enableSearch, boolean hasLogo) {
        // 若需要使用CustomChannelFollowView，则替代关注按钮
        BaseActivity activity = context != null ? (BaseActivity) context : null;
        if (WorthbuyConfig.getInstance().enableFlag && activity != null && activity instanceof WorthbuyListActivity) {
            likeOrFollowLayout.setVisibility(GONE);
            channelFollowView.setVisibility(VISIBLE);
            channelFollowView.setChannelId("71");
        } else {
            likeOrFollowLayout.setVisibility(VISIBLE);
            channelFollowView.setVisibility(GONE);
            if (enableSearch) {
                likeButton.setImageResource(R.drawable.search_icon);
            } else {
                if (WorthbuyConfig.getInstance().isFollowFlag()) {
                    likeButton.setImageResource(R.drawable.follow_white);
                } else if (WorthbuyConfig.getInstance().showCollect) {
                    likeButton.setImageResource(R.drawable.collect_white);
                } else {
                    likeButton.setImageResource(R.drawable.dianzan_white);
                }
            }
        }
        backButton.setImageResource(R.drawable.back_white);
        // A shareType of 2 gets the extend list icon. Any other value gets the share icon, in its
        // gift form when giftShare is set.
        if (shareType == 2) {
            shareView.getShareIcon().setImageResource(R.drawable.album_more_list_icon);
        } else {
            shareView.getShareIcon().setImageResource(giftShare ? R.drawable.share_gift_white : R.drawable.share_white);
        }
        // Only the local logo is swapped here; a remote icon the header gave keeps its image.
        if (hasLogo && !titleIcon.hasController()) {
            // The logo depends on the global page type, not on the pageType passed to
            // setTitleIcon.
            int resId = "album".equals(WorthbuyConfig.getInstance().pageType) ? R.drawable.album_title_log_white : R.drawable.worthbuy_title_white;
            titleIcon.setImageResource(resId);
        }
    }

    /**
     * Sets the icon set that is not named white. It does not touch the channel follow view, the
     * title icon or any visibility, so layout choices made by updateActions stay in place.
     */
    public final void refreshIcons() {
        if (WorthbuyConfig.getInstance().isFollowFlag()) {
            likeButton.setImageResource(R.drawable.follow_white);
        } else if (WorthbuyConfig.getInstance().showCollect) {
            likeButton.setImageResource(R.drawable.title_collect);
        } else {
            likeButton.setImageResource(R.drawable.worthbuytitle_like);
        }
        backButton.setImageResource(R.drawable.common_title_back_selector);
        if (shareType == 2) { // use extend icon
            shareView.getShareIcon().setImageResource(R.drawable.worthbuy_title_extend);
        } else {
            shareView.getShareIcon().setImageResource(giftShare ? R.drawable.title_share_gift : R.drawable.title_share_icon);
        }
    }

    /**
     * Gives the back button the transparent background with no left margin and removes the like
     * and share backgrounds. Icon images and colors are not changed.
     */
    public final void makeTransparent() {
        backButton.setBackgroundResource(R.drawable.bg_transparent_title_icon);
        setBackLeftMargin(0);
        likeButton.setBackgroundDrawable(null);
        shareView.setBackgroundDrawable(null);
        shareView.findViewById(R.id.iv_style_share).setBackgroundDrawable(null);
    }

    /**
     * Unknown codes change nothing. The two presets that set white text and a share icon also hide
     * the like button with GONE, and the image-free preset changes only the backgrounds and
     * margin.
     */
    public final void applyStyle(int temp) {
        switch (temp) {
            case 320929795://优惠购透明样式
                background.setBackgroundResource(com.weltetia.common.R.color.transparent);
                backButton.setBackgroundResource(R.drawable.bg_transparent_title_icon);
                setBackLeftMargin(0);
                backButton.setImageResource(R.drawable.back_white);
                titleText.setTextColor(Color.WHITE);
                likeButton.setBackgroundDrawable(null);
                likeButton.setVisibility(GONE);
                shareView.setBackgroundDrawable(null);
                shareView.getShareIcon().setImageResource(R.drawable.share_white);
                break;
            case 320929794://优惠购无图样式
                background.setBackgroundResource(com.weltetia.common.R.color.white);
                backButton.setBackgroundResource(R.drawable.bg_transparent_title_icon);
                setBackLeftMargin(0);
                likeButton.setBackgroundDrawable(null);
                shareView.setBackgroundDrawable(null);
                break;
            case 320929796:///优惠购白色样式
                background.setBackgroundResource(com.weltetia.common.R.color.white);
                backButton.setBackgroundResource(R.drawable.bg_transparent_title_icon);
                setBackLeftMargin(0);
                backButton.setImageResource(R.drawable.common_title_back_selector);
                titleText.setTextColor(Color.BLACK);
                likeButton.setVisibility(GONE);
                shareView.setBackgroundDrawable(null);
                shareView.getShareIcon().setImageResource(R.drawable.title_share_icon);
                break;
            case 320929792:
            case 320929793://优惠购本页样式
                // Both codes share the gray background chips. This is the only preset that gives
                // the back button a 10dp left margin.
                background.setBackgroundResource(com.weltetia.common.R.color.transparent);
                backButton.setImageResource(R.drawable.back_white);
                shareView.getShareIcon().setImageResource(R.drawable.share_white);
                backButton.setBackgroundResource(R.drawable.bg_gray_title_icon);
                likeButton.setBackgroundResource(R.drawable.bg_gray_title_icon);
                shareView.setIconBackground(R.drawable.bg_gray_title_icon);
                setBackLeftMargin(DPIUtil.dip2px(10.0f));
                break;
        }
    }

    /**
     * Expects the back button's params to be LinearLayout params. The margin is written into the
     * existing params object and takes effect at the next layout pass.
     */
    private void setBackLeftMargin(int margin) {
        ((LinearLayout.LayoutParams) backButton.getLayoutParams()).leftMargin = margin;
    }

    /**
     * 作者信息
     */
    private ArticleDetailTopAuthorLayout authorLayout;

    /**
     * Only fills the strip; showing and hiding it is left to showAuthorLoaded, resetAuthor and
     * hideAuthor.
     */
    public final void bindAuthor(AuthorCardEntityStyle1 entity, AuthorCardHolder.OnItemClickListener listener) {
        authorLayout.bind(entity, listener);
    }

    /**
     * The same author layout is set as the observable's callback and added as one of its
     * observers.
     */
    public final void bindObservable(BooleanObservable observable) {
        authorLayout.setCallback(observable);
        observable.addObserver(authorLayout);
    }

    /**
     * Set once the slide-in has played. resetAuthor and hideAuthor clear it, so the next
     * showAuthorLoaded animates again.
     */
    boolean avatarLoaded;

    /**
     * Hides the title icon and text and shows the strip on a white bar. Calling this again before
     * a reset does not replay the slide-in.
     */
    public final void showAuthorLoaded() {
        titleIcon.setVisibility(GONE);
        titleText.setVisibility(GONE);
        authorLayout.setVisibility(VISIBLE);
        background.setBackgroundColor(Color.WHITE);

        if (!avatarLoaded) {
            SlideAnimUtil.slideIn(authorLayout);
            avatarLoaded = true;
        }
    }

    /**
     * Gives the same look as showAuthorLoaded without the animation, but clears the flag so the
     * next showAuthorLoaded slides in.
     */
    public final void resetAuthor() {
        avatarLoaded = false;
        titleIcon.setVisibility(GONE);
        titleText.setVisibility(GONE);
        background.setBackgroundColor(Color.WHITE);
        authorLayout.setVisibility(VISIBLE);
    }

    /**
     * Does not restore the title icon or text that showAuthorLoaded or resetAuthor hid.
     */
    public final void hideAuthor() {
        avatarLoaded = false;
        background.setBackgroundColor(Color.TRANSPARENT);
        authorLayout.setVisibility(GONE);
    }
}
