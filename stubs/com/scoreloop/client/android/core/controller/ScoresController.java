// Stand-in for the leaderboard service: loads ranges of the ranked scores.
package com.scoreloop.client.android.core.controller;

import java.util.ArrayList;
import java.util.List;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.User;

/**
 * Ranges are cut from this process's own submissions, so ranks count only scores submitted here,
 * not the service's online leaderboard.
 */
public class ScoresController extends RequestController {
	private int rangeLength = 25;
	private int start = 0;
	private int total = 0;
	private List<Score> range = new ArrayList<Score>();

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setRangeLength(int rangeLength) {
		this.rangeLength = rangeLength;
	}

	/** Only the global list exists here. */
	public void setSearchList(SearchList searchList) {
	}

	/** Loads the range that begins at rank (1 = best). */
	public void loadRangeAtRank(final int rank) {
		send(new Runnable() {
			public void run() {
				load(Math.max(rank - 1, 0));
			}
		});
	}

	/** Loads the range that holds the user's best score; fails if the user has none. */
	public void loadRangeForUser(final User user) {
		send(new Runnable() {
			public void run() {
				int at = -1;
				synchronized (scores) {
					for (int i = scores.size() - 1; i >= 0; i--) {
						if (scores.get(i).getUser().equals(user)) {
							at = i;
						}
					}
				}
				if (at < 0) {
					fail(new IllegalStateException("no score of " + user.getDisplayName()));
				} else {
					load(at - at % rangeLength);
				}
			}
		});
	}

	public void loadNextRange() {
		loadRangeAtRank(start + rangeLength + 1);
	}

	public void loadPreviousRange() {
		loadRangeAtRank(start - rangeLength + 1);
	}

	public List<Score> getScores() {
		return range;
	}

	public boolean hasNextRange() {
		return start + rangeLength < total;
	}

	public boolean hasPreviousRange() {
		return start > 0;
	}

	private void load(int first) {
		List<Score> loaded = new ArrayList<Score>();
		synchronized (scores) {
			total = scores.size();
			for (int i = first; i < Math.min(first + rangeLength, total); i++) {
				scores.get(i).setRank(i + 1);
				loaded.add(scores.get(i));
			}
		}
		start = first;
		range = loaded;
		succeed();
	}
}
