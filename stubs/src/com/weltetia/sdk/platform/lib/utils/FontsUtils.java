// Stands in for the host app: its number fonts. The host's font files are not here, so a text keeps
// its font.
package com.weltetia.sdk.platform.lib.utils;

import android.widget.TextView;

public class FontsUtils {

    public static void changeTextFont(TextView textView, int fontId) {
    }
}
