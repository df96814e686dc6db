package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's menu scene: a scene made for a camera.
 */
public class MenuScene extends Scene {
	/**
	 * The camera is ignored in this stub; AndEngine's menu scene keeps it.
	 */
	public MenuScene(Camera pCamera) {
	}
}
