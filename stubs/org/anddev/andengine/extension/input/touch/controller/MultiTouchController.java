package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;

/**
 * Stand-in for AndEngine's multitouch controller: with it the engine passes every finger's
 * touches on.
 */
public class MultiTouchController {
	public MultiTouchController() throws MultiTouchException {
		if (!MultiTouch.isSupportedByAndroidVersion()) {
			throw new MultiTouchException();
		}
	}
}
