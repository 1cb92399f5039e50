// Stands in for the host app: its placeholder kinds.
package com.weltetia.app.util.image.placeholder;

public class JDImageContants {

    /** A plain gray background. */
    public static final int GRAY_BACKGROUND = 1;
}
