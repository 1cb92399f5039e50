/*
 * Maps the like request's response to result codes 0 to 4 for the LikeCallback, and clears
 * WorthbuyLikeHelper's in-progress flag on both the completion and the error path.
 */
package com.jd.lib.worthbuy.common.util;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class LikeResponseListener implements HttpGroup.OnAllListener {
    final LikeRequestTask task;

    LikeResponseListener(LikeRequestTask task) {
        this.task = task;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // A response without a parsed JSON body is treated as a non-zero code.
        JDJSONObject jsonObject = httpResponse.getFastJsonObject();
        // code defaults to -1, so only an explicit code of 0 takes the success branch. subCode
        // defaults to 0, which matches no case below.
        int code = jsonObject == null ? -1 : jsonObject.optInt("code", -1);
        int subCode = jsonObject == null ? 0 : jsonObject.optInt("subCode", 0);

        if (code == 0) {
            if (task.callback != null) {
                // For operate 1, subCodes 1, 2 and 3 give results 0, 1 and 2, so subCode 2 reports
                // 1. Any other subCode reports nothing.
                if (task.operate == 1) {
                    switch (subCode) {
                        case 1:
                            task.callback.onResult(0);
                            break;
                        case 2:
                            task.callback.onResult(1);
                            break;
                        case 3:
                            task.callback.onResult(2);
                            break;
                        default:
                            break;
                    }
                } else if (task.operate == 0) {
                    // For operate 0, subCodes 1 and 2 both give 3 and subCode 3 gives 4.
                    switch (subCode) {
                        case 1:
                            task.callback.onResult(3);
                            break;
                        case 2:
                            task.callback.onResult(3);
                            break;
                        case 3:
                            task.callback.onResult(4);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            if (task.callback != null) {
                // A non-zero code reports 2 for operate 1 and 4 otherwise, the same values the
                // subCode 3 cases report.
                task.callback.onResult(task.operate == 1 ? 2 : 4);
            }
        }
        WorthbuyLikeHelper.loginInProgress = false;
    }

    @Override
    public void onError(HttpError httpError) {
        // Chooses by mode, the caller's platform, rather than by operate: mode 0 reports 2, mode 1
        // reports 4, and any other mode reports nothing. Because platform 1 sets operate 0, these
        // match the non-zero-code results for those two modes.
        if (task.mode == 0) {
            if (task.callback != null) {
                task.callback.onResult(2);
            }
        } else {
            if (task.mode == 1) {
                if (task.callback != null) {
                    task.callback.onResult(4);
                }
            }
        }
        WorthbuyLikeHelper.loginInProgress = false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int total, int current) {
    }
}
