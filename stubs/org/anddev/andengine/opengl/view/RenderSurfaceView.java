package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.anddev.andengine.engine.Engine;

/**
 * Stand-in for AndEngine's render surface: a plain view that draws nothing and hands its touches
 * to the engine.
 */
public class RenderSurfaceView extends View {
	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	/**
	 * There is no GL to choose a configuration for.
	 */
	public void setEGLConfigChooser(boolean pWithDepthBuffer) {
	}

	/**
	 * No GL renderer is installed; touches are only routed to the engine.
	 */
	public void setRenderer(Engine pEngine) {
		setOnTouchListener(pEngine);
	}
}
