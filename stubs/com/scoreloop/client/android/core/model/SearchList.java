// Stand-in for the leaderboard service: names which list of scores is searched.
package com.scoreloop.client.android.core.model;

public class SearchList {
	private static final SearchList GLOBAL = new SearchList();

	public static SearchList getGlobalScoreSearchList() {
		return GLOBAL;
	}
}
