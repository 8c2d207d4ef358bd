// Stand-in for the leaderboard service: receives the answer to a request.
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {
	void requestControllerDidFail(RequestController requestController, Exception exception);

	void requestControllerDidReceiveResponse(RequestController requestController);
}
