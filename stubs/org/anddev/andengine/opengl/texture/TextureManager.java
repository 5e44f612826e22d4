package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture manager: there is no GL to upload the textures to.
 */
public class TextureManager {
	/**
	 * Does nothing; AndEngine's manager keeps the texture to upload to GL.
	 */
	public void loadTexture(Texture pTexture) {
	}

	public void loadTextures(Texture... pTextures) {
	}
}
