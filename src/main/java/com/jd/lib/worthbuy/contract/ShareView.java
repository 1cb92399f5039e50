/*
 * Bundle-restoring list view that also shows share info, flagged when the request comes from the
 * title.
 */
package com.jd.lib.worthbuy.contract;

import com.weltetia.common.entity.ShareInfo;

public interface ShareView extends BundleView {
    void showShare(ShareInfo shareInfo, boolean isFromTitle);
}
