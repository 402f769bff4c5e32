// Replaces the chat UI library com.wyuxks.imui (not served by any registry): its device helper, as the app uses it.
package com.wyuxks.imui.utils;

import android.os.Environment;

public class Utils {
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
