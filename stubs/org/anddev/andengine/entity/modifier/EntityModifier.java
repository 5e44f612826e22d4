package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's timed entity modifier: sets its value by the share of the duration that
 * passed, and calls its listener once at the end.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mEntityModifierListener;
	private float mSecondsElapsed = 0;
	private boolean mFinished = false;

	protected EntityModifier(float pDuration, IEntityModifierListener pEntityModifierListener) {
		mDuration = pDuration;
		mEntityModifierListener = pEntityModifierListener;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentageDone);

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return;
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pItem, mDuration > 0 ? mSecondsElapsed / mDuration : 1);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mEntityModifierListener != null) {
				mEntityModifierListener.onModifierFinished(this, pItem);
			}
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}
}
