/*
 * Builds a level with six moving bars and seven baskets, then labels the baskets with one correct
 * answer and six other numbers. The constructor runs initLevel, which creates each object, loads
 * its texture, adds it to the scene and records it in the static lists Constants.barsArray and
 * Constants.basketArray. getFormula then calls setBasketsValues, which draws a hard formula and
 * writes labels through those shared lists in index order. releaseLevel removes every bar and
 * basket from the scene.
 */
package com.talvovex.fruitfactory.levels;

import android.content.Context;

import com.talvovex.fruitfactory.objects.Basket;
import com.talvovex.fruitfactory.objects.MovingBar;
import com.talvovex.fruitfactory.utils.Constants;
import com.talvovex.fruitfactory.utils.LogUtils;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Level_5 extends BaseLevel{
	
    /**
     * Runs initLevel at once, so the objects exist and the shared lists are filled before
     * getFormula or releaseLevel can run.
     */
    public Level_5(Context context, TextureManager textureManager, Scene scene) {
        initLevel(context, textureManager, scene);
	}

    /**
     * Each object goes through the same three steps: build it, load its texture, then create it in
     * the scene. After that it is registered in the matching Constants list.
     */
    @Override
    protected void initLevel(Context context, TextureManager textureManager, Scene scene) {

        // Init bars, load their texture and then add them to scene.
    	mBar1 = new MovingBar(context, 3, 256, 158);
    	mBar2 = new MovingBar(context, 1, 176, 300);
    	mBar3 = new MovingBar(context, 1, 378, 300);
    	mBar4 = new MovingBar(context, 1, 120, 472);
    	mBar5 = new MovingBar(context, 1, 435, 472);
    	mBar6 = new MovingBar(context, 1, 63, 634);    	
    	
    	mBar1.loadTexture(textureManager);
    	mBar2.loadTexture(textureManager);
    	mBar3.loadTexture(textureManager);
    	mBar4.loadTexture(textureManager);
    	mBar5.loadTexture(textureManager);
    	mBar6.loadTexture(textureManager);

        // Every bar starts with the same direction, to the right.
        mBar1.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
        mBar2.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT);
        mBar3.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT);
        mBar4.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT);
        mBar5.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT);
        mBar6.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT);

        // Add ALL bars to barsArray.
        Constants.barsArray.clear();
        Constants.barsArray.add(mBar1);
        Constants.barsArray.add(mBar2);
        Constants.barsArray.add(mBar3);
        Constants.barsArray.add(mBar4);
        Constants.barsArray.add(mBar5);
        Constants.barsArray.add(mBar6);
        
        // Set ALL bars to false first, except mBar1
        for (int i = 0; i < Constants.barsArray.size(); i++) {
			Constants.barsArray.get(i).setIsCurrentBar(false);
		}
        
        // assign current bar
        Constants.currentBar = mBar1;
        Constants.currentBar.setIsCurrentBar(true);  
        
        
        // *************************** 
        //  Basket part
        // ***************************
        
		mBasket1 = new Basket(context, 5.0f, Constants.BASKET_POSITION_Y);
		mBasket2 = new Basket(context, 140f, Constants.BASKET_POSITION_Y);
		mBasket3 = new Basket(context, 200f, Constants.BASKET_POSITION_Y);
		mBasket4 = new Basket(context, 260f, Constants.BASKET_POSITION_Y);
		mBasket5 = new Basket(context, 320f, Constants.BASKET_POSITION_Y);
		mBasket6 = new Basket(context, 380f, Constants.BASKET_POSITION_Y);
		mBasket7 = new Basket(context, 515f, Constants.BASKET_POSITION_Y);		
		
		mBasket1.loadTexture(textureManager);
		mBasket2.loadTexture(textureManager);
		mBasket3.loadTexture(textureManager);
		mBasket4.loadTexture(textureManager);
		mBasket5.loadTexture(textureManager);
		mBasket6.loadTexture(textureManager);
		mBasket7.loadTexture(textureManager);		
		
		// Every basket starts with the same text. The label the player sees is written later by
		// setBasketText in setBasketsValues.
		mBasket1.createBasket(scene, "99");
		mBasket2.createBasket(scene, "99");
		mBasket3.createBasket(scene, "99");
		mBasket4.createBasket(scene, "99");
		mBasket5.createBasket(scene, "99");
		mBasket6.createBasket(scene, "99");
		mBasket7.createBasket(scene, "99");		
		
		
		// Add baskets to baskets array.
		Constants.basketArray.clear();
		Constants.basketArray.add(mBasket1);
		Constants.basketArray.add(mBasket2);
		Constants.basketArray.add(mBasket3);
		Constants.basketArray.add(mBasket4);
		Constants.basketArray.add(mBasket5);
		Constants.basketArray.add(mBasket6);
		Constants.basketArray.add(mBasket7);

	}
    
    
    /**
     * Builds a new Math object on each call and keeps the formula in mFormular for getFormula to
     * return. The matching answer comes back both as a String label and as an int.
     */
    @Override
    protected void setBasketsValues() { 

        mMath = new com.talvovex.fruitfactory.utils.Math();
    	mFormular = mMath.getFormula(Constants.MATH_HARD);    	
    	String result = mMath.getResult();
    	int intResult = mMath.getIntResult();   	
    	
    	// The first argument, 7, equals the number of baskets. tempResult[i] is read at every
    	// index except resultIndex, so an array shorter than seven throws
    	// ArrayIndexOutOfBoundsException.
    	String[] tempResult = mMath.getRandomNumbersArray(7, 100, intResult);
    	

    	LogUtils.log("level_5", "tempResult[0] = " + tempResult[0]);
    	LogUtils.log("level_5", "tempResult[1] = " + tempResult[1]);
    	LogUtils.log("level_5", "tempResult[2] = " + tempResult[2]);
    	LogUtils.log("level_5", "tempResult[3] = " + tempResult[3]);
    	LogUtils.log("level_5", "tempResult[4] = " + tempResult[4]);
    	LogUtils.log("level_5", "tempResult[5] = " + tempResult[5]);
    	LogUtils.log("level_5", "tempResult[6] = " + tempResult[6]);  
    	LogUtils.log("level_5", "result = " + result);    	   
        
        
        // Randomly set result to a basket        
        int resultIndex = mMath.getRandomNumberByInt(Constants.basketArray.size());
        
        // The loop gives the answer only to the basket at resultIndex and marks it correct. Every
        // other basket keeps the entry at its own index. For example, with resultIndex 2, mBasket3
        // shows result, and tempResult[0], [1], [3], [4], [5] and [6] fill the rest. tempResult[2]
        // goes unused.
        for (int i = 0; i < Constants.basketArray.size(); i++) {
	       	 if (i == resultIndex) {
	 		   Constants.basketArray.get(i).setBasketText(result);
	 		   Constants.basketArray.get(i).setCorrectBasket(true);
	       	 } else {
	 		   Constants.basketArray.get(i).setBasketText(tempResult[i]);
	 		   Constants.basketArray.get(i).setCorrectBasket(false);
	       	 }
		}


		
	}
	
	/**
	 * Every call makes a new formula and relabels all baskets. Calling it twice therefore replaces
	 * both the formula and which basket is correct.
	 */
	@Override
	public String getFormula() {
		setBasketsValues();
		return mFormular;
	}

	/**
	 * Releases all six bars and then all seven baskets from the scene. The Constants lists still
	 * reference them until the next initLevel clears those lists.
	 */
	@Override
	public void releaseLevel(Scene scene) {
		
		mBar1.releaseMovingBar(scene);
		mBar2.releaseMovingBar(scene);
		mBar3.releaseMovingBar(scene);
		mBar4.releaseMovingBar(scene);
		mBar5.releaseMovingBar(scene);
		mBar6.releaseMovingBar(scene);
		
		mBasket1.releaseBasket(scene);
		mBasket2.releaseBasket(scene);
		mBasket3.releaseBasket(scene);
		mBasket4.releaseBasket(scene);
		mBasket5.releaseBasket(scene);
		mBasket6.releaseBasket(scene);
		mBasket7.releaseBasket(scene);
		
	}
	
}
