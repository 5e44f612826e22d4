/*
 * Keeps its own stack of activity controllers and acts as Android's activity stack: each step acts
 * on the top screen, then follow pushes any screen it started or pops it when it finished, and
 * show prints the new top. Printing walks the view tree for views with app ids and for visible
 * texts, adds any showing dialog and any new toast, and for the game adds score, lives, fruit,
 * music and camera state and every Text in the scene.
 */
package com.talvovex.fruitfactory.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talvovex.fruitfactory.utils.Constants;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as the launcher does and prints what each screen shows. Not
 * one of the tests: run it with -Dtest=Start. -Dsteps="ivwPlay wait:12 imvToLeft back" clicks the
 * views with those ids on the screen on top, lets the clock run, or presses back, printing the
 * screen after each step; home and return leave the top screen and come back to it, and tap:X,Y
 * touches the game surface at those pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Controllers in start order, the last one being the screen on top; follow never removes the
	 * first, so the list is never empty.
	 */
	private final ArrayList<ActivityController<? extends Activity>> mScreens = new ArrayList<>();
	/**
	 * Number of toasts already printed, so show prints a toast only when one is new since the last
	 * step.
	 */
	private int mToasts = 0;

	@Test
	public void start() {
		mScreens.add(App.start());
		show("start");
		// Steps are split on runs of whitespace; an unset or blank property yields one empty step,
		// which is skipped.
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			if (step.isEmpty()) {
				continue;
			}
			Activity top = mScreens.get(mScreens.size() - 1).get();
			// A showing dialog takes any step that is not wait, back, home, return or tap, and
			// that step presses its positive button instead of looking up a view.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (step.startsWith("wait:")) {
				App.idle(Double.parseDouble(step.substring(5)));
			} else if (step.equals("back")) {
				top.onBackPressed();
			} else if (step.equals("home")) {
				// Pausing and stopping the top screen stands for leaving the app; return restarts
				// and resumes that same screen.
				mScreens.get(mScreens.size() - 1).pause().stop();
			} else if (step.equals("return")) {
				mScreens.get(mScreens.size() - 1).restart().resume();
			} else if (step.startsWith("tap:")) {
				View surface = top.findViewById(R.id.render_surfaceview);
				String[] point = step.substring(4).split(",");
				for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
					surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, Float.parseFloat(point[0]),
							Float.parseFloat(point[1]), 0));
				}
			} else if (dialog != null && dialog.isShowing()) {
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			} else {
				// The step is looked up as an id name in the app's package and that view is
				// clicked.
				top.findViewById(top.getResources().getIdentifier(step, "id", top.getPackageName())).performClick();
			}
			follow(top);
			show(step);
		}
	}

	/**
	 * Opens the screen that the top one started, or goes back when it finished, as Android would.
	 */
	@SuppressWarnings("unchecked")
	private void follow(Activity pTop) {
		// Idling for zero time runs what the step queued on the main looper before the started
		// intents are read.
		App.idle(0);
		Intent started = shadowOf(pTop).peekNextStartedActivity();
		if (started != null) {
			// peek only looks, while get takes the intent off the shadow's queue so the same start
			// is not followed twice.
			Intent request = shadowOf(pTop).getNextStartedActivity();
			mScreens.get(mScreens.size() - 1).pause().stop();
			Class<? extends Activity> screen;
			try {
				// An intent without a class name makes this fail; such a start, like a store link,
				// is printed and the screen on top is resumed instead.
				screen = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
			} catch (Exception e) {
				System.out.println("opens " + started.getDataString());
				mScreens.get(mScreens.size() - 1).restart().resume();
				return;
			}
			mScreens.add(Robolectric.buildActivity(screen, request).setup());
		} else if (pTop.isFinishing() && mScreens.size() > 1) {
			// A finished screen is popped and destroyed, unless it is the only one left.
			mScreens.remove(mScreens.size() - 1).pause().stop().destroy();
			Activity back = mScreens.get(mScreens.size() - 1).get();
			// GameActivity alone receives the finished screen's result code and data, as when
			// Replay closes over the game.
			if (back instanceof GameActivity) {
				shadowOf(back).receiveResult(new Intent(back, pTop.getClass()), shadowOf(pTop).getResultCode(),
						shadowOf(pTop).getResultIntent());
			}
			mScreens.get(mScreens.size() - 1).restart().resume();
			// Following again from the screen below handles what the result made it do, e.g.
			// GameActivity finishing after Exit, which pops it as well.
			follow(back);
		}
	}

	private void show(String pStep) {
		Activity top = mScreens.get(mScreens.size() - 1).get();
		System.out.println("== " + pStep + ": " + top.getClass().getSimpleName());
		print(top.getWindow().getDecorView(), top);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog: " + shadowOf(dialog).getTitle());
			print(dialog.getWindow().getDecorView(), top);
		}
		if (ShadowToast.shownToastCount() > mToasts) {
			mToasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (top instanceof GameActivity) {
			Sprite fruit = (Sprite) Constants.currentFruit;
			ZoomCamera camera = ((GameActivity) top).mZoomCamera;
			System.out.println("  game: score " + Constants.SCORE + ", level " + Constants.LEVEL + ", lives "
					+ (4 - Constants.LIFE_CURRENT_LIFE_INDEX) + ", fruit at " + fruit.getX() + "," + fruit.getY()
					+ " going " + Constants.FRUIT_CURRENT_DIRECTION + ", music "
					+ (Constants.backgoundMusic.isPlaying() ? "playing" : "off") + ", zoom " + camera.getZoomFactor()
					+ " at " + camera.getCenterX() + "," + camera.getCenterY() + " of a " + top.findViewById(
							R.id.render_surfaceview).getWidth() + "x" + top.findViewById(R.id.render_surfaceview).getHeight()
					+ " surface");
			StringBuilder texts = new StringBuilder("  scene:");
			texts(BaseActivity.mScene, texts);
			System.out.println(texts);
		}
	}

	/**
	 * Depth-first walk that appends every Text in the scene tree in child order.
	 */
	private static void texts(IEntity pEntity, StringBuilder pTexts) {
		if (pEntity instanceof Text) {
			pTexts.append(" [").append(((Text) pEntity).getText()).append("]");
		}
		if (pEntity instanceof Entity) {
			for (int i = 0; i < ((Entity) pEntity).getChildCount(); i++) {
				texts(((Entity) pEntity).getChild(i), pTexts);
			}
		}
	}

	private static void print(View pView, Activity pTop) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (pView.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only views with a positive id whose top byte is 0x7f, the package id of app resources,
		// are named; framework views such as a dialog's message are printed by their text alone.
		if (pView.getId() > 0 && (pView.getId() >>> 24) == 0x7f) {
			String line = "  " + pTop.getResources().getResourceEntryName(pView.getId()) + " ("
					+ pView.getClass().getSimpleName() + ")";
			if (pView instanceof TextView) {
				line += " \"" + ((TextView) pView).getText() + "\"";
			}
			if (pView instanceof CompoundButton) {
				line += ((CompoundButton) pView).isChecked() ? " checked" : " unchecked";
			}
			System.out.println(line);
		} else if (pView instanceof TextView && ((TextView) pView).getText().length() > 0) {
			System.out.println("  \"" + ((TextView) pView).getText() + "\"");
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				print(((ViewGroup) pView).getChildAt(i), pTop);
			}
		}
	}
}
