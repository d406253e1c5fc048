/*
 * Drives Utils through UtilsExample.call, the same reflective path the command-line runner uses,
 * and catches the JSONObject that each method hands its callback. Source files are made in a
 * TemporaryFolder, and the expected paths lie under Robolectric's public Downloads directory or a
 * cache folder. The tests check moveFileToDownloadFolder and uriToFile for result code, message,
 * returned path and copied bytes.
 */
package com.pridero.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new test object for each test method, so load runs again and re-registers the
     * provider every time.
     */
    private final Utils utils = UtilsExample.load();

    private JSONObject call(String name, String... args) throws Exception {
        // A one-element array lets the anonymous callback store its result. It stays null if the
        // callback has not run by the time invoke returns, and the getString calls that follow
        // would then throw.
        final JSONObject[] answer = new JSONObject[1];
        UtilsExample.call(utils, name, args, new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                // A callback argument that is not a JSONObject throws ClassCastException here.
                answer[0] = (JSONObject) data;
            }
        });
        return answer[0];
    }

    private File source(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void moveCopiesIntoDownloadsUnderFirstFreeName() throws Exception {
        File song = source("song.mp3", "la la la");
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        JSONObject first = call("moveFileToDownloadFolder", song.getPath(), "music");
        assertEquals("success", first.getString("code"));
        // "la la la" is 8 bytes in UTF-8, as written by source.
        assertEquals(8, first.getIntValue("fileSize"));
        File copy = new File(downloads, "music/song.mp3");
        assertEquals(copy.getAbsolutePath(), first.getString("path"));
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(copy.toPath()));

        JSONObject second = call("moveFileToDownloadFolder", song.getPath(), "music");
        // Moving the same name a second time should not overwrite; it expects "(1)" inserted
        // before the extension.
        assertEquals(new File(downloads, "music/song(1).mp3").getAbsolutePath(), second.getString("path"));
        JSONObject noDot = call("moveFileToDownloadFolder", source("notes", "n").getPath(), "music");
        // A name with no dot is expected unchanged, since music/notes is not taken yet.
        assertEquals(new File(downloads, "music/notes").getAbsolutePath(), noDot.getString("path"));
    }

    @Test
    public void moveAnswersErrors() throws Exception {
        JSONObject missing = call("moveFileToDownloadFolder", new File(folder.getRoot(), "gone.mp3").getPath(), "music");
        assertEquals("err", missing.getString("code"));
        assertEquals("文件不存在", missing.getString("msg"));

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates Downloads first so that the plain file named blocked can be made; a file there
        // means the target folder cannot be a directory, so the copy is expected to fail.
        downloads.mkdirs();
        new File(downloads, "blocked").createNewFile();
        JSONObject failed = call("moveFileToDownloadFolder", source("song.mp3", "x").getPath(), "blocked");
        assertEquals("err", failed.getString("code"));
        assertEquals("复制文件出错", failed.getString("msg"));
    }

    @Test
    public void uriToFileAnswersFilePathsAndCopiesContent() throws Exception {
        File photo = source("photo.jpg", "pixels");
        File cache = folder.newFolder("cache");

        JSONObject plain = call("uriToFile", "file://" + photo.getAbsolutePath(), cache.getPath());
        assertEquals("success", plain.getString("code"));
        assertEquals(photo.getAbsolutePath(), plain.getString("path"));
        assertEquals(photo.getAbsolutePath(), call("uriToFile", photo.getAbsolutePath(), cache.getPath()).getString("path"));

        // The provider reads the uri path as an absolute file path and returns it as _data.
        String content = "content://" + LocalFileProvider.AUTHORITY + photo.getAbsolutePath();
        JSONObject byData = call("uriToFile", content, cache.getPath());
        // With _data available, the copy is expected in cache under the source's own name,
        // photo.jpg.
        assertEquals(new File(cache, "photo.jpg").getPath(), byData.getString("path"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(cache, "photo.jpg").toPath()));

        // With ?name the provider's cursor has only _display_name, so the copy takes that name.
        JSONObject byName = call("uriToFile", content + "?name=holiday.jpg", cache.getPath());
        assertEquals(new File(cache, "holiday.jpg").getPath(), byName.getString("path"));
        // data=true adds a _data column holding null; the display name is still expected to decide
        // the copy's name.
        assertEquals(new File(cache, "trip.jpg").getPath(), call("uriToFile", content + "?data=true&name=trip.jpg", cache.getPath()).getString("path"));
        // The display name "../up.jpg" is expected to land as up.jpg inside cache, not in its
        // parent.
        assertEquals(new File(cache, "up.jpg").getPath(), call("uriToFile", content + "?name=../up.jpg", cache.getPath()).getString("path"));
    }
}
