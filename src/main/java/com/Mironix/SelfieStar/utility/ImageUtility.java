/*
 * A lazily created helper for the app's photo folder: it names the folder on external storage,
 * deletes a file from disk, and removes matching rows from the media store's image table.
 */
package com.Mironix.SelfieStar.utility;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class ImageUtility {
    private static ImageUtility instance;

    public static ImageUtility getInstance() {
        if (instance == null) {
            instance = new ImageUtility();
        }
        return instance;
    }

    /** The app's photo folder on external storage. */
    public File getFileDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "SelfieStar");
    }

    public boolean deleteFile(String path) {
        // Returns false, without throwing, when the file is absent or cannot be removed.
        return new File(path).delete();
    }

    public void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        // Finds image rows whose DATA column equals the file's absolute path; the loop below
        // deletes each one by its id and handles any number of matches, including none.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
        // A null cursor means the query returned nothing usable, so no row is deleted.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)), null, null);
        }
        cursor.close();
    }
}
