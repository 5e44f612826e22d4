package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Stand-in for AndEngine's changeable text: a text whose words can be set again.
 */
public class ChangeableText extends Text {
	public ChangeableText(float pX, float pY, Font pFont, String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT, pText.length());
	}

	public ChangeableText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign,
			int pCharactersMaximum) {
		// The character maximum is ignored here; AndEngine sizes the text's buffers by it.
		super(pX, pY, pFont, pText, pHorizontalAlign);
	}

	public void setText(String pText) {
		updateText(pText);
	}
}
