/*
 * Static callbacks through which the native engine reaches the Android side. Sound goes through
 * openAudio, writeSamples and closeAudio, all working on the AudioTrack kept in
 * GameActivity.dataStore. Drawing goes through GameActivity.gameView, and events go to
 * GameActivity.handler as Messages. writeSamples has no effect until openAudio has created a
 * track, and closeAudio clears the track so that a later openAudio can create a new one.
 */
package com.ironsource.mobilcore.org;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import unnamed.TrackHolder;

/**
 * The game's side of the engine: the native engine calls these through NativeBridge's static
 * wrappers to draw, to send events to the overlay handler and to play its sound.
 */
public class NativeCore {
	/** The engine's sound: 16-bit mono samples at this rate. */
	public static final int SAMPLE_RATE = 22050;

	/**
	 * Writes the first queuedSamples samples of the table to the audio track and returns how many
	 * were taken; 0 while no track is open.
	 */
	public static int writeSamples(short[] table, int queuedSamples) {
		TrackHolder store = GameActivity.dataStore;
		if ((store == null) || (store.track == null)) {
			return 0;
		}
		// Two bytes per 16-bit sample in little-endian order; for example, 512 samples make a
		// 1024-byte buffer.
		ByteBuffer bytes = ByteBuffer.allocate(queuedSamples * 2).order(ByteOrder.LITTLE_ENDIAN);
		bytes.asShortBuffer().put(table, 0, queuedSamples);
		// write returns bytes written or a negative error code, so dividing by 2 gives samples,
		// and an error stays negative after the division.
		return store.track.write(bytes.array(), 0, queuedSamples * 2) / 2;
	}

	/** Copies the given area of the frame bitmap to the screen; 1 when it was drawn. */
	public static int draw(int x, int y, int width, int height) {
		// Returns 0 when there is no view or when drawFrame reports that nothing was drawn.
		return ((GameActivity.gameView != null) && GameActivity.gameView.drawFrame(x, y, width, height)) ? 1 : 0;
	}

	/** Closes the audio track. */
	public static void closeAudio() {
		TrackHolder store = GameActivity.dataStore;
		if ((store != null) && (store.track != null)) {
			store.track.stop();
			store.track.release();
			// Nulling the track lets the next openAudio build a fresh one.
			store.track = null;
			store.playing = false;
		}
	}

	/**
	 * Opens the audio track and starts it. Its listener asks the engine for more samples at each
	 * period.
	 */
	public static void openAudio() {
		TrackHolder store = GameActivity.dataStore;
		// Returns early when a track is already open, so repeated calls keep the existing track.
		if ((store == null) || (store.track != null)) {
			return;
		}
		int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// The buffer is the larger of the platform minimum and 4096 bytes: at least 2048 samples,
		// about 93 ms at 22050 Hz.
		store.track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096), AudioTrack.MODE_STREAM);
		store.track.setPlaybackPositionUpdateListener(store.listener);
		// Raises a notification every 1024 frames, about 46 ms at 22050 Hz, and the listener set
		// above receives it.
		store.track.setPositionNotificationPeriod(1024);
		store.track.play();
		store.playing = true;
	}

	/** Digest of the two strings. */
	public static int digest(String str1, String str2) {
		// Hashes the concatenation with String.hashCode, so digest("ab","c") equals
		// digest("a","bc").
		return (str1 + str2).hashCode();
	}

	/** Sends code to the overlay handler after delay ms, with arg and data as its arguments. */
	public static void sendEvent(int code, int arg, int data, int delay) {
		// Message.obtain sets what=code, arg1=arg and arg2=data; delay is in milliseconds.
		GameActivity.handler.sendMessageDelayed(Message.obtain(GameActivity.handler, code, arg, data), delay);
	}

	/** The id of the game's resource named "type/name", 0 if there is none. */
	public static int findResource(String str) {
		// getIdentifier with a null type takes the "type/name" form, for example "drawable/icon",
		// and returns 0 when there is no match.
		return GameActivity.instance.getResources().getIdentifier(str, null, GameActivity.instance.getPackageName());
	}

	/** Draws the whole frame again. */
	public static void redraw() {
		if (GameActivity.gameView != null) {
			// Redraws the frame bitmap's full area, from 0,0 to its width and height.
			Bitmap frame = GameActivity.gameView.getFrameBitmap();
			GameActivity.gameView.drawFrame(0, 0, frame.getWidth(), frame.getHeight());
		}
	}

	/** Digest of the three strings together. */
	public static int digest(String str1, String str2, String str3) {
		return (str1 + str2 + str3).hashCode();
	}

	/** The two strings joined. */
	public static String join(String str1, String str2) {
		return str1 + str2;
	}
}
