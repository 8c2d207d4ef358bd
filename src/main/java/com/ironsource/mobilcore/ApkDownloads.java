/*
 * Tracks APK downloads queued with the Android DownloadManager, keyed by offer name. download()
 * enqueues a request, stores the returned download id under the name and fires an "apk_download"
 * analytics event through SdkLog. isDownloading() looks the id up and asks DownloadManager whether
 * that download is still pending, running or paused. Both methods synchronize on the singleton, so
 * the map is only touched under its lock. MobileCore.init must have set MobileCore.context before
 * either is called, because the manager is fetched from it.
 */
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
public final class ApkDownloads {
    private static ApkDownloads instance;
    /**
     * Maps an offer name to its latest download id. A second download under the same name replaces
     * the id, so only the newest download is checked.
     */
    private final HashMap<String, Long> downloads = new HashMap<String, Long>();

    public static synchronized ApkDownloads getInstance() {
        if (instance == null) {
            instance = new ApkDownloads();
        }
        return instance;
    }

    private static DownloadManager getDownloadManager() {
        return (DownloadManager) MobileCore.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** True while the APK of this offer is pending, running or paused. */
    public final synchronized boolean isDownloading(String name) {
        Long id = this.downloads.get(name);
        if (id == null) {
            return false;
        }
        // The status filter is a bitmask, so a row comes back only if the download still exists
        // and is in one of the three states. A finished, failed or removed download gives an empty
        // cursor and false.
        Cursor c = getDownloadManager().query(new DownloadManager.Query().setFilterById(id).setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED));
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
    public final synchronized void download(String url, String name, String iconUrl, String offerJson, String flowType, long l, boolean bool, String source) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setMimeType("application/vnd.android.package-archive");
        this.downloads.put(name, getDownloadManager().enqueue(request));
        // The long and the boolean go into the report as text; for example, l=42 and bool=true
        // become "42" and "true".
        SdkLog.event(MobileCore.context, flowType, "apk_download", source, new EventExtra("offer", offerJson), new EventExtra("icon", iconUrl), new EventExtra("id", String.valueOf(l)), new EventExtra("flag", String.valueOf(bool)));
    }
}
