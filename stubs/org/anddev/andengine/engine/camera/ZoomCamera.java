package org.anddev.andengine.engine.camera;

/**
 * Stand-in for AndEngine's zoom camera: a centre and a zoom factor over the camera's size; a
 * zoomed camera shows the size divided by the factor.
 */
public class ZoomCamera {
	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	private float mZoomFactor = 1.0f;

	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getZoomFactor() {
		return mZoomFactor;
	}

	public void setZoomFactor(float pZoomFactor) {
		mZoomFactor = pZoomFactor;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void offsetCenter(float pX, float pY) {
		setCenter(mCenterX + pX, mCenterY + pY);
	}

	public float[] convertSurfaceToScene(float pX, float pY, int pSurfaceWidth, int pSurfaceHeight) {
		float width = mWidth / mZoomFactor;
		float height = mHeight / mZoomFactor;
		return new float[] { mCenterX - width / 2 + pX / pSurfaceWidth * width,
				mCenterY - height / 2 + pY / pSurfaceHeight * height };
	}
}
