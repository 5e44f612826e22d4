/*
 * Moves one fruit sprite and its label on a repeating timer. The fruit slides along the current
 * moving bar, drops when it leaves the bar, lands on any bar it meets, and at the falling limit is
 * scored against the basket beneath it. State is shared through Constants: current fruit and bar,
 * the bar and basket lists, fruit direction, score, level and reach flags. Score and bar changes
 * reach the UI thread through BaseActivity.handler. Calls must run loadTexture for the first
 * fruit, then createFruit, then move.
 */
package com.talvovex.fruitfactory.objects;

import android.content.Context;
import android.util.Log;

import com.talvovex.fruitfactory.activity.BaseActivity;
import com.talvovex.fruitfactory.utils.Constants;
import com.talvovex.fruitfactory.utils.LogUtils;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.modifier.IModifier;

public class Fruit {
	private Context mContext;

	// text
	private ChangeableText mFruitText;

	// sprite moving properties
	private boolean isFalling = true;
	/**
	 * isFalling starts true, so a new fruit drops until a bar catches it. isReachBasket is set
	 * once the fruit hits the falling limit, and the next timer tick then unregisters the timer.
	 */
	private boolean isReachBasket = false;

	// sprite
	private Texture mFruitTexture;
	private TextureRegion mFruitTextureRegion;
	private Sprite mFruit;
	private float mX;
	private float mY;

	private Scene mScene;
	/**
	 * The handler is built while the object is constructed, but its callback reads mScene and
	 * mFruit only when it ticks, which happens after createFruit and move.
	 */
	private TimerHandler timerHandler = getTimerHandler();

	public Fruit(Context pContext, float pX, float pY) {
		this.mContext = pContext;
		this.mX = pX;
		this.mY = pY;
	}

	private void initText(float pX, float pY) {
		// The text object is created with a fixed sample string; createFruit replaces it straight
		// away through setFruitText, which also recentres it.
		mFruitText = new ChangeableText(0, 0, Constants.fruitFont, "49+49");
		float newX = pX + (getWidth() / 2) - (mFruitText.getWidth() / 2);
		float newY = pY;
		mFruitText.setPosition(newX, newY);
	}

	private void setFruitText(String pText) {
		mFruitText.setText(pText);
		float newX = getX() + (getWidth() / 2) - (mFruitText.getWidth() / 2);
		float newY = getY();
		mFruitText.setPosition(newX, newY);
	}

	public void loadTexture(TextureManager pTextureManager) {
		mFruitTexture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.setAssetBasePath("gfx/");
		mFruitTextureRegion = TextureRegionFactory.createFromAsset(
				mFruitTexture, mContext, "fruit.png", 0, 0);
		// Published so that later fruits, built with isFirstTime false, reuse this region instead
		// of loading their own texture.
		Constants.fruitTextureRegion = mFruitTextureRegion;
		pTextureManager.loadTexture(mFruitTexture);
	}

	public void createFruit(Scene pScene, String pText, boolean isFirstTime) {
		this.mScene = pScene;
		if (isFirstTime)
			mFruit = new Sprite(mX, mY, mFruitTextureRegion);
		else
			mFruit = new Sprite(mX, mY, Constants.fruitTextureRegion);

		Constants.currentFruit = mFruit;

		mScene.getChild(Constants.LAYER_FRUIT).attachChild(Constants.currentFruit);

		initText(mX, mY);
		// initText needs the sprite's width, so the sprite is created first. The label is only
		// attached to the scene later, in move.
		setFruitText(pText);
	}

	public TextureRegion getFruitTextureRegion() {
		return mFruitTextureRegion;
	}

	private void setPosition(float pX, float pY) {
		mFruit.setPosition(pX, pY);
	}

	private float getX() {
		return mFruit.getX();
	}

	private float getY() {
		return mFruit.getY();
	}

	private float getWidth() {
		return mFruit.getWidth();
	}

	private float getHeight() {
		return mFruit.getHeight();
	}

	private TimerHandler getTimerHandler() {
		return new TimerHandler(Constants.FRUIT_UPDATE_SPEED, true, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (Constants.FRUIT_IS_MOVING_ALLOWED) {
					if (isReachBasket) {
						// Removes this timer once the fruit has reached the basket, which ends the
						// per-tick updates for this fruit.
						mScene.unregisterUpdateHandler(pTimerHandler);
					} else {
						// The fruit counts as on the current bar from startX minus the fruit width
						// to endX plus the control width. With startX 100, endX 237, control width
						// 32 and a fruit 64 wide, x from 36 to 269 keeps the fruit on the bar.
						float tempFruitMoveLeftEdge = Constants.currentBar
								.getStartX()
								- getWidth();
						float tempFruitMoveRightEdge = Constants.currentBar
								.getEndX()
								+ Constants.currentBar.getControlWidth();
						float tempFruitX = getX();
						if (tempFruitX < tempFruitMoveLeftEdge
								|| tempFruitX > tempFruitMoveRightEdge) {
							// Off the current bar: start falling
							Constants.FRUIT_CURRENT_DIRECTION = Constants.FRUIT_DIRECTION_DOWN;
							// Forcing DOWN makes this tick's moveFruit take the falling branch
							// instead of sliding.
							moveFruit();
						} else
							moveFruit();
					}
				}
			}
		});
	}

	public void move() {
		// Attach fruit text to scene
		mScene.getChild(Constants.LAYER_FRUIT).attachChild(mFruitText);

		// Register timerHandler to scene
		mScene.registerUpdateHandler(timerHandler);
	}

	private void moveFruit() {
		// Runs when the success scale finishes. It raises the shared score, asks the UI thread to
		// show it, and at scores 5, 10, 15, 20 and 25 raises the level and sets the release flag.
		// For example, a score going from 9 to 10 raises the level by one.
		IEntityModifier.IEntityModifierListener listener_success = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				LogUtils.logD("Fruit::moveFruit::FRUIT_REACH_BASKET = true");
				Constants.FRUIT_REACH_BASKET = true;
				Constants.SCORE++;
				BaseActivity.handler.sendEmptyMessage(Constants.MESSAGE_UPDATE_SCORE);
				if (Constants.SCORE == 5 || Constants.SCORE == 10
						|| Constants.SCORE == 15 || Constants.SCORE == 20
						|| Constants.SCORE == 25) {
					Constants.LEVEL++;
					Constants.IS_RELEASE_LEVEL = true;
				}
			}
		};
		// Used for a wrong basket: after the 2-second scale that keeps the size at 1, it shrinks
		// the sprite and the label to zero over 1 second.
		IEntityModifier.IEntityModifierListener listener_fail = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				LogUtils.logD("Fruit::moveFruit::FRUIT_REACH_BASKET = true");
				Constants.FRUIT_REACH_BASKET = true;
				mFruit.registerEntityModifier(new ScaleModifier(1, 0, 0, 0, 0));
				mFruitText.registerEntityModifier(new ScaleModifier(1, 0, 0, 0,
						0));
			}
		};

		// The direction is read from the shared Constants value, which bar controls and bar
		// landings change between ticks.
		switch (Constants.FRUIT_CURRENT_DIRECTION) {
		case Constants.FRUIT_DIRECTION_LEFT:
			// Move left
			if (!isFalling) {
				float tempFruitToLeftX = getX() - Constants.FRUIT_LEFT_RIGHT_SPEED;
				float tempFruitToLeftY = getY();
				setPosition(tempFruitToLeftX, tempFruitToLeftY);
				mFruitText.setPosition(mFruitText.getX()
						- Constants.FRUIT_LEFT_RIGHT_SPEED,
						mFruitText.getY());
			}
			// Khi nhay khoi bar
			else {
				// A sideways direction while falling is turned into DOWN, so the fruit drops from
				// the next tick on.
				Constants.FRUIT_CURRENT_DIRECTION = Constants.FRUIT_DIRECTION_DOWN;
			}
			break;
		case Constants.FRUIT_DIRECTION_RIGHT:
			// Move right
			if (!isFalling) {
				float tempFruitToRightX = getX()
						+ Constants.FRUIT_LEFT_RIGHT_SPEED;
				float tempFruitToRightY = getY();
				setPosition(tempFruitToRightX, tempFruitToRightY);
				mFruitText.setPosition(mFruitText.getX()
						+ Constants.FRUIT_LEFT_RIGHT_SPEED,
						mFruitText.getY());
			}
			// Khi nhay khoi bar
			else {
				Constants.FRUIT_CURRENT_DIRECTION = Constants.FRUIT_DIRECTION_DOWN;
			}
			break;
		case Constants.FRUIT_DIRECTION_DOWN:
			// Move down
			isFalling = true;
			// Get fruit position
			float tempFruitX = getX();
			float tempFruitY = getY();
			LogUtils.log("down", String.valueOf(tempFruitY));
			// Check is fruit reach the edge of screen
			if (tempFruitY < Constants.FRUIT_FALLING_DESTINATION) {
				// Below the limit, each tick moves the sprite and the label down by the same
				// FRUIT_FALLING_SPEED, which keeps them aligned.
				float tempFruitDownY = tempFruitY
						+ Constants.FRUIT_FALLING_SPEED;
				setPosition(tempFruitX, tempFruitDownY);
				mFruitText.setPosition(mFruitText.getX(),
						mFruitText.getY() + Constants.FRUIT_FALLING_SPEED);
			} else {
				// Reaching the limit sets isReachBasket so the next tick stops the timer. A
				// correct basket plays the configured scale with the success listener; a wrong one
				// loads the failed image into the fruit texture and starts the failure animation.
				isReachBasket = true;
				boolean isCorrectBasket = isReachCorrectBasket(tempFruitX,
						tempFruitY);
				if (isCorrectBasket) {
					Constants.FRUIT_IS_CORRECT_BASKET = true;
					mFruit.registerEntityModifier(new ScaleModifier(
							Constants.FRUIT_SCALE_DURATION,
							Constants.FRUIT_SCALE_FROM_X, Constants.FRUIT_SCALE_TO_X,
							Constants.FRUIT_SCALE_FROM_Y, Constants.FRUIT_SCALE_TO_Y,
							listener_success));
					mFruitText.registerEntityModifier(new ScaleModifier(
							Constants.FRUIT_SCALE_DURATION,
							Constants.FRUIT_SCALE_FROM_X, Constants.FRUIT_SCALE_TO_X,
							Constants.FRUIT_SCALE_FROM_Y, Constants.FRUIT_SCALE_TO_Y));
				} else {
					toggleFruit(true);
					Constants.FRUIT_IS_CORRECT_BASKET = false;
					mFruit.registerEntityModifier(new ScaleModifier(2,
							1.0f, 1f, 1f, 1f, listener_fail));
					mFruitText.registerEntityModifier(new ScaleModifier(2,
							1.0f, 1f, 1f, 1f, listener_fail));
				}
			}
			// Cham bar khac hay chua?
			if (isReachMovingBar()) {
				// The landing check also runs after a fall step. A fruit caught by a bar takes
				// that bar's direction and slides along it from the next tick.
				Constants.FRUIT_CURRENT_DIRECTION = Constants.currentBar
						.getCurrentDirection();
			}
			break;
		default:
			break;
		}
	}

	private boolean isReachCorrectBasket(float pTempFruitX, float pTempFruitY) {
		boolean isCorrectBasket;
		// The basket counts as correct only when the fruit's Y is at least 590, the fruit lies
		// over some basket, and that basket is flagged correct. Every other case, including no
		// basket found (-1), counts as wrong.
		int curBasketIndex = findBasketIndex(pTempFruitX);
		// Reach the correct basket
		if (pTempFruitY >= 590f && curBasketIndex != -1
				&& Constants.basketArray.get(curBasketIndex)
						.isCorrectBasket()) {
			isCorrectBasket = true;
			LogUtils.log("basket", "The correct basket = "
					+ curBasketIndex);
		} else {
			isCorrectBasket = false;
			LogUtils.log("basket", "Wrong basket!");
		}
		return isCorrectBasket;
	}

	private int findBasketIndex(float pTempFruitX) {
		// Returns the first basket whose span from x to x + width holds the fruit's left x. A
		// fruit at x 130 over a basket at 100 of width 64 gives that basket; -1 is returned when
		// none matches.
		for (int i = 0; i < Constants.basketArray.size(); i++) {
			if (pTempFruitX >= Constants.basketArray.get(i).getX()
					&& pTempFruitX <= Constants.basketArray.get(i).getX()
							+ Constants.basketArray.get(i).getWidth()) {
				LogUtils.log("basket", "The fruit reached the basket " + i);
				return i;
			}
		}
		return -1;
	}

	private boolean isReachMovingBar() {
		// A landing needs the fruit's bottom edge between startY and startY plus the control
		// width, and its left x between startX and endX plus the control width.
		for (int i = 0; i < Constants.barsArray.size(); i++) {
			// Fruit lands somewhere on this bar
			if ((getY() + getHeight() >= Constants.barsArray.get(i).getStartY())
					&& (getY() + getHeight() <= Constants.barsArray.get(i)
							.getStartY()
							+ Constants.barsArray.get(i).getControlWidth())
					&& (getX() >= Constants.barsArray.get(i).getStartX())
					&& (getX() <= Constants.barsArray.get(i).getEndX()
							+ Constants.barsArray.get(i).getControlWidth())) {
				// Snaps the fruit so its bottom sits exactly on the bar top, then puts the label
				// 10 above the snapped sprite. A bottom already equal to startY is left alone.
				if (getY() + getHeight() > Constants.barsArray.get(i)
						.getStartY()) {
					setPosition(getX(), Constants.barsArray.get(i).getStartY()
							- getHeight());
					mFruitText.setPosition(mFruitText.getX(), getY() - 10);
				}
				Log.d(Constants.LOG_TAG, "Fruit::isReachMovingBar::currentBar ID = "
						+ i);
				// Clearing isFalling lets the sideways branches of moveFruit move the fruit again.
				isFalling = false;
				// Dat bar nay la bar hien tai
				for (int j = 0; j < Constants.barsArray.size(); j++) {
					// Only one bar stays flagged current, so direction taps on other bars do not
					// redirect the fruit.
					Constants.barsArray.get(j).setIsCurrentBar(false);
				}
				Constants.currentBar = Constants.barsArray.get(i);
				Constants.currentBar.setIsCurrentBar(true);
				// A one-based index, published before notifying the UI thread.
				Constants.CURRENT_BAR_INDEX = i + 1;
				BaseActivity.handler.sendEmptyMessage(Constants.MESSAGE_UPDATE_BAR_TITLE);
				return true;
			}
		}
		return false;
	}

	private void toggleFruit(boolean isFailed) {
		// Loads the failed image into the fruit's texture at the same origin the normal image
		// used.
		TextureRegionFactory.setAssetBasePath("gfx/");
		if (isFailed) {
			TextureRegionFactory
					.createFromAsset(mFruitTexture, mContext,
							"fruit_failed.png", 0, 0);
		}
	}
}
