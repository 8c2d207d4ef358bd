/*
 * Handles the result of a cache load. On status 1 it passes the items on and starts background
 * fetches. Otherwise it retries from the network through a ForwardingCallback, which calls refresh
 * after a successful retry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

final class CacheFallbackCallback implements ResultCallback {
    final PromoterRequest owner;

    final ResultCallback callback;
    final boolean forceRefresh;

    CacheFallbackCallback(PromoterRequest owner, ResultCallback callback, boolean forceRefresh) {
        this.owner = owner;
        this.callback = callback;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onResult(int statusCode, List items) {
        if (statusCode == 1) {
            callback.onResult(statusCode, items);
            refresh(forceRefresh);
        } else {
            Logger.info(owner.tag, "Get from cache failed...");
            // request again.
            ForwardingCallback cb = new ForwardingCallback(this);
            // Mode 0 means a network fetch; the ForwardingCallback sends its result to this
            // object's caller callback.
            new ListFetchThread(owner, cb, 0, null).start();
        }
    }

    /**
     * A negative pageIndex skips the next-page fetch. With clear set, the cached next page is
     * dropped before it is fetched again. A page is then fetched without sid, so it counts as a
     * first page and is cached under firstPageKey.
     */
    final void refresh(boolean clear) {
        if (owner.pageIndex >= 0) {
            if (clear) {
                SharedPreferences prefs =
                        owner.context.getSharedPreferences(owner.preloadPrefsName, Context.MODE_PRIVATE);
                synchronized (prefs) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove(owner.nextPageKey);
                    editor.commit();
                }
            }
            new ListFetchThread(owner, null, 0, null).start();
        }

        if (clear) {
            Map params = owner.buildParams();
            if (params.containsKey("sid")) {
                params.remove("sid");
            }
            new ListFetchThread(owner, null, 0, params).start();
        }
    }
}
