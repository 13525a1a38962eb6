/*
 * Copies two string resource ids into non-final static fields for other classes to read.
 */
package com.welbemex.qrscanner;

public final class ResourceIds {

    public static int help_text = R.string.help_text;
    public static int zxing_msg_camera_framework_bug = R.string.zxing_msg_camera_framework_bug;
}
