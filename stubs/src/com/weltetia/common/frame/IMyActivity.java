// Stands in for the host app: what its activities offer to helpers.
package com.weltetia.common.frame;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public interface IMyActivity {

    BaseActivity getThisActivity();

    HttpGroup getHttpGroupaAsynPool();

    void post(Runnable action);

    void addResumeListener(IResumeListener listener);

    void removeResumeListener(IResumeListener listener);
}
