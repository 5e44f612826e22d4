/*
 * Drives whole game rounds through the App helper: each test starts the menu as the launcher does,
 * opens GameActivity and lets the Robolectric main looper run so that fruit, bars and music move.
 * The checks read static state shared through BaseActivity and Constants (scene layers, score,
 * current fruit, baskets), so they only make sense after the activity has set that state. One test
 * plays a right and then a wrong landing, one pauses and resumes the game, and one follows the
 * more-games button to its store intents.
 */
package com.talvovex.fruitfactory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.talvovex.fruitfactory.utils.Constants;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void roundScoresInRightBasketAndLosesLifeInWrongOne() {
		MainActivity menu = App.start().get();
		menu.findViewById(R.id.ivwPlay).performClick();
		// Opened directly rather than through App.play, so the HUD can be checked before the 8.1
		// seconds of waiting that play adds.
		GameActivity game = App.open(menu, GameActivity.class).get();
		Entity hud = (Entity) BaseActivity.mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL);
		assertEquals("0", BaseActivity.mScore.getText());
		assertEquals("1", BaseActivity.mLevel.getText());
		// The HUD layer starts with eight children, and a wrong landing removes one of them, which
		// is how the lost life is checked further down.
		assertEquals(8, hud.getChildCount());

		// The scene's last layer holds one child after 4.1 seconds and none after 4 more, which
		// matches the 8.1 seconds App.play waits before a fruit moves.
		App.idle(4.1);
		assertEquals(1, ((Entity) BaseActivity.mScene.getLastChild()).getChildCount());
		assertTrue(Constants.backgoundMusic.isPlaying());
		App.idle(4);
		assertEquals(0, ((Entity) BaseActivity.mScene.getLastChild()).getChildCount());

		String formula = App.fruitText();
		int right = App.rightBasket();
		// The basket index from rightBasket must carry the computed answer, e.g. a fruit reading
		// 7x3 needs that basket to show 21.
		assertEquals(String.valueOf(App.answer(formula)), Constants.basketArray.get(right).getBasketText());
		Sprite first = (Sprite) Constants.currentFruit;
		// After steering, the score must reach 1 within 30 seconds of looper time, and the next
		// fruit must replace the first within 2 more.
		assertTrue(App.steer(right));
		assertTrue(App.waitFor(() -> Constants.SCORE == 1, 30));
		assertEquals("1", BaseActivity.mScore.getText());
		assertTrue(App.waitFor(() -> Constants.currentFruit != first, 2));
		assertEquals(8, hud.getChildCount());

		// Adding one modulo the basket count always picks another basket that is still in range,
		// e.g. right index 2 of 3 baskets gives index 0.
		int wrong = (App.rightBasket() + 1) % Constants.basketArray.size();
		assertTrue(App.steer(wrong));
		assertTrue(App.waitFor(() -> hud.getChildCount() == 7, 30));
		// A miss leaves the score at 1 and only removes a HUD child.
		assertEquals(1, Constants.SCORE);
		assertEquals(String.valueOf(Constants.CURRENT_BAR_INDEX),
				((android.widget.TextView) game.findViewById(R.id.tvwBar)).getText().toString());
	}

	@Test
	public void pauseStopsEngineAndFruitAndResumeMovesItAfterThreeSeconds() {
		MainActivity menu = App.start().get();
		// play has already waited until the fruit moves, so any change in its y while paused would
		// mean the game kept running.
		ActivityController<GameActivity> game = App.play(menu);
		Sprite fruit = (Sprite) Constants.currentFruit;

		game.pause();
		float y = fruit.getY();
		App.idle(2);
		assertFalse(game.get().getEngine().isRunning());
		assertFalse(Constants.backgoundMusic.isPlaying());
		assertEquals(y, fruit.getY(), 0);

		// After resume the engine and music run at once, but the fruit stays still for 2.5 seconds
		// and moves within the next second, so it starts again about three seconds after resume.
		game.resume();
		App.idle(2.5);
		assertTrue(game.get().getEngine().isRunning());
		assertTrue(Constants.backgoundMusic.isPlaying());
		assertEquals(y, fruit.getY(), 0);
		App.idle(1);
		assertTrue(fruit.getY() > y);
	}

	@Test
	public void moreGamesOpensStoreSearchThenWebStore() {
		MainActivity menu = App.start().get();
		GameActivity game = App.play(menu).get();

		game.findViewById(R.id.btndivmob).performClick();
		// With Robolectric not checking activities, the market search intent is started even
		// though nothing handles it.
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:examplepublisher", store.getDataString());

		// A device without a store app opens the web store.
		ComponentName browser = new ComponentName("browser", "Browser");
		// A browser that handles http VIEW intents is registered and activity checking is turned
		// on, so the market intent now fails to resolve and the second click falls back to the web
		// store address.
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("http");
		web.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(browser, web);
		shadowOf(game.getApplication()).checkActivities(true);
		game.findViewById(R.id.btndivmob).performClick();
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.example.game&showAll=1",
				shadowOf(game).getNextStartedActivity().getDataString());
	}
}
