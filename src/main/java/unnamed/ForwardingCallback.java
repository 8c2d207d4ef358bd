package unnamed;

import java.util.List;

/**
 * Always forwards the network result; only success (1) triggers the cache refresh.
 */
final class ForwardingCallback implements ResultCallback {
    final CacheFallbackCallback owner;

    ForwardingCallback(CacheFallbackCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int taskID, List items) {
        owner.callback.onResult(taskID, items);
        if (taskID == 1) {
            owner.refresh(owner.forceRefresh);
        }
    }
}
