/*
 * Static helpers that each pass their arguments unchanged to one Android or JDK call. They create
 * a notification builder bound to a channel id or a notification channel, register a broadcast
 * receiver on an activity with flags, and open a ZipFile with an explicit charset.
 */
package com.vivo.push.f;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

public final class f$$ExternalSyntheticApiModelOutline0 {
    public static void m() {
    }

    public static void m$1() {
    }

    public static void m$2() {
    }

    public static Notification.Builder m(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static NotificationChannel m(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Returns what registerReceiver returns: the current sticky broadcast matching the filter, or
     * null when there is none.
     */
    public static Intent m(AppCompatActivity appCompatActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        return appCompatActivity.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

    /**
     * This form also takes a permission that senders must hold and a Handler whose thread runs
     * onReceive.
     */
    public static Intent m(AppCompatActivity appCompatActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String broadcastPermission, Handler handler, int flags) {
        return appCompatActivity.registerReceiver(broadcastReceiver, intentFilter, broadcastPermission, handler, flags);
    }

    /**
     * The charset is used to decode entry names and comments in the archive.
     */
    public static ZipFile m(File file, Charset charset) throws IOException {
        return new ZipFile(file, charset);
    }

    public static ZipFile m(String name, Charset charset) throws IOException {
        return new ZipFile(name, charset);
    }
}
