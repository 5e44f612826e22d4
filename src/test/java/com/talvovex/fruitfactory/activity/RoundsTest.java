/*
 * Plays longer games than GameActivityTest: levels over 25 right landings, sums and speed under
 * changed settings, game over with both Replay buttons, and the high-score table written when the
 * game stops. Each test seeds SharedPreferences before App.start, then moves from round to round
 * with land, which steers through App.steer and idles the looper until the fruit is replaced or
 * the game is over. Counts of children on scene layers stand for lives, bars, baskets and shown
 * messages.
 */
package com.talvovex.fruitfactory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.talvovex.fruitfactory.objects.MovingBar;
import com.talvovex.fruitfactory.utils.Constants;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RoundsTest {
	/**
	 * Opens the preference file the app itself reads, so values put here before App.start are seen
	 * by the menu's creation.
	 */
	private static SharedPreferences prefs(String pName) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(pName, 0);
	}

	private static int layerSize(int pLayer) {
		return ((Entity) BaseActivity.mScene.getChild(pLayer)).getChildCount();
	}

	/**
	 * Steers the current fruit into the right basket, or into another one, and waits until it has
	 * landed and the next fruit has come.
	 */
	private static void land(boolean pRight) {
		Sprite fruit = (Sprite) Constants.currentFruit;
		int right = App.rightBasket();
		// A wrong landing picks the next basket index, wrapping to 0 after the last one.
		assertTrue(App.steer(pRight ? right : (right + 1) % Constants.basketArray.size()));
		// The wait also ends on game over, because after the last life no new fruit comes; 40
		// seconds is the looper time allowed for one fall.
		assertTrue(App.waitFor(() -> Constants.currentFruit != fruit || Constants.IS_GAME_OVER, 40));
	}

	@Test
	public void levelRisesEveryFivePointsWithMoreBarsAndBaskets() {
		// Speed 3 is the value the Fast radio button stores, as SettingAndHighScoreTest shows.
		prefs(MainActivity.PREFS_SETTING_NAME).edit().putInt("gameSpeed", 3).commit();
		MainActivity menu = App.start().get();
		GameActivity game = App.play(menu).get();
		for (int score = 1; score <= 25; score++) {
			int right = App.rightBasket();
			String answer = String.valueOf(App.answer(App.fruitText()));
			// Exactly the right basket shows the answer; every other basket must show a different
			// number.
			for (int i = 0; i < Constants.basketArray.size(); i++) {
				assertEquals(i == right, Constants.basketArray.get(i).getBasketText().equals(answer));
			}
			// Read before landing, so on the landing that reaches level 2 the level sound is shown
			// to start then and not earlier.
			boolean completeSoundPlayed = game.mCompleteLevelSound.getMediaPlayer().isPlaying();
			land(true);
			assertEquals(score, Constants.SCORE);
			// Level is 1 plus score/5 in integer division, e.g. score 9 gives level 2 and score 10
			// gives level 3; there is one bar more than the level and two baskets more.
			int level = 1 + score / 5;
			assertEquals(level, Constants.LEVEL);
			assertEquals(String.valueOf(level), BaseActivity.mLevel.getText());
			assertEquals(level + 1, Constants.barsArray.size());
			assertEquals(level + 2, Constants.basketArray.size());
			if (score % 5 == 0) {
				// At each new level the bar layer holds two sprites per bar plus its items, and
				// the basket layer two sprites per basket.
				int barSprites = 0;
				for (MovingBar bar : Constants.barsArray) {
					barSprites += 2 + bar.getItems();
				}
				assertEquals(barSprites, layerSize(Constants.LAYER_MOVINGBAR));
				assertEquals(2 * (level + 2), layerSize(Constants.LAYER_BASKET));
				assertTrue(score > 5 || !completeSoundPlayed);
				assertTrue(game.mCompleteLevelSound.getMediaPlayer().isPlaying());
				// After a level rise the next fruit waits at y 0 for at least 1.8 seconds and has
				// started falling by 2.2 seconds.
				Sprite fruit = (Sprite) Constants.currentFruit;
				App.idle(1.8);
				assertEquals(0, fruit.getY(), 0);
				App.idle(0.4);
				assertTrue(fruit.getY() > 0);
			}
		}
	}

	@Test
	public void sumsAndSpeedFollowTheSettings() {
		prefs(MainActivity.PREFS_SETTING_NAME).edit().putBoolean("isMinus", true).putBoolean("isMulti", true)
				.putBoolean("isDivide", true).putInt("gameSpeed", 1).commit();
		MainActivity menu = App.start().get();
		App.play(menu);
		// Speed 1 gives these three values; in 0.1 seconds the fruit falls 2 steps of 6.0, so 12
		// pixels.
		assertEquals(6.0f, Constants.FRUIT_FALLING_SPEED, 0);
		assertEquals(1.5f, Constants.FRUIT_LEFT_RIGHT_SPEED, 0);
		assertEquals(400, Constants.MOVING_BAR_DURATION);
		Sprite fruit = (Sprite) Constants.currentFruit;
		float y = fruit.getY();
		App.idle(0.1);
		assertEquals(y + 2 * 6.0f, fruit.getY(), 0.01f);

		String operators = "";
		// getFormula is called 60 times without playing; each call also sets the basket texts,
		// since the right basket must show its answer.
		for (int i = 0; i < 60; i++) {
			String formula = Constants.currentLevel.getFormula();
			int answer = App.answer(formula);
			String operator = formula.replaceAll("[0-9]", "");
			// Every answer is non-negative, and a division leaves no remainder, e.g. 12/4 but
			// never 13/4.
			assertTrue(answer >= 0);
			if (operator.equals("/")) {
				String[] operands = formula.split("/");
				assertEquals(0, Integer.parseInt(operands[0]) % Integer.parseInt(operands[1]));
			}
			assertEquals(String.valueOf(answer), Constants.basketArray.get(App.rightBasket()).getBasketText());
			// Each operator is appended only the first time it appears, so the final length of 4
			// means all four operators were drawn.
			operators += operators.contains(operator) ? "" : operator;
		}
		assertEquals(4, operators.length());
	}

	@Test
	public void lostLivesEndTheGameAndReplayRestartsOrExits() {
		MainActivity menu = App.start().get();
		ActivityController<GameActivity> controller = App.play(menu);
		GameActivity game = controller.get();
		// One right landing first; then four misses take the HUD from 8 children down to 4, and
		// the fifth miss ends the game.
		land(true);
		for (int miss = 1; miss <= 4; miss++) {
			land(false);
			assertEquals(8 - miss, layerSize(Constants.LAYER_SCORE_LIFE_LEVEL));
		}
		assertFalse(Constants.IS_GAME_OVER);
		land(false);
		// Game over shows one text, and Replay is not started within 3.5 seconds; by 4.1 seconds
		// the text is gone and Replay has been started for a result.
		assertTrue(App.waitFor(() -> layerSize(Constants.LAYER_TEXT) == 1, 2));
		Text gameOver = (Text) ((Entity) BaseActivity.mScene.getChild(Constants.LAYER_TEXT)).getChild(0);
		assertEquals("Game Over", gameOver.getText());
		App.idle(3.5);
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		App.idle(0.6);
		assertEquals(0, layerSize(Constants.LAYER_TEXT));

		// The request intent is kept to hand the result back as Android would, and the game is
		// paused and stopped first as when Replay covers it.
		Intent replayIntent = shadowOf(game).peekNextStartedActivityForResult().intent;
		controller.pause().stop();
		Replay replay = App.open(game, Replay.class).get();
		replay.findViewById(R.id.btnReplay).performClick();
		assertTrue(replay.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(replay).getResultCode());
		shadowOf(game).receiveResult(replayIntent, Activity.RESULT_OK, shadowOf(replay).getResultIntent());
		// Returning with RESULT_OK starts a new game: score 0, level 1, a full HUD and a GO text,
		// with the fruit held at y 0 for about 4 seconds.
		controller.restart().resume();
		App.idle(4.1);
		assertEquals(0, Constants.SCORE);
		assertEquals(1, Constants.LEVEL);
		assertEquals("0", BaseActivity.mScore.getText());
		assertEquals("1", BaseActivity.mLevel.getText());
		assertEquals(8, layerSize(Constants.LAYER_SCORE_LIFE_LEVEL));
		Sprite fruit = (Sprite) Constants.currentFruit;
		assertEquals(0, fruit.getY(), 0);
		Text go = (Text) ((Entity) BaseActivity.mScene.getChild(Constants.LAYER_TEXT)).getChild(0);
		assertEquals("GO", go.getText());
		App.idle(4);
		assertEquals(0, layerSize(Constants.LAYER_TEXT));
		App.idle(0.5);
		assertTrue(fruit.getY() > 0);

		// Five misses from a score of 0 end this game too; after Exit the RESULT_CANCELED result
		// makes GameActivity finish.
		for (int miss = 1; miss <= 5; miss++) {
			land(false);
		}
		assertTrue(App.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null, 5));
		replayIntent = shadowOf(game).peekNextStartedActivityForResult().intent;
		replay = App.open(game, Replay.class).get();
		replay.findViewById(R.id.btnExit).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(replay).getResultCode());
		shadowOf(game).receiveResult(replayIntent, Activity.RESULT_CANCELED, shadowOf(replay).getResultIntent());
		assertTrue(game.isFinishing());
	}

	@Test
	public void stoppedGameEntersItsScoreInTheTopFive() {
		// Three high scores are stored, so the final score of 2 from two right landings enters
		// fourth place.
		prefs(Constants.PREFS_HIGHSCORE_NAME).edit().putInt("highscore_1st", 50).putInt("highscore_2nd", 30)
				.putInt("highscore_3rd", 10).commit();
		ActivityController<MainActivity> menu = App.start();
		ActivityController<GameActivity> game = App.play(menu.get());
		land(true);
		// Leaving and coming back mid-game keeps the game going; the table, checked only after
		// finish and stop, holds 2 but not the earlier 1.
		game.pause().stop();
		game.restart().resume();
		land(true);
		game.get().finish();
		game.pause().stop();
		SharedPreferences stored = prefs(Constants.PREFS_HIGHSCORE_NAME);
		int[] expected = { 50, 30, 10, 2, 0 };
		String[] keys = { "highscore_1st", "highscore_2nd", "highscore_3rd", "highscore_4th", "highscore_5th" };
		for (int i = 0; i < 5; i++) {
			assertEquals(expected[i], stored.getInt(keys[i], -1));
		}
		// The stored index 3 is the zero-based row of the player's score, which HignScore shows in
		// red.
		assertEquals(3, stored.getInt("highscore_index", -1));
		menu.get().findViewById(R.id.ivwHighScore).performClick();
		HignScore highScore = App.open(menu.get(), HignScore.class).get();
		TextView fourth = highScore.findViewById(R.id.tvwFourth);
		assertEquals("= 2 points", fourth.getText().toString());
		assertEquals(highScore.getResources().getColor(R.color.red), fourth.getCurrentTextColor());

		// The rules of the top five: a top score shifts all down, an equal one only marks its row,
		// a low one changes nothing, and the fifth place takes a score above it.
		int[][] cases = { { 60, 0, 60, 50, 30, 10, 2 }, { 30, 2, 60, 50, 30, 10, 2 }, { 1, 2, 60, 50, 30, 10, 2 },
				{ 5, 4, 60, 50, 30, 10, 5 } };
		// Each row is the score, the expected player index and the five expected stored scores;
		// e.g. 60 takes index 0 and shifts the rest down, 30 ties with third place and only moves
		// the index to 2, 1 changes nothing, and 5 replaces the fifth score of 2.
		for (int[] scoreIndexAndList : cases) {
			// With the activity already finished above, each of these stops enters the score set
			// just before it.
			game.restart().resume();
			Constants.SCORE = scoreIndexAndList[0];
			game.pause().stop();
			assertEquals(scoreIndexAndList[1], Constants.HIGHSCORE_PLAYER_SCORE_INDEX);
			for (int i = 0; i < 5; i++) {
				assertEquals(scoreIndexAndList[2 + i], stored.getInt(keys[i], -1));
			}
		}
	}
}
