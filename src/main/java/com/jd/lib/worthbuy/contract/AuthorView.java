/*
 * UI contract for an author screen: clear the list, show the author and its share info, append
 * entities at a position, and report page changes.
 */
package com.jd.lib.worthbuy.contract;

import com.jd.lib.worthbuy.model.entity.AuthorEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

public interface AuthorView extends IBaseUI {
    void clearList();

    void showAuthor(AuthorEntity authorEntity);

    void showShare(ShareInfo shareInfo);

    void appendEntities(List<IWBEntity> list, int position);

    void onPageChanged(int pageIndex);
}
