package org.andengine.opengl.font;

/**
 * Stand-in for AndEngine's font manager: with no GL, fonts need no managing.
 */
public class FontManager {
}
