/*
 * Checks that AdWrapper hands isReady, loadAd, setAdListener and stopLoading straight to the
 * AdController it wraps, returning the controller's answer. The anonymous controller appends every
 * call to one list, so one assertion proves each call arrived, once, in order.
 */
package com.ironsource.mobilcore.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import unnamed.AdController;
import unnamed.AdWrapper;
import unnamed.AdListener;
import unnamed.AdRequest;

public class GameAdWrapperTest {
	@Test
	public void adWrapperForwardsEachCallToItsController() {
		final List<Object> calls = new ArrayList<Object>();
		AdWrapper ad = new AdWrapper(new AdController() {
			public boolean isReady() { calls.add("isReady"); return true; }
			public void loadAd(AdRequest request) { calls.add(request); }
			public void setAdListener(AdListener listener) { calls.add(listener); }
			public void stopLoading() { calls.add("stopLoading"); }
		});
		AdRequest request = new AdRequest();
		AdListener listener = new AdListener() {};

		assertTrue(ad.isReady());
		ad.loadAd(request);
		ad.setAdListener(listener);
		ad.stopLoading();
		// The exact sequence fails if a call were dropped, repeated or reordered, and the request
		// and listener entries show the wrapper passes its arguments through.
		assertEquals(Arrays.asList("isReady", request, listener, "stopLoading"), calls);
	}
}
