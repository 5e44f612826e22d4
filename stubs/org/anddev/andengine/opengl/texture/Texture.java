package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's texture (no GL): its size and the images placed in it.
 */
public class Texture {
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<String> mTextureSources = new ArrayList<String>();

	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void addTextureSource(String pAssetPath) {
		mTextureSources.add(pAssetPath);
	}

	public void clearTextureSources() {
		mTextureSources.clear();
	}
}
