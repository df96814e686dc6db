/*
 * Lets a SceneManager load or unload a scene and switch its touch handling on or off.
 */
package org.braberia.adit;

import com.talsaria.kidsmazeshd.SceneManager;

public interface IManageableScene {

	public void loadScene(SceneManager sceneManager);

	public void unloadScene();

	public void unregisterTouches();

	public void registerTouches();
	
}
