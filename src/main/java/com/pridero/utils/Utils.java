/*
 * Exposes two JavaScript-callable file operations to a uni-app page, and each reports its result
 * in a fresh fastjson object passed to a callback that may be null. moveFileToDownloadFolder
 * copies a file into a subfolder of the public Downloads directory under the first unused name.
 * uriToFile turns a content or file URI into a file path. For content URIs,
 * getFilePathFromContentUri queries MediaStore columns for a file name, getPathFromInputStreamUri
 * opens the content stream, and createTemporalFileFrom writes it into cachePath. No state is kept
 * between calls, and both entry points run off the UI thread.
 */
package com.pridero.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils extends UniModule {

    private static final String TAG = "Utils";


    /**
     * Copies the file and leaves the source in place. The callback gets code "err" with a message
     * if the source is missing or the copy throws, or code "success" with fileSize and the
     * destination path.
     */
    @UniJSMethod(uiThread = false)
    public void moveFileToDownloadFolder(String path, String foldName, UniJSCallback callback) {

        String toFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + foldName;

        JSONObject jsonObject = new JSONObject();

        File fromFile = new File(path);
        if (!fromFile.exists()) {
            if (callback != null) {
                jsonObject.put("code", "err");
                jsonObject.put("msg", "文件不存在");
                callback.invoke(jsonObject);
            }
            return;
        }


        String file_name = fromFile.getName();


        Log.e("Utils", "file_name:" + file_name);

        // The extension keeps its dot and is cut at the last dot, so "a.b.pdf" gives ext ".pdf"
        // and base "a.b". A name with no dot gives an empty ext and the whole name as base.
        String ext = file_name.contains(".") ? file_name.substring(file_name.lastIndexOf(".")) : "";
        String tem_file_name = file_name.substring(0, file_name.length() - ext.length());

        int count = 1;

        // pick the first free name: name.ext, name(1).ext, name(2).ext, ...
        String toFile = toFilePath + "/" + file_name;
        File file = new File(toFile);
        // For example, if report.pdf and report(1).pdf both exist, the loop tries report(1).pdf,
        // then report(2).pdf, and stops there with count at 3.
        while (file.exists()) {
            toFile = toFilePath + "/" + tem_file_name + "(" + count + ")" + ext;
            file = new File(toFile);
            count++;
        }

        Log.e("Utils", "path:" + path);
        Log.e("Utils", "toFile:" + file.getAbsolutePath());
        // The mkdirs calls sit inside the log arguments, so these lines create the Downloads
        // directory and then the foldName directory. Without them, opening the output stream fails
        // when the folder is missing.
        Log.e("Utils", "parentPath:" + file.getParentFile().getParentFile().getAbsolutePath());
        Log.e("Utils", "mkdirs:" + file.getParentFile().getParentFile().mkdirs());
        Log.e("Utils", "parentPath:" + file.getParentFile().getAbsolutePath());
        Log.e("Utils", "mkdirs:" + file.getParentFile().mkdirs());
        Log.e("Utils", "androidVersion:" + Build.VERSION.SDK_INT);

        try {
            file.createNewFile();

            FileInputStream fileInputSteam = new FileInputStream(path);
            FileOutputStream fileOutputSteam = new FileOutputStream(toFile);

            int byteread = 0;
            // The reported fileSize is this value, read before any bytes are copied.
            int fileSize = fileInputSteam.available();

            byte[] buffer = new byte[10240];
            // Writing only byteread bytes keeps the final short chunk from carrying stale data
            // from the previous read.
            while ((byteread = fileInputSteam.read(buffer)) != -1) {
                fileOutputSteam.write(buffer, 0, byteread);
            }

            fileInputSteam.close();
            fileOutputSteam.flush();
            fileOutputSteam.close();

            if (callback != null) {
                jsonObject.put("code", "success");
                jsonObject.put("fileSize", fileSize);
                jsonObject.put("path", file.getAbsolutePath());
                callback.invoke(jsonObject);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failure to open either stream and a failure during the copy both report the same
            // copy-error message.
            if (callback != null) {
                jsonObject.put("code", "err");
                jsonObject.put("msg", "复制文件出错");
                callback.invoke(jsonObject);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                jsonObject.put("code", "err");
                jsonObject.put("msg", "复制文件出错");
                callback.invoke(jsonObject);
            }
        }
    }


    /**
     * A string with no scheme, such as "/sdcard/a.txt", is treated as a file path. A scheme
     * matching neither case, such as http, never sets path, so the callback gets code "err".
     */
    @UniJSMethod(uiThread = false)
    public void uriToFile(String uris, String cachePath, UniJSCallback callback) {

        Uri uri = Uri.parse(uris);

        JSONObject jsonObject = new JSONObject();

        switch (uri.getScheme() == null ? ContentResolver.SCHEME_FILE : uri.getScheme()) {
            case ContentResolver.SCHEME_CONTENT:
                String path = getFilePathFromContentUri(mUniSDKInstance.getContext(), uri, cachePath);
                Log.e("uriToFile", "path:" + path);
                jsonObject.put("path", path);
                break;
            case ContentResolver.SCHEME_FILE:
                Log.e("uriToFile ", "SCHEME_FILE");
                jsonObject.put("path", new File(uri.getPath()).getAbsolutePath());
                break;
        }

        if (callback != null) {
            // The code depends only on whether a non-null path was stored, so a content URI whose
            // copy failed also yields "err".
            jsonObject.put("code", jsonObject.get("path") != null ? "success" : "err");
            Log.e("uriToFile", "file" + jsonObject.toString());
            callback.invoke(jsonObject);
        }

    }


    /**
     * The DATA path is never returned directly; only its last segment is used as the copy's name.
     * For example, "/storage/emulated/0/Music/song.mp3" gives "song.mp3". When DATA is absent,
     * DISPLAY_NAME is used instead. The method returns null when there is no cursor or no row.
     */
    private static String getFilePathFromContentUri(Context context, Uri uri, String cachePath) {
        if (uri == null) {
            return null;
        }
        String path = null;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex > -1 && cursor.getString(columnIndex) != null) {
                    String fullPath = cursor.getString(columnIndex);
                    String fileName = fullPath.substring(fullPath.lastIndexOf('/') + 1);
                    path = getPathFromInputStreamUri(context, uri, fileName, cachePath);
                } else {
                    String fileName = cursor.getString(cursor.getColumnIndex(filePathColumn[1]));
                    path = getPathFromInputStreamUri(context, uri, fileName, cachePath);
                }
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Returns null when the URI has no authority or when opening or copying throws, because any
     * exception is swallowed.
     */
    private static String getPathFromInputStreamUri(Context context, Uri uri, String fileName, String cachePath) {
        InputStream inputStream = null;
        String filePath = null;

        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File file = createTemporalFileFrom(context, inputStream, fileName, cachePath);
                filePath = file.getPath();

            } catch (Exception e) {
                // copy failed: no path is returned
            } finally {
                // The input stream is closed here on success and on failure, and an error while
                // closing is ignored.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return filePath;
    }

    /**
     * Returns null for a null stream, which makes the caller's getPath throw and end up with a
     * null path.
     */
    private static File createTemporalFileFrom(Context context, InputStream inputStream, String fileName, String cachePath) throws IOException {
        File targetFile = null;

        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];

            // getName drops any directory part of fileName, so "a/b.txt" is written as
            // cachePath/b.txt, and an existing file of that name is replaced.
            targetFile = new File(cachePath, new File(fileName).getName());
            if (targetFile.exists()) {
                targetFile.delete();
            }
            OutputStream outputStream = new FileOutputStream(targetFile);

            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            try {
                // A failure while closing is only printed; the file is still returned.
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return targetFile;
    }

}
