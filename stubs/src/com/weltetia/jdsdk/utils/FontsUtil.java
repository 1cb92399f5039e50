// Stands in for the host app: its number fonts. The host's font files are not here, so a text keeps
// its font.
package com.weltetia.jdsdk.utils;

import android.widget.TextView;

public class FontsUtil {

    public static void changeTextFont(TextView textView) {
    }

    public static void changeTextFont(TextView textView, int fontId) {
    }
}
