package com.talvovex.fruitfactory.levels;

import android.content.Context;

import com.talvovex.fruitfactory.objects.Basket;
import com.talvovex.fruitfactory.objects.MovingBar;
import com.talvovex.fruitfactory.utils.Constants;
import com.talvovex.fruitfactory.utils.LogUtils;
import com.talvovex.fruitfactory.utils.Math;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Level_4 extends BaseLevel {

	/**
	 * initLevel runs inside the constructor, so the level is built and registered in Constants
	 * immediately.
	 */
	public Level_4(Context context, TextureManager texManager, Scene scene) {
		initLevel(context, texManager, scene);
	}

	@Override
	protected void initLevel(Context context, TextureManager texManager, Scene scene) {
		// create the moving bars
		mBar1 = new MovingBar(context, 12, 162, 168); // create a new moving bar
		mBar2 = new MovingBar(context, 3, 85, 350); // create a new moving bar
		mBar3 = new MovingBar(context, 3, 433, 350); // create a new moving bar
		mBar4 = new MovingBar(context, 2, 155, 520); // create a new moving bar
		// There are five bars: one wide bar on top, two at y 350 and two at y 520.
		mBar5 = new MovingBar(context, 2, 379, 520); // create a new moving bar
		// load the bars textures
		mBar1.loadTexture(texManager); 
		mBar2.loadTexture(texManager); 
		mBar3.loadTexture(texManager); 
		mBar4.loadTexture(texManager); 
		mBar5.loadTexture(texManager); 
		// Move the bars to the scene
		mBar1.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		mBar2.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		mBar3.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		mBar4.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		// All bars start with the same direction, to the right.
		mBar5.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
		
		// The shared list is emptied so bars from the previous level no longer take part.
		Constants.barsArray.clear();
		Constants.barsArray.add(mBar1);
		Constants.barsArray.add(mBar2);
		Constants.barsArray.add(mBar3);
		Constants.barsArray.add(mBar4);
		// Insertion order fixes the bar indices. mBar1 is first and becomes the starting bar.
		Constants.barsArray.add(mBar5);
		// set all bars IsCurrentBar to false so there won't be any problems when changing levels
		for (int i = 0; i < Constants.barsArray.size(); i++) {
			// Every flag is cleared first so only mBar1 is current once the level starts.
			Constants.barsArray.get(i).setIsCurrentBar(false);
		}
		// set the first moving bar in the barsArray as currentBar
		Constants.currentBar = mBar1;
		// set the first moving bar as currentBar
		Constants.currentBar.setIsCurrentBar(true);

		// create the baskets
		mBasket1 = new Basket(context, 30, Constants.BASKET_POSITION_Y); // create a new basket
		mBasket2 = new Basket(context, 101, Constants.BASKET_POSITION_Y); // create a new basket
		mBasket3 = new Basket(context, 260, Constants.BASKET_POSITION_Y); // create a new basket
		mBasket4 = new Basket(context, 320, Constants.BASKET_POSITION_Y); // create a new basket
		mBasket5 = new Basket(context, 479, Constants.BASKET_POSITION_Y); // create a new basket
		// Six baskets at y 720. The last one sits at x 555, while earlier levels place their last
		// basket at 543.
		mBasket6 = new Basket(context, 555, Constants.BASKET_POSITION_Y); // create a new basket
		// load the baskets textures
		mBasket1.loadTexture(texManager); 
		mBasket2.loadTexture(texManager); 
		mBasket3.loadTexture(texManager); 
		mBasket4.loadTexture(texManager); 
		mBasket5.loadTexture(texManager); 
		mBasket6.loadTexture(texManager); 
		// Move the baskets to the scene
		mBasket1.createBasket(scene, "99");
		mBasket2.createBasket(scene, "99");
		mBasket3.createBasket(scene, "99");
		mBasket4.createBasket(scene, "99");
		mBasket5.createBasket(scene, "99");
		// The "99" text is replaced on every basket by setBasketsValues.
		mBasket6.createBasket(scene, "99");
		// clear all items in the array just to be sure
		Constants.basketArray.clear();
		// add the baskets to the array
		Constants.basketArray.add(mBasket1);
		Constants.basketArray.add(mBasket2);
		Constants.basketArray.add(mBasket3);
		Constants.basketArray.add(mBasket4);
		Constants.basketArray.add(mBasket5);
		// The index of a basket in this list is the index of its tempResult text.
		Constants.basketArray.add(mBasket6);		
	}
	
	/**
	 * Uses formula level 2 with six baskets. The count passed to getRandomNumbersArray, 6, must
	 * match the six baskets added above.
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
		String[] tempResult = mMath.getRandomNumbersArray(6, 51, resultInt);
		
		// These lines need tempResult to hold at least six entries.
		LogUtils.log("level_4", "tempResult[0] = " + tempResult[0]);
		LogUtils.log("level_4", "tempResult[1] = " + tempResult[1]);
		LogUtils.log("level_4", "tempResult[2] = " + tempResult[2]);
		LogUtils.log("level_4", "tempResult[3] = " + tempResult[3]);
		LogUtils.log("level_4", "tempResult[4] = " + tempResult[4]);
		LogUtils.log("level_4", "tempResult[5] = " + tempResult[5]);
		LogUtils.log("level_4", "result = " + result);
		
		// Generate a random number for the correct basket
		int correctNumber = mMath.getRandomNumberByInt(Constants.basketArray.size());
		// loop through all the baskets
		for (int i = 0 ; i < Constants.basketArray.size() ; i++) {
			// The correct basket gets the real result. Each other basket i gets tempResult[i].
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
		// Each call regenerates the formula and relabels all baskets.
		setBasketsValues();
		return mFormular;
	}
	
	@Override
	public void releaseLevel(Scene scene) {
		// release the moving bars
		mBar1.releaseMovingBar(scene);
		mBar2.releaseMovingBar(scene);
		mBar3.releaseMovingBar(scene);
		mBar4.releaseMovingBar(scene);
		// Releases the five bars and six baskets set in initLevel.
		mBar5.releaseMovingBar(scene);
		// release the baskets
		mBasket1.releaseBasket(scene);
		mBasket2.releaseBasket(scene);
		mBasket3.releaseBasket(scene);
		mBasket4.releaseBasket(scene);
		mBasket5.releaseBasket(scene);
		mBasket6.releaseBasket(scene);
	}

}
