package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine's animated sprite: as large as one tile; there is no GL to show the tiles
 * in turn, so animating keeps only the time each tile shows.
 */
public class AnimatedSprite extends Sprite {
	private long mFrameDurationEach = 0;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public void animate(long pFrameDurationEach) {
		mFrameDurationEach = pFrameDurationEach;
	}
}
