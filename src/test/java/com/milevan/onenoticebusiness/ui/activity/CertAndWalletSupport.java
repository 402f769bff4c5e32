/*
 * Helpers for picking pictures and reading dialogs in screen tests. setUpGallery registers Gallery
 * under the MediaStore authority, and picture writes a small PNG to a temp file. picked wraps that
 * file's path in a content Uri's "path" query parameter; when the screen queries that Uri, Gallery
 * answers with one row whose DATA column is the path. setUpGallery must therefore run before a
 * screen resolves a picked Uri. dialogText reads a view of the latest dialog, or gives null when
 * no dialog is showing.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.milevan.onenoticebusiness.TestServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * For the certification, letter and wallet tests: a gallery (MediaStore) that hands back the
 * picture a test made, and the text of a dialog.
 */
final class CertAndWalletSupport {

    private CertAndWalletSupport() {
    }

    /** MediaStore's answer for a picked picture: its file path, carried in the Uri's "path". */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds one column and one row holding the path taken back out of the Uri. Any
            // projection, selection or order gets the file the test made.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{uri.getQueryParameter("path")});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as PNG, matching what picture writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void setUpGallery() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** a small PNG on disk, as a photo on the device */
    static String picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 40, 30);
        g.dispose();
        // File.createTempFile needs a prefix of at least three characters, so name must be that
        // long, as "licence" is.
        File file = File.createTempFile(name, ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** what the gallery (ACTION_PICK) hands back for that picture */
    static Intent picked(String path) {
        // Uri.encode keeps the slashes of the path from breaking the query, so getQueryParameter
        // gets the exact path back.
        return new Intent().setData(Uri.parse("content://media/external/images/media/1?path=" + Uri.encode(path)));
    }

    /** the text of a view in the latest dialog */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null instead of failing when no dialog was ever shown or the latest one is
        // dismissed. Tests can then assert null to mean no dialog.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
