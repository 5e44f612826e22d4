/*
 * Main menu screen. On creation it copies saved settings and five high-score slots from two
 * private SharedPreferences files into static fields of Constants. It then wires four image
 * buttons: three start other screens and one shows an instruction dialog. It also prepares a
 * looping background-music player stored in Constants. Settings stay in those static fields while
 * other screens change them, and onStop writes them back so the next onCreate reads the new
 * values. High scores are only read here, and the setting keys used in onCreate and onStop must
 * match.
 */
package com.talvovex.fruitfactory.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.talvovex.fruitfactory.utils.Constants;

import java.io.IOException;

public class MainActivity extends Activity {
	private ImageView ivwPlay;
	private ImageView ivwHighScore;
	private ImageView ivwSetting;
	private ImageView ivwInstruction;

	/**
	 * Name of the settings preferences file; onCreate reads it and onStop writes it, so both sides
	 * must use this same name.
	 */
	public static final String PREFS_SETTING_NAME = "fruitFactorySetting";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// Load setting from disk
		// Which mean:
		// If this is first time opening app,
		// -> we must set default value for setting
		SharedPreferences settings = getSharedPreferences(PREFS_SETTING_NAME,
				MODE_PRIVATE);
		// Defaults apply only when a key has never been written: sound, music and plus on, minus,
		// multi and divide off, speed medium.
		Constants.SETTING_IS_SOUND = settings.getBoolean("isSound", true);
		Constants.SETTING_IS_MUSIC = settings.getBoolean("isMusic", true);
		Constants.SETTING_IS_PLUS = settings.getBoolean("isPlus", true);
		Constants.SETTING_IS_MINUS = settings.getBoolean("isMinus", false);
		Constants.SETTING_IS_MULTI = settings.getBoolean("isMulti", false);
		Constants.SETTING_IS_DIVIDE = settings.getBoolean("isDivide", false);
		Constants.SETTING_GAME_SPEED = settings.getInt("gameSpeed",
				Constants.SETTING_GAME_SPEED_MEDIUM);
		
		// Load high scores
		SharedPreferences highscore = getSharedPreferences(Constants.PREFS_HIGHSCORE_NAME, MODE_PRIVATE);
		// Each slot reads 0 when it has never been saved, and the index reads -1, so a fresh
		// install shows empty values instead of failing.
		Constants.HIGHSCORE_1st = highscore.getInt("highscore_1st",0);
		Constants.HIGHSCORE_2nd = highscore.getInt("highscore_2nd",0);
		Constants.HIGHSCORE_3rd = highscore.getInt("highscore_3rd",0);
		Constants.HIGHSCORE_4th = highscore.getInt("highscore_4th",0);
		Constants.HIGHSCORE_5th = highscore.getInt("highscore_5th",0);
		Constants.HIGHSCORE_PLAYER_SCORE_INDEX = highscore.getInt("highscore_index",-1);
		

		ivwPlay = (ImageView) this.findViewById(R.id.ivwPlay);
		ivwHighScore = (ImageView) this.findViewById(R.id.ivwHighScore);
		ivwSetting = (ImageView) this.findViewById(R.id.ivwSetting);
		ivwInstruction = (ImageView) this.findViewById(R.id.ivwInstruction);

		
		
		ivwPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The static flag is set before startActivity, so it already holds true when the
				// game screen is created.
				Constants.IS_FIRST_TIME = true;
				
				Intent intent = new Intent(MainActivity.this,
						GameActivity.class);
				startActivity(intent);		
			}
		});

		ivwHighScore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, HignScore.class);
				startActivity(intent);
			}
		});

		ivwSetting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, Setting.class);
				startActivity(intent);
			}
		});

		ivwInstruction.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on each click rather than kept in a field.
				Dialog dialogInstruction = createInstructionDialog();
				dialogInstruction.show();
			}
		});
		// Runs on every onCreate; each recreation releases the shared player and makes a new one.
		initMusic();
	}

	/**
	 * Loads an asset through a file descriptor. The start offset and length pick out the asset's
	 * byte range inside the package file. The descriptor may be closed once setDataSource has it,
	 * and prepare is synchronous, so the player is ready but not started on return.
	 */
	private void initMusic() {
		if (Constants.backgoundMusic != null) {
			Constants.backgoundMusic.release();
		}
		Constants.backgoundMusic = new MediaPlayer();
		String musicPath = "mfx/background_music.ogg";
		try {
			AssetFileDescriptor assetFileDescritor = getAssets()
					.openFd(musicPath);
			Constants.backgoundMusic.setDataSource(
					assetFileDescritor.getFileDescriptor(),
					assetFileDescritor.getStartOffset(),
					assetFileDescritor.getLength());
			assetFileDescritor.close();
			Constants.backgoundMusic.prepare();
			Constants.backgoundMusic.setLooping(true);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * onStop also runs when this menu starts another screen, so settings are saved each time the
	 * menu leaves the foreground. Values changed in Setting reach disk the next time the menu
	 * stops.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Save setting into disk

		SharedPreferences settings = getSharedPreferences(PREFS_SETTING_NAME,
				MODE_PRIVATE);
		SharedPreferences.Editor settingEditor = settings.edit();
		settingEditor.putBoolean("isSound", Constants.SETTING_IS_SOUND);
		settingEditor.putBoolean("isMusic", Constants.SETTING_IS_MUSIC);
		settingEditor.putBoolean("isPlus", Constants.SETTING_IS_PLUS);
		settingEditor.putBoolean("isMinus", Constants.SETTING_IS_MINUS);
		settingEditor.putBoolean("isMulti", Constants.SETTING_IS_MULTI);
		settingEditor.putBoolean("isDivide", Constants.SETTING_IS_DIVIDE);
		settingEditor.putInt("gameSpeed", Constants.SETTING_GAME_SPEED);
		// commit writes synchronously, so the values are on disk before onStop returns.
		settingEditor.commit();

	}
	
	private Dialog createInstructionDialog() {
		return new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(
				R.string.instruction).setMessage(R.string.instruction_message)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int whichButton) {
						// Only dismisses the dialog
					}
				}).create();
	}
}
