// Replaces the chat UI library com.wyuxks.imui (not served by any registry): where chat pictures and voice recordings are kept.
package com.wyuxks.imui.utils;

import android.os.Environment;

import java.io.File;

/**
 * Temporary chat files live under imui/images and imui/voice on the external storage.
 */
public class FileUtils {

    private static File getChatDir(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "imui"), name);
    }

    /**
     * Where camera pictures are written; may not exist yet.
     */
    public static File getImagesDir() {
        return getChatDir("images");
    }

    /**
     * Where voice recordings are written; may not exist yet.
     */
    public static File getVoiceDir() {
        return getChatDir("voice");
    }

    /**
     * Deletes the files left in the pictures and voice folders.
     */
    public static void deleteTempPicAndVoice() {
        for (File dir : new File[]{getImagesDir(), getVoiceDir()}) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}
