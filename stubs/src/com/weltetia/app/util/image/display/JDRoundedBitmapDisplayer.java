// Stands in for the host app: shows an image with rounded corners of the given radius.
package com.weltetia.app.util.image.display;

public class JDRoundedBitmapDisplayer {

    private final int radius;

    public JDRoundedBitmapDisplayer(int radius) {
        this.radius = radius;
    }
}
