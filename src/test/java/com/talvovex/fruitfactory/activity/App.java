package com.talvovex.fruitfactory.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test helper: starts the app as the launcher does, follows the intents it starts, and lets the
 * clock run.
 */
public class App {
	public static ActivityController<MainActivity> start() {
		// The device's audio: every sound in assets plays for a second.
		ShadowMediaPlayer.setMediaInfoProvider(pDataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.talvovex.fruitfactory.activity", MainActivity.class.getName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup();
	}

	/**
	 * Opens the screen that pFrom asked for last, as Android would.
	 */
	public static <T extends Activity> ActivityController<T> open(Activity pFrom, Class<T> pScreen) {
		Intent intent = shadowOf(pFrom).getNextStartedActivity();
		assertEquals(pScreen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(pScreen, intent).setup();
	}

	public static void wait(double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}
}
