package org.anddev.andengine.extension.input.touch.detector;

import android.view.MotionEvent;

import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's pinch zoom detector: the zoom factor is the distance between two
 * fingers against their distance when the second finger went down.
 */
public class PinchZoomDetector {
	public interface IPinchZoomDetectorListener {
		void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

		void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}

	private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
	private boolean mZooming = false;
	private float mInitialDistance;
	private float mZoomFactor = 1;

	public PinchZoomDetector(IPinchZoomDetectorListener pPinchZoomDetectorListener) throws MultiTouchException {
		if (!MultiTouch.isSupportedByAndroidVersion()) {
			throw new MultiTouchException();
		}
		mPinchZoomDetectorListener = pPinchZoomDetectorListener;
	}

	public boolean isZooming() {
		return mZooming;
	}

	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
		switch (motionEvent.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// A zoom starts here only with exactly two fingers down, at any distance apart, unlike
			// AndEngine, which starts with two or more fingers once they are a minimum distance
			// apart.
			if (!mZooming && motionEvent.getPointerCount() == 2) {
				mInitialDistance = getDistance(motionEvent);
				mZoomFactor = 1;
				mZooming = true;
				mPinchZoomDetectorListener.onPinchZoomStarted(this, pSceneTouchEvent);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mZooming) {
				mZoomFactor = getDistance(motionEvent) / mInitialDistance;
				mPinchZoomDetectorListener.onPinchZoom(this, pSceneTouchEvent, mZoomFactor);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mZooming) {
				mZooming = false;
				mPinchZoomDetectorListener.onPinchZoomFinished(this, pSceneTouchEvent, mZoomFactor);
			}
			break;
		}
		return true;
	}

	private static float getDistance(MotionEvent pMotionEvent) {
		return (float) Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1),
				pMotionEvent.getY(0) - pMotionEvent.getY(1));
	}
}
