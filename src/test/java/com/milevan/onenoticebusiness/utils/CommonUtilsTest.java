/*
 * Pins two CommonUtils rules: containsEmoji must pass plain Chinese text and ASCII text full of
 * punctuation, yet flag pictographs, a BMP symbol, a heart with a variation selector and a
 * regional-indicator flag. getTime's minute text must also parse back through getDate to the same
 * instant, with seconds cut off.
 */
package com.milevan.onenoticebusiness.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * Rules in CommonUtils that publishing a notice rests on: the emoji check of the description
 * (NewActor3Activity: "暂不支持表情符！") and the time text of the date pickers, which
 * NewActorActivity parses back to restore a rejected pick.
 */
public class CommonUtilsTest {

    @Test
    public void emojiIsFoundButPlainTextIsNot() {
        assertFalse(CommonUtils.containsEmoji("招聘女演员2名，身高165cm以上。时薪200元！(含餐)"));
        assertFalse(CommonUtils.containsEmoji("Casting call: age 18-25, \"wedding\" scene; 9:00~18:00"));
        // The true cases cover a supplementary-plane emoji, a BMP symbol (☀), a symbol followed by
        // U+FE0F and a pair of regional indicators, so a check limited to surrogate pairs would
        // miss some of them.
        assertTrue(CommonUtils.containsEmoji("招聘演员😀"));
        assertTrue(CommonUtils.containsEmoji("晴天☀拍摄"));
        assertTrue(CommonUtils.containsEmoji("❤️"));
        assertTrue(CommonUtils.containsEmoji("🇨🇳"));
    }

    @Test
    public void shownTimeParsesBackToTheSameMinute() {
        Calendar c = Calendar.getInstance();
        c.set(2031, Calendar.MARCH, 7, 18, 5, 42);
        String shown = CommonUtils.getTime(c.getTime());
        assertEquals("2031-03-07 18:05", shown);

        // Calendar.getInstance keeps the current milliseconds and set leaves them, while getTime
        // shows minutes only: 18:05:42.xyz is shown as 18:05, so the expected instant must be
        // 18:05:00.000.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        assertEquals(c.getTimeInMillis(), CommonUtils.getDate(shown).getTime());
        // The registration-deadline rule compares such values: 3 hours before an 18:05 start.
        Date before = CommonUtils.getDate("2031-03-07 15:05");
        assertEquals(3 * 3600 * 1000, CommonUtils.getDate(shown).getTime() - before.getTime());
    }
}
