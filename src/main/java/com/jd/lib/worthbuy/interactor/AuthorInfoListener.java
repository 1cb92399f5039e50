/*
 * Receives the result of the author request sent by MainInteractor.loadAuthorInfo and turns it
 * into WbEvents posted through that interactor, each tagged with the model's categoryId. A
 * response with a data object yields an AuthorEntity and, when data carries shareInfo, a ShareInfo
 * as well. Every other response, and a transport error, ends in a single failure event.
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.entity.AuthorEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class AuthorInfoListener implements HttpGroup.OnAllListener {
    final MainInteractor interactor;

    AuthorInfoListener(MainInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onStart() {

    }

    /**
     * A failed request only updates the footer, with code 4, the same code DataListener posts on
     * its failure paths.
     */
    @Override
    public final void onError(HttpError error) {
        interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 4));
    }

    @Override
    public final void onEnd(HttpResponse response) {
        JDJSONObject fastJsonObject = response.getFastJsonObject();
        // Success depends only on the data key being present; a subCode in the same response is
        // then not looked at.
        if (fastJsonObject != null && fastJsonObject.containsKey("data")) {
            //get data
            JDJSONObject json = fastJsonObject.optJSONObject("data");
            AuthorEntity entity = new AuthorEntity(json);
            // The entity is tagged with the model's sortField as it stands when the response
            // arrives.
            entity.channelTag = interactor.model.sortField;

            //share info
            if (json != null && json.containsKey("shareInfo")) {
                // Each share field is copied only when its key exists, so absent keys leave the
                // ShareInfo defaults; a shareInfo value that is not an object still posts
                // refresh_title with an empty ShareInfo.
                JDJSONObject shareObject = json.optJSONObject("shareInfo");
                ShareInfo shareinfo = new ShareInfo();

                if (shareObject != null) {
                    if (shareObject.containsKey("avatar")) {//图标
                        shareinfo.setIconUrl(shareObject.optString("avatar"));
                    }
                }

                if (shareObject != null) {
                    if (shareObject.containsKey("title")) {//标题
                        shareinfo.setTitle(shareObject.optString("title"));
                    }
                }

                if (shareObject != null) {
                    if (shareObject.containsKey("content")) {//分享出去文字内容
                        shareinfo.setSummary(shareObject.optString("content"));
                    }
                }

                if (shareObject != null) {
                    if (shareObject.containsKey("url")) {//分享链接
                        shareinfo.setUrl(shareObject.optString("url"));
                    }
                }

                //sync status
                interactor.postEvent(new WbEvent("refresh_title", interactor.model.categoryId, shareinfo, false));
            }

            // Posted after refresh_title, so subscribers receive the share data before the author
            // entity.
            interactor.postEvent(new WbEvent("load_author_info", interactor.model.categoryId, entity));

        } else if (fastJsonObject != null && fastJsonObject.containsKey("subCode") && 1 == fastJsonObject.optInt("subCode")) {
            // subCode 1 and every other response without data post the same event; the final
            // branch differs only by its debug log.
            interactor.postEvent(new WbEvent(" author_id_not_exits", interactor.model.categoryId));
        } else {
            //invalid raw data
            if (Log.D) Log.d("WorthbuyMainInteractor", "else branch");
            interactor.postEvent(new WbEvent(" author_id_not_exits", interactor.model.categoryId));
        }
    }
}
