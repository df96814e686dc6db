/*
 * Plain scene with a touch gate: registering touches sets the flag and records the time, and
 * checkCanTouch then needs the flag, App.wasTouchWithoutUp unset, and over 500 ms elapsed.
 */
package org.braberia.adit;

import com.talsaria.kidsmazeshd.App;
import com.talsaria.kidsmazeshd.SceneManager;

import org.andengine.entity.scene.Scene;

public class ManageableScene extends Scene implements IManageableScene {

	protected boolean reactionOnButtons = false;
	protected long touchAreasregistered = 0;
	protected final long AFTER_LOAD_REACTIONTIME = 500;
	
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
		// Calling this again restarts the 500 ms wait.
		reactionOnButtons = true;
		touchAreasregistered = System.currentTimeMillis();
	}

	protected boolean checkCanTouch() {
		return reactionOnButtons && !App.wasTouchWithoutUp && (System.currentTimeMillis() - touchAreasregistered) > AFTER_LOAD_REACTIONTIME;
	}
}
