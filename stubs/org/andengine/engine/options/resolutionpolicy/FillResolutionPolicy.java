package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's fill policy: the view fills the screen and the camera is stretched over it.
 */
public class FillResolutionPolicy {
}
