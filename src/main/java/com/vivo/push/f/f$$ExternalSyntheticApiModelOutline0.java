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

    public static Notification.Builder m(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static Intent m(AppCompatActivity appCompatActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        return appCompatActivity.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static Intent m(AppCompatActivity appCompatActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, Handler handler, int i) {
        return appCompatActivity.registerReceiver(broadcastReceiver, intentFilter, str, handler, i);
    }

    public static ZipFile m(File file, Charset charset) throws IOException {
        return new ZipFile(file, charset);
    }

    public static ZipFile m(String str, Charset charset) throws IOException {
        return new ZipFile(str, charset);
    }
}
