package org.anddev.andengine.util;

/**
 * Stand-in for AndEngine's text alignment.
 */
public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
