/*
 * Checks the Setting and HignScore screens opened from the menu. Setting shows the current values,
 * OK copies changes into Constants and finishes, Cancel finishes without copying, and OK with
 * nothing checked in the operator group shows a toast instead. The menu writes the settings to
 * SharedPreferences when it stops and the next start reads them back; HignScore shows five rows
 * from the stored scores with the player's row in red.
 */
package com.talvovex.fruitfactory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvovex.fruitfactory.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingAndHighScoreTest {
	/**
	 * Clicks the menu button and builds the screen from the intent it started.
	 */
	private static Setting openSetting(MainActivity pMenu) {
		pMenu.findViewById(R.id.ivwSetting).performClick();
		return App.open(pMenu, Setting.class).get();
	}

	@Test
	public void settingOkKeepsChangesThatTheMenuStoresAndTheNextStartReads() {
		ActivityController<MainActivity> menu = App.start();
		Setting setting = openSetting(menu.get());
		CheckBox sound = setting.findViewById(R.id.cbxSound);
		// On a fresh install sound and plus are on, minus is off and speed is medium, which is
		// game speed 2.
		assertTrue(sound.isChecked());
		assertTrue(((CheckBox) setting.findViewById(R.id.cbxPlus)).isChecked());
		assertFalse(((CheckBox) setting.findViewById(R.id.cbxMinus)).isChecked());
		assertTrue(((RadioButton) setting.findViewById(R.id.rbMedium)).isChecked());

		sound.performClick();
		setting.findViewById(R.id.cbxMinus).performClick();
		setting.findViewById(R.id.rbFast).performClick();
		setting.findViewById(R.id.btnOK).performClick();
		assertTrue(setting.isFinishing());
		assertFalse(Constants.SETTING_IS_SOUND);
		assertTrue(Constants.SETTING_IS_MINUS);
		assertEquals(3, Constants.SETTING_GAME_SPEED);

		// Stopping the menu is what writes the settings: sound off and speed 3 are then found
		// stored.
		menu.pause().stop();
		SharedPreferences stored = RuntimeEnvironment.getApplication()
				.getSharedPreferences(MainActivity.PREFS_SETTING_NAME, 0);
		assertFalse(stored.getBoolean("isSound", true));
		assertEquals(3, stored.getInt("gameSpeed", 0));
		// The Constants are set back by hand before the next start, so the values seen after it
		// can only come from the stored ones.
		Constants.SETTING_IS_SOUND = true;
		Constants.SETTING_IS_MINUS = false;
		Constants.SETTING_GAME_SPEED = 2;
		App.start();
		assertFalse(Constants.SETTING_IS_SOUND);
		assertTrue(Constants.SETTING_IS_MINUS);
		assertEquals(3, Constants.SETTING_GAME_SPEED);
	}

	@Test
	public void settingCancelDropsChangesAndOkWithoutSpeedShowsError() {
		MainActivity menu = App.start().get();
		Setting setting = openSetting(menu);
		setting.findViewById(R.id.cbxMusic).performClick();
		setting.findViewById(R.id.rbSlow).performClick();
		setting.findViewById(R.id.btnCancel).performClick();
		assertTrue(setting.isFinishing());
		assertTrue(Constants.SETTING_IS_MUSIC);
		assertEquals(2, Constants.SETTING_GAME_SPEED);

		setting = openSetting(menu);
		((RadioGroup) setting.findViewById(R.id.rgrOperator)).clearCheck();
		setting.findViewById(R.id.btnOK).performClick();
		assertEquals("Operator Error!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, Constants.SETTING_GAME_SPEED);
	}

	@Test
	public void highScoreListsFiveScoresWithPlayersRowInRed() {
		// Scores 30, 20 and 1 with index 1: rows four and five read 0, the score 1 uses the
		// singular point, and only the second row is red.
		RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFS_HIGHSCORE_NAME, 0).edit()
				.putInt("highscore_1st", 30).putInt("highscore_2nd", 20).putInt("highscore_3rd", 1)
				.putInt("highscore_index", 1).commit();
		MainActivity menu = App.start().get();
		menu.findViewById(R.id.ivwHighScore).performClick();
		HignScore highScore = App.open(menu, HignScore.class).get();

		int[] rows = { R.id.tvwFirst, R.id.tvwSecond, R.id.tvwThird, R.id.tvwFourth, R.id.tvwFifth };
		String[] texts = { "= 30 points", "= 20 points", "= 1 point", "= 0 points", "= 0 points" };
		for (int i = 0; i < rows.length; i++) {
			TextView row = highScore.findViewById(rows[i]);
			assertEquals(texts[i], row.getText().toString());
			assertEquals(highScore.getResources().getColor(i == 1 ? R.color.red : R.color.black),
					row.getCurrentTextColor());
		}
		highScore.findViewById(R.id.btnOK).performClick();
		assertTrue(highScore.isFinishing());
	}
}
