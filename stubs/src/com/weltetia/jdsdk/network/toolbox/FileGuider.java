// Stands in for the host app: where a downloaded file goes (under the app's cache folder, in the child
// folder and file named here).
package com.weltetia.jdsdk.network.toolbox;

import com.weltetia.common.HostApplication;

import java.io.File;

public class FileGuider {

    private int space;
    private boolean immutable;
    private String childDirName;
    private String fileName;
    private int mode;

    public void setSpace(int space) {
        this.space = space;
    }

    public void setImmutable(boolean immutable) {
        this.immutable = immutable;
    }

    public void setChildDirName(String childDirName) {
        this.childDirName = childDirName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    File getFile() {
        File dir = new File(HostApplication.getInstance().getCacheDir(), childDirName == null ? "" : childDirName);
        return new File(dir, fileName);
    }
}
