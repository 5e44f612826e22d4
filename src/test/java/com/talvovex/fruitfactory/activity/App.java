package com.talvovex.fruitfactory.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talvovex.fruitfactory.objects.Basket;
import com.talvovex.fruitfactory.objects.MovingBar;
import com.talvovex.fruitfactory.utils.Constants;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test helper: starts the app as the launcher does, follows the intents it starts, and lets the
 * clock run.
 */
public class App {
	/**
	 * Builds the menu from the same intent a launcher sends and takes it through create, start and
	 * resume, so onCreate sees a real launch.
	 */
	public static ActivityController<MainActivity> start() {
		// The device's audio: every sound in assets plays for an hour (Robolectric's player floods its
		// looper when a short sound loops).
		ShadowMediaPlayer.setMediaInfoProvider(pDataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.talvovex.fruitfactory.activity", MainActivity.class.getName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup();
	}

	/**
	 * Opens the screen that pFrom asked for last, as Android would.
	 */
	public static <T extends Activity> ActivityController<T> open(Activity pFrom, Class<T> pScreen) {
		// The intent is taken off the queue, so a second open does not see it again; the call
		// throws when pFrom started nothing, and the assert fails when it started another screen.
		Intent intent = shadowOf(pFrom).getNextStartedActivity();
		assertEquals(pScreen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(pScreen, intent).setup();
	}

	/**
	 * Milliseconds are cut, not rounded: 8.1 s moves the main looper's clock 8100 ms ahead, and 0
	 * runs only what is due now.
	 */
	public static void idle(double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/**
	 * Checks before each 0.1 s step and once more after the limit, so the result reflects the last
	 * step; a limit of 30 means about 300 steps.
	 */
	public static boolean waitFor(BooleanSupplier pCondition, double pMaxSeconds) {
		for (double waited = 0; waited < pMaxSeconds && !pCondition.getAsBoolean(); waited += 0.1) {
			idle(0.1);
		}
		return pCondition.getAsBoolean();
	}

	/**
	 * Opens the game from the menu's Play and waits until the first fruit moves.
	 */
	public static ActivityController<GameActivity> play(MainActivity pMenu) {
		pMenu.findViewById(R.id.ivwPlay).performClick();
		ActivityController<GameActivity> game = open(pMenu, GameActivity.class);
		// 8.1 s: GameActivityTest sees the top layer still holding a child at 4.1 s and empty at
		// 8.1 s.
		idle(8.1);
		return game;
	}

	/**
	 * The words on the newest fruit: the last text on the fruit layer.
	 */
	public static String fruitText() {
		// Null when the layer holds no text; with several texts the last one added wins.
		Entity layer = (Entity) BaseActivity.mScene.getChild(Constants.LAYER_FRUIT);
		String text = null;
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChild(i) instanceof Text) {
				text = ((Text) layer.getChild(i)).getText();
			}
		}
		return text;
	}

	/**
	 * The value of a fruit's sum, such as "7x3".
	 */
	public static int answer(String pFormula) {
		// The operator is the character right after the first operand: "7x3" splits into 7 and 3,
		// charAt(1) is 'x', giving 21. '/' falls to the default and divides as integers, so "7/2"
		// gives 3.
		String[] operands = pFormula.split("[-+x/]");
		int a = Integer.parseInt(operands[0]);
		int b = Integer.parseInt(operands[1]);
		switch (pFormula.charAt(operands[0].length())) {
		case '+':
			return a + b;
		case '-':
			return a - b;
		case 'x':
			return a * b;
		default:
			return a / b;
		}
	}

	/**
	 * -1 when no basket is marked correct.
	 */
	public static int rightBasket() {
		for (int i = 0; i < Constants.basketArray.size(); i++) {
			if (Constants.basketArray.get(i).isCorrectBasket()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Turns the bars on the falling fruit's way so that it ends in basket pBasket, as a player
	 * would; false when no way leads there.
	 */
	public static boolean steer(int pBasket) {
		Sprite fruit = (Sprite) Constants.currentFruit;
		// The search starts from the fruit's bottom edge.
		return route(fruit.getX(), fruit.getY() + fruit.getHeight(), fruit.getWidth(), pBasket);
	}

	/**
	 * Finds the highest bar (smallest start y) at or below pBottom whose span, from its start x to
	 * its end x plus its control width, holds pX. Without one, the fruit falls into the basket
	 * whose span holds pX. With one, it tries the left exit, then the right, and sets the bar only
	 * after a way below has been found.
	 */
	private static boolean route(float pX, float pBottom, float pFruitWidth, int pBasket) {
		MovingBar bar = null;
		for (MovingBar candidate : Constants.barsArray) {
			if (candidate.getStartY() >= pBottom && pX >= candidate.getStartX()
					&& pX <= candidate.getEndX() + candidate.getControlWidth()
					&& (bar == null || candidate.getStartY() < bar.getStartY())) {
				bar = candidate;
			}
		}
		if (bar == null) {
			for (int i = 0; i < Constants.basketArray.size(); i++) {
				Basket basket = Constants.basketArray.get(i);
				if (pX >= basket.getX() && pX <= basket.getX() + basket.getWidth()) {
					return i == pBasket;
				}
			}
			return false;
		}
		float right = pX;
		// Steps at the fruit's own sideways speed until strictly past the bar's end: from 100,
		// with an end of 104 and a speed of 1.5, it stops at 104.5.
		while (!(right > bar.getEndX() + bar.getControlWidth())) {
			right += Constants.FRUIT_LEFT_RIGHT_SPEED;
		}
		float left = pX;
		// Leaves on the left only once the whole fruit is past the bar's start.
		while (!(left < bar.getStartX() - pFruitWidth)) {
			left -= Constants.FRUIT_LEFT_RIGHT_SPEED;
		}
		for (int direction = 1; direction <= 2; direction++) {
			// One below the bar's start y, so the search below never picks this bar again.
			// Direction 1 takes the left exit, 2 the right.
			if (route(direction == 1 ? left : right, bar.getStartY() + 1, pFruitWidth, pBasket)) {
				if (bar.getCurrentDirection() != direction) {
					bar.toggleDirection(direction);
				}
				return true;
			}
		}
		return false;
	}
}
