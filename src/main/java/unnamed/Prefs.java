/*
 * Every call opens the same private "analytics" preferences file, so SessionTask's "records" value
 * is shared by all callers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics store: records waiting to be sent, the last location fix used, the online config.
 */
final class Prefs {
    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }
}
