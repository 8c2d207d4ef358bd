// Stand-in for the leaderboard service: a request that answers its observer on the main thread.
package com.scoreloop.client.android.core.controller;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import com.scoreloop.client.android.core.model.Score;

/**
 * Requests never reach a server in this stub: scores exist only in this process's memory, whereas
 * the real service stores them online.
 */
public abstract class RequestController {
	/** Every score submitted in this process, best first; equal results keep their order. */
	static final java.util.List<Score> scores = new java.util.ArrayList<Score>();

	private final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	/** Fails without a network, as the service would; otherwise runs the request. */
	final void send(final Runnable request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ConnectivityManager cm = (ConnectivityManager) ActivityThread.currentApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo network = cm.getActiveNetworkInfo();
				if (network == null || !network.isConnected()) {
					fail(new IOException("no network"));
					return;
				}
				request.run();
			}
		});
	}

	final void fail(Exception e) {
		observer.requestControllerDidFail(this, e);
	}

	final void succeed() {
		observer.requestControllerDidReceiveResponse(this);
	}
}
