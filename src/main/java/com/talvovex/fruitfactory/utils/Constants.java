/*
 * Holds the game's shared tuning values and mutable global state as public static fields: user
 * settings, speed and duration tables, layer indices, message codes, the current score, level and
 * life, and references to scene objects such as bars, baskets, fruit, fonts, music and the current
 * level. None of the non-final fields are guarded, so any code can read or write them at any time.
 * Math reads the operation switches to choose formulas, and LogUtils reads LOG_IS_SHOW and
 * LOG_TAG.
 */
package com.talvovex.fruitfactory.utils;

import android.media.MediaPlayer;

import com.talvovex.fruitfactory.levels.BaseLevel;
import com.talvovex.fruitfactory.objects.Basket;
import com.talvovex.fruitfactory.objects.MovingBar;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Constants {
	/**
	 * Gates every LogUtils method; while false, nothing reaches the Android log.
	 */
	public static boolean LOG_IS_SHOW = false;
	public static boolean IS_FIRST_TIME = true;
	public static String LOG_TAG = "cadahoami";

	public static final String PREFS_HIGHSCORE_NAME = "fruitFactoryHighScore";

	public static boolean SETTING_IS_SOUND = true;
	public static boolean SETTING_IS_MUSIC = true;
	/**
	 * Operation switches read by Math.genOperation, which checks only the minus, multi and divide
	 * flags; multi and divide have an effect only while minus is also on.
	 */
	public static boolean SETTING_IS_PLUS = true;
	public static boolean SETTING_IS_MINUS = false;
	public static boolean SETTING_IS_MULTI = false;
	public static boolean SETTING_IS_DIVIDE = false;
	/**
	 * Starts at 2, the same value as SETTING_GAME_SPEED_MEDIUM; the speed constants below span 1
	 * to 3.
	 */
	public static int SETTING_GAME_SPEED = 2;

	/**
	 * Difficulty levels passed to Math.getFormula; with any other value the plus, minus and
	 * multiply operands fall back to 1.
	 */
	public static final int MATH_EASY = 1;
	public static final int MATH_MEDIUM = 2;
	public static final int MATH_HARD = 3;

	public static final int SETTING_GAME_SPEED_SLOW = 1;
	public static final int SETTING_GAME_SPEED_MEDIUM = 2;
	public static final int SETTING_GAME_SPEED_FAST = 3;

	public static boolean FLAG_IS_FIRST_TIME = true;
	public static int CURRENT_BAR_INDEX = 1;
	public static int SCORE = 0;
	public static int LEVEL = 1;
	public static int LIFE_CURRENT_LIFE_INDEX = 0;
	/**
	 * Final, so it is fixed at the MATH_EASY value.
	 */
	public static final int MATH_CURRENT_DIFFICULTY = 1;

	public static final float FRUIT_TEXT_PADDING_TOP = 10;
	public static final float BASKET_TEXT_PADDING_TOP = 15;

	public static final float BASKET_POSITION_Y = 720;

	public static final short MOVING_BAR_TO_LEFT = 1;
	public static final short MOVING_BAR_TO_RIGHT = 2;

	public static final long MOVING_BAR_DURATION_FAST = 200;
	public static final long MOVING_BAR_DURATION_MEDIUM = 300;
	public static final long MOVING_BAR_DURATION_SLOW = 400;

	public static final int LAYER_BACKGROUND = 0;
	public static final int LAYER_SCORE_LIFE_LEVEL = 1;
	public static final int LAYER_MOVINGBAR = 2;
	public static final int LAYER_BASKET = 3;
	public static final int LAYER_FRUIT = 4;
	public static final int LAYER_TEXT = 5;

	/**
	 * Message codes 0 to 2 must stay distinct so a receiver can tell them apart.
	 */
	public static final short MESSAGE_UPDATE_BAR_TITLE = 0;
	public static final short MESSAGE_UPDATE_SCORE = 1;
	public static final short MESSAGE_UPDATE_LEVEL = 2;

	/**
	 * Shared references to scene objects; they start null until something assigns them.
	 */
	public static ArrayList<MovingBar> barsArray;
	public static ArrayList<Basket> basketArray;
	public static ArrayList<Sprite> lifeArray;
	public static MovingBar currentBar;
	/**
	 * Starts at the slow duration of 400; the three durations run from 200 for fast to 400 for
	 * slow, so a larger value means slower bar movement.
	 */
	public static long MOVING_BAR_DURATION = MOVING_BAR_DURATION_SLOW;
	public static Font fruitFont;
	public static Font basketFont;
	public static TextureRegion fruitTextureRegion;
	public static Sprite currentFruit;

	public static final float FRUIT_LEFT_RIGHT_SPEED_SLOW = 1.5f;
	public static final float FRUIT_LEFT_RIGHT_SPEED_MEDIUM = 3f;
	public static final float FRUIT_LEFT_RIGHT_SPEED_FAST = 5f;

	public static final float FRUIT_FALLING_SPEED_SLOW = 6f;
	public static final float FRUIT_FALLING_SPEED_MEDIUM = 8f;
	public static final float FRUIT_FALLING_SPEED_FAST = 10f;

	public static final float FRUIT_UPDATE_SPEED = 0.05f;

	/**
	 * 660 is 60 less than BASKET_POSITION_Y of 720.
	 */
	public static final float FRUIT_FALLING_DESTINATION = 660;

	/**
	 * Starts at 3, the value of FRUIT_DIRECTION_DOWN.
	 */
	public static int FRUIT_CURRENT_DIRECTION = 3;
	/**
	 * Both current fruit speeds start at their slow values, 6 for falling and 1.5 sideways.
	 */
	public static float FRUIT_FALLING_SPEED = FRUIT_FALLING_SPEED_SLOW;
	public static float FRUIT_LEFT_RIGHT_SPEED = FRUIT_LEFT_RIGHT_SPEED_SLOW;
	public static boolean FRUIT_REACH_BASKET = false;
	public static boolean FRUIT_IS_CORRECT_BASKET = false;
	public static boolean FRUIT_IS_MOVING_ALLOWED = true;

	public static final float FRUIT_SCALE_DURATION = 2f;
	public static final float FRUIT_SCALE_FROM_X = 2f;
	public static final float FRUIT_SCALE_FROM_Y = 1f;
	public static final float FRUIT_SCALE_TO_X = 0f;
	public static final float FRUIT_SCALE_TO_Y = 1.2f;

	public static boolean IS_GAME_OVER = false;
	public static boolean IS_RELEASE_LEVEL = false;
	public static boolean IS_GAME_PAUSE = false;

	public static final int REPLAY = 0;

	public static final float FRUIT_DELAY_TIME_FOR_NEXT_FRUIT = 1f;

	public static final short FRUIT_DIRECTION_LEFT = 1;
	public static final short FRUIT_DIRECTION_RIGHT = 2;
	public static final short FRUIT_DIRECTION_DOWN = 3;

	/**
	 * Five high-score slots, all starting at 0; the player index starts at -1, outside any slot
	 * position.
	 */
	public static int HIGHSCORE_1st = 0;
	public static int HIGHSCORE_2nd = 0;
	public static int HIGHSCORE_3rd = 0;
	public static int HIGHSCORE_4th = 0;
	public static int HIGHSCORE_5th = 0;

	public static int HIGHSCORE_PLAYER_SCORE_INDEX = -1;

	public static MediaPlayer backgoundMusic;

	public static BaseLevel currentLevel;

}
