/*
 * Implementations hold the ad's readiness, its current load and the listener to notify.
 */
package unnamed;

/**
 * Does the work of an Ad; AdWrapper forwards each call to one.
 */
public interface AdController {
    boolean isReady();

    void loadAd(AdRequest request);

    void setAdListener(AdListener listener);

    void stopLoading();
}
