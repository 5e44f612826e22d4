/*
 * Draws a basket sprite with a centred text label on the basket layer, and carries a flag saying
 * whether it is the target basket. loadTexture must run before createBasket, which builds the
 * sprite and label. getX, getY, getWidth and setBasketText all read the sprite, so they also need
 * createBasket to have run first. Fruit reads each basket's position, width and flag from
 * Constants.basketArray to score where a falling fruit lands.
 */
package com.talvovex.fruitfactory.objects;

import android.content.Context;

import com.talvovex.fruitfactory.utils.Constants;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Basket {

	private Context mContext;

	// Sprite related
	private Texture mBasketTexture;
	private TextureRegion mBacketTextureRegion;
	private Sprite mBasket;
	private float mX;
	private float mY;

	// Text related
	private boolean mIsCorrectBasket = false;
	private ChangeableText mBasketText;
	/**
	 * A plain copy of the label kept beside the drawn text, so getBasketText returns the last
	 * string given to initText or setBasketText.
	 */
	private String mBasketTextToString;

	public Basket(Context pContext, float pX, float pY) {
		this.mContext = pContext;
		this.mX = pX;
		this.mY = pY;
	}

	// ===========================================================
	// Methods for Text
	// ===========================================================
	private void initText(float pX, float pY, String pText) {
		mBasketTextToString = pText;
		mBasketText = new ChangeableText(0, 0, Constants.basketFont, pText);
		// Centres the label over the basket. With the basket at x 100, width 64, and a label 20
		// wide, newX = 100 + 32 - 10 = 122. getWidth reads the sprite, so the sprite must exist
		// before this runs.
		float newX = pX + (getWidth() / 2)
				- (mBasketText.getWidth() / 2);
		float newY = pY + Constants.BASKET_TEXT_PADDING_TOP;
		mBasketText.setPosition(newX, newY);
	}

	/**
	 * Positions are recomputed after the text changes, because a different string gives a
	 * different label width.
	 */
	public void setBasketText(String pText) {
		mBasketText.setText(pText);
		mBasketTextToString = pText;
		float newX = getX() + (getWidth() / 2) - (mBasketText.getWidth() / 2);
		float newY = getY() + Constants.BASKET_TEXT_PADDING_TOP;
		mBasketText.setPosition(newX, newY);
	}

	public String getBasketText() {
		return mBasketTextToString;
	}

	public void setCorrectBasket(boolean isCorrectBasket) {
		mIsCorrectBasket = isCorrectBasket;
	}

	public boolean isCorrectBasket() {
		return mIsCorrectBasket;
	}

	// ===========================================================
	// Methods for Sprite
	// ===========================================================

	public void loadTexture(TextureManager pTextureManager) {
		mBasketTexture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The region is cut from the top-left of a 64x64 texture, and that texture is then handed
		// to the texture manager for loading.
		TextureRegionFactory.setAssetBasePath("gfx/");
		mBacketTextureRegion = TextureRegionFactory.createFromAsset(
				mBasketTexture, mContext, "basket.png", 0, 0);
		pTextureManager.loadTexture(mBasketTexture);
	}

	public void createBasket(Scene pScene, String pText) {
		// Create Basket
		mBasket = new Sprite(mX, mY, mBacketTextureRegion);

		// Create text belong to basket
		initText(mX, mY, pText);

		// Attach to scene layer 3
		pScene.getChild(Constants.LAYER_BASKET).attachChild(mBasket);
		// The label is attached after the sprite on the same layer child, so it is drawn over the
		// basket. releaseBasket detaches this same pair.
		pScene.getChild(Constants.LAYER_BASKET).attachChild(mBasketText);
	}

	public float getX() {
		return mBasket.getX();
	}

	public float getY() {
		return mBasket.getY();
	}

	public float getWidth() {
		return mBasket.getWidth();
	}

	public void releaseBasket(Scene pScene) {
		pScene.getChild(Constants.LAYER_BASKET).detachChild(mBasket);
		pScene.getChild(Constants.LAYER_BASKET).detachChild(mBasketText);
	}

}
