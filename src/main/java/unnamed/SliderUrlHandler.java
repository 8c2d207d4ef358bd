package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

final class SliderUrlHandler {
    final /* synthetic */ InlineAppsWidget owner;

    SliderUrlHandler(InlineAppsWidget widget) {
        this.owner = widget;
    }

    /**
     * Empty URLs and URLs that isUnknownOffer accepts do nothing. An APK offer whose name is already
     * downloading only shows a toast and is not queued again.
     */
    public final void handleSliderUrl(String url) {
        OfferRecord offer;
        if (!TextUtils.isEmpty(url) && !InlineAppsWidget.isUnknownOffer(this.owner, url, url)) {
            com.ironsource.mobilcore.SdkLog.log("slider ow_url: " + url, 55);
            offer = this.owner.offers.findByClickUrl(url);
            if (com.ironsource.mobilcore.ApkDownloads.getInstance().isDownloading(offer.name)) {
                Toast.makeText(this.owner.context, "Already downloading apk", Toast.LENGTH_LONG).show();
            } else if (url == null || !offer.type.equals("ApkDownload")) {
                // Offers that are not APK downloads go to openOfferUrl instead of the download
                // queue.
                InlineAppsWidget.openOfferUrl(this.owner, url);
            } else {
                Toast.makeText(this.owner.context, "The app will be downloaded to your device shortly", Toast.LENGTH_LONG).show();
                com.ironsource.mobilcore.ApkDownloads.getInstance().download(url, offer.name, offer.iconUrl, offer.toJson(), "OfferWall", -1L, true, "Slider");
            }
        }
    }
}
