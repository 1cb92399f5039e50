// Stands in for the host app: how an image is shown (placeholder kind, images for a failure and for
// an empty url, rounded display).
package com.weltetia.app.util.image;

import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;

public class JDDisplayImageOptions {

    private int placeholder;
    private int imageOnFail;
    private int imageForEmptyUri;
    private JDRoundedBitmapDisplayer displayer;

    public JDDisplayImageOptions setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(int resId) {
        this.imageOnFail = resId;
        return this;
    }

    public JDDisplayImageOptions showImageForEmptyUri(int resId) {
        this.imageForEmptyUri = resId;
        return this;
    }

    public JDDisplayImageOptions displayer(JDRoundedBitmapDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public int getImageOnFail() {
        return imageOnFail;
    }

    public int getImageForEmptyUri() {
        return imageForEmptyUri;
    }
}
