/*
 * Checks the menu screen: on start it shows its four buttons, copies stored settings and high
 * scores from SharedPreferences into Constants, and prepares looping background music; the
 * instruction button opens a dialog that its OK button closes. Preferences are written before
 * App.start so that the activity's creation reads them.
 */
package com.talvovex.fruitfactory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.talvovex.fruitfactory.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startShowsMenuReadsStoredSettingsAndScoresAndPreparesMusic() {
		Context context = RuntimeEnvironment.getApplication();
		// Only isSound, isMinus and gameSpeed are stored; the music and multiply checks below show
		// the values used for the missing keys, music on and multiply off.
		context.getSharedPreferences(MainActivity.PREFS_SETTING_NAME, 0).edit().putBoolean("isSound", false)
				.putBoolean("isMinus", true).putInt("gameSpeed", 3).commit();
		// Only the first score and the index are stored, so the second score reads as 0.
		context.getSharedPreferences("fruitFactoryHighScore", 0).edit().putInt("highscore_1st", 12)
				.putInt("highscore_index", 0).commit();

		ActivityController<MainActivity> controller = App.start();
		MainActivity menu = controller.get();

		for (int id : new int[] { R.id.ivwPlay, R.id.ivwHighScore, R.id.ivwSetting, R.id.ivwInstruction }) {
			assertTrue(menu.findViewById(id).isShown());
		}
		assertFalse(Constants.SETTING_IS_SOUND);
		assertTrue(Constants.SETTING_IS_MUSIC);
		assertTrue(Constants.SETTING_IS_MINUS);
		assertFalse(Constants.SETTING_IS_MULTI);
		assertEquals(3, Constants.SETTING_GAME_SPEED);
		assertEquals(12, Constants.HIGHSCORE_1st);
		assertEquals(0, Constants.HIGHSCORE_2nd);
		assertEquals(0, Constants.HIGHSCORE_PLAYER_SCORE_INDEX);
		assertTrue(Constants.backgoundMusic.isLooping());
		assertEquals("PREPARED", shadowOf(Constants.backgoundMusic).getState().name());
		// The old player is kept to show that recreating the activity ends it (state END) while
		// Constants.backgoundMusic gets a new, prepared one.
		MediaPlayer music = Constants.backgoundMusic;
		controller.recreate();
		assertEquals("END", shadowOf(music).getState().name());
		assertEquals("PREPARED", shadowOf(Constants.backgoundMusic).getState().name());
	}

	@Test
	public void instructionOpensDialogThatOkCloses() {
		MainActivity menu = App.start().get();

		menu.findViewById(R.id.ivwInstruction).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(menu.getString(R.string.instruction), shadowOf(dialog).getTitle().toString());
		assertEquals(menu.getString(R.string.instruction_message),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The short idle lets looper work queued by the click run before the dialog's state is
		// checked.
		App.idle(0.1);
		assertFalse(dialog.isShowing());
	}
}
