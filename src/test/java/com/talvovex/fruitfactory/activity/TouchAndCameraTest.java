/*
 * Drives the game surface with synthetic MotionEvents and the on-screen buttons, checking how
 * taps, arrow buttons, zoom buttons, pinches and drags change the fruit's direction and the
 * ZoomCamera. touch builds one event with a pointer for each coordinate pair, and tapScene turns
 * scene points of the unzoomed 640 by 789 camera into surface pixels before tapping. Each test
 * starts from the menu and waits in App.play until the first fruit moves.
 */
package com.talvovex.fruitfactory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talvovex.fruitfactory.utils.Constants;

import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchAndCameraTest {
	/**
	 * Touches the game surface with one finger per pair of surface coordinates.
	 */
	private static void touch(View pSurface, int pAction, float... pPoints) {
		// Coordinates come in x, y pairs, so pointer i takes entries 2i and 2i+1 and gets id i; an
		// odd trailing value is ignored.
		int count = pPoints.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pPoints[2 * i];
			coords[i].y = pPoints[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down and event time are both now, precision is 1 and the remaining fields are 0.
		pSurface.dispatchTouchEvent(
				MotionEvent.obtain(now, now, pAction, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Taps the scene point pX, pY of the unzoomed camera.
	 */
	private static void tapScene(View pSurface, float pX, float pY) {
		// Scene x is scaled by the surface width over 640 and y by its height over 789, e.g. x 320
		// on a 1280-pixel-wide surface becomes pixel 640.
		float x = pX / 640 * pSurface.getWidth();
		float y = pY / 789 * pSurface.getHeight();
		touch(pSurface, MotionEvent.ACTION_DOWN, x, y);
		touch(pSurface, MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void barArrowsAndButtonsTurnTheRiddenBarAndTheFruit() {
		MainActivity menu = App.start().get();
		GameActivity game = App.play(menu).get();
		View surface = game.findViewById(R.id.render_surfaceview);
		Sprite fruit = (Sprite) Constants.currentFruit;
		// The fruit must first be riding in direction 2, which the checks below show moves it
		// right, while the tvwBar view shows 1.
		assertTrue(App.waitFor(() -> Constants.FRUIT_CURRENT_DIRECTION == 2, 10));
		assertEquals("1", ((android.widget.TextView) game.findViewById(R.id.tvwBar)).getText().toString());

		// Tapping this scene point turns the fruit to direction 1, which moves it left.
		tapScene(surface, 183 + 16, 238 + 16);
		assertEquals(1, Constants.FRUIT_CURRENT_DIRECTION);
		float x = fruit.getX();
		App.idle(0.5);
		assertTrue(fruit.getX() < x);

		// The arrow buttons set the direction too, and with sound on by default they play the
		// touch sound.
		game.findViewById(R.id.imvToRight).performClick();
		assertEquals(2, Constants.FRUIT_CURRENT_DIRECTION);
		assertTrue(game.mTouchSound.getMediaPlayer().isPlaying());
		x = fruit.getX();
		App.idle(0.5);
		assertTrue(fruit.getX() > x);

		game.findViewById(R.id.imvToLeft).performClick();
		assertEquals(1, Constants.FRUIT_CURRENT_DIRECTION);
	}

	@Test
	public void zoomButtonsPinchAndDragMoveTheCamera() {
		// Multitouch is reported as a device feature and sound is turned off before the game
		// starts, so the zoom clicks below leave the touch sound silent.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_SETTING_NAME, 0).edit()
				.putBoolean("isSound", false).commit();
		MainActivity menu = App.start().get();
		GameActivity game = App.play(menu).get();
		ZoomCamera camera = game.mZoomCamera;
		View surface = game.findViewById(R.id.render_surfaceview);

		// One zoom-in click adds 0.5 (1.0 to 1.5 further down), so four clicks would reach 3.0;
		// the asserted 2.5 shows a maximum, and four zoom-out clicks return to 1.0.
		for (int i = 0; i < 4; i++) {
			game.findViewById(R.id.imvZoomIn).performClick();
		}
		assertEquals(2.5f, camera.getZoomFactor(), 0);
		assertFalse(game.mTouchSound.getMediaPlayer().isPlaying());
		for (int i = 0; i < 4; i++) {
			game.findViewById(R.id.imvZoomOut).performClick();
		}
		assertEquals(1.0f, camera.getZoomFactor(), 0);
		game.findViewById(R.id.imvZoomIn).performClick();
		camera.offsetCenter(50, 50);
		// FixScreen resets the zoom to 1.0 and centres the camera at 320, 394 even after the
		// offset.
		game.findViewById(R.id.imvFixScreen).performClick();
		assertEquals(1.0f, camera.getZoomFactor(), 0);
		assertEquals(320, camera.getCenterX(), 0);
		assertEquals(394, camera.getCenterY(), 0);
		game.findViewById(R.id.imvZoomIn).performClick();
		assertEquals(1.5f, camera.getZoomFactor(), 0);
		game.findViewById(R.id.imvFixScreen).performClick();

		// Pinch: the second finger lands 50 pixels from the first, then they spread to 100 apart,
		// doubling the distance and the zoom from 1.0 to 2.0.
		touch(surface, MotionEvent.ACTION_DOWN, 100, 20);
		touch(surface, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 20, 150, 20);
		touch(surface, MotionEvent.ACTION_MOVE, 75, 20, 175, 20);
		assertEquals(2.0f, camera.getZoomFactor(), 0.001f);
		touch(surface, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 75, 20, 175, 20);
		// After the second finger lifts, moving the remaining one does not pan, so the centre x
		// stays 320.
		touch(surface, MotionEvent.ACTION_MOVE, 10, 20);
		touch(surface, MotionEvent.ACTION_UP, 10, 20);
		assertEquals(320, camera.getCenterX(), 0);

		// A one-finger drag of 60 right and 10 down moves the centre 30 left and 5 up at zoom 2.0,
		// that is by the drag divided by the zoom and opposite to the finger.
		touch(surface, MotionEvent.ACTION_DOWN, 100, 20);
		touch(surface, MotionEvent.ACTION_MOVE, 160, 30);
		touch(surface, MotionEvent.ACTION_UP, 160, 30);
		assertEquals(320 - 60 / 2f, camera.getCenterX(), 0.001f);
		assertEquals(394 - 10 / 2f, camera.getCenterY(), 0.001f);
		assertFalse(camera.getZoomFactor() == 1.0f);
		// The pinch left the zoom at 2.0, so one zoom-in click gives 2.5.
		game.findViewById(R.id.imvZoomIn).performClick();
		assertEquals(2.5f, camera.getZoomFactor(), 0.001f);
	}
}
