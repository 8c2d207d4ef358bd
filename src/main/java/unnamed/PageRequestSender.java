/*
 * Builds the JSON body once, then on a fresh thread posts it to each ApiClient host in order, with
 * the params' endpoint appended; the first non-null reply ends the loop.
 */
package unnamed;

import android.content.Context;

/**
 * Posts a report to the first server host that takes it, off the calling thread.
 */
public final class PageRequestSender {
    final Context context;

    public PageRequestSender(Context context) {
        this.context = context;
    }

    public void send(final RequestParams params) {
        new Thread() {
            @Override
            public void run() {
                String body = params.toJsonObject().toString();
                for (String host : ApiClient.hosts()) {
                    if (ApiClient.post(host + params.getEndpoint(), body) != null) {
                        return;
                    }
                }
                // Reached only when every host returned null, or when there were no hosts.
                Logger.warn(SdkConfig.logTag, "report not sent: " + body);
            }
        }.start();
    }
}
