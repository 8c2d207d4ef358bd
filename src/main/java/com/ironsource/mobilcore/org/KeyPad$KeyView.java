package com.ironsource.mobilcore.org;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class KeyPad$KeyView extends FrameLayout{
	public float posX;
	public float posY;
	public int backgroundRes = -1;
	/**
	 * -1 means no pointer currently holds this key.
	 */
	public int pointerId = -1;
	public int keyCode = -1;
	
	private boolean pressed = false;
	final KeyPad owner;

	public KeyPad$KeyView(KeyPad owner, Context context,int keyCode, int backgroundRes) {
		super(context);
		
		this.owner = owner;
		this.keyCode = keyCode;
		this.backgroundRes = backgroundRes;
		setBackgroundResource(this.backgroundRes);
	}

	public void setClick(boolean state) {
		pressed = state;
	}

	/**
	 * Pressing grows the view by 4 px and sends 16 then 18. Releasing shrinks it by 4 px and sends
	 * 17, so a press followed by a release restores the size. The press path resets pressed
	 * itself.
	 */
	public final void toggleKeyState() {
		if (pressed) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();

			layoutParams.width = (layoutParams.width + 4);
			layoutParams.height = (layoutParams.height + 4);
			setLayoutParams(layoutParams);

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
