package com.talvovex.fruitfactory.levels;

import android.content.Context;

import com.talvovex.fruitfactory.objects.Basket;
import com.talvovex.fruitfactory.objects.MovingBar;
import com.talvovex.fruitfactory.utils.Math;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Base for one game level. A subclass builds its moving bars and baskets, registers them in the
 * shared lists in Constants, fills the baskets with one right and several wrong answers, and
 * removes everything again on release. Only the numbered fields a subclass assigns are used. The
 * others stay null.
 */
public abstract class BaseLevel {
	
	// mMath will contain all formules
	protected Math mMath;
	
	// formular as string
	protected String mFormular;
	
	// mBar1, mBar2 etc will contain all moving bars
	protected MovingBar mBar1, mBar2, mBar3, mBar4, mBar5, mBar6, mBar7;
	
	// mBasket1, mBasket2 etc will contain all baskets
	protected Basket mBasket1, mBasket2, mBasket3, mBasket4, mBasket5, mBasket6, mBasket7, mBasket8;
	
	/**
	 * Method that's used to load textures and graphics to the level, also sets the bars and baskets values
	 * @param context
	 * @param texManager
	 * @param scene
	 */
	protected abstract void initLevel(Context context, TextureManager texManager, Scene scene);
	
	/**
	 * Method that's used to get the correct set of numbers, and set those numbers to the baskets
	 */
	protected abstract void setBasketsValues();
	
	/**
	 * Method for getting the formula
	 * @return
	 */
	public abstract String getFormula();
	
	/**
	 * Method runs when releasing the level from memory, unloads all the textures and graphics from the level
	 * @param scene
	 */
	public abstract void releaseLevel(Scene scene);
}
