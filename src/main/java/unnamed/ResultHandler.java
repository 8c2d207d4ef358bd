/*
 * Delivers a ListFetchThread's posted list to its callback on the handler's thread. When a thread
 * has no callback, nothing is delivered.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ResultHandler extends Handler {
    final ListFetchThread owner;

    ResultHandler(ListFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (owner.callback != null) {
            // A null list means nothing was loaded, so status 0 goes out with no items.
            if (msg == null || msg.obj == null) {
                owner.callback.onResult(0, null);
                return;
            }
            List items = (List) msg.obj;
            if (owner.owner.autoLoad) {
                // With auto-load on, installed promoters are removed and adCount is reduced by the
                // returned count. With adCount 5, a count of 2 gives 3, and a count of 5 gives 0,
                // which is stored as -1.
                int newCount = PromoterRequest.removeInstalledPromoters(owner.owner, items);
                if (newCount > 0 && owner.owner.adCount > 0) {
                    int oldAdCount = owner.owner.adCount;
                    int adCount = owner.owner.adCount - newCount;
                    owner.owner.adCount = adCount > 0 ? adCount : -1;
                    Logger.info(SdkConfig.logTag,
                            "new tips has changed " + oldAdCount + " ===> " + owner.owner.adCount);
                }
            }

            owner.callback.onResult(1, items);
        }
    }
}
