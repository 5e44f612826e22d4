package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture options: there is no GL to filter or blend with.
 */
public class TextureOptions {
	/**
	 * Carries no filter or wrap settings, unlike AndEngine's presets.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
