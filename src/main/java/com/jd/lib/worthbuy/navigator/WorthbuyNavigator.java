/*
 * Opens the worthbuy screens and related pages. Intent-based helpers put the target id, flags and
 * extras into a Bundle or Intent and start the target activity, several for a result. Several also
 * derive a "channel" string from the calling activity's class. Other helpers route through
 * JumpUtil destination names or the product-detail deep link helper. The album and inventory
 * detail methods read the extras field, which their *WithExtras variants set around the call.
 * openLikeAfterLogin chains LoginSuccessCallback and LikeActivityStarter so the like page opens
 * only after a login with the expected pin.
 */
package com.jd.lib.worthbuy.navigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.worthbuy.interactor.UnplInteractor;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.view.activity.AlbumDetail2GActivity;
import com.jd.lib.worthbuy.view.activity.AlbumDetailActivity;
import com.jd.lib.worthbuy.view.activity.ArticleDetailActivity;
import com.jd.lib.worthbuy.view.activity.InventoryDetail2GActivity;
import com.jd.lib.worthbuy.view.activity.InventoryDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyColumnListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyPromotionGoodsListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.AdvertUtils;

public final class WorthbuyNavigator extends BaseNavigator {

    /**
     * Opens the list activity tagged "worthbuy" and filtered to one channel. openAlbumList opens
     * the same activity tagged "album" with no channel key.
     */
    public static void openChannelList(BaseActivity activity, String channel) {
        Bundle bundle = new Bundle();
        bundle.putString("channelTag", "worthbuy");
        bundle.putBoolean("isInstation", true);
        bundle.putString("channel", channel);
        bundle.putBoolean("isInsideChannel", true);
        Intent intent = new Intent(activity, WorthbuyListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openAlbumList(BaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("channelTag", "album");
        bundle.putBoolean("isInstation", true);
        bundle.putBoolean("isInsideChannel", true);
        Intent intent = new Intent(activity, WorthbuyListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * skuId must parse as a long; "12345", for example, becomes 12345L under "id". A null or
     * non-numeric value throws NumberFormatException, which is printed, and nothing opens.
     */
    public static void openProductDetail(Context context, String skuId) {
        Bundle bundle = new Bundle();
        try {
            long id = Long.parseLong(skuId);
            bundle.putLong("id", id);
            // Failures inside the deep link helper are printed and not passed to the caller.
            try {
                DeeplinkProductDetailHelper.startProductDetail(context, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static void openProductWithCps(Context context, String skuId, String channel, CpsModel cpsModel) {
        // An empty or null skuId opens nothing.
        if (!TextUtils.isEmpty(skuId)) {
            if (context instanceof BaseActivity) {
                // The CPS step runs only for a BaseActivity context with a legal model. It writes
                // the channel into the caller's CpsModel before generateUnpl reads it.
                if (cpsModel != null && cpsModel.isLegal()) {
                    cpsModel.channel = channel;
                    UnplInteractor.generateUnpl((BaseActivity) context, skuId, AdvertUtils.getSi(), cpsModel);
                }
            }
            // The product page opens whether or not the CPS step ran.
            openProductDetail(context, skuId);
        }
    }

    public static void openDetailWithTab(BaseActivity activity, String id, String srv, String tabName, String tabId) {
        Bundle bundle = new Bundle();
        bundle.putString("tabName", tabName);
        bundle.putString("tabId", tabId);
        // With request code -1, startActivityForResult delivers no result, so this behaves like
        // startActivity.
        openDetail(activity, id, srv, bundle, -1);
    }

    public static void openDetail(BaseActivity activity, String id, String srv, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, WorthbuyDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("srv", srv);
        intent.putExtra("isInstation", true);
        intent.putExtra("isInsideChannel", true);
        // Extras are put after the base keys, so an extra with the same name, such as "id",
        // overrides it.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // These checks are separate ifs, so a later match would overwrite an earlier one. A list
        // caller gets from_page "1", a like caller "2", and a tag caller only a channel.
        if (activity instanceof WorthbuyListActivity) {
            intent.putExtra("from_page", "1");
            intent.putExtra("channel", "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity");
        }
        if (activity instanceof WorthbuyLikeActivity) {
            intent.putExtra("from_page", "2");
            intent.putExtra("channel", "com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity");
        }
        if (activity instanceof WorthbuyTagActivity) {
            intent.putExtra("channel", "com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Set by the *WithExtras methods for the one page they open, and cleared after it.
     */
    public Bundle extras;

    public final void openAlbumDetailWithExtras(BaseActivity activity,
                                                String id,
                                                String srv,
                                                String channelTag,
                                                String topSkuId,
                                                int style,
                                                Bundle extras) {
        // The field holds extras only while the synchronous open call runs. It is null again
        // afterwards.
        this.extras = extras;
        openAlbumDetail(activity, id, srv, channelTag, topSkuId, style);
        this.extras = null;
    }

    /**
     * @param style 1 打开 AlbumDetailActivity，其它打开 AlbumDetail2GActivity
     */
    public final void openAlbumDetail(BaseActivity activity,
                                      String id,
                                      String srv,
                                      String channelTag,
                                      String topSkuId,
                                      int style) {
        // Album detail keys are built first. Caller-supplied extras go on last in either branch.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("srv", srv);
        bundle.putBoolean("isInstation", true);
        bundle.putBoolean("isInsideChannel", true);
        // The channel stays null for callers not listed below, and that null is still put under
        // "channel".
        String channel = null;
        if (activity instanceof AlbumDetailActivity) {
            channel = "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumAlbumActivity";
        }
        if (activity instanceof WorthbuyAuthorActivity) {
            channel = "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumAuthorActivity";
        }
        if (activity instanceof WorthbuyTagActivity) {
            channel = "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumTagActivity";
        }
        if (activity instanceof WorthbuyListActivity) {
            channel = "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumListActivity";
        }
        if (activity instanceof WorthbuyLikeActivity) {
            channel = "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumLikeActivity";
        }
        bundle.putString("channel", channel);
        bundle.putString("channelTag", channelTag);
        // topSkuId is added only when it is non-empty, so the target sees no key rather than an
        // empty string.
        if (!TextUtils.isEmpty(topSkuId)) {
            bundle.putString("topSkuId", topSkuId);
        }
        if (style == 1) {
            Intent intent = new Intent(activity, AlbumDetailActivity.class);
            intent.putExtras(bundle);
            // Put after the bundle, so extras set by openAlbumDetailWithExtras override same-named
            // keys.
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, AlbumDetail2GActivity.class);
            intent.putExtras(bundle);
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
        }
    }

    public final void openInventoryDetailWithExtras(BaseActivity activity,
                                                    String id,
                                                    String srv,
                                                    String topSkuId,
                                                    int style,
                                                    Bundle extras) {
        // Same set-call-clear pattern as openAlbumDetailWithExtras.
        this.extras = extras;
        openInventoryDetail(activity, id, srv, topSkuId, style);
        this.extras = null;
    }

    /**
     * @param style 1 打开 InventoryDetailActivity，其它打开 InventoryDetail2GActivity
     */
    public final void openInventoryDetail(BaseActivity activity,
                                          String id,
                                          String srv,
                                          String topSkuId,
                                          int style) {
        // Built like the album bundle, except that no channelTag is passed here.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("srv", srv);
        bundle.putBoolean("isInstation", true);
        bundle.putBoolean("isInsideChannel", true);
        // A caller that matches none of these checks gets a null "channel" value.
        String channel = null;
        if (activity instanceof InventoryDetailActivity) {
            channel = "com.jd.lib.worthbuy.view.activity.InventoryDetailActivity";
        }
        if (activity instanceof WorthbuyAuthorActivity) {
            channel = "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumAuthorActivity";
        }
        if (activity instanceof WorthbuyTagActivity) {
            channel = "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumTagActivity";
        }
        if (activity instanceof WorthbuyListActivity) {
            channel = "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumListActivity";
        }
        if (activity instanceof WorthbuyLikeActivity) {
            channel = "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumLikeActivity";
        }
        bundle.putString("channel", channel);
        if (!TextUtils.isEmpty(topSkuId)) {
            bundle.putString("topSkuId", topSkuId);
        }
        if (style == 1) {
            Intent intent = new Intent(activity, InventoryDetailActivity.class);
            intent.putExtras(bundle);
            // Extras come last here too, overriding base keys of the same name.
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, InventoryDetail2GActivity.class);
            intent.putExtras(bundle);
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Unlike album and inventory detail, a caller outside these four classes gets no "channel" key
     * at all. The result returns to the caller under reqCode.
     */
    public static void openArticleDetail(BaseActivity activity, String id, String tabName, String tabId, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isInstation", true);
        bundle.putBoolean("isInsideChannel", true);
        bundle.putString("tabName", tabName);
        bundle.putString("tabId", tabId);
        if (activity instanceof WorthbuyListActivity) {
            bundle.putString("channel", "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity");
        }
        if (activity instanceof WorthbuyLikeActivity) {
            bundle.putString("channel", "com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity");
        }
        if (activity instanceof WorthbuyTagActivity) {
            bundle.putString("channel", "com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity");
        }
        if (activity instanceof ArticleDetailActivity) {
            bundle.putString("channel", "com.jd.lib.worthbuy.view.activity.ArticleDetailActivity");
        }
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Routed by destination name through JumpUtil, so any Context works, not only an activity.
     */
    public static void openAuthorPage(Context context, String authorId) {
        Bundle bundle = new Bundle();
        bundle.putString("authorId", authorId);
        JumpUtil.execJumpByDes("faxian_author", context, bundle);
    }

    /**
     * The starter is wrapped by the login callback, which is handed to the login helper with the
     * same pin. The like page opens only after onSuccess reports a matching pin.
     */
    public final void openLikeAfterLogin(BaseActivity activity, String channel, String loginPin) {
        final LikeActivityStarter startCallback = new LikeActivityStarter(this, activity, channel);
        final LoginSuccessCallback loginCallback = new LoginSuccessCallback(this, loginPin, activity, startCallback);
        DeepLinkLoginHelper.startLoginActivity(activity, null, loginCallback, loginPin);
    }

    public static void openTagList(BaseActivity activity, String channel, String tagId, String tagName, int tagSubPosition) {
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putString("tagName", tagName);
        bundle.putBoolean("isInstation", true);
        bundle.putBoolean("isInsideChannel", true);
        bundle.putString("channelTag", channel);
        // The sub-position is stored as a String, for example 3 becomes "3", so the tag page must
        // read it as a string.
        bundle.putString("tagSubPosition", String.valueOf(tagSubPosition));
        Intent intent = new Intent(activity, WorthbuyTagActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Apart from the id, every value here is fixed and passed to the "videoBuy" destination.
     */
    public static void openVideoBuy(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isHideFloor", true);
        bundle.putString("channel", "huimaizhuanji");
        bundle.putString("playtype", "9");
        bundle.putString("referpageid", "SuperiorAlbum_list");
        JumpUtil.execJumpByDes("videoBuy", context, bundle);
    }

    public static void openColumnList(BaseActivity context, String tabId, String currColumn, String topColumns, String linkColumns, String tabName, String columnName) {
        Intent intent = new Intent(context, WorthbuyColumnListActivity.class);
        intent.putExtra("tabId", tabId);
        // currColumn is stored under the key "columnId".
        intent.putExtra("columnId", currColumn);
        intent.putExtra("topColumns", topColumns);
        intent.putExtra("linkColumns", linkColumns);
        intent.putExtra("tabName", tabName);
        intent.putExtra("columnName", columnName);
        context.startActivity(intent);
    }


    /**
     * Sets the same from_page and channel extras as openDetail, plus an int subPosition.
     */
    public static void openNewProductDetail(BaseActivity activity, String id, String srv, int subPosition, int reqCode) {
        Intent intent = new Intent(activity, WorthbuyNewProductDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("srv", srv);
        intent.putExtra("isInstation", true);
        intent.putExtra("subPosition", subPosition);
        intent.putExtra("isInsideChannel", true);
        if (activity instanceof WorthbuyListActivity) {
            intent.putExtra("from_page", "1");
            intent.putExtra("channel", "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity");
        }
        if (activity instanceof WorthbuyLikeActivity) {
            intent.putExtra("from_page", "2");
            intent.putExtra("channel", "com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity");
        }
        if (activity instanceof WorthbuyTagActivity) {
            intent.putExtra("channel", "com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity");
        }
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * The given bundle is the whole set of extras; nothing is added to it.
     */
    public static void openPromotionGoodsList(BaseActivity activity, Bundle bundle) {
        Intent intent = new Intent(activity, WorthbuyPromotionGoodsListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the promotion goods list for a channel only, with no linked goods.
     */
    public static void openPromotionGoodsList(BaseActivity activity, String channel) {
        // The bundle carries only the "channel" key.
        Bundle bundle = new Bundle();
        bundle.putString("channel", channel);
        openPromotionGoodsList(activity, bundle);
    }

}
