package com.talvovex.fruitfactory.levels;

import android.content.Context;

import com.talvovex.fruitfactory.objects.Basket;
import com.talvovex.fruitfactory.objects.MovingBar;
import com.talvovex.fruitfactory.utils.Constants;
import com.talvovex.fruitfactory.utils.LogUtils;
import com.talvovex.fruitfactory.utils.Math;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Level_3 extends BaseLevel {

	/**
	 * initLevel runs inside the constructor, so building the level also registers it in Constants.
	 */
	public Level_3(Context context, TextureManager texManager, Scene scene) {
		initLevel(context, texManager, scene);
	}

	@Override
	protected void initLevel(Context context, TextureManager texManager, Scene scene) {
		// create the moving bars
		mBar1 = new MovingBar(context, 10, 183, 168); // create a new moving bar
		mBar2 = new MovingBar(context, 4, 85, 350); // create a new moving bar
		mBar3 = new MovingBar(context, 4, 400, 350); // create a new moving bar
		// There are four bars in three rows. mBar2 and mBar3 share y 350, and mBar4 sits alone at
		// y 520.
		mBar4 = new MovingBar(context, 3, 346, 520); // create a new moving bar
		// load the bars textures
		mBar1.loadTexture(texManager); 
		mBar2.loadTexture(texManager); 
		mBar3.loadTexture(texManager); 
		mBar4.loadTexture(texManager); 
		// Move the bars to the scene
		mBar1.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		mBar2.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		mBar3.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		// All bars start with the same direction, to the right.
		mBar4.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		// clear all results from the barsArray so there will be no problems when changing levels
		Constants.barsArray.clear();
		// add the moving bars to the barsArray
		Constants.barsArray.add(mBar1);
		Constants.barsArray.add(mBar2);
		Constants.barsArray.add(mBar3);
		// Insertion order gives the indices in the shared bar list. mBar1 comes first and is made
		// current below.
		Constants.barsArray.add(mBar4);
		// set all bars IsCurrentBar to false so there won't be any problems when changing levels
		for (int i = 0; i < Constants.barsArray.size(); i++) {
			// Every flag is cleared first so that only one bar is current after the level is
			// built.
			Constants.barsArray.get(i).setIsCurrentBar(false);
		}
		// set the first moving bar in the barsArray as currentBar
		Constants.currentBar = mBar1;
		// set the first moving bar as currentBar
		Constants.currentBar.setIsCurrentBar(true);

		// create the baskets
		mBasket1 = new Basket(context, 30, Constants.BASKET_POSITION_Y); // create a new basket
		mBasket2 = new Basket(context, 228, Constants.BASKET_POSITION_Y); // create a new basket
		mBasket3 = new Basket(context, 290, Constants.BASKET_POSITION_Y); // create a new basket
		mBasket4 = new Basket(context, 468, Constants.BASKET_POSITION_Y); // create a new basket
		// Five baskets, all at y 720. Basket x positions need not be evenly spaced.
		mBasket5 = new Basket(context, 543, Constants.BASKET_POSITION_Y); // create a new basket
		// load the baskets textures
		mBasket1.loadTexture(texManager); 
		mBasket2.loadTexture(texManager); 
		mBasket3.loadTexture(texManager); 
		mBasket4.loadTexture(texManager); 
		mBasket5.loadTexture(texManager); 
		// Move the baskets to the scene
		mBasket1.createBasket(scene, "99");
		mBasket2.createBasket(scene, "99");
		mBasket3.createBasket(scene, "99");
		mBasket4.createBasket(scene, "99");
		// The "99" text is temporary until setBasketsValues relabels each basket.
		mBasket5.createBasket(scene, "99");
		// clear all items in the array just to be sure
		Constants.basketArray.clear();
		// add the baskets to the array
		Constants.basketArray.add(mBasket1);
		Constants.basketArray.add(mBasket2);
		Constants.basketArray.add(mBasket3);
		Constants.basketArray.add(mBasket4);
		// The index of a basket here is the index used for its text in setBasketsValues.
		Constants.basketArray.add(mBasket5);
	}
	
	/**
	 * From this level on, formula level 2 is used and wrong numbers are drawn with 51 instead of
	 * 31 as the second argument. The first argument, 5, equals the basket count.
	 */
	@Override
	protected void setBasketsValues() {
		// create the Math
		mMath = new Math();
		// set Math level to 2
		mFormular = mMath.getFormula(Constants.MATH_MEDIUM);
		// get the string version of the result
		String result = mMath.getResult();
		// get the integer version of the result
		int resultInt = mMath.getIntResult();
		// get an array of random generated numbers, use the array for the texts on the wrong baskets
		String[] tempResult = mMath.getRandomNumbersArray(5, 51, resultInt);

		// These lines need tempResult to hold at least five entries.
		LogUtils.log("level_3", "tempResult[0] = " + tempResult[0]);
		LogUtils.log("level_3", "tempResult[1] = " + tempResult[1]);
		LogUtils.log("level_3", "tempResult[2] = " + tempResult[2]);
		LogUtils.log("level_3", "tempResult[3] = " + tempResult[3]);
		LogUtils.log("level_3", "tempResult[4] = " + tempResult[4]);
		LogUtils.log("level_3", "result = " + result);
		
		// Generate a random number for the correct basket
		int correctNumber = mMath.getRandomNumberByInt(Constants.basketArray.size());
		// loop through all the baskets
		for (int i = 0 ; i < Constants.basketArray.size() ; i++) {
			// The basket at the random index gets the real result. Every other basket i gets
			// tempResult[i].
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
		// Calling this again replaces the formula and all basket texts.
		setBasketsValues();
		return mFormular;
	}

	@Override
	public void releaseLevel(Scene scene) {
		// release the moving bars
		mBar1.releaseMovingBar(scene);
		mBar2.releaseMovingBar(scene);
		mBar3.releaseMovingBar(scene);
		// Releases the four bars and five baskets built by initLevel.
		mBar4.releaseMovingBar(scene);
		// release the baskets
		mBasket1.releaseBasket(scene);
		mBasket2.releaseBasket(scene);
		mBasket3.releaseBasket(scene);
		mBasket4.releaseBasket(scene);
		mBasket5.releaseBasket(scene);
		
	}

}
