package org.anddev.andengine.extension.input.touch.exception;

/**
 * Stand-in for AndEngine's multitouch exception: the Android version has no multitouch.
 */
public class MultiTouchException extends Exception {
	private static final long serialVersionUID = 1L;
}
