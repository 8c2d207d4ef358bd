// Stand-in for the ad service's Ad interface, with its four calls as AdWrapper declares them.
package com.google.ads;

import unnamed.a;
import unnamed.b;

public interface Ad {
	boolean isReady();

	void loadAd(b request);

	void setAdListener(a listener);

	void stopLoading();
}
