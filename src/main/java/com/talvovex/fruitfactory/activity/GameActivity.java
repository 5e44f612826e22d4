/*
 * Drives play on top of BaseActivity: the first fruit and Level_1 are put in the scene at load,
 * and startGame registers a one-second repeating tick that polls flags shared through Constants.
 * On each tick, a fruit that reached a basket is scored: wrong baskets remove life icons until the
 * lives run out, and then the game-over text shows and Replay opens for a result. A level-up flag
 * releases the old level, builds the next one and spawns a delayed fruit; otherwise a new fruit
 * starts at once. ReplayGame resets the shared state and restarts through startGame, and onStop
 * ranks and stores the score.
 */
package com.talvovex.fruitfactory.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talvovex.fruitfactory.levels.Level_1;
import com.talvovex.fruitfactory.levels.Level_2;
import com.talvovex.fruitfactory.levels.Level_3;
import com.talvovex.fruitfactory.levels.Level_4;
import com.talvovex.fruitfactory.levels.Level_5;
import com.talvovex.fruitfactory.levels.Level_6;
import com.talvovex.fruitfactory.objects.Fruit;
import com.talvovex.fruitfactory.utils.Constants;
import com.talvovex.fruitfactory.utils.LogUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;

public class GameActivity extends BaseActivity {
	private TimerHandler startGameTimerHandler;
	/**
	 * Created and textured in onLoadResources, put in the scene by onLoadScene, and set moving
	 * only by startGame; ReplayGame replaces it with a new instance.
	 */
	private Fruit mFirstFruit;

	/**
	 * Each level field is set only when play first reaches that level (mLevel_1 also in
	 * onLoadScene and ReplayGame) and is never cleared, so releaseOldLevels can release every
	 * level built so far.
	 */
	private Level_1 mLevel_1;
	private Level_2 mLevel_2;
	private Level_3 mLevel_3;
	private Level_4 mLevel_4;
	private Level_5 mLevel_5;
	private Level_6 mLevel_6;

	@Override
	public Engine onLoadEngine() {

		return super.onLoadEngine();
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		mFirstFruit = new Fruit(this, FRUIT_INITIAL_POTITION_X,
				FRUIT_INITIAL_POTITION_Y);
		mFirstFruit.loadTexture(mEngine.getTextureManager());
	}

	@Override
	public Scene onLoadScene() {
		super.onLoadScene();
		mLevel_1 = new Level_1(this, mEngine.getTextureManager(), mScene);
		Constants.currentLevel = mLevel_1;
		String formula = Constants.currentLevel.getFormula();
		// The first fruit is created with the flag true, while startNewFruit and
		// startNewFruitWithDelay pass false.
		mFirstFruit.createFruit(mScene, formula, true);

		initSoundAndMusic();

		return mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	private Context getContext() {
		return this;
	}

	/**
	 * The tick does not react to events directly: it reads flags that the fruit and level code
	 * set, so an outcome is handled on the next one-second tick.
	 */
	private TimerHandler createTimerHandler() {
		/* Create the timer event, fired once per second */
		return new TimerHandler(1.0f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (Constants.IS_GAME_OVER) {
							// The tick removes itself, so no life or fruit logic runs after game
							// over until startGame registers a new tick.
							mScene.unregisterUpdateHandler(pTimerHandler);
							LogUtils.log("Life", "Game over!");

							final Text gameOverText = new Text(0, 0,
									mGOFont,
									getResources().getString(R.string.game_over), 
									HorizontalAlign.CENTER);
							gameOverText.setScale(0);
							// The text is centred using its unscaled size, e.g. a camera width of
							// 480 and a text width of 200 gives x = 0.5 * 280 = 140; it then grows
							// from scale 0 to 3 over 2 seconds and turns once over 3 seconds.
							gameOverText.setPosition(0.5f * (CAMERA_WIDTH - gameOverText.getWidth()), 0.5f * (CAMERA_HEIGHT - gameOverText.getHeight()));
							gameOverText.registerEntityModifier(new ScaleModifier(2, 0, 3));
							gameOverText.registerEntityModifier(new RotationModifier(3, 0, 360));
							mScene.getChild(Constants.LAYER_TEXT).attachChild(gameOverText);
							// The game-over text stays on screen for 4 seconds, then the Replay
							// screen opens with request code REPLAY, which onActivityResult checks.
							mScene.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {

								@Override
								public void onTimePassed(
										final TimerHandler pTimerHandler) {
									mScene.unregisterUpdateHandler(pTimerHandler);
									mScene.getChild(Constants.LAYER_TEXT).detachChild(gameOverText);
									Intent intent = new Intent(getBaseContext(),Replay.class);
									startActivityForResult(intent, Constants.REPLAY);
								}
							}));

						} else {
							// Cleared first so that the same arrival is not counted again on the
							// next tick.
							if (Constants.FRUIT_REACH_BASKET) {
								// 1. Reset the fruit_reach_basket flag!!!
								Constants.FRUIT_REACH_BASKET = false;
								
								// 2. Process current life or game over!
								if (Constants.LIFE_CURRENT_LIFE_INDEX <= 3) {
									LogUtils.log("Life", "The current life index = "
											+ Constants.LIFE_CURRENT_LIFE_INDEX);
									// The index counts lives lost and doubles as the icon
									// position: misses one to four detach lifeArray[0] to [3] and
									// leave the index at 4, so the fifth miss falls to the else
									// branch and ends the game.
									if (!Constants.FRUIT_IS_CORRECT_BASKET) {
										mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL)
												.detachChild(
														Constants.lifeArray
																.get(Constants.LIFE_CURRENT_LIFE_INDEX));
										Constants.LIFE_CURRENT_LIFE_INDEX++;
									}
								} else {
									if (!Constants.FRUIT_IS_CORRECT_BASKET) {
										// Only the flag is set here; the game-over branch above
										// runs on the next tick.
										Constants.IS_GAME_OVER = true;
									}
								}
								
								// 3. Creat a new fruit or level
								if(Constants.IS_RELEASE_LEVEL)
								{
									// Reset the release level flag!!! 
									Constants.IS_RELEASE_LEVEL = false;
									
									LogUtils.logI("Up Level!");
									
									// LEVEL holds the level being entered. Each case releases the
									// previous level, then sets currentLevel before
									// startNewFruitWithDelay, because that method reads the new
									// level's formula. A value of 1 or above 6 reaches default,
									// which clears the flag but spawns no fruit.
									switch (Constants.LEVEL) {
									case 2:
										mLevel_1.releaseLevel(mScene);
										mLevel_2 = new Level_2(getContext(),mEngine.getTextureManager(), mScene);
										Constants.currentLevel = mLevel_2;
										handler.sendEmptyMessage(Constants.MESSAGE_UPDATE_LEVEL);
										startNewFruitWithDelay();
										playSound(mCompleteLevelSound);
										break;

									case 3:
										mLevel_2.releaseLevel(mScene);
										mLevel_3 = new Level_3(getContext(),mEngine.getTextureManager(), mScene);
										Constants.currentLevel = mLevel_3;
										handler.sendEmptyMessage(Constants.MESSAGE_UPDATE_LEVEL);
										startNewFruitWithDelay();
										playSound(mCompleteLevelSound);
										break;

									case 4:
										mLevel_3.releaseLevel(mScene);
										mLevel_4 = new Level_4(getContext(),mEngine.getTextureManager(), mScene);
										Constants.currentLevel = mLevel_4;
										handler.sendEmptyMessage(Constants.MESSAGE_UPDATE_LEVEL);
										startNewFruitWithDelay();
										playSound(mCompleteLevelSound);
										break;

									case 5:
										mLevel_4.releaseLevel(mScene);
										mLevel_5 = new Level_5(getContext(),mEngine.getTextureManager(), mScene);
										Constants.currentLevel = mLevel_5;
										handler.sendEmptyMessage(Constants.MESSAGE_UPDATE_LEVEL);
										startNewFruitWithDelay();
										playSound(mCompleteLevelSound);
										break;
									case 6:
										mLevel_5.releaseLevel(mScene);
										mLevel_6 = new Level_6(getContext(),mEngine.getTextureManager(), mScene);
										Constants.currentLevel = mLevel_6;
										handler.sendEmptyMessage(Constants.MESSAGE_UPDATE_LEVEL);
										startNewFruitWithDelay();
										playSound(mCompleteLevelSound);
										break;
									default:
										break;
									}
									
								}
								else 
								{
									// Game over may have been set in step 2 of this same tick; in
									// that case no fruit is spawned.
									if(!Constants.IS_GAME_OVER)
									{
										LogUtils.log("Life", "Start New Fruit!");
										startNewFruit();
									}
								}
							}
						}
					}
				});
	}

	/**
	 * Builds a fresh fruit from the current level's formula and moves it at once, for a normal
	 * turn.
	 */
	private void startNewFruit() {
		Fruit fruit = new Fruit(this, FRUIT_INITIAL_POTITION_X,
				FRUIT_INITIAL_POTITION_Y);
		fruit.loadTexture(mEngine.getTextureManager());
		String formula = Constants.currentLevel.getFormula();
		fruit.createFruit(mScene, formula, false);
		fruit.move();
	}

	/**
	 * Same as startNewFruit, but the fruit waits 2 seconds before moving, which gives a pause
	 * after a level change; it is final so the timer callback can reach it.
	 */
	private void startNewFruitWithDelay() {
		final Fruit fruit = new Fruit(this, FRUIT_INITIAL_POTITION_X,
				FRUIT_INITIAL_POTITION_Y);
		fruit.loadTexture(mEngine.getTextureManager());
		String formula = Constants.currentLevel.getFormula();
		fruit.createFruit(mScene, formula, false);
		mScene.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mScene.unregisterUpdateHandler(pTimerHandler);
				fruit.move();
			}
		}));
	}

	@Override
	protected void startGame() {
		
		// Reset before the tick is registered, so that the first tick of a replay does not see the
		// previous run's game over.
		Constants.LIFE_CURRENT_LIFE_INDEX = 0;
		Constants.IS_GAME_OVER = false;
		
		mFirstFruit.move();
		// A new tick is made on each call. The old one has already unregistered itself at game
		// over, so a replay does not run two ticks at once.
		this.startGameTimerHandler = this.createTimerHandler();
		mScene.registerUpdateHandler(startGameTimerHandler);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.mEngine.isRunning()) {
			this.mEngine.stop();
		}
		// Cleared here and set again by onResume, at once on the first run or after a 3-second
		// delay later.
		Constants.FRUIT_IS_MOVING_ALLOWED = false;
		pauseMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
		// On the first resume, every shared flag and counter is set to a fresh run at level 1 with
		// movement allowed.
		if(Constants.IS_FIRST_TIME){
			  Constants.IS_FIRST_TIME =false;
			  
			  Constants.FRUIT_REACH_BASKET = false;
			  Constants.IS_GAME_OVER = false;
			  Constants.IS_RELEASE_LEVEL = false;
			  Constants.currentLevel = mLevel_1; 
			  Constants.SCORE = 0; 
			  Constants.LEVEL = 1; 
			  Constants.FRUIT_IS_MOVING_ALLOWED =true;
			  
		} else{
			if (!Constants.FRUIT_IS_MOVING_ALLOWED) 
			{
				// Movement comes back only 3 seconds after resuming, so play does not continue the
				// instant the screen returns.
				mScene.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) 
					{
						mScene.unregisterUpdateHandler(pTimerHandler);
						Constants.FRUIT_IS_MOVING_ALLOWED = true;
					}
				}));	
			}
			resumeMusic();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// Request code REPLAY comes from the game-over flow. RESULT_OK replays the game, and any
			// other result closes this activity.
			switch(requestCode){
			case Constants.REPLAY:
				if(resultCode == RESULT_OK)
				{
					ReplayGame();
				}
				else
				{
					finish();
				}
			}
	}

	/**
	 * The null checks skip levels that play never reached, since those fields were never built.
	 */
	private void releaseOldLevels()
	{
		if(mLevel_1 != null)
		{
			mLevel_1.releaseLevel(mScene);
		}
		if(mLevel_2 != null)
		{
			mLevel_2.releaseLevel(mScene);
		}
		if(mLevel_3 != null)
		{
			mLevel_3.releaseLevel(mScene);
		}
		if(mLevel_4 != null)
		{
			mLevel_4.releaseLevel(mScene);
		}
		if(mLevel_5 != null)
		{
			mLevel_5.releaseLevel(mScene);
		}
		if(mLevel_6 != null)
		{
			mLevel_6.releaseLevel(mScene);
		}
	}
	
	
	/**
	 * Steps run in this order: shared counters are reset, the level and score display is
	 * refreshed, the four life icons are attached again, old levels are released, and a new
	 * Level_1 and first fruit are built. Play restarts through startGame only after two 4-second
	 * timers, 8 seconds in all.
	 */
	private void ReplayGame()
	{
		 Constants.FRUIT_REACH_BASKET = false;
		  Constants.IS_GAME_OVER = false;
		  Constants.IS_RELEASE_LEVEL = false;
		  Constants.SCORE = 0; 
		  Constants.LEVEL = 1; 
		  Constants.LIFE_CURRENT_LIFE_INDEX = 0;
		  
		  //Refresh UI
		  handler.sendEmptyMessage(Constants.MESSAGE_UPDATE_LEVEL);
		  handler.sendEmptyMessage(Constants.MESSAGE_UPDATE_SCORE);
		  // All four icons can be attached again, because game over is only reached after misses
		  // have detached lifeArray[0] to [3].
		  mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(Constants.lifeArray.get(0));
		  mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(Constants.lifeArray.get(1));
		  mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(Constants.lifeArray.get(2));
		  mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(Constants.lifeArray.get(3));
		  
		  //Release old level
		  releaseOldLevels();
		  
		  //Create a new level to play
		  mLevel_1= new Level_1(this,mEngine.getTextureManager(), mScene);
		  Constants.currentLevel = mLevel_1;
		  String formula = Constants.currentLevel.getFormula();
		  
		  mFirstFruit = new Fruit(this, FRUIT_INITIAL_POTITION_X, FRUIT_INITIAL_POTITION_Y);
		  mFirstFruit.loadTexture(mEngine.getTextureManager());
		  mFirstFruit.createFruit(mScene, formula, true);
		  
		  final Text goText = new Text(0, 0,
					mGOFont,
					getResources().getString(R.string.go),
					HorizontalAlign.CENTER);
		  goText.setPosition(0.5f * (CAMERA_WIDTH - goText.getWidth()), 0.5f * (CAMERA_HEIGHT - goText.getHeight()));
		  goText.setScale(0);
		  // Like the game-over text, it is centred at scale 0, then grows to 4 and makes one turn,
		  // both over 2 seconds.
		  goText.registerEntityModifier(new ScaleModifier(2, 0, 4));
		  goText.registerEntityModifier(new RotationModifier(2, 0, 360));
		  
		  mScene.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mScene.unregisterUpdateHandler(pTimerHandler);
				// The go text is attached after the first 4 seconds and stays for 4 more, and only
				// then is startGame called.
				mScene.getChild(Constants.LAYER_TEXT).attachChild(goText);
				mScene.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {

					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						mScene.unregisterUpdateHandler(pTimerHandler);
						mScene.getChild(Constants.LAYER_TEXT).detachChild(goText);
						startGame();
					}
				}));
			}
		}));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// High scores are ranked and written out when the run is over or left for good, so one run
		// takes one place.
		if (Constants.IS_GAME_OVER || isFinishing()) {
			saveScore();
		}
	}

	/**
	 * Ranks the score into the static slots first, then writes all five slots and the player's
	 * slot index into the private high-score preferences; commit writes them synchronously.
	 */
	private void saveScore()
	{
		sortScore();
		SharedPreferences highscore = getSharedPreferences(Constants.PREFS_HIGHSCORE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor highscoreEditor = highscore.edit();
		highscoreEditor.putInt("highscore_1st", Constants.HIGHSCORE_1st);
		highscoreEditor.putInt("highscore_2nd", Constants.HIGHSCORE_2nd);
		highscoreEditor.putInt("highscore_3rd", Constants.HIGHSCORE_3rd);
		highscoreEditor.putInt("highscore_4th", Constants.HIGHSCORE_4th);
		highscoreEditor.putInt("highscore_5th", Constants.HIGHSCORE_5th);
		highscoreEditor.putInt("highscore_index", Constants.HIGHSCORE_PLAYER_SCORE_INDEX);
		highscoreEditor.commit();
	}
 
	/**
	 * Scans the slots from first to fifth, taking them to be in descending order. If a slot equals
	 * the score, only the player index moves to it. At the first lower slot the score is inserted
	 * and the lower slots shift down, so the old fifth drops out. Example: with 50,40,30,20,10 and
	 * a score of 35, i = 2, giving 50,40,35,30,20 with index 2.
	 */
	private void sortScore()
	{
		int index = -1;
		int [] scoreArray = new int [5];
		boolean isBreak = false;
		
		scoreArray[0] = Constants.HIGHSCORE_1st;
		scoreArray[1] = Constants.HIGHSCORE_2nd;
		scoreArray[2] = Constants.HIGHSCORE_3rd;
		scoreArray[3] = Constants.HIGHSCORE_4th;
		scoreArray[4] = Constants.HIGHSCORE_5th;
		
		for (int i = 0; i < 5; i++) {
			if(Constants.SCORE == scoreArray[i])
			{
				//New score equals to old score, scores in score list would not change!
				//But index of player's score will change -> update index.
				Constants.HIGHSCORE_PLAYER_SCORE_INDEX = i;
				isBreak = true;
				break;
			}
			else if(Constants.SCORE > scoreArray[i])
			{
				index = i;
				break;
			}
		}
		
		// If the score is below all five slots, index stays -1 and default changes nothing, not
		// even HIGHSCORE_PLAYER_SCORE_INDEX, which keeps its earlier value.
		if(!isBreak)
		{
			switch (index) {
			case 0:
				Constants.HIGHSCORE_1st = Constants.SCORE;
				Constants.HIGHSCORE_2nd = scoreArray[0];
				Constants.HIGHSCORE_3rd = scoreArray[1];
				Constants.HIGHSCORE_4th = scoreArray[2];
				Constants.HIGHSCORE_5th = scoreArray[3];
				
				Constants.HIGHSCORE_PLAYER_SCORE_INDEX = 0;
				break;
			case 1:
				Constants.HIGHSCORE_2nd = Constants.SCORE;
				Constants.HIGHSCORE_3rd = scoreArray[1];
				Constants.HIGHSCORE_4th = scoreArray[2];
				Constants.HIGHSCORE_5th = scoreArray[3];
				
				Constants.HIGHSCORE_PLAYER_SCORE_INDEX = 1;
				break;
			case 2:
				Constants.HIGHSCORE_3rd = Constants.SCORE;
				Constants.HIGHSCORE_4th = scoreArray[2];
				Constants.HIGHSCORE_5th = scoreArray[3];
				
				Constants.HIGHSCORE_PLAYER_SCORE_INDEX = 2;
				break;
			case 3:
				Constants.HIGHSCORE_4th = Constants.SCORE;
				Constants.HIGHSCORE_5th = scoreArray[3];
				
				Constants.HIGHSCORE_PLAYER_SCORE_INDEX = 3;
				break;
			case 4:
				Constants.HIGHSCORE_5th = Constants.SCORE;
				
				Constants.HIGHSCORE_PLAYER_SCORE_INDEX = 4;
				break;
			
			default:
				break;
			}
		}
	}
}
