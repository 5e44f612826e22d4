package org.anddev.andengine.entity.util;

import android.util.Log;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Stand-in for AndEngine's frame counter: logs the ticks a second, once a second.
 */
public class FPSLogger implements IUpdateHandler {
	private float mSecondsElapsed = 0;
	private int mFrames = 0;

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= 1) {
			Log.d("AndEngine", "FPS: " + mFrames / mSecondsElapsed);
			mFrames = 0;
			mSecondsElapsed = 0;
		}
	}
}
