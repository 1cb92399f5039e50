/*
 * Opens article a100 through WorthbuyNavigator on a fresh host screen and returns the started
 * article page, so that every article test begins the same way.
 */
package com.jd.lib.worthbuy.article;

import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.ArticleDetailActivity;
import com.weltetia.common.BaseActivity;

/** The article page opened as WorthbuyNavigator.openArticleDetail opens it. */
final class ArticleScreens {

    private ArticleScreens() {
    }

    /** Opens article a100 from a host screen through the navigator, and lets the answers arrive. */
    static ArticleDetailActivity open() {
        BaseActivity host = Screens.host();
        WorthbuyNavigator.openArticleDetail(host, "a100", "Tea", "t1", 9);
        // The navigator only starts the intent, and startNext turns that intent into the running
        // page.
        return Screens.startNext(host, ArticleDetailActivity.class);
    }
}
