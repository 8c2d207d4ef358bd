package unnamed;

/**
 * Does the work of an Ad; AdWrapper forwards each call to one.
 */
public interface AdController {
    boolean isReady();

    void loadAd(b request);

    void setAdListener(a listener);

    void stopLoading();
}
