package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine's animated sprite: as large as one tile, stepping through the tiles while
 * it is animated.
 */
public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private long mFrameDurationMillis = 0;
	private float mAnimationSeconds = 0;
	private int mCurrentTileIndex = 0;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(long pFrameDurationEach) {
		mFrameDurationMillis = pFrameDurationEach;
		mAnimationSeconds = 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mFrameDurationMillis > 0) {
			mAnimationSeconds += pSecondsElapsed;
			mCurrentTileIndex = (int) (mAnimationSeconds * 1000 / mFrameDurationMillis) % mTileCount;
		}
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}
}
