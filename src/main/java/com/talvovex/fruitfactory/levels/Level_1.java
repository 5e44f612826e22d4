package com.talvovex.fruitfactory.levels;

import android.content.Context;

import com.talvovex.fruitfactory.objects.Basket;
import com.talvovex.fruitfactory.objects.MovingBar;
import com.talvovex.fruitfactory.utils.Constants;
import com.talvovex.fruitfactory.utils.LogUtils;
import com.talvovex.fruitfactory.utils.Math;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Level_1 extends BaseLevel {

	/**
	 * initLevel runs inside the constructor, so the level is on the scene and registered in
	 * Constants as soon as it is built. A subclass must not depend on its own field initialisers
	 * inside initLevel.
	 */
	public Level_1(Context context, TextureManager texManager, Scene scene) {
		initLevel(context, texManager, scene);
	}

	@Override
	protected void initLevel(Context context, TextureManager texManager, Scene scene) {
		// create the moving bars
		mBar1 = new MovingBar(context, 10, 183, 238); // create a new moving bar
		// The arguments after context are passed straight to MovingBar and differ per bar.
		// Changing one moves or resizes only that bar.
		mBar2 = new MovingBar(context, 6, 360, 450); // create a new moving bar
		
		// load the bars textures
		mBar1.loadTexture(texManager); 
		mBar2.loadTexture(texManager); 
		
		// Move the bars to the scene
		mBar1.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		// All bars start with the same direction, to the right.
		mBar2.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		
		// clear all results from the barsArray so there will be no problems when changing levels
		Constants.barsArray.clear();
		// add the moving bars to the barsArray
		Constants.barsArray.add(mBar1);
		// The order of adding sets each bar's index in the shared list. mBar1 is added first and
		// becomes the starting bar below.
		Constants.barsArray.add(mBar2);
		// set all bars IsCurrentBar to false so there won't be any problems when changing levels
		for (int i = 0; i < Constants.barsArray.size(); i++) {
			// Bars are cleared first so exactly one bar, the one set next, holds the current flag.
			Constants.barsArray.get(i).setIsCurrentBar(false);
		}
		// set the first moving bar in the barsArray as currentBar
		Constants.currentBar = mBar1;
		// set the first moving bar as currentBar
		Constants.currentBar.setIsCurrentBar(true);
		
		// create the baskets
		mBasket1 = new Basket(context, 125, Constants.BASKET_POSITION_Y); // create a new basket
		// All baskets share the y value 720 and differ only in x.
		mBasket2 = new Basket(context, 303, Constants.BASKET_POSITION_Y); // create a new basket
		mBasket3 = new Basket(context, 543, Constants.BASKET_POSITION_Y); // create a new basket
		
		// load the baskets textures
		mBasket1.loadTexture(texManager); 
		mBasket2.loadTexture(texManager); 
		mBasket3.loadTexture(texManager); 
		
		// Move the baskets to the scene
		mBasket1.createBasket(scene, "99");
		mBasket2.createBasket(scene, "99");
		// The text "99" is shown only until setBasketsValues replaces it on every basket.
		mBasket3.createBasket(scene, "99");
		
		// clear all items in the array just to be sure
		Constants.basketArray.clear();
		// add the baskets to the array
		Constants.basketArray.add(mBasket1);
		Constants.basketArray.add(mBasket2);
		// The index of each basket here is the index used in setBasketsValues for both the correct
		// slot and tempResult. Keep the order in step with the count passed to
		// getRandomNumbersArray.
		Constants.basketArray.add(mBasket3);
	}

	/**
	 * Picks a new level 1 formula, puts its result on one randomly chosen basket and a generated
	 * number on each other basket. Each basket's correct flag is reset, so only one basket is
	 * correct afterwards.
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
		String[] tempResult = mMath.getRandomNumbersArray(3, 31, resultInt);
		
		// tempResult must have at least three entries, one per basket, or these lines throw.
		LogUtils.log("level_1", "tempResult[0] = " + tempResult[0]);
		LogUtils.log("level_1", "tempResult[1] = " + tempResult[1]);
		LogUtils.log("level_1", "tempResult[2] = " + tempResult[2]);
		LogUtils.log("level_1", "result = " + result);
		
		// Generate a random number for the correct basket
		int correctNumber = mMath.getRandomNumberByInt(Constants.basketArray.size());
		// loop through all the baskets
		for (int i = 0 ; i < Constants.basketArray.size() ; i++) {
			// The wrong basket at index i reads tempResult[i]. The entry at the correct index is
			// left unused.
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
		// Every call builds a new formula and relabels the baskets, so the returned formula always
		// matches the current basket texts. A second call gives a different question.
		setBasketsValues();
		return mFormular;
	}

	@Override
	public void releaseLevel(Scene scene) {
		// release the moving bars
		mBar1.releaseMovingBar(scene);
		// Releases only the two bars and three baskets this level created. The entries in the
		// shared lists in Constants are not cleared here.
		mBar2.releaseMovingBar(scene);
		// release the baskets
		mBasket1.releaseBasket(scene);
		mBasket2.releaseBasket(scene);
		mBasket3.releaseBasket(scene);
	}

}
