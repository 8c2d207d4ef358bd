/*
 * Exercises GameActivity's engine-driven behaviour: touches on the field and on the key views,
 * lifecycle events passed to the engine, accelerometer readings, the audio callback, events sent
 * through NativeBridge with a delay, the exit dialog with its offer wall, and the share menu. An
 * AnalyticsServer and a BackendServer over a temporary directory start once per class and are
 * named in system properties before any activity is created. Many assertions read GameActivity's
 * static fields, so where the main looper is idled decides what a check sees.
 */
package com.ironsource.mobilcore.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import standin.AnalyticsServer;
import standin.BackendServer;
import unnamed.AccelerometerListener;
import unnamed.OfferWallManager;

/** The game's jobs, each run from GameActivity with the native engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private static AnalyticsServer analytics;
	private static BackendServer backend;

	@BeforeClass
	public static void standIn() throws Exception {
		analytics = new AnalyticsServer();
		System.setProperty("analytics.server", analytics.url());
		backend = new BackendServer(Files.createTempDirectory("backend").toFile());
		System.setProperty("mobilcore.backend", backend.url());
	}

	@AfterClass
	public static void stopStandIn() {
		analytics.stop();
		backend.stop();
	}

	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@Before
	public void start() {
		// Added before the activity is built so a default accelerometer exists when the game turns
		// the sensor on.
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		GameActivity.adLayout = null;
		controller = Robolectric.buildActivity(GameActivity.class).create().start().resume().visible();
		game = controller.get();
	}

	/**
	 * Builds a MotionEvent with one pointer per x,y pair, ids 0, 1 and so on in order;
	 * touch(ACTION_DOWN, 200, 100) is pointer 0 at (200, 100), and a trailing odd value is dropped
	 * by the integer division.
	 */
	private static MotionEvent touch(int action, float... xy) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			(ids[i] = new MotionEvent.PointerProperties()).id = i;
			(at[i] = new MotionEvent.PointerCoords()).x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void touchesReachTheEngineOrPressAndFreeKeys() {
		KeyPad.KeyView right = GameActivity.keyPad.keyViews.get(1), left = GameActivity.keyPad.keyViews.get(2);
		// Key centres come from the laid-out bounds; the int sum is halved with integer division,
		// so left 100 and right 151 give 125.
		float rx = (right.getLeft() + right.getRight()) / 2, ry = (right.getTop() + right.getBottom()) / 2;
		float lx = (left.getLeft() + left.getRight()) / 2, ly = (left.getTop() + left.getBottom()) / 2;
		// Unpressed width, the baseline for checking that a press grows a key and a release
		// restores it.
		int size = right.getLayoutParams().width;

		// the engine scores 1 for a touch on the field and 10 for a key press
		assertTrue(game.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 100)));
		assertTrue(game.onTouchEvent(touch(MotionEvent.ACTION_UP, 200, 100)));
		assertEquals(1, GameActivity.scoreValue, 0);

		// Pressing the right key widens it by 4 and scores 10.
		game.onTouchEvent(touch(MotionEvent.ACTION_DOWN, rx, ry));
		assertEquals(size + 4, right.getLayoutParams().width);
		// The shifted 1 puts pointer index 1 in the action's index bits, so the left key goes down
		// as pointer 1; the score is 1 + 10 + 10 = 21.
		game.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), rx, ry, lx, ly));
		assertEquals(1, left.pointerId);
		assertEquals(21, GameActivity.scoreValue, 0);

		// Lifting pointer 1 frees only the left key; the right key keeps pointer 0 until its own
		// ACTION_UP.
		game.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), rx, ry, lx, ly));
		assertEquals(-1, left.pointerId);
		assertEquals(size, left.getLayoutParams().width);
		assertEquals(0, right.pointerId);
		game.onTouchEvent(touch(MotionEvent.ACTION_UP, rx, ry));
		assertEquals(-1, right.pointerId);
		assertEquals(size, right.getLayoutParams().width);

		// a round ends at 100 points: the engine sends 3 and the game submits; the next round starts from 0
		for (int round = 0; round < 2; round++) {
			// The loop stops once the score reaches 99, which takes 78 touches from 21 in the
			// first round and 99 from 0 in the second; no submission has started yet.
			for (int i = 0; i < 99 && GameActivity.scoreValue < 99; i++) {
				game.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 100));
			}
			idle();
			assertEquals(99, GameActivity.scoreValue, 0);
			assertNull(GameActivity.scoreProgressDialog);
			game.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 100));
			assertEquals(100, GameActivity.scoreValue, 0);
			idle();
			assertEquals(0, GameActivity.scoreValue, 0);
			assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Your Score was submitted"));
			// Dismissed so the next round's check sees a newly shown dialog.
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}
	}

	@Test
	public void lifecycleReachesTheEngineAndSensorKeepsTheLatestReading() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = shadowOf(sensors);
		// the engine turns the sensor on when the game starts
		assertTrue(shadow.getListeners().get(0) instanceof AccelerometerListener);
		// Sending values 1, 2, 3 leaves rootFloat2 at 3, the third component.
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {1, 2, 3}).build());
		assertEquals(3, GameActivity.rootFloat2, 0);

		// on 5 (pause) the engine stops its sound and takes the keys off; on 6 (resume) back
		controller.pause();
		idle();
		assertTrue(shadow.getListeners().isEmpty());
		assertNull(GameActivity.dataStore.track);
		// While paused only one child stays in rootLayout, and after resume there are five: one
		// plus the four key views.
		assertEquals(1, game.rootLayout.getChildCount());
		controller.resume();
		idle();
		assertEquals(1, shadow.getListeners().size());
		assertNotNull(GameActivity.dataStore.track);
		assertEquals(5, game.rootLayout.getChildCount());
		game.disableSensor();
		assertTrue(shadow.getListeners().isEmpty());

		game.onWindowFocusChanged(false);
		idle();
		// Focus changes only take effect after idling, so the visibility change is posted.
		assertEquals(View.INVISIBLE, GameActivity.adLayout.getVisibility());
		game.onWindowFocusChanged(true);
		idle();
		assertEquals(View.VISIBLE, GameActivity.adLayout.getVisibility());

		// Destroying the activity clears the audio track and the static adLayout.
		controller.pause().stop().destroy();
		assertNull(GameActivity.dataStore.track);
		assertNull(GameActivity.adLayout);
	}

	@Test
	public void engineCallbacksPlaySoundAndDeliverEventsAfterTheirDelay() {
		AudioTrack track = GameActivity.dataStore.track;
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
		final int[] written = {0};
		// The listener sums every byte written to any track, so it is removed right after the one
		// callback to count only that call, which writes 2048 bytes.
		ShadowAudioTrack.OnAudioDataWrittenListener counter = (t, data, format) -> written[0] += data.length;
		ShadowAudioTrack.addAudioDataListener(counter);
		GameActivity.dataStore.listener.onPeriodicNotification(track);
		ShadowAudioTrack.removeAudioDataListener(counter);
		assertEquals(2048, written[0]);

		// The last argument delays the event by 1000 ms: at 999 ms the ad layout is still visible
		// and only at 1000 ms does event 1 hide it.
		NativeBridge.dispatchEvent(1, 0, 0, 1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals(View.VISIBLE, GameActivity.adLayout.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(View.INVISIBLE, GameActivity.adLayout.getVisibility());
	}

	@Test
	public void overlayHandlerRunsEachEngineEvent() {
		NativeBridge.dispatchEvent(5, 0, 0, 0);
		idle();
		assertEquals(1, game.rootLayout.getChildCount());
		NativeBridge.dispatchEvent(6, 0, 0, 0);
		idle();
		assertEquals(5, game.rootLayout.getChildCount());

		NativeBridge.dispatchEvent(4, 0, 0, 0);
		idle();
		assertEquals("com.umeng.fb.ui.SendFeedback", shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		NativeBridge.dispatchEvent(3, 0, 0, 0);
		// Runs just the posted event so the progress dialog can be seen before the submission
		// completes; the idle below finishes it.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals("Submitting your Score...", shadowOf(GameActivity.scoreProgressDialog).getMessage());
		idle();
	}

	@Test
	public void exitDialogCancelsShowsTheOfferWallOrEnds() throws Exception {
		// Clears OfferWallManager's static singleton by reflection so the wall starts out
		// unavailable, as in a fresh process.
		java.lang.reflect.Field single = OfferWallManager.class.getDeclaredField("sOfferWallManager");
		single.setAccessible(true);
		single.set(null, null);
		exit(Dialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(game.isFinishing());
		// "Confirm" ends the game at once while the wall can't open: before the SDK starts...
		confirmAlwaysEnds();

		// the SDK starts 3 s after onCreate; then "More" shows the offer wall
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		OfferWallManager wall = OfferWallManager.getInstance();
		// Reset before each click so isShowing reflects only that click.
		wall.setShowing(false);
		exit(Dialog.BUTTON_POSITIVE);
		assertTrue(wall.isShowing());
		assertFalse(game.isFinishing());
		// ...and in the 2 s after a wall was shown
		confirmAlwaysEnds();

		// "Confirm" either ends the game or shows the wall first, at random
		boolean ended = false, shown = false;
		// Each Confirm must give exactly one outcome; up to 40 tries stop early once both have
		// been seen.
		for (int i = 0; i < 40 && !(ended && shown); i++) {
			wall.setShowing(false);
			shadowOf(game).resetIsFinishing();
			exit(Dialog.BUTTON_NEUTRAL);
			assertTrue(game.isFinishing() != wall.isShowing());
			ended |= game.isFinishing();
			shown |= wall.isShowing();
		}
		assertTrue(ended && shown);
	}

	/**
	 * Repeats Confirm 20 times because its outcome is otherwise random, resetting the finishing
	 * flag so each try is checked on its own.
	 */
	private void confirmAlwaysEnds() {
		for (int i = 0; i < 20; i++) {
			exit(Dialog.BUTTON_NEUTRAL);
			assertTrue(game.isFinishing());
			shadowOf(game).resetIsFinishing();
		}
	}

	/**
	 * The back key opens the exit dialog; the given button of the newest dialog is clicked and the
	 * looper idled so its action completes.
	 */
	private void exit(int button) {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void shareOffersTheGameNameAndShareLine() {
		// Share starts a chooser wrapping an intent whose text carries the game name and share
		// line.
		shadowOf(game).clickMenuItem(GameActivity.MENU_ITEM_SHARE);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Playing game #Game# Come and beat my score!", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
