package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for AndEngine's entity (no GL, draws nothing): a place, a size, a scale and a rotation,
 * the modifiers that change them and the children it updates on each tick.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth = 0;
	protected float mHeight = 0;
	/**
	 * Scale and rotation are only stored here; AndEngine also draws with them.
	 */
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation = 0;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public void attachChild(IEntity pEntity) {
		mChildren.add(pEntity);
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		return mChildren.remove(pEntity);
	}

	public IEntity getChild(int pIndex) {
		return mChildren.get(pIndex);
	}

	public IEntity getLastChild() {
		return mChildren.get(mChildren.size() - 1);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	/**
	 * Modifiers, handlers and children may be added or removed by the callbacks this update runs.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (IEntityModifier entityModifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
