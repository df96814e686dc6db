package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture manager: with no GL, each texture keeps its own loaded state.
 */
public class TextureManager {
}
