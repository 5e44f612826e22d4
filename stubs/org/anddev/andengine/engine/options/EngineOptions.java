package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Stand-in for AndEngine's engine options: full screen or not, and the camera.
 */
public class EngineOptions {
	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}

	private final boolean mFullscreen;
	private final ZoomCamera mCamera;

	/**
	 * Orientation and resolution policy are dropped here; AndEngine's options keep them.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, ZoomCamera pCamera) {
		mFullscreen = pFullscreen;
		mCamera = pCamera;
	}

	/**
	 * Music plays through MediaPlayer here, so nothing is to be set up for it.
	 */
	public EngineOptions setNeedsMusic(boolean pNeedsMusic) {
		return this;
	}

	public boolean isFullscreen() {
		return mFullscreen;
	}

	public ZoomCamera getCamera() {
		return mCamera;
	}
}
