package com.ironsource.mobilcore.org;

import android.content.Context;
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
	public boolean built = false;
	public FrameLayout layout;
	/**
	 * The order here decides which key a single-finger release frees first.
	 */
	public List<KeyPad$KeyView> keyViews = new ArrayList<KeyPad$KeyView>();

	private KeyPad$KeyView keyOne;
	private KeyPad$KeyView keyTwo;
	private KeyPad$KeyView keyThree;
	private KeyPad$KeyView keyFour;
	private int screenWidth;

	public KeyPad(Context context,FrameLayout layout) {
		this.layout = layout;
		keyOne = new KeyPad$KeyView(this,context,14, 2130837511);
		keyTwo = new KeyPad$KeyView(this,context,15, 2130837504);
		keyThree = new KeyPad$KeyView(this,context,1, 2130837505);
		keyFour = new KeyPad$KeyView(this,context,32, 2130837510);

		Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
		screenWidth = defaultDisplay.getWidth();
	}

	/**
	 * Adds the four keys once. The built flag stops a second call from adding views that already
	 * have a parent, which addView rejects.
	 */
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
				size = 135;
				keyPadding = 20;
			} else if (screenWidth >= 800) {
				size = 90;
				keyPadding = 15;
			} else if (screenWidth >= 320) {
				size = 65;
				keyPadding = 10;
			} else {
				size = 65;
				keyPadding = 10;
			}

			// The second key on each side is offset by one key plus the gap. At 1280 px wide that
			// is 10 + (135 + 20) = 165 px. The right side stacks keys upward, and the left side
			// places them side by side.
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

	private static FrameLayout.LayoutParams bottomLeftParams(int width, int height,int padding)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = padding;
		params.bottomMargin = 10;
		// 83 is Gravity.LEFT | Gravity.BOTTOM (3 | 80).
		params.gravity = 83;
		return params;
	}

	private static FrameLayout.LayoutParams bottomRightParams(int width, int height,int padding)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.rightMargin = 10;
		params.bottomMargin = padding;
		params.gravity = Gravity.RIGHT|Gravity.BOTTOM;
		return params;
	}
}
