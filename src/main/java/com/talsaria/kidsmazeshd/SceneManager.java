/*
 * Switches the engine between the level-select menu and the play scenes. One slot holds the menu
 * and two slots hold play scenes, where a slot number of -1 marks an empty slot. nowShowingMenu
 * and nowShowingFirst record which slot is on screen. loadScene first unregisters touches on every
 * held scene, then reuses or builds the target, hands it to the engine, and unloads the other play
 * slot. onBackPressed maps the back key to closing help, going back to the menu, or the activity's
 * finish path.
 */
package com.talsaria.kidsmazeshd;

import adv.Adv;

import android.util.Log;

import org.braberia.adit.ManageableScene;
import org.andengine.entity.scene.Scene;

public class SceneManager {
	ManageableScene menuScene = null;
	/**
	 * Checked instead of the menuScene reference; it only ever holds -1 or
	 * App.SCENE_MENU_SELECTLEVEL.
	 */
	int menuSceneNumber = -1;
	
	ManageableScene scene1 = null;
	int scene1Number = -1;
	
	ManageableScene scene2 = null;
	int scene2Number = -1;

	/**
	 * Together these choose what getCurrentScene returns; nowShowingFirst selects scene1 over
	 * scene2.
	 */
	boolean nowShowingMenu;
	boolean nowShowingFirst;	
	
	public int currentSceneNumber = -1;
	
	/**
	 * The play scene number that was left when back opened the menu.
	 */
	public int beforeMenuScene = App.MIN_SCENE_PLAY;
	
	public MainActivity activity;
	
	Adv adv;
	
	public SceneManager(MainActivity activity) {
		this.activity = activity;
		nowShowingFirst = true;
		nowShowingMenu = false;
		
		adv = new Adv(activity);
	}
	
	public void loadScene(int sceneNumber) {
		// Asking for the scene already shown changes nothing, not even touch registration.
		if (currentSceneNumber == sceneNumber) {
			return;
		}
		// Touches on every held scene are switched off before switching, so no old scene reacts
		// during the change.
		if (scene1Number != -1) {
			scene1.unregisterTouches();
		}
		if (scene2Number != -1) {
			scene2.unregisterTouches();
		}
		if (menuSceneNumber != -1) {
			menuScene.unregisterTouches();
		}				
		
		switch (sceneNumber) {
			case App.SCENE_MENU_SELECTLEVEL:
				// An existing menu is reused: its touches come back on and it is shown again
				// without reloading.
				if (menuSceneNumber == App.SCENE_MENU_SELECTLEVEL) {
					currentSceneNumber = App.SCENE_MENU_SELECTLEVEL;
					menuSceneNumber = App.SCENE_MENU_SELECTLEVEL;
					nowShowingMenu = true;
					
					menuScene.registerTouches();
					activity.getEngine().setScene(menuScene);
				} else {
					if (menuSceneNumber != -1) {
						menuScene.unloadScene();
						menuSceneNumber = -1;
					}
					menuScene = new SceneMenuSelectLevel(activity.camera);
					menuScene.loadScene(this);
					
					currentSceneNumber = App.SCENE_MENU_SELECTLEVEL;
					menuSceneNumber = App.SCENE_MENU_SELECTLEVEL;
					nowShowingMenu = true;
					activity.getEngine().setScene(menuScene);
				}				
				break;
			default:			
				// Any number below App.MIN_SCENE_PLAY, other than the menu, ends at the error log
				// below.
				if (sceneNumber >= App.MIN_SCENE_PLAY) {
					int level = sceneNumber - App.MIN_SCENE_PLAY;
					// an ad is shown before some levels
					if (level == 3 || level == 9 || level == 13) {
						adv.showAdv();
					}
					
					// at most two play scenes are kept; the one not shown gets replaced
					if (currentSceneNumber == sceneNumber) {	
					} else if (scene1Number == sceneNumber) {
						nowShowingMenu = false;
						nowShowingFirst = true;
						currentSceneNumber = sceneNumber;
						
						scene1.registerTouches();
						activity.getEngine().setScene(scene1);
						if (scene2Number != -1) {
							scene2.unloadScene();
							scene2 = null;
							scene2Number = -1;							
						}
					} else if (scene2Number == sceneNumber) {
						nowShowingMenu = false;
						nowShowingFirst = false;
						currentSceneNumber = sceneNumber;
						
						scene2.registerTouches();
						activity.getEngine().setScene(scene2);
						if (scene1Number != -1) {
							scene1.unloadScene();
							scene1 = null;
							scene1Number = -1;							
						}
					} else {	
						// With both slots full, the slot that is not on screen is freed.
						if (scene1Number != -1 && scene2Number != -1) {
							if (nowShowingFirst) {
								scene2.unloadScene();
								scene2 = null;
								scene2Number = -1;								
							} else {
								scene1.unloadScene();
								scene1 = null;
								scene1Number = -1;								
							}
						}
						// Example: slot 1 holds level A on screen and slot 2 is empty; loading
						// level B fills slot 2, shows it, then unloads A, so only one play scene
						// remains.
						if (scene1Number == -1) {
							scene1 = getNewPlaySceneByNumber(sceneNumber);
							scene1.loadScene(this);
							
							currentSceneNumber = sceneNumber;
							nowShowingMenu = false;
							nowShowingFirst = true;
							scene1Number = sceneNumber;
							activity.getEngine().setScene(scene1);
							if (scene2Number != -1) {
								scene2.unloadScene();
								scene2 = null;
								scene2Number = -1;								
							}
						} else if (scene2Number == -1) {
							scene2 = getNewPlaySceneByNumber(sceneNumber);
							scene2.loadScene(this);
							
							currentSceneNumber = sceneNumber;
							nowShowingMenu = false;
							nowShowingFirst = false;
							scene2Number = sceneNumber;
							activity.getEngine().setScene(scene2);
							if (scene1Number != -1) {
								scene1.unloadScene();
								scene1 = null;
								scene1Number = -1;								
							}
						}							
					}
					// Returning here keeps a handled play number away from the error log.
					return;
				}
				Log.e("loadScene", "Scene number " + Integer.toString(sceneNumber) + " not loaded!");
				break;
		}
	}
	
	/**
	 * Every play number maps to a SceneLevel; onBackPressed relies on this when it casts.
	 */
	private ManageableScene getNewPlaySceneByNumber(int sceneNumber) {
		return new SceneLevel(sceneNumber);
	}
	
	public Scene getCurrentScene() {
		// Before any load this returns scene1, which is still null.
		return (nowShowingMenu ? menuScene : (nowShowingFirst ? scene1 : scene2));
	}
	
	public int getCurrentSceneNumber() {
		return currentSceneNumber;
	}
	
	public boolean isMenuShowing() {
		return nowShowingMenu;
	}
	
	public void onBackPressed() {
		switch (currentSceneNumber) {
            case App.SCENE_MENU_SELECTLEVEL:
            	activity.showAdFinishActivity2();
            	break;
            default:
            	if (currentSceneNumber >= App.MIN_SCENE_PLAY) {
		             // The filled play slot is taken, preferring slot 2.
		             SceneLevel scene = (SceneLevel)scene1;
		             if (scene2Number != -1) {
		            	 scene = (SceneLevel)scene2; 
		             }            	
		             // The first back press only closes help; the next one stores the level and
		             // opens the menu.
		             if (scene.helpIsShowed) {
		            	 scene.changeStatus();
		             } else {
		            	 beforeMenuScene = currentSceneNumber;
		            	 loadScene(App.SCENE_MENU_SELECTLEVEL);
		             }
            	}
            	break;
		}
	}
}
