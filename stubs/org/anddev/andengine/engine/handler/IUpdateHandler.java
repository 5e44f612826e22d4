package org.anddev.andengine.engine.handler;

/**
 * Stand-in for AndEngine's update handler: told the seconds that passed on each engine tick.
 */
public interface IUpdateHandler {
	/**
	 * AndEngine's update handler also declares reset(); this one does not.
	 */
	void onUpdate(float pSecondsElapsed);
}
