package com.ironsource.mobilcore;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

/**
 * Queues offers' APK downloads with the system DownloadManager and knows which are still running.
 * It uses the context MobileCore was started with.
 */
public final class f {
    private static f a;
    private final HashMap<String, Long> b = new HashMap<String, Long>();

    public static synchronized f a() {
        if (a == null) {
            a = new f();
        }
        return a;
    }

    private static DownloadManager b() {
        return (DownloadManager) MobileCore.a.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** True while the APK of this offer is pending, running or paused. */
    public final synchronized boolean a(String name) {
        Long id = this.b.get(name);
        if (id == null) {
            return false;
        }
        Cursor c = b().query(new DownloadManager.Query().setFilterById(id).setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED));
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * Queues the APK at url under the offer's name and reports it (flowType, source and the offer's JSON).
     * The long and the boolean are kept in the report as they are given.
     */
    public final synchronized void a(String url, String name, String iconUrl, String offerJson, String flowType, long l, boolean bool, String source) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setMimeType("application/vnd.android.package-archive");
        this.b.put(name, b().enqueue(request));
        j.a(MobileCore.a, flowType, "apk_download", source, new p("offer", offerJson), new p("icon", iconUrl), new p("id", String.valueOf(l)), new p("flag", String.valueOf(bool)));
    }
}
