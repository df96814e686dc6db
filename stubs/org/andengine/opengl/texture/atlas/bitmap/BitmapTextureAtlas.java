package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Stand-in for AndEngine's bitmap atlas: it holds the names of the images placed on it, refuses
 * one that does not fit, and keeps whether it is loaded; with no GL, nothing is uploaded.
 */
public class BitmapTextureAtlas {
	private final int mWidth, mHeight;
	private final ArrayList<String> mSources = new ArrayList<String>();
	private boolean mLoaded;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	void addSource(String pAssetPath, int pX, int pY, int pWidth, int pHeight) {
		if (pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException(pAssetPath + " (" + pWidth + "x" + pHeight + " at " + pX + "," + pY + ") does not fit its " + mWidth + "x" + mHeight + " atlas");
		}
		mSources.add(pAssetPath);
	}

	public void load() {
		// Loaded at once here, while AndEngine only queues it for the GL thread.
		mLoaded = true;
	}

	public void unload() {
		mLoaded = false;
	}

	public boolean isLoadedToHardware() {
		return mLoaded;
	}

	public void clearTextureAtlasSources() {
		mSources.clear();
	}
}
