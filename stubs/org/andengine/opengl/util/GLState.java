package org.andengine.opengl.util;

/**
 * Stand-in for AndEngine's GL state: keeps the dither switch that a drawn entity may turn on.
 */
public class GLState {
	private boolean mDither;

	public void enableDither() {
		mDither = true;
	}

	public void disableDither() {
		mDither = false;
	}

	public boolean isDitherEnabled() {
		return mDither;
	}
}
