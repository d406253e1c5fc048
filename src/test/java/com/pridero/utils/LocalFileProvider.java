// Stands in for the system's media store, which hands out content:// uris on a phone: it serves files of this machine.
package com.pridero.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/** content://local.files/<path> answers _data; with ?name=<display name>, only _display_name, and with &data=true a null _data too. */
public class LocalFileProvider extends ContentProvider {

    public static final String AUTHORITY = "local.files";

    @Override
    public boolean onCreate() {
        // Nothing to set up; returning true tells Android the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String name = uri.getQueryParameter("name");
        // Keeps the asked columns when no name is given or data=true; otherwise _display_name is
        // the only column.
        MatrixCursor cursor = new MatrixCursor(name == null || uri.getBooleanQueryParameter("data", false)
                ? projection : new String[]{MediaStore.MediaColumns.DISPLAY_NAME});
        // MatrixCursor ignores columns the cursor lacks, so this one row fits either column set.
        cursor.newRow().add(MediaStore.MediaColumns.DATA, name == null ? uri.getPath() : null)
                .add(MediaStore.MediaColumns.DISPLAY_NAME, name);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Always opens read-only, whatever mode is asked; the uri's path is read as a path on this
        // machine.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
