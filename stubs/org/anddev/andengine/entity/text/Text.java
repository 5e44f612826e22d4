package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Stand-in for AndEngine's text (no GL, draws nothing): one line whose size its font measures.
 */
public class Text extends Entity {
	private final Font mFont;
	private String mText;

	/**
	 * Alignment is ignored and the text stays one line, unlike AndEngine, which splits it at
	 * newlines.
	 */
	public Text(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign) {
		super(pX, pY);
		mFont = pFont;
		updateText(pText);
	}

	public String getText() {
		return mText;
	}

	protected void updateText(String pText) {
		mText = pText;
		mWidth = mFont.getStringWidth(pText);
		mHeight = mFont.getLineHeight();
	}
}
