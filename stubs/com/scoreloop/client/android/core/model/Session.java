// Stand-in for the leaderboard service: the signed-in session, whose user is the local player.
package com.scoreloop.client.android.core.model;

public class Session {
	private static final Session CURRENT = new Session();

	private final User user = new User(android.os.Build.MODEL + " player");

	public static Session getCurrentSession() {
		return CURRENT;
	}

	public User getUser() {
		return user;
	}
}
