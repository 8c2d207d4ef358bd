/*
 * Brings GameActivity through create, start, resume and visible, then checks that the static
 * gameView is rootLayout's first child and that the static keyPad holds four KeyViews, each
 * parented directly by rootLayout. It then prints every window the shadow window manager holds as
 * an indented view tree, so the screen can be read from the test output.
 */
package com.ironsource.mobilcore.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.AnalyticsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Starts the game and prints what is on screen: `mvn -B -q test -Dtest=GameStartTest`. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	private static AnalyticsServer analytics;

	/**
	 * Starts the AnalyticsServer and sets analytics.server before the activity is built.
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

	@Test
	public void gameStartsWithItsViewAndFourKeys() {
		// Cleared so a value left by another test in the same process is not reused.
		GameActivity.adLayout = null;
		GameActivity game = Robolectric.buildActivity(GameActivity.class).create().start().resume().visible().get();

		assertTrue(game.isResumed());
		assertSame(GameActivity.gameView, game.rootLayout.getChildAt(0));
		assertEquals(4, GameActivity.keyPad.keyViews.size());
		for (KeyPad.KeyView key : GameActivity.keyPad.keyViews) {
			assertSame(game.rootLayout, key.getParent());
		}
		System.out.println("GameActivity resumed; on screen:");
		for (View window : ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews()) {
			dump(window, "  ");
		}
	}

	/**
	 * Prints one line per view, depth first, adding two spaces of indent per level: the class
	 * name, the id's resource entry name, or the id in hex when no entry exists and the lookup
	 * throws, the text of a TextView, the keyCode of a KeyView, and the left,top,right,bottom
	 * bounds.
	 */
	private static void dump(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			try {
				line += " #" + view.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				line += " #" + Integer.toHexString(view.getId());
			}
		}
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof KeyPad.KeyView) {
			line += " key " + ((KeyPad.KeyView) view).keyCode;
		}
		System.out.println(line + " [" + view.getLeft() + "," + view.getTop() + "][" + view.getRight() + "," + view.getBottom() + "]");
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				dump(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
