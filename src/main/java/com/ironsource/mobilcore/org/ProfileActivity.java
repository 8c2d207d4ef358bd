/*
 * Shows the current session user's display name, prefixed by "Player: ", as the whole screen in
 * one TextView built in code.
 */
package com.ironsource.mobilcore.org;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.scoreloop.client.android.core.model.Session;

/**
 * Shows the signed-in player of the leaderboard's session.
 */
public class ProfileActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView profile = new TextView(this);
		// The name is read once here, so the label keeps it until the activity is created again.
		profile.setText("Player: " + Session.getCurrentSession().getUser().getDisplayName());
		setContentView(profile);
	}
}
