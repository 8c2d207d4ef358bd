/*
 * Drives score submission and the leaderboard and profile screens under Robolectric. Each test
 * clears GameActivity's static adLayout and scoreProgressDialog, so nothing an earlier test left
 * there leaks in, then builds a fresh resumed GameActivity. Scores go out through ScoreController,
 * and the main looper is idled after each action so posted callbacks, dialogs and activity starts
 * have happened before asserting. Clearing the active network on the shadow ConnectivityManager is
 * how both failure paths are reached.
 */
package com.ironsource.mobilcore.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

import standin.AnalyticsServer;
import unnamed.R;
import unnamed.ScoreSubmitObserver;

/** Scores submitted from the game, then the leaderboard pages through them. */
@RunWith(RobolectricTestRunner.class)
public class GameLeaderboardTest {
	private static AnalyticsServer analytics;

	/**
	 * Runs once per class and sets analytics.server before any activity exists, so GameActivity's
	 * analytics traffic reaches this AnalyticsServer.
	 */
	@BeforeClass
	public static void standIn() throws Exception {
		analytics = new AnalyticsServer();
		System.setProperty("analytics.server", analytics.url());
	}

	@AfterClass
	public static void stopStandIn() {
		analytics.stop();
	}

	private GameActivity game;
	private ShadowConnectivityManager network;

	@Before
	public void start() {
		GameActivity.adLayout = null;
		GameActivity.scoreProgressDialog = null;
		game = Robolectric.buildActivity(GameActivity.class).create().start().resume().get();
		// Kept as a shadow so tests can take the network away with setActiveNetworkInfo(null).
		network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	/**
	 * Runs every task queued on the main looper; needed wherever a result is posted rather than
	 * applied at once.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Inflates a fresh view for row 0 of the adapter and reads the TextView with the given id, so
	 * it always reports the first row of whichever page is loaded.
	 */
	private static String text(ListView list, int id) {
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Submits count scores valued from, from+1, and so on as doubles, then idles once;
	 * submitAll(30000, 25) posts 30000.0 through 30024.0.
	 */
	private static void submitAll(int from, int count) {
		for (int i = 0; i < count; i++) {
			new ScoreController(new ScoreSubmitObserver()).submitScore(new Score(from + i + 0.0, null));
		}
		idle();
	}

	@Test
	public void submitShowsTheResultAndOpensTheLeaderboard() {
		GameActivity.scoreValue = 500;
		GameActivity.submitScore();
		// The progress dialog is shown synchronously by submitScore, before any idling.
		assertEquals("Submitting your Score...", shadowOf(GameActivity.scoreProgressDialog).getMessage());
		idle();
		// Once the result is handled, scoreValue is reset to 0.
		assertEquals(0, GameActivity.scoreValue, 0);
		assertTrue(message().startsWith("Your Score was submitted"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(LeaderboardActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// With no network the second submit fails, yet scoreValue is still reset to 0.
		network.setActiveNetworkInfo(null);
		GameActivity.scoreValue = 600;
		GameActivity.submitScore();
		idle();
		assertEquals("The score could not be submitted.", message());
		assertEquals(0, GameActivity.scoreValue, 0);
	}

	@Test
	public void leaderboardPagesThroughTheRanksAndShowsItsError() {
		submitAll(30000, 25);
		LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
		idle();
		ListView list = board.findViewById(R.id.listScores);
		View next = board.findViewById(0x7f07000c), previous = board.findViewById(0x7f07000a);
		// 25 scores fill a 20-row first page; rank 1 is the highest score, 30024.0, and next is
		// enabled while previous is not.
		assertEquals(20, list.getAdapter().getCount());
		assertEquals("1", text(list, R.id.rankText));
		assertEquals("30024.0", text(list, R.id.scoreText));
		assertEquals(Session.getCurrentSession().getUser().getDisplayName(), text(list, R.id.nameText));
		assertEquals(0xffcccccc, ((ColorDrawable) list.getAdapter().getView(0, null, list).getBackground()).getColor());
		assertTrue(next.isEnabled());
		assertFalse(previous.isEnabled());

		// The second page starts at rank 21; going back to the first page disables previous again.
		next.performClick();
		idle();
		assertEquals("21", text(list, R.id.rankText));
		assertTrue(previous.isEnabled());
		previous.performClick();
		idle();
		assertFalse(previous.isEnabled());

		// Offline, paging fails with an error dialog; after it is dismissed, clicking previous
		// shows that same dialog instance again.
		network.setActiveNetworkInfo(null);
		next.performClick();
		idle();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(message().startsWith("The leaderboard could not be loaded"));
		error.dismiss();
		previous.performClick();
		assertTrue(error.isShowing());
	}

	@Test
	public void menuOpensTheProfileAndShowsThePlayersRange() {
		// 21 scores make exactly one row spill onto a second page.
		submitAll(20000, 21);
		LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
		idle();
		shadowOf(board).clickMenuItem(0);
		// Menu item 0 starts an activity; building ProfileActivity from that intent shows the
		// player's name as the content's first child.
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();
		TextView player = (TextView) ((ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Player: " + Session.getCurrentSession().getUser().getDisplayName(), player.getText().toString());

		// After moving to the second page, menu item 1 reloads the list back to rank 1.
		board.findViewById(0x7f07000c).performClick();
		idle();
		shadowOf(board).clickMenuItem(1);
		idle();
		ListView list = board.findViewById(R.id.listScores);
		assertEquals("1", text(list, R.id.rankText));
	}
}
