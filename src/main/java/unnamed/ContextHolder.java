/*
 * Wraps one Android Context in a mutable, package-visible field so it can be passed around and
 * replaced.
 */
package unnamed;

import android.content.Context;

final class ContextHolder {
    Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
