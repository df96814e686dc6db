/*
 * Menu scene that reacts to buttons only after loading: loadScene enables touches and stamps the
 * time, unloadScene disables them, and subclasses ask checkCanTouch before reacting.
 */
package org.braberia.adit;

import com.talsaria.kidsmazeshd.App;
import com.talsaria.kidsmazeshd.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;

public class ManagableMenuScene extends MenuScene implements IManageableScene {
	
	protected boolean reactionOnButtons = false;
	protected long touchAreasregistered = 0;
	/**
	 * Delay in milliseconds; registered at 1000, touches pass only once the clock exceeds 1500.
	 */
	protected final long AFTER_LOAD_REACTIONTIME = 500;
	
	public ManagableMenuScene(Camera camera) {
		super(camera);
	}

	public void loadScene(SceneManager sceneManager) {
		registerTouches();
	}

	public void unloadScene() {
		unregisterTouches();
	}

	public void unregisterTouches() {
		reactionOnButtons = false;
	}

	public void registerTouches() {
		reactionOnButtons = true;
		// Each re-registration restarts the delay.
		touchAreasregistered = System.currentTimeMillis();
	}
	
	protected boolean checkCanTouch() {
		// All three must hold, so any touch is refused while App.wasTouchWithoutUp is set.
		return reactionOnButtons && !App.wasTouchWithoutUp && (System.currentTimeMillis() - touchAreasregistered) > AFTER_LOAD_REACTIONTIME;
	}
	
}
