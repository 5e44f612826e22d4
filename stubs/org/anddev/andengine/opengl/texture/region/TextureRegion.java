package org.anddev.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's texture region: the size of the image it shows.
 */
public class TextureRegion {
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
