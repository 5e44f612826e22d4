package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture: there is no GL to hold the images, so it keeps nothing.
 */
public class Texture {
	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}

	/**
	 * Nothing is kept to clear, unlike AndEngine, which drops all sources.
	 */
	public void clearTextureSources() {
	}
}
