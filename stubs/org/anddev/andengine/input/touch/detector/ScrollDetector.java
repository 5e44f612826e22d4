/*
 * Reports each move's distance from the last touch, unlike AndEngine, whose detector waits until
 * the finger passes a minimum trigger distance.
 */
package org.anddev.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's scroll detector: tells its listener how far a finger moved since its
 * last report, while it is enabled.
 */
public class ScrollDetector {
	public interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		if (!mEnabled) {
			return false;
		}
		float x = getX(pTouchEvent);
		float y = getY(pTouchEvent);
		if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
			mScrollDetectorListener.onScroll(this, pTouchEvent, x - mLastX, y - mLastY);
		}
		mLastX = x;
		mLastY = y;
		return true;
	}

	protected float getX(TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}
}
