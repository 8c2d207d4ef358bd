/*
 * Draws a fixed-size bitmap onto its surface. The bitmap is created at construction and handed to
 * native code through getFrameBitmap. The surface callbacks keep running true between
 * surfaceCreated and surfaceDestroyed. drawFrame copies the bitmap only while running is true, so
 * it returns false without drawing before the surface exists or after it is gone.
 */
package com.ironsource.mobilcore.org;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Handles the games rendering and surface creation
 * 
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private int width;
	private int height;
	private int surfaceFormat = PixelFormat.RGB_565;
	private SurfaceHolder holder;
	private Bitmap frameBitmap = null;
	private boolean running=false;

	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;
	}

	public final Bitmap getFrameBitmap() {
		return frameBitmap;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Redraws using the size given at construction, not the width and height passed in.
		drawFrame(0, 0, this.width, this.height);
		Log.d("GameView", "Update: width:" + this.width + " height:" + this.height);
	}

	public GameView(Context context, int width, int height, Bitmap.Config config){
		super(context);
		this.width = width;
		this.height = height;
		this.surfaceFormat = PixelFormat.RGB_565;

		holder = getHolder();
		holder.addCallback(this);

		// The bitmap size is fixed here; native code writes into this same bitmap.
		this.frameBitmap = Bitmap.createBitmap(width, height, config);
	}

	public final boolean drawFrame(int x, int y, int w, int h) {
		if(running==true){
			// Rect takes left, top, right and bottom, so w and h act as the right and bottom
			// edges. With x and y at 0, they equal the width and height. The bitmap is drawn
			// unscaled at 0,0.
			Canvas canvas = holder.lockCanvas(new Rect(x, y, w, h));

			// lockCanvas can give null when the surface is not ready, and the frame is then
			// skipped.
			if (canvas!=null) {
				canvas.drawBitmap(frameBitmap, 0, 0, null);
				holder.unlockCanvasAndPost(canvas);
				return true;
			}
		}
		return false;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		holder.setFormat(surfaceFormat);
		// Enables drawFrame once the surface exists.
		running = true;
		Log.d("GameView", "surfaceCreated: width:" + width + " height:" + height);
	}
}
