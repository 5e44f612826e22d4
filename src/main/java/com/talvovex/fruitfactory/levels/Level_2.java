package com.talvovex.fruitfactory.levels;

import android.content.Context;

import com.talvovex.fruitfactory.objects.Basket;
import com.talvovex.fruitfactory.objects.MovingBar;
import com.talvovex.fruitfactory.utils.Constants;
import com.talvovex.fruitfactory.utils.LogUtils;
import com.talvovex.fruitfactory.utils.Math;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Level_2 extends BaseLevel {

	/**
	 * initLevel runs inside the constructor, so the level is live and registered in Constants once
	 * it is built.
	 */
	public Level_2(Context context, TextureManager texManager, Scene scene) {
		initLevel(context, texManager, scene);
	}

	@Override
	protected void initLevel(Context context, TextureManager texManager, Scene scene) {
		// create the moving bars
		mBar1 = new MovingBar(context, 10, 183, 238); // create a new moving bar
		// mBar2 and mBar3 share a length and a y value and differ only in x.
		mBar2 = new MovingBar(context, 5, 85, 450); // create a new moving bar
		mBar3 = new MovingBar(context, 5, 380, 450); // create a new moving bar
		// load the bars textures
		mBar1.loadTexture(texManager); 
		mBar2.loadTexture(texManager); 
		mBar3.loadTexture(texManager); 
		// Move the bars to the scene
		mBar1.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		mBar2.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		// All bars start with the same direction, to the right.
		mBar3.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		// clear all results from the barsArray so there will be no problems when changing levels
		Constants.barsArray.clear();
		// add the moving bars to the barsArray
		Constants.barsArray.add(mBar1);
		Constants.barsArray.add(mBar2);
		// The order of adding sets bar indices in the shared list. mBar1, added first, becomes the
		// starting bar.
		Constants.barsArray.add(mBar3);
		// set all bars IsCurrentBar to false so there won't be any problems when changing levels
		for (int i = 0; i < Constants.barsArray.size(); i++) {
			// Every flag is cleared before one is set, so only mBar1 starts as the current bar.
			Constants.barsArray.get(i).setIsCurrentBar(false);
		}
		// set the first moving bar in the barsArray as currentBar
		Constants.currentBar = mBar1;
		// set the first moving bar as currentBar
		Constants.currentBar.setIsCurrentBar(true);
		
		// create the baskets
		mBasket1 = new Basket(context, 30, Constants.BASKET_POSITION_Y); // create a new basket
		mBasket2 = new Basket(context, 247, Constants.BASKET_POSITION_Y); // create a new basket
		mBasket3 = new Basket(context, 323, Constants.BASKET_POSITION_Y); // create a new basket
		// All four baskets share y 720 and differ only in x.
		mBasket4 = new Basket(context, 543, Constants.BASKET_POSITION_Y); // create a new basket
		// load the baskets textures
		mBasket1.loadTexture(texManager); 
		mBasket2.loadTexture(texManager); 
		mBasket3.loadTexture(texManager); 
		mBasket4.loadTexture(texManager); 
		// Move the baskets to the scene
		mBasket1.createBasket(scene, "99");
		mBasket2.createBasket(scene, "99");
		mBasket3.createBasket(scene, "99");
		// The "99" text is overwritten in setBasketsValues.
		mBasket4.createBasket(scene, "99");
		// clear all items in the array just to be sure
		Constants.basketArray.clear();
		// add the baskets to the array
		Constants.basketArray.add(mBasket1);
		Constants.basketArray.add(mBasket2);
		Constants.basketArray.add(mBasket3);
		// Basket order here decides which tempResult entry each wrong basket shows.
		Constants.basketArray.add(mBasket4);
		
	}
	
	/**
	 * This level uses formula level 1, the same as Level_1, but with four baskets. The first
	 * argument of getRandomNumbersArray is 4 to match the basket count.
	 */
	@Override
	protected void setBasketsValues() {
		// create the Math
		mMath = new Math();
		// set Math level to 1
		mFormular = mMath.getFormula(Constants.MATH_EASY);
		// get the string version of the result
		String result = mMath.getResult();
		// get the integer version of the result
		int resultInt = mMath.getIntResult();
		// get an array of random generated numbers, use the array for the texts on the wrong baskets
		String[] tempResult = mMath.getRandomNumbersArray(4, 31, resultInt);

		// These lines need tempResult to hold at least four entries.
		LogUtils.log("level_2", "tempResult[0] = " + tempResult[0]);
		LogUtils.log("level_2", "tempResult[1] = " + tempResult[1]);
		LogUtils.log("level_2", "tempResult[2] = " + tempResult[2]);
		LogUtils.log("level_2", "tempResult[3] = " + tempResult[3]);
		LogUtils.log("level_2", "result = " + result);
		// Generate a random number for the correct basket
		int correctNumber = mMath.getRandomNumberByInt(Constants.basketArray.size());
		// loop through all the baskets
		for (int i = 0 ; i < Constants.basketArray.size() ; i++) {
			// A wrong basket at index i shows tempResult[i], so the array length must be at least
			// the basket count.
			if (i == correctNumber) { // correct number (random)
				// set the item's text to the correct basket
				Constants.basketArray.get(i).setBasketText(result);
				// set the correct basket
				Constants.basketArray.get(i).setCorrectBasket(true);
			} else { // not the correct basket
				// set the item's text to the wrong basket
				Constants.basketArray.get(i).setBasketText(tempResult[i]);
				// set the wrong basket
				Constants.basketArray.get(i).setCorrectBasket(false);
			}
		}
		
	}
		
	@Override
	public String getFormula() {
		// Each call regenerates the formula and the basket texts before returning it.
		setBasketsValues();
		return mFormular;
	}

	@Override
	public void releaseLevel(Scene scene) {
		// release the moving bars
		mBar1.releaseMovingBar(scene);
		mBar2.releaseMovingBar(scene);
		// Releases the three bars and four baskets set in initLevel.
		mBar3.releaseMovingBar(scene);
		// release the baskets
		mBasket1.releaseBasket(scene);
		mBasket2.releaseBasket(scene);
		mBasket3.releaseBasket(scene);
		mBasket4.releaseBasket(scene);
	}

}
