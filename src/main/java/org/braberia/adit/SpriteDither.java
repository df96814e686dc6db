package org.braberia.adit;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite drawn with dithering on, which smooths the colour banding of large images; dithering
 * is turned off again once the sprite is drawn.
 */
public class SpriteDither extends Sprite {

	public SpriteDither(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	public SpriteDither(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Dither goes on after the base set-up and off before the base tear-down, so it covers this
	 * sprite's own drawing only and not its children's.
	 */
	@Override
	protected void preDraw(GLState pGLState) {
		super.preDraw(pGLState);
		pGLState.enableDither();
	}

	@Override
	protected void postDraw(GLState pGLState) {
		pGLState.disableDither();
		super.postDraw(pGLState);
	}
}
