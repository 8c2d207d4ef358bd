/*
 * Adapts an AdController to the Ad interface. Readiness checks, loading, listener setup and stop
 * requests all go to the one controller given to the constructor, and nothing is stored here
 * beyond it.
 */
package unnamed;

import com.google.ads.Ad;

public final class AdWrapper implements Ad {
    private AdController delegate;

    public AdWrapper(AdController delegate) {
        this.delegate = delegate;
    }

    public final boolean isReady() {
        return this.delegate.isReady();
    }

    public final void loadAd(AdRequest request) {
        this.delegate.loadAd(request);
    }

    public final void setAdListener(AdListener listener) {
        this.delegate.setAdListener(listener);
    }

    public final void stopLoading() {
        this.delegate.stopLoading();
    }
}
