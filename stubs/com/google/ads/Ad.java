// Stand-in for the ad service's Ad interface, with its four calls as AdWrapper declares them.
package com.google.ads;

import unnamed.AdListener;
import unnamed.AdRequest;

public interface Ad {
	boolean isReady();

	void loadAd(AdRequest request);

	void setAdListener(AdListener listener);

	void stopLoading();
}
