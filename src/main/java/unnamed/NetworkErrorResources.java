/*
 * Looks up "xp_no_network" through the application's ResourceResolver; an app without that string
 * gets 0.
 */
package unnamed;

import android.content.Context;

public final class NetworkErrorResources {

    /** The "no network" message shown when the list cannot load. */
    public static int getMessageId(Context context) {
        return ResourceResolver.getInstance(context).getStringId("xp_no_network");
    }
}
