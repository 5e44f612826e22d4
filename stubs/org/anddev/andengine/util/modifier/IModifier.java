package org.anddev.andengine.util.modifier;

/**
 * Stand-in for AndEngine's modifier: changes an item over its duration.
 */
public interface IModifier<T> {
	void onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
