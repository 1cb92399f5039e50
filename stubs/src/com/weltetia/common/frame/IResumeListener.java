// Stands in for the host app: told when its activity resumes.
package com.weltetia.common.frame;

public interface IResumeListener {

    void onResume();
}
