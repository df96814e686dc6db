package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture filtering options; nothing is filtered, as nothing is drawn.
 */
public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
	/**
	 * Identical to DEFAULT here.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
