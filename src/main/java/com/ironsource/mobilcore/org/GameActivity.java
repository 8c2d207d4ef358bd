/*
 * Runs the game as the main activity. onCreate builds a full-screen FrameLayout holding a GameView
 * and passes its bitmap to the native library through NativeBridge.I. It adds the on-screen
 * KeyPad, adds a floating ad window once per process, and schedules further setup three seconds
 * later. Lifecycle and focus callbacks send pause, resume and destroy events to native code as
 * NativeBridge.P event types. Touches go either to the KeyPad keys or straight to native code as
 * coordinates. Many fields are static so other classes reach the running activity, view, keypad
 * and dialogs; instance is set in onCreate and must be set before submitScore or openFeedback run.
 */
package com.ironsource.mobilcore.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;
import com.umeng.fb.ui.SendFeedback;

import unnamed.ActionClickListener;
import unnamed.Analytics;
import unnamed.AccelerometerListener;
import unnamed.CancelClickListener;
import unnamed.MobileCoreInitRunnable;
import unnamed.OverlayHandler;
import unnamed.RandomOfferWallListener;
import unnamed.ScoreSubmitObserver;
import unnamed.TrackHolder;

/**
 * Handles Main Activity lifecycle
 * 
 */
public class GameActivity extends Activity{
	public static final int MENU_ITEM_SHARE = 0;
	public static final int MENU_ITEM_SCORE = 1;
	public static final int MENU_ITEM_FEEDBACK = 2;

	/**
	 * Set in onCreate. submitScore and openFeedback use it as their Context, so calling them
	 * earlier would use null.
	 */
	public static GameActivity instance = null;
	public static NativeCore gameEngine = null;
	public static GameView gameView = null;

	public static KeyPad keyPad = null;
	public static TrackHolder dataStore = null;

	/**
	 * Picks the requested orientation and how display metrics map to width and height in onCreate.
	 * onConfigurationChanged also uses it to decide which orientation hides the window.
	 */
	public boolean landscape = true;
	public static ProgressDialog progressDialog = null;
	/**
	 * Shared handler: onWindowFocusChanged sends it message 2 on gaining focus and 1 on losing it.
	 */
	public static Handler handler = new OverlayHandler();

	public static float rootFloat0 = 0.0F;
	public static float rootFloat1 = 0.0F;
	public static float rootFloat2 = 0.0F;

	public static ProgressDialog scoreProgressDialog = null;
	/**
	 * The value submitScore sends, so callers set it before calling.
	 */
	public static double scoreValue = 0;

	public static final String ADWHIRL_KEY = "YOUR_ADWHIRL_KEY";
	/**
	 * Static so the overlay ad outlives activity recreation within the process. onCreate adds it
	 * only while it is null, and onDestroy removes it and resets it to null.
	 */
	public static View adLayout = null;

	private SensorManager sensorManager = null;
	private Sensor accelerometer = null;
	/**
	 * 1 after enableSensor and 0 after disableSensor or onCreate. registerSensor checks it, so
	 * onResume re-registers only while the game wants accelerometer input.
	 */
	private int sensorEnabled = 0;
	private final SensorEventListener sensorListener = new AccelerometerListener(this);

	public FrameLayout rootLayout = null;

	/**
	 * If called before onCreate has fetched the sensor manager and accelerometer, only the flag is
	 * stored and the next onResume registers.
	 */
	public final void enableSensor() {
		sensorEnabled = 1;
		registerSensor();
	}

	public final void disableSensor() {
		sensorEnabled = 0;
		unregisterSensor();
	}

	private void registerSensor() {
		if ((sensorEnabled != 0) && (sensorManager != null) && (accelerometer != null)) {
			sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * Does not check sensorEnabled, so each pause unregisters even when nothing was registered.
	 */
	private void unregisterSensor() {
		if ((sensorManager != null) && (accelerometer != null)) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	/**
	 * Submits scoreValue with a null mode through a ScoreController that reports to a
	 * ScoreSubmitObserver. The progress dialog is kept in scoreProgressDialog so other code can
	 * dismiss it later.
	 */
	public static void submitScore() {
		final Score score = new Score(scoreValue, null);
		final ScoreSubmitObserver observer = new ScoreSubmitObserver();
		final ScoreController controller = new ScoreController(observer);

		scoreProgressDialog = ProgressDialog.show(instance, "", "Submitting your Score...");
		controller.submitScore(score);
	}

	public static void openFeedback() {
		Intent intent = new Intent(instance, SendFeedback.class);

		instance.startActivity(intent);
	}

	/**
	 * The window is shown only when the new orientation matches the one chosen by landscape and
	 * hidden when it is the other. Other orientation values leave visibility unchanged.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (landscape) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setVisible(true);	
			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				setVisible(false);
			}
		}

		else {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				setVisible(true);
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
				setVisible(false);
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//////////////////////////////////
		// Analytics Start 			//
		//////////////////////////////////
		Analytics.initialize();
		Analytics.updateOnlineConfig(GameActivity.this);

		//////////////////////////////////
		// Statics for reference		//
		//////////////////////////////////
		instance = this;

		//////////////////////////////////
		// Disable Title Bar			//
		//////////////////////////////////
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//Keep the screen on
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Set the volume control to music base
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Get device resolution
		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		int width;
		int height;

		// Takes the long side as width in landscape and the short side in portrait, whatever the
		// current rotation. For example, metrics of 720 x 1280 give 1280 x 720 in landscape.
		if (landscape) {
			// The requested orientation must match the width and height chosen here, since those
			// sizes fix the frame bitmap.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			width = Math.max(metrics.widthPixels, metrics.heightPixels);
			height = Math.min(metrics.widthPixels, metrics.heightPixels);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			width = Math.min(metrics.widthPixels, metrics.heightPixels);
			height = Math.max(metrics.widthPixels, metrics.heightPixels);
		}

		//////////////////////////////////
		// Init root view				//
		//////////////////////////////////
		rootLayout = new FrameLayout(this);

		//////////////////////////////////
		// Init data store				//
		//////////////////////////////////
		dataStore = new TrackHolder();

		//////////////////////////////////
		// Start Native Engine			//
		//////////////////////////////////
		gameView = new GameView(this, width, height, Bitmap.Config.RGB_565);

		// Starts the native engine with the SDK level, the chosen size and the frame bitmap that
		// GameView later copies to the screen. A NativeBridge instance is passed along as the last
		// argument.
		NativeBridge.I(Build.VERSION.SDK_INT, width, height, gameView.getFrameBitmap(), new NativeBridge());

		rootLayout.addView(gameView);
		setContentView(rootLayout);

		//////////////////////////////////
		// Build and render D-Pad		//
		//////////////////////////////////
		keyPad = new KeyPad(this,rootLayout);
		// The keys are added to rootLayout after gameView, so they draw above the game view.
		keyPad.buildKeys();

		//////////////////////////////////
		// AdWhirl Overlay ad			//
		//////////////////////////////////
		FrameLayout root = this.rootLayout;

		// The overlay ad layout is created only once
		if (adLayout == null) {
			AdWhirlLayout adWhirlLayout = new AdWhirlLayout(GameActivity.this, ADWHIRL_KEY);
			RelativeLayout.LayoutParams adWhirlLayoutParams  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Converts 52 density-independent pixels to pixels to cap the ad height; for example,
			// density 2.0 gives 104.
			int diptopx = (int) (52 * GameActivity.this.getResources().getDisplayMetrics().density);
			adWhirlLayout.setMaxHeight(diptopx);

			adLayout = View.inflate(GameActivity.this,2130903040,null);

			// The ad is placed in the inflated layout's RelativeLayout and centered horizontally.
			RelativeLayout adRelativeLayout = (RelativeLayout) adLayout.findViewById(2131165184);
			adRelativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			adRelativeLayout.addView(adWhirlLayout, adWhirlLayoutParams);

			WindowManager adWM = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams adlp = new WindowManager.LayoutParams();
			// A TYPE_PHONE window floats above the activity and is not part of rootLayout. Being
			// not focusable and not touch-modal, it lets touches outside it reach the game. It
			// sits at the top-left and is 70% opaque.
			adlp.type = WindowManager.LayoutParams.TYPE_PHONE;
			adlp.format = PixelFormat.RGBA_8888;
			adlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			adlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			adlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			adlp.alpha = 0.7f;
			adlp.gravity = Gravity.LEFT | Gravity.TOP;
			adWM.addView(adLayout, adlp);

		}

		////////////////////////////////////////////////////////
		// Delayed setup once the app is initialized		//
		////////////////////////////////////////////////////////
		Handler handler = new Handler();
		// Runs the runnable on the main thread 3000 ms after onCreate, holding this activity.
		handler.postDelayed(new MobileCoreInitRunnable(GameActivity.this), 3000);

		//////////////////////////////////
		// Sensor						//
		//////////////////////////////////
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Readings start off until enableSensor is called.
		sensorEnabled = 0;
	}

	public void onStart() {
		super.onStart();
	}

	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
		// Event type 5 is sent on pause, stop and focus loss, 6 on resume and focus gain, and 7 on
		// destroy.
		NativeBridge.P(5, 0, 0);
		
		unregisterSensor();
	}

	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
		NativeBridge.P(6, 0, 0);

		registerSensor();
	}

	public void onStop() {
		super.onStop();
		NativeBridge.P(5, 0, 0);
	}

	public void onDestroy() {
		//////////////////////////
		// Release Ad View		//
		//////////////////////////
		if (adLayout != null) {
			WindowManager adWM = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			// Uses the same application window manager that added the view. Clearing adLayout lets
			// the next onCreate add a fresh one.
			adWM.removeView(adLayout);
			adLayout = null;
		}
		NativeBridge.P(7, 0, 0);

		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {  
	
	    	// Back opens a three-button dialog instead of finishing the activity.
	    	new AlertDialog.Builder(this).
	    	setTitle("Message").
	    	setMessage("Are you sure Exit?").
	    	setIcon(2130837507).
	    	setPositiveButton("More", new ActionClickListener(this)).
	    	setNeutralButton("Confirm", new RandomOfferWallListener(this)).
	    	setNegativeButton("Cancle",new CancelClickListener(this)).
	    	show();
	    	
	        // Returns false, yet the default back handling never runs because super is not called
	        // for this key.
	        return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	public boolean onTouchEvent(MotionEvent event) {

		////////////////////////
		// On Screen Keyboard //
		////////////////////////
		boolean consumed = false;

		// Touches are tested against keys only after buildKeys has run.
		if ((keyPad != null) && (keyPad.built)) {
			final int keyCount = keyPad.keyViews.size();
			final int action = event.getAction();

			// The pointer index comes from the action's index bits and is 0 for ACTION_DOWN and
			// ACTION_UP. For example, POINTER_DOWN on the second pointer gives index 1 and action
			// code 5. This index is what keys store as pointerId.
			int mPointerId = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

			if (mPointerId < event.getPointerCount()) {
				final int mActionCode = action & MotionEvent.ACTION_MASK;

				switch(mActionCode)
				{
				// The first key whose bounds strictly contain the point takes the pointer, so a
				// touch exactly on an edge hits no key.
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					int mx = (int)event.getX(mPointerId);
					int my = (int)event.getY(mPointerId);

					for (int counter = 0; counter < keyCount; counter++) {
						KeyPad.KeyView keyView = keyPad.keyViews.get(counter);
						if ((mx > keyView.getLeft()) && (mx < keyView.getRight()) && (my > keyView.getTop()) && (my < keyView.getBottom())) {
							keyView.setClick(true);
							keyView.posX = mx; 
							keyView.posY = my;
							keyView.pointerId = mPointerId;
							keyView.toggleKeyState();
							
							consumed = true;
							break;
						}
					}

					break;

					////// RELEASE //////
				case MotionEvent.ACTION_UP:
					// ACTION_UP ends the last pointer, so it releases the first key still holding
					// any pointer, whatever its index.
					for (int counter = 0; counter < keyCount; counter++) {
						KeyPad.KeyView keyView = keyPad.keyViews.get(counter);
						if (keyView.pointerId != -1) {
							keyView.setClick(false);
							keyView.toggleKeyState();
							keyView.pointerId = -1;
							consumed=true;
							break;
						}
					}
					break;			

				case MotionEvent.ACTION_POINTER_UP:
					// Releases only the key whose stored index equals the index of the lifted
					// pointer.
					for (int counter = 0; counter < keyCount; counter++) {
						KeyPad.KeyView keyView = keyPad.keyViews.get(counter);
						if (keyView.pointerId == mPointerId) {
							keyView.setClick(false);
							keyView.toggleKeyState();
							
							keyView.pointerId = -1;
							consumed = true; 
							break;
						}
					} 
					break;
				}  
			}

			// When a key took the touch, the event goes to the default handler and not to native
			// code. Otherwise it falls through to the native touch events below.
			if (consumed) {
				return super.onTouchEvent(event);
			}
		}
		////////////////////////////
		// End On Screen Keyboard //
		////////////////////////////

		int mAction = event.getAction();
		
		// With no index, getX and getY read the first pointer.
		int mx = (int)event.getX();
		int my = (int)event.getY();

		if (mAction == MotionEvent.ACTION_MOVE) {
			// Native touch events are type 1 for down, 3 for move and 2 for up, each with the
			// coordinates. Other actions reach the default handler.
			NativeBridge.P(3, mx, my);
			return true;
		}

		if (mAction == MotionEvent.ACTION_DOWN) {
			NativeBridge.P(1, mx, my);
			return true;
		}

		if (mAction == MotionEvent.ACTION_UP) {
			NativeBridge.P(2, mx, my);
			return true;
		}

		return super.onTouchEvent(event);
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		// Item ids match the MENU_ITEM constants that onOptionsItemSelected switches on. The order
		// argument sets the item order.
		menu.add(Menu.NONE, MENU_ITEM_SHARE, Menu.NONE, "Share").setIcon(2130837509);
		menu.add(Menu.NONE, MENU_ITEM_SCORE, Menu.NONE+1, "Score").setIcon(2130837508);
		menu.add(Menu.NONE, MENU_ITEM_FEEDBACK, Menu.NONE+2, "More").setIcon(2130837506);

		return super.onCreateOptionsMenu(menu);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus gain and loss send the same native events as resume and pause, and post messages 2
		// and 1 to the shared handler with no delay.
		if (hasFocus == true) {
			NativeBridge.P(6, 0, 0);
			GameActivity.handler.sendEmptyMessageDelayed(2, 0);
		} else {
			NativeBridge.P(5, 0, 0);
			GameActivity.handler.sendEmptyMessageDelayed(1, 0);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		switch (item.getItemId())
		{
		case MENU_ITEM_SHARE: 
			final Intent intent = new Intent (Intent.ACTION_SEND);
			intent.setType ("text/plain");
			// Subject and text are built from string resources.
			intent.putExtra(Intent.EXTRA_SUBJECT, "Share - " + getString(2131034135));
			intent.putExtra(Intent.EXTRA_TEXT, "Playing game #" + getString(2131034135) + "# " + getString(2131034137));
			startActivity(Intent.createChooser(intent, getTitle()));
			break;

		case MENU_ITEM_SCORE:
			startActivity(new Intent(this, LeaderboardActivity.class));
			break;

		case MENU_ITEM_FEEDBACK:
			openFeedback();
			break;

		default:	
			break;
		}

		// Returns true for every item, including ids not matched above.
		return true;
	}
}
