/*
 * Exercises the overloads of m imported statically from the class in this package and checks what
 * they return under Robolectric: a notification builder and a channel, receiver registration in
 * two forms, and zip files opened with a named charset. Each test stands alone, and temporary
 * files come from a TemporaryFolder rule.
 */
package com.vivo.push.f;

import static com.vivo.push.f.f$$ExternalSyntheticApiModelOutline0.m;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ExternalSyntheticApiModelOutlineTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void notificationOutlinesCarryChannel() {
        Notification.Builder builder = m(RuntimeEnvironment.getApplication(), "push");
        // The channel id passed in must still be on the built Notification.
        assertEquals("push", builder.build().getChannelId());

        // Arguments are read by the asserts as id, name, importance.
        NotificationChannel channel = m("push", "Push", NotificationManager.IMPORTANCE_HIGH);
        assertEquals("push", channel.getId());
        assertEquals("Push", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }

    @Test
    public void receiversRegisteredThroughBothFormsReceive() {
        // get() without create() returns an activity that has not gone through its lifecycle; it
        // is used only as a Context here.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        final List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        m(activity, receiver, new IntentFilter("push.FIRST"), Context.RECEIVER_NOT_EXPORTED);
        // A null permission and a main-looper Handler put delivery on the main looper, like the
        // four-argument form.
        m(activity, receiver, new IntentFilter("push.SECOND"), null,
                new Handler(Looper.getMainLooper()), Context.RECEIVER_NOT_EXPORTED);

        activity.sendBroadcast(new Intent("push.FIRST"));
        activity.sendBroadcast(new Intent("push.SECOND"));
        // Broadcasts are queued on the main looper; without idle, received stays empty when the
        // assert runs. The assert also checks the order.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("push.FIRST", "push.SECOND"), received);
    }

    @Test
    public void zipOpenedWithCharsetReadsNonUtf8Names() throws Exception {
        Charset gbk = Charset.forName("GBK");
        File zip = folder.newFile("push.zip");
        // Entry names are written as GBK bytes, so getEntry finds the entry only when the file is
        // opened with the same charset.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip), gbk)) {
            out.putNextEntry(new ZipEntry("推送.txt"));
            // "hello" is 5 bytes, hence the expected size of 5.
            out.write("hello".getBytes("UTF-8"));
            out.closeEntry();
        }

        try (ZipFile byFile = m(zip, gbk);
             ZipFile byName = m(zip.getPath(), gbk)) {
            // The same check runs on the File form and the path form.
            for (ZipFile file : new ZipFile[]{byFile, byName}) {
                assertEquals(5, file.getEntry("推送.txt").getSize());
            }
        }
    }
}
