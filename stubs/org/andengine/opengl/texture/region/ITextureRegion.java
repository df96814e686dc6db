package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's texture region: the size of an image placed on an atlas.
 */
public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
