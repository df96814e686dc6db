package org.andengine.util.adt.color;

/**
 * Stand-in for AndEngine's colours: the packed white the fonts use.
 */
public class Color {
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;
}
