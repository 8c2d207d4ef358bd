/*
 * Builds four on-screen keys in the bottom corners of a given FrameLayout and lists them in
 * keyViews. GameActivity.onTouchEvent scans that list to hit-test touches. Key sizes come from the
 * display width read at construction. Each KeyView holds a native key code, and pressing or
 * releasing it sends event type 4 to native code through NativeBridge.P while growing or shrinking
 * the view by 4 pixels.
 */
package com.ironsource.mobilcore.org;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the on-screen direction buttons
 * 
 */
public final class KeyPad {
	/**
	 * Becomes true after buildKeys, which then does nothing on later calls. GameActivity checks it
	 * before hit-testing.
	 */
	public boolean built = false;
	public FrameLayout layout;
	/**
	 * Filled in the order keyOne, keyTwo, keyThree, keyFour, which is the order touches are
	 * hit-tested.
	 */
	public List<KeyView> keyViews = new ArrayList<KeyView>();

	private KeyView keyOne;
	private KeyView keyTwo;
	private KeyView keyThree;
	private KeyView keyFour;
	private int screenWidth;

	public KeyPad(Context context,FrameLayout layout) {
		this.layout = layout;
		keyOne = new KeyView(this,context,14, 2130837511);
		keyTwo = new KeyView(this,context,15, 2130837504);
		keyThree = new KeyView(this,context,1, 2130837505);
		keyFour = new KeyView(this,context,32, 2130837510);

		Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The display width in its current rotation, read once. It picks the key size tier in
		// buildKeys.
		screenWidth = defaultDisplay.getWidth();
	}

	public final void buildKeys()
	{
		if(!built)
		{
			keyViews.clear();

			final int padding = 10;
			final int size;		
			final int keyPadding;

			// Button size and spacing depend on the screen width
			if (screenWidth >= 1280) {
				// For example, a 1280-pixel width gives 135-pixel keys, with the stacked key
				// offset 10 + (135 + 20) = 165.
				size = 135;
				keyPadding = 20;
			} else if (screenWidth >= 800) {
				size = 90;
				keyPadding = 15;
			} else if (screenWidth >= 320) {
				size = 65;
				keyPadding = 10;
			} else {
				// Below 320 pixels the values are the same as for 320 to 799.
				size = 65;
				keyPadding = 10;
			}

			// On the right, keyOne sits above keyTwo by size plus keyPadding. On the left, keyFour
			// sits to the right of keyThree by the same step; for example, size 90 and keyPadding
			// 15 give an offset of 115.
			layout.addView(keyOne,bottomRightParams(size,size,padding+(size+keyPadding)*1));
			keyViews.add(keyOne);

			layout.addView(keyTwo,bottomRightParams(size,size,padding));
			keyViews.add(keyTwo);

			layout.addView(keyThree,bottomLeftParams(size, size,padding));
			keyViews.add(keyThree);

			layout.addView(keyFour,bottomLeftParams(size, size,padding+(size+keyPadding)*1));
			keyViews.add(keyFour);

			built = true;
		}
	}

	/**
	 * padding becomes the left margin, and the bottom margin is fixed at 10.
	 */
	private static FrameLayout.LayoutParams bottomLeftParams(int width, int height,int padding)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = padding;
		params.bottomMargin = 10;
		params.gravity = Gravity.LEFT|Gravity.BOTTOM;
		return params;
	}

	/**
	 * padding becomes the bottom margin, and the right margin is fixed at 10.
	 */
	private static FrameLayout.LayoutParams bottomRightParams(int width, int height,int padding)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.rightMargin = 10;
		params.bottomMargin = padding;
		params.gravity = Gravity.RIGHT|Gravity.BOTTOM;
		return params;
	}

	public static class KeyView extends FrameLayout{
		public float posX;
		public float posY;
		public int backgroundRes = -1;
		/**
		 * Index of the touch pointer holding this key, or -1 when free. GameActivity sets and
		 * clears it.
		 */
		public int pointerId = -1;
		public int keyCode = -1;

		private boolean pressed = false;
		final KeyPad owner;

		public KeyView(KeyPad owner, Context context,int keyCode, int backgroundRes) {
			super(context);

			this.owner = owner;
			this.keyCode = keyCode;
			this.backgroundRes = backgroundRes;
			setBackgroundResource(this.backgroundRes);
		}

		/**
		 * Stores the state that the next toggleKeyState acts on.
		 */
		public void setClick(boolean state) {
			pressed = state;
		}

		/**
		 * GameActivity calls this after setClick(true) on press and after setClick(false) on
		 * release. The view grows by 4 once per press and shrinks by 4 once per release, so its
		 * size is unchanged after a full press.
		 */
		public final void toggleKeyState() {
			if (pressed) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();

				layoutParams.width = (layoutParams.width + 4);
				layoutParams.height = (layoutParams.height + 4);
				setLayoutParams(layoutParams);

				// Event type 4 carries this key's code. A press sends 16 then 18, and a release
				// sends 17.
				NativeBridge.P(4, keyCode, 16);
				NativeBridge.P(4, keyCode, 18);

				pressed=false;	

			} else {

				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();

				layoutParams.width = (layoutParams.width - 4);
				layoutParams.height = (layoutParams.height - 4);
				setLayoutParams(layoutParams);

				NativeBridge.P(4, keyCode, 17);
				Log.i("key event ", "mKeyCode: KEYUP " + keyCode);
			}
		}
	}
}
