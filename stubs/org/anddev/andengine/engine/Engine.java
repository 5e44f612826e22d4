package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Stand-in for AndEngine's engine (no GL, draws nothing): while it runs it ticks its update
 * handlers and the scene on the main looper with the seconds that passed, and it hands the
 * surface's touches to the scene in scene coordinates.
 */
public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLIS = 10;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private MultiTouchController mTouchController;
	private Scene mScene;
	private boolean mRunning = false;
	private long mLastTickMillis;

	/**
	 * Ticks run on the main looper about every 10 ms here, unlike AndEngine, which runs updates on
	 * its own update thread.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
				updateHandler.onUpdate(secondsElapsed);
			}
			if (mScene != null) {
				mScene.onUpdate(secondsElapsed);
			}
			if (mRunning) {
				mHandler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void setTouchController(MultiTouchController pTouchController) {
		mTouchController = pTouchController;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/**
	 * Without a multitouch controller only the first finger counts, as on a single-touch device.
	 */
	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		int pointerIndex = pEvent.getActionIndex();
		if (mScene == null || (mTouchController == null && pEvent.getPointerId(pointerIndex) != 0)) {
			return true;
		}
		int action = pEvent.getActionMasked();
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			action = MotionEvent.ACTION_DOWN;
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			action = MotionEvent.ACTION_UP;
		}
		ZoomCamera camera = mEngineOptions.getCamera();
		float[] scene = camera.convertSurfaceToScene(pEvent.getX(pointerIndex), pEvent.getY(pointerIndex),
				pView.getWidth(), pView.getHeight());
		// The touch reaches the scene at once on the UI thread here, while AndEngine queues
		// touches and handles them on its update thread.
		return mScene.onSceneTouchEvent(new TouchEvent(scene[0], scene[1], action, pEvent));
	}
}
