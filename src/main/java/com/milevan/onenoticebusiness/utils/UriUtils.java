/*
 * Resolves a Uri to a filesystem path. A file Uri gives its path directly, and a content Uri is
 * queried for the MediaStore DATA column. A media provider document Uri is first rewritten to the
 * matching image, audio or video collection with an _id selection, so one query serves both cases.
 * Any failure yields null.
 */
package com.milevan.onenoticebusiness.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Uri 转文件路径
 */
public class UriUtils {

    /**
     * file:// 取其路径；content:// 查 MediaStore 的 _data 列（媒体文档先换成对应的媒体 Uri）。
     * 取不到时返回 null。
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] args = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // A document id has the form type:id. For example, image:42 becomes a query on the
            // images collection with _id=42, and any type other than image or audio is treated as
            // video.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            uri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            selection = "_id=?";
            args = new String[]{split[1]};
        }
        // Only content Uris can be queried, so any other scheme returns null here.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            // Only the first matching row is read. A null cursor or an empty one falls through to
            // the null at the end.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // Errors from the query or from getColumnIndexOrThrow are swallowed, so callers only
            // ever see null.
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return inside the try, so the cursor is
            // always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
