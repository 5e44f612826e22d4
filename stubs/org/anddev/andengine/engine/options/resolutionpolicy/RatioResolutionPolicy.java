package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's resolution policy: the stand-in's surface takes the size its layout
 * gives it, so the ratio is not used.
 */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
