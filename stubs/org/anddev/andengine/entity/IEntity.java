package org.anddev.andengine.entity;

/**
 * Stand-in for AndEngine's entity interface: a node of the scene's tree.
 */
public interface IEntity {
	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	void setScale(float pScaleX, float pScaleY);

	void setRotation(float pRotation);

	void onUpdate(float pSecondsElapsed);
}
