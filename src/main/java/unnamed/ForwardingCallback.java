/*
 * Passes a network retry's result to the original callback, then on status 1 runs refresh with the
 * stored forceRefresh flag.
 */
package unnamed;

import java.util.List;

final class ForwardingCallback implements ResultCallback {
    final CacheFallbackCallback owner;

    ForwardingCallback(CacheFallbackCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int statusCode, List items) {
        owner.callback.onResult(statusCode, items);
        if (statusCode == 1) {
            owner.refresh(owner.forceRefresh);
        }
    }
}
