/*
 * Reacts to the article share panel being opened or closed. Opening also runs the share lottery
 * call with the share info, the fixed code "10" and the article id. Each toggle is logged as a
 * click event.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.SimpleWorthbuyPresenter;
import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class ArticleDetailShareListener implements TitleShareOrExtendView.ToggleListener {
    final ArticleDetailActivity activity;
    final ShareInfo shareInfo;

    ArticleDetailShareListener(ArticleDetailActivity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onPanelToggled(final boolean toggled) {
        // The tab index in the logged value is read from the presenter's model at each toggle, so
        // it reflects the tab current at that moment.
        if (toggled) {
            ShareUtil.lottery(activity, this.shareInfo, "10", activity.articleId);
        }
        // The event value has the form "<articleId>_<tabIndex>", and it is sent whether the
        // panel opened or closed.
        activity.onClickEventWithPageId("WorthBuyExperienceDetail_Share", activity.articleId + "_" + ((SimpleWorthbuyPresenter)activity.getPresenter()).model.tabIndex, "", "WorthBuy_ExperienceDetail");
    }
}
