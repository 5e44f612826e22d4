package org.anddev.andengine.opengl.font;

/**
 * Stand-in for AndEngine's font manager: there is no GL to draw the glyphs into.
 */
public class FontManager {
	/**
	 * Does nothing; AndEngine's manager keeps the fonts to load into GL.
	 */
	public void loadFonts(Font... pFonts) {
	}
}
