// Stands in for the host app: how a floating web layer (XView) is opened.
package com.weltetia.common.XView;

public class XViewEntity {

    public boolean isIntercepted;
    public boolean needCloseButton;
    public boolean needAutoClose;
    public boolean needAutoDisplay;
    public String url;
}
