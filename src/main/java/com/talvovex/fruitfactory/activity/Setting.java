/*
 * Settings screen. onCreate binds every widget, then initSetting copies the static values in
 * Constants into the checkboxes and the speed radio group. OK runs saveSetting to copy the widget
 * state back into Constants and closes. Cancel closes without writing, so Constants keep their
 * earlier values. Nothing here touches disk: the values persist only when MainActivity saves
 * Constants to its preferences in onStop.
 */
package com.talvovex.fruitfactory.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.talvovex.fruitfactory.utils.Constants;

public class Setting extends Activity {
	Button btnOK, btnCancel;
	CheckBox cbxSound, cbxMusic, cbxPlus, cbxMinus, cbxMulti, cbxDivide;
	RadioButton rbFast, rbMedium, rbSlow;
	/**
	 * Despite its name, this group holds the three game-speed buttons, not the operator
	 * checkboxes.
	 */
	RadioGroup rbrOperator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);

		// Init button
		btnOK = (Button) findViewById(R.id.btnOK);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		// Init checkbox
		cbxSound = (CheckBox) findViewById(R.id.cbxSound);
		cbxMusic = (CheckBox) findViewById(R.id.cbxMusic);
		cbxPlus = (CheckBox) findViewById(R.id.cbxPlus);
		cbxMinus = (CheckBox) findViewById(R.id.cbxMinus);
		cbxMulti = (CheckBox) findViewById(R.id.cbxMulti);
		cbxDivide = (CheckBox) findViewById(R.id.cbxDivide);

		// Init radio button
		rbrOperator = (RadioGroup) findViewById(R.id.rgrOperator);
		rbSlow = (RadioButton) findViewById(R.id.rbSlow);
		rbMedium = (RadioButton) findViewById(R.id.rbMedium);
		rbFast = (RadioButton) findViewById(R.id.rbFast);

		// OK button
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Constants are updated before finish, so the menu sees the new values as soon as
				// it resumes.
				saveSetting();
				finish();
			}
		});

		// Cancel button
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Widget changes are discarded because nothing is copied back into Constants.
				finish();
			}
		});

		// Must run after all the findViewById calls above, because it uses every widget field.
		initSetting();
	}

	/**
	 * Each checkbox mirrors one boolean in Constants. For example, with SETTING_IS_MINUS false,
	 * cbxMinus starts unchecked.
	 */
	private void initSetting() {
		// Init sound
		if (Constants.SETTING_IS_SOUND == true) {
			cbxSound.setChecked(true);
		} else {
			cbxSound.setChecked(false);
		}

		// Init music
		if (Constants.SETTING_IS_MUSIC == true) {
			cbxMusic.setChecked(true);
		} else {
			cbxMusic.setChecked(false);
		}

		// Init plus
		if (Constants.SETTING_IS_PLUS == true) {
			cbxPlus.setChecked(true);
		} else {
			cbxPlus.setChecked(false);
		}

		// Init minus
		if (Constants.SETTING_IS_MINUS == true) {
			cbxMinus.setChecked(true);
		} else {
			cbxMinus.setChecked(false);
		}

		// Init multi
		if (Constants.SETTING_IS_MULTI == true) {
			cbxMulti.setChecked(true);
		} else {
			cbxMulti.setChecked(false);
		}

		// Init divide
		if (Constants.SETTING_IS_DIVIDE == true) {
			cbxDivide.setChecked(true);
		} else {
			cbxDivide.setChecked(false);
		}

		// Init game speed
		if (Constants.SETTING_GAME_SPEED == Constants.SETTING_GAME_SPEED_SLOW) {
			rbrOperator.check(rbSlow.getId());
		} else if (Constants.SETTING_GAME_SPEED == Constants.SETTING_GAME_SPEED_MEDIUM) {
			rbrOperator.check(rbMedium.getId());
		} else {
			rbrOperator.check(rbFast.getId());
		}
	}

	/**
	 * Reverses initSetting: each checked box sets its boolean to true and each clear box sets it
	 * to false.
	 */
	private void saveSetting() {
		// Save Sound and Music
		if (cbxSound.isChecked()) {
			Constants.SETTING_IS_SOUND = true;
		} else {
			Constants.SETTING_IS_SOUND = false;
		}

		if (cbxMusic.isChecked()) {
			Constants.SETTING_IS_MUSIC = true;	
		} else {
			Constants.SETTING_IS_MUSIC = false;
		}

		// Save operator
		if (cbxPlus.isChecked()) {
			Constants.SETTING_IS_PLUS = true;
		} else {
			Constants.SETTING_IS_PLUS = false;
		}

		if (cbxMinus.isChecked()) {
			Constants.SETTING_IS_MINUS = true;
		} else {
			Constants.SETTING_IS_MINUS = false;
		}

		if (cbxMulti.isChecked()) {
			Constants.SETTING_IS_MULTI = true;
		} else {
			Constants.SETTING_IS_MULTI = false;
		}

		if (cbxDivide.isChecked()) {
			Constants.SETTING_IS_DIVIDE = true;
		} else {
			Constants.SETTING_IS_DIVIDE = false;
		}

		// Save game speed
		if (rbrOperator.getCheckedRadioButtonId() == rbSlow.getId()) {
			Constants.SETTING_GAME_SPEED = Constants.SETTING_GAME_SPEED_SLOW;
		} else if (rbrOperator.getCheckedRadioButtonId() == rbMedium.getId()) {
			Constants.SETTING_GAME_SPEED = Constants.SETTING_GAME_SPEED_MEDIUM;
		} else if (rbrOperator.getCheckedRadioButtonId() == rbFast.getId()) {
			Constants.SETTING_GAME_SPEED = Constants.SETTING_GAME_SPEED_FAST;
		} else {
			Toast.makeText(this, "Operator Error!", Toast.LENGTH_SHORT).show();
		}
	}
}
