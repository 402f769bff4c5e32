// Replaces the chat UI library com.wyuxks.imui (not served by any registry): its date helper, as the app uses it.
package com.wyuxks.imui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Local time as "yyyy-MM-dd HH:mm:ss", the form message times sort by.
     */
    public static String longToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
