/*
 * Builds one bar from a touchable left control, a row of animated item sprites and a touchable
 * right control, all on the moving-bar layer. Tapping a control sets the bar's direction and
 * reloads the item strip for that direction. When this is the bar the fruit stands on, the tap
 * also steers the fruit through the shared Constants direction. Fruit reads the bar's start, end
 * and control width to tell whether the fruit is on it. loadTexture must run before
 * createMovingBar, and releaseMovingBar undoes what createMovingBar attached and registered.
 */
package com.talvovex.fruitfactory.objects;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.talvovex.fruitfactory.utils.Constants;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MovingBar {
	private Context mContext;

	// Properties for items
	private int mStartX;
	private int mStartY;
	private int mEndX;
	private int mEndY;
	private int mItems;
	/**
	 * Holds MOVING_BAR_TO_LEFT or MOVING_BAR_TO_RIGHT. It is set by createMovingBar and by the
	 * controls, and read by Fruit when the fruit lands on this bar.
	 */
	private int mCurrentDirection;

	// Textures & TextureRegions for items
	private Texture mItemTexture;
	private TiledTextureRegion mItemTextureRegion;

	// controlWidth is width of "control_left.png" and
	// "control_right.png"
	private int mControlWidth = 32;
	private Texture mControlTexture;
	private TextureRegion mControlLeftTextureRegion;
	private TextureRegion mControlRightTextureRegion;

	private ArrayList<Sprite> mSpriteItems;
	private ArrayList<AnimatedSprite> mAnimatedSpriteItems;

	/**
	 * Shared by both controls: an UP switches direction only when a DOWN on a control was seen
	 * first.
	 */
	private boolean mIsActionDown = false;

	/**
	 * True only for the bar Fruit last landed on. It decides whether a direction tap also
	 * redirects the fruit.
	 */
	private boolean mIsCurrentBar = false;

	/**
	 * Stores geometry and direction only. It sets no context and creates no sprite lists, which
	 * createMovingBar and releaseMovingBar use.
	 */
	public MovingBar(int pItems, int pStartX, int pStartY, int pEndX,
			int pEndY, int pCurrentDirection) {
		this.mItems = pItems;
		this.mStartX = pStartX;
		this.mStartY = pStartY;
		this.mEndX = pEndX;
		this.mEndY = pEndY;
		this.mCurrentDirection = pCurrentDirection;
	}

	public MovingBar(Context pContext, int pItemsNumber, int pX, int pY) {
		this.mContext = pContext;
		this.mItems = pItemsNumber;
		this.mStartX = pX;
		this.mStartY = pY;
		// The end is derived here, so the right control's place and Fruit's edge checks follow
		// from the item count.
		calculateEnd();
		mSpriteItems = new ArrayList<Sprite>();
		mAnimatedSpriteItems = new ArrayList<AnimatedSprite>();
	}

	public int getItems() {
		return mItems;
	}

	public int getStartX() {
		return mStartX;
	}

	public int getStartY() {
		return mStartY;
	}

	public int getEndX() {
		return mEndX;
	}

	public int getEndY() {
		return mEndY;
	}

	public int getCurrentDirection() {
		return mCurrentDirection;
	}

	public int getControlWidth() {
		return mControlWidth;
	}

	public void setIsCurrentBar(boolean currentBar) {
		mIsCurrentBar = currentBar;
	}

	private void calculateEnd() {
		// Left control (32px) followed by items of 21px each
		this.mEndX = mStartX + mControlWidth + mItems * 21;
		this.mEndY = mStartY;
	}

	// ===========================================================
	// Methods for Sprite
	// ===========================================================

	public void loadTexture(TextureManager pTextureManager) {
		// items, control textures
		mItemTexture = new Texture(128, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mControlTexture = new Texture(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.setAssetBasePath("gfx/");
		// item_left texture region
		mItemTextureRegion = TextureRegionFactory.createTiledFromAsset(
				mItemTexture, mContext, "movingbar_item_left.png", 0, 0, 4, 1);
		// controls texture region
		mControlLeftTextureRegion = TextureRegionFactory.createFromAsset(
				mControlTexture, mContext, "control_left.png", 0, 0);
		// The right control sits at x 32 of the shared 64x32 texture, beside the left control at x
		// 0.
		mControlRightTextureRegion = TextureRegionFactory.createFromAsset(
				mControlTexture, mContext, "control_right.png", 32, 0);
		// load texture
		pTextureManager.loadTextures(mItemTexture, mControlTexture);
	}

	public void createMovingBar(Scene pScene, int pDirection) {
		// Set currentDirection
		mCurrentDirection = pDirection;

		// Create control left for moving bar
		Sprite controlLeft = new Sprite(mStartX, mStartY,
				mControlLeftTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.setScale(1.5f);
					mIsActionDown = true;
					break;
				case MotionEvent.ACTION_UP:
					if (mIsActionDown) {
						mIsActionDown = false;
						this.setScale(1f);
						mCurrentDirection = Constants.MOVING_BAR_TO_LEFT;
						toggleDirection(mCurrentDirection);
					}
					break;
				}
				// Returning true marks the touch as handled by this control.
				return true;
			}
		};
		pScene.registerTouchArea(controlLeft);
		mSpriteItems.add(controlLeft);
		pScene.getChild(Constants.LAYER_MOVINGBAR).attachChild(controlLeft);

		// Create default left moving items
		if (mCurrentDirection == Constants.MOVING_BAR_TO_LEFT) {
			// Items line up after the left control in 21-pixel steps, matching calculateEnd. A
			// direction other than left or right creates no items at all.
			for (int i = 0; i < mItems; i++) {
				int itemX = mStartX + mControlWidth + (i * 21);
				mItemTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mItemTexture, mContext,
								"movingbar_item_left.png", 0, 0, 4, 1);
				AnimatedSprite item = new AnimatedSprite(itemX, mStartY,
						mItemTextureRegion);
				item.animate(Constants.MOVING_BAR_DURATION);
				mAnimatedSpriteItems.add(item);
				pScene.getChild(Constants.LAYER_MOVINGBAR).attachChild(item);
			}
		} else if (mCurrentDirection == Constants.MOVING_BAR_TO_RIGHT) {
			for (int i = 0; i < mItems; i++) {
				int itemX = mStartX + mControlWidth + (i * 21);
				mItemTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mItemTexture, mContext,
								"movingbar_item_right.png", 0, 0, 4, 1);
				AnimatedSprite item = new AnimatedSprite(itemX, mStartY,
						mItemTextureRegion);
				item.animate(Constants.MOVING_BAR_DURATION);
				mAnimatedSpriteItems.add(item);
				pScene.getChild(Constants.LAYER_MOVINGBAR).attachChild(item);
			}
		}

		// Create control right for moving bar
		Sprite controlRight = new Sprite(mEndX, mEndY,
				mControlRightTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.setScale(1.5f);
					mIsActionDown = true;
					break;
				case MotionEvent.ACTION_UP:
					if (mIsActionDown) {
						mIsActionDown = false;
						this.setScale(1f);
						mCurrentDirection = Constants.MOVING_BAR_TO_RIGHT;
						toggleDirection(mCurrentDirection);
					}
					break;
				}
				return true;
			}
		};
		pScene.registerTouchArea(controlRight);
		mSpriteItems.add(controlRight);
		pScene.getChild(Constants.LAYER_MOVINGBAR).attachChild(controlRight);
	}

	public void toggleDirection(int pDirection) {
		// Unload current item texture
		mItemTexture.clearTextureSources();

		// The texture's source is replaced by the strip for the new direction at the same origin,
		// so the items that draw from mItemTexture can show it without new sprites.
		if (pDirection == Constants.MOVING_BAR_TO_LEFT) {
			Log.d(Constants.LOG_TAG, "toggleDirection::MOVING_BAR_TO_LEFT");
			TextureRegionFactory.createTiledFromAsset(
					mItemTexture, mContext, "movingbar_item_left.png", 0, 0, 4,
					1);

			// Only the bar the fruit stands on changes the fruit's direction; other bars change
			// just their own look and state.
			if (mIsCurrentBar) {
				Constants.FRUIT_CURRENT_DIRECTION = Constants.FRUIT_DIRECTION_LEFT;
			}
			mCurrentDirection = Constants.MOVING_BAR_TO_LEFT;

		} else if (pDirection == Constants.MOVING_BAR_TO_RIGHT) {
			Log.d(Constants.LOG_TAG, "toggleDirection::MOVING_BAR_TO_RIGHT");
			TextureRegionFactory.createTiledFromAsset(
					mItemTexture, mContext, "movingbar_item_right.png", 0, 0, 4,
					1);

			if (mIsCurrentBar) {
				Constants.FRUIT_CURRENT_DIRECTION = Constants.FRUIT_DIRECTION_RIGHT;
			}
			mCurrentDirection = Constants.MOVING_BAR_TO_RIGHT;
		}
	}

	/**
	 * Detaches from layer 2 and takes the controls' touch areas off the scene.
	 */
	public void releaseMovingBar(Scene pScene) {
		// Release sprites array
		for (int i = 0; i < mSpriteItems.size(); i++) {
			// Both controls are detached and removed as touch areas, so taps on a released bar no
			// longer reach it.
			pScene.getChild(Constants.LAYER_MOVINGBAR).detachChild(mSpriteItems.get(i));
			pScene.unregisterTouchArea(mSpriteItems.get(i));
		}

		// Release animated sprites array
		for (int j = 0; j < mAnimatedSpriteItems.size(); j++) {
			// Items are only detached here; both lists keep their entries.
			pScene.getChild(Constants.LAYER_MOVINGBAR).detachChild(mAnimatedSpriteItems.get(j));
		}
	}
}
