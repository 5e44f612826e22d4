/*
 * Builds a level with seven moving bars and eight baskets, one more of each than the six-bar
 * layout. It then labels the baskets with one correct answer among generated numbers. The
 * constructor calls initLevel, which builds each object, loads its texture, creates it in the
 * scene and registers it in the static lists Constants.barsArray and Constants.basketArray.
 * getFormula calls setBasketsValues to pick a hard formula and relabel the baskets through
 * basketArray. releaseLevel removes every object from the scene.
 */
package com.talvovex.fruitfactory.levels;

import android.content.Context;

import com.talvovex.fruitfactory.objects.Basket;
import com.talvovex.fruitfactory.objects.MovingBar;
import com.talvovex.fruitfactory.utils.Constants;
import com.talvovex.fruitfactory.utils.LogUtils;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Level_6 extends BaseLevel{
	
    /**
     * Calls initLevel right away so both shared lists hold this level's objects before any other
     * method runs.
     */
    public Level_6(Context context, TextureManager textureManager, Scene scene) {
    	initLevel(context, textureManager, scene);
	}

    /**
     * Construction, texture loading, scene creation and list registration happen in that order for
     * each bar and each basket. mBar7 shares mBar6's third argument of 634, pairing them the way
     * mBar4 and mBar5 share 462.
     */
    @Override
    protected void initLevel(Context context, TextureManager textureManager, Scene scene) {

        // Init bars, load their texture and then add them to scene.
    	mBar1 = new MovingBar(context, 3, 256, 128);
    	mBar2 = new MovingBar(context, 1, 176, 290);
    	mBar3 = new MovingBar(context, 1, 378, 290);
    	mBar4 = new MovingBar(context, 1, 120, 462);
    	mBar5 = new MovingBar(context, 1, 435, 462);
    	mBar6 = new MovingBar(context, 1, 63, 634);    
    	mBar7 = new MovingBar(context, 1, 495, 634);     	
    	
    	mBar1.loadTexture(textureManager);
    	mBar2.loadTexture(textureManager);
    	mBar3.loadTexture(textureManager);
    	mBar4.loadTexture(textureManager);
    	mBar5.loadTexture(textureManager);
    	mBar6.loadTexture(textureManager);
    	mBar7.loadTexture(textureManager);

        mBar1.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 
        mBar2.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT);
        mBar3.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT);
        mBar4.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT);
        mBar5.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT);
        mBar6.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT);
        mBar7.createMovingBar(scene, Constants.MOVING_BAR_TO_RIGHT); 

        // Add ALL bars to barsArray.
        Constants.barsArray.clear();
        Constants.barsArray.add(mBar1);
        Constants.barsArray.add(mBar2);
        Constants.barsArray.add(mBar3);
        Constants.barsArray.add(mBar4);
        Constants.barsArray.add(mBar5);
        Constants.barsArray.add(mBar6);
        Constants.barsArray.add(mBar7);
        
        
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
		mBasket7 = new Basket(context, 440f, Constants.BASKET_POSITION_Y);	
		mBasket8 = new Basket(context, 575f, Constants.BASKET_POSITION_Y);	
		
		
		mBasket1.loadTexture(textureManager);
		mBasket2.loadTexture(textureManager);
		mBasket3.loadTexture(textureManager);
		mBasket4.loadTexture(textureManager);
		mBasket5.loadTexture(textureManager);
		mBasket6.loadTexture(textureManager);
		mBasket7.loadTexture(textureManager);		
		mBasket8.loadTexture(textureManager);		
		
		// Each basket starts with identical text. setBasketsValues later overwrites it with
		// setBasketText.
		mBasket1.createBasket(scene, "99");
		mBasket2.createBasket(scene, "99");
		mBasket3.createBasket(scene, "99");
		mBasket4.createBasket(scene, "99");
		mBasket5.createBasket(scene, "99");
		mBasket6.createBasket(scene, "99");
		mBasket7.createBasket(scene, "99");		
		mBasket8.createBasket(scene, "99");
		
		
		// Add baskets to baskets array.
		Constants.basketArray.clear();
		Constants.basketArray.add(mBasket1);
		Constants.basketArray.add(mBasket2);
		Constants.basketArray.add(mBasket3);
		Constants.basketArray.add(mBasket4);
		Constants.basketArray.add(mBasket5);
		Constants.basketArray.add(mBasket6);
		Constants.basketArray.add(mBasket7);
		Constants.basketArray.add(mBasket8);

	}
    
    /**
     * Creates a fresh Math, requests a formula at Constants.MATH_HARD and keeps it in mFormular.
     * The answer is read as a String for the label and as an int passed to getRandomNumbersArray.
     */
    @Override
    protected void setBasketsValues() { 

        mMath = new com.talvovex.fruitfactory.utils.Math();
    	mFormular = mMath.getFormula(Constants.MATH_HARD);    	
    	String result = mMath.getResult();
    	int intResult = mMath.getIntResult();   	
    	
    	// The first argument is 8, one for each basket. The loop reads tempResult[i] for any index
    	// other than resultIndex, so the array must have at least eight entries.
    	String[] tempResult = mMath.getRandomNumbersArray(8, 100, intResult);
    	

    	// Logs each generated entry and the answer under the tag "level_6".
    	LogUtils.log("level_6", "tempResult[0] = " + tempResult[0]);
    	LogUtils.log("level_6", "tempResult[1] = " + tempResult[1]);
    	LogUtils.log("level_6", "tempResult[2] = " + tempResult[2]);
    	LogUtils.log("level_6", "tempResult[3] = " + tempResult[3]);
    	LogUtils.log("level_6", "tempResult[4] = " + tempResult[4]);
    	LogUtils.log("level_6", "tempResult[5] = " + tempResult[5]);
    	LogUtils.log("level_6", "tempResult[6] = " + tempResult[6]);  
    	LogUtils.log("level_6", "tempResult[7] = " + tempResult[7]); 
    	LogUtils.log("level_6", "result = " + result);    	   
        
        
        // Randomly set result to a basket        
        int resultIndex = mMath.getRandomNumberByInt(Constants.basketArray.size());
        
        // The basket at resultIndex receives result and the correct flag, and each other basket
        // gets tempResult at its own index. With resultIndex 5, mBasket6 is correct and
        // tempResult[5] is skipped. If resultIndex falls outside 0 to 7, no basket is marked
        // correct.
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
	 * Relabels the baskets before returning the formula, so the returned text always matches the
	 * current correct basket.
	 */
	@Override
	public String getFormula() {
		setBasketsValues();
		return mFormular;	
	}

	/**
	 * Releases the seven bars and then the eight baskets from the scene. The Constants lists are
	 * emptied only when a level's initLevel runs next.
	 */
	@Override
	public void releaseLevel(Scene scene) {
		
		mBar1.releaseMovingBar(scene);
		mBar2.releaseMovingBar(scene);
		mBar3.releaseMovingBar(scene);
		mBar4.releaseMovingBar(scene);
		mBar5.releaseMovingBar(scene);
		mBar6.releaseMovingBar(scene);
		mBar7.releaseMovingBar(scene);
		
		mBasket1.releaseBasket(scene);
		mBasket2.releaseBasket(scene);
		mBasket3.releaseBasket(scene);
		mBasket4.releaseBasket(scene);
		mBasket5.releaseBasket(scene);
		mBasket6.releaseBasket(scene);
		mBasket7.releaseBasket(scene);
		mBasket8.releaseBasket(scene);
		
	}
	
}
