/*
 * Shows a global Scoreloop leaderboard in ranges of 20 through a ScoresController whose replies go
 * to a ScoreRequestObserver. onCreate shows a loading dialog and requests the range starting at
 * rank 1. profileButton gets a NextRangeClickListener and rankButton a PreviousRangeClickListener,
 * each given this activity. The static getters give such classes the private controller and
 * buttons, and loadFailed is a static flag they can set and read.
 */
package com.ironsource.mobilcore.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;

import unnamed.NextRangeClickListener;
import unnamed.PreviousRangeClickListener;
import unnamed.ScoreRequestObserver;

public class LeaderboardActivity extends Activity {
	/**
	 * Dialog ids passed to showDialog and handled in onCreateDialog.
	 */
	private static final int DIALOG_HIGHSCORE = 0;
	private static final int DIALOG_LOADING = 1;
	private static final int MENU_PROFILE = 0;
	private static final int MENU_SHOW_ME = 1;
    /**
     * Static, so the value carries across activity instances within the process.
     */
    private static boolean loadFailed = false;

	private ScoresController scoresController;
	private RequestControllerObserver observer;
	private Button rankButton;
	private Button profileButton;

	/**
	 * Takes the activity as an argument so classes holding a LeaderboardActivity can reach its
	 * private fields.
	 */
	public static ScoresController getScoresController(LeaderboardActivity leaderboardActivity) {
		return leaderboardActivity.scoresController;
	}

	public static Button getRankButton(LeaderboardActivity leaderboardActivity) {
		return leaderboardActivity.rankButton;
	}

	public static Button getProfileButton(LeaderboardActivity leaderboardActivity) {
		return leaderboardActivity.profileButton;
	}

    public static void setLoadFailed(boolean shown) {
        loadFailed = shown;
    }

    public static boolean isLoadFailed() {
        return loadFailed;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903044);

		rankButton=(Button)findViewById(2131165194);
		profileButton=(Button)findViewById(2131165196);

		this.observer = new ScoreRequestObserver(this);
		this.scoresController = new ScoresController(this.observer);
		// Each loaded range holds 20 entries.
		this.scoresController.setRangeLength(20);
		this.scoresController.setSearchList(SearchList.getGlobalScoreSearchList());

		// The loading dialog is shown before the request starts, so it is up while the reply is
		// pending.
		showDialog(DIALOG_LOADING);

		this.scoresController.loadRangeAtRank(1);
		this.profileButton.setOnClickListener(new NextRangeClickListener(this));
		this.rankButton.setOnClickListener(new PreviousRangeClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
			case DIALOG_HIGHSCORE:
				// The failure message gets one button with no listener, which only closes the
				// dialog.
				dialog = new AlertDialog.Builder(this).setMessage("The leaderboard could not be loaded. Please check your internet connection!").setPositiveButton("Too bad…", null).create();
				break;
			case DIALOG_LOADING:
				// ProgressDialog.show both creates and displays the dialog.
				dialog = ProgressDialog.show(this, "", "Loading…");
		}
		// An id other than the two constants gives null.
		return dialog;
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		// This runs every time the menu opens. Without the clear, the items would pile up.
		menu.clear();

		menu.add(Menu.NONE, MENU_PROFILE, Menu.NONE, "Your Profile!").setIcon(android.R.drawable.ic_menu_my_calendar);
		menu.add(Menu.NONE, MENU_SHOW_ME, Menu.NONE, "Show Me!").setIcon(android.R.drawable.ic_menu_mylocation);

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
		    case MENU_PROFILE:
                startActivity(new Intent(this, ProfileActivity.class));
                return true;
		    case MENU_SHOW_ME:
                showDialog(DIALOG_LOADING);
                // Shows the loading dialog again and requests the range around the current
                // session's user; the same observer handles the reply.
                scoresController.loadRangeForUser(Session.getCurrentSession().getUser());
                return true;
		    default:
		        return super.onOptionsItemSelected(item);
		}
	}

}
