// Stand-in for the leaderboard service: submits a score of the session's player.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

public class ScoreController extends RequestController {
	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	/**
	 * Ranks the score in the in-process list instead of sending it to a server.
	 */
	public void submitScore(final Score score) {
		send(new Runnable() {
			public void run() {
				score.setUser(Session.getCurrentSession().getUser());
				synchronized (scores) {
					int at = 0;
					while (at < scores.size() && scores.get(at).getResult() >= score.getResult()) {
						at++;
					}
					scores.add(at, score);
				}
				succeed();
			}
		});
	}
}
