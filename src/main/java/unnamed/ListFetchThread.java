/*
 * Loads one page of promoter items on a background thread, from the SharedPreferences cache (mode
 * 1) or from the network (any other mode). It posts the list to a ResultHandler, which calls the
 * callback. Parsing a response, cached or live, updates state on the owning PromoterRequest and
 * static SdkConfig fields, such as session id, ad count and auto-load. A thread with no callback
 * acts as a prefetcher. It caches a non-empty network response under firstPageKey when the request
 * has no non-empty sid, and under nextPageKey otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

final class ListFetchThread extends Thread {
    final PromoterRequest owner;

    /**
     * Built on the constructing thread, so results are handled on that thread's Looper, not on the
     * fetch thread.
     */
    private Handler handler = new ResultHandler(this);

    ResultCallback callback;
    private int mode;
    private Map params;

    public ListFetchThread(PromoterRequest owner, ResultCallback callback, int mode, Map params) {
        this.owner = owner;
        this.callback = callback;
        this.mode = mode;
        this.params = params;
    }

    @Override
    public final void run() {
        // Checked before fetching because parsing may set sessionId; only a first request records
        // its start and end times.
        boolean isFirstRequest = TextUtils.isEmpty(owner.sessionId);
        if (isFirstRequest) {
            owner.timestamps[0] = System.currentTimeMillis();
        }
        List items;
        if (mode == 1) {// first-load from cache
            items = loadFromCache();
        } else {
            items = fetchFromNetwork();
        }
        if (isFirstRequest) {
            owner.timestamps[1] = System.currentTimeMillis();
        }
        // A null list is posted too; ResultHandler reports it as status 0.
        Message msg = new Message();
        msg.obj = items;
        handler.sendMessage(msg);
    }

    private List fetchFromNetwork() {
        Random rnd = new Random();
        String tag = String.valueOf(rnd.nextInt(1000));
        List items = null;
        // Params passed in are used in place of the owner's freshly built ones.
        Map reqParams = params != null ? params : owner.buildParams();

        if (reqParams != null) {
            boolean isFirst = true;
            // A request counts as a first page unless it carries a non-empty sid.
            if (reqParams.containsKey("sid")) {
                isFirst = TextUtils.isEmpty((String) reqParams.get("sid"));
            }
            ApiResponse resp = new ApiClient().request(new MapRequestBody(reqParams));
            if (resp != null) {
                if (resp.body != null) {
                    Logger.info(SdkConfig.logTag, "\trequestLive get resStr:\t" + resp.body.toString());
                    try {
                        items = parseResponse(resp);
                        if (items != null && items.size() > 0) {
                            // background request without a callback: cache the response
                            if (callback == null) {
                                SharedPreferences prefs =
                                        owner.context.getSharedPreferences(owner.preloadPrefsName,
                                                Context.MODE_PRIVATE);
                                synchronized (prefs) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putLong(owner.updateDateKey, System.currentTimeMillis());
                                    if (isFirst) {
                                        editor.putString(owner.firstPageKey, resp.body.toString());
                                        editor.commit();
                                    } else {
                                        editor.putString(owner.nextPageKey, resp.body.toString());
                                        editor.commit();
                                    }
                                }
                            }
                        } else {
                            // Empty lists become null so the callback gets status 0.
                            items = null;
                        }
                    } catch (Exception e) {
                        Logger.error(owner.tag, tag + "  request from network error:", e);
                        items = null;
                    }
                }
            }
        }

        return items;
    }

    private List parseResponse(ApiResponse response) {
        if (!owner.isPreloaded) {
            owner.autoLoad = (response.autoLoadFlag == 1);
        }
        // These SdkConfig fields are static, so every parse overwrites them for all requests.
        SdkConfig.forceRefresh = response.refreshFlag == 1;
        owner.pageKey = TextUtils.isEmpty(response.pageKey) ? "" : response.pageKey;
        if (!owner.loading) {
            owner.preloadState = response.preloadState;
        }
        // In debug mode, a non-negative nextPageIndex replaces the server's ad count.
        if (SdkConfig.debugMode && PromoterRequest.nextPageIndex >= 0) {
            owner.adCount = PromoterRequest.nextPageIndex;
        } else {
            owner.adCount = response.adCount;
        }
        if (!StringUtils.isEmpty(response.sessionId)) {
            owner.sessionId = response.sessionId;
        }
        // Intervals of 3 seconds or less are ignored; 5, for example, becomes a 5000 ms timeout
        // unless clicks are enabled.
        if (response.intervalSeconds > 3) {
            if (!SdkConfig.enableClick) {
                SdkConfig.timeoutMillis = response.intervalSeconds * 1000;
            }
        }
        SharedPreferences preloadPrefs = owner.context.getSharedPreferences(owner.preloadPrefsName,
                Context.MODE_PRIVATE);
        // A missing version reads as 0; the stored version is written only when the response's
        // differs.
        int lastPreloadKeyVersion = preloadPrefs.getInt(owner.preloadKey, 0);
        if (lastPreloadKeyVersion != response.preloadKeyVersion) {
            SharedPreferences.Editor editor = preloadPrefs.edit();
            editor.putInt(owner.preloadKey, response.preloadKeyVersion);
            editor.commit();
            Logger.info(owner.tag,
                    "Change the " + owner.preloadKey + "   " + response.preloadKeyVersion);
        }
        if (!StringUtils.isEmpty(response.slotKey)) {
            owner.slotKey = response.slotKey;
        }

        return response.items;
    }

    private List loadFromCache() {
        List items = null;
        try {
            SharedPreferences prefs = owner.context.getSharedPreferences(owner.preloadPrefsName,
                    Context.MODE_PRIVATE);
            String key;
            boolean isFirst = TextUtils.isEmpty(owner.sessionId);
            if (isFirst) {
                Logger.info(owner.tag, "Request data from first-cache..");
                key = owner.firstPageKey;

                Long updateTime = prefs.getLong(owner.updateDateKey, 0L);
                // 169200 seconds is 47 hours. A date stored 48 hours ago gives 172800 > 169200, so
                // both pages and the date are dropped and null is returned. A missing date reads
                // as 0, so it always counts as expired.
                boolean timeOut =
                        (System.currentTimeMillis() - updateTime) / 1000 > 169200L;
                if (timeOut) { // older than 47 hours
                    synchronized (prefs) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.remove(owner.firstPageKey);
                        editor.remove(owner.nextPageKey);
                        editor.remove(owner.updateDateKey);
                        editor.commit();
                    }
                    items = null;
                    Logger.warn(owner.tag, "Cache data is inactivation...");
                    return items;
                }
            } else {
                Logger.info(owner.tag, "Request data from second-cache..");
                key = owner.nextPageKey;
            }
            // A cached page is removed before it is parsed, so each stored response is served at
            // most once, even if parsing fails.
            String cacheStr = prefs.getString(key, null);
            if (cacheStr != null) {
                synchronized (prefs) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove(key);
                    editor.commit();
                }
                JSONObject cacheResp = new JSONObject(cacheStr);
                ApiResponse resp = new ApiResponse(cacheResp);
                items = parseResponse(resp);
                if (items == null || items.size() <= 0) {
                    items = null;
                }
            }
        } catch (Exception e) {
            // Any read or JSON failure yields null, reported as status 0.
            e.printStackTrace();
            items = null;
        }

        return items;
    }
}
