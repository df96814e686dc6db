/*
 * Builds the level-select screen: a full-screen background and a grid of 3 by 5 numbered buttons,
 * each starting the matching play scene when tapped. Each button keeps its zero-based index as
 * user data, and the handler adds App.MIN_SCENE_PLAY to it to get the scene number. unloadScene
 * stops touches at once and queues the detaching and texture unloading on the engine's update
 * thread.
 */
package com.talsaria.kidsmazeshd;

import org.braberia.adit.ManageableScene;
import org.braberia.adit.SpriteDither;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SceneMenuSelectLevel extends ManageableScene {	
	SceneManager scenemanager;
	
	BitmapTextureAtlas atlasBack;
	ITextureRegion regionBack;

	SpriteDither spriteBack;
	
	final int BTN_X_COUNT = 3;
	final int BTN_Y_COUNT = 5;
	
	BitmapTextureAtlas atlasButton;
	ITextureRegion regionButton;
	
	/**
	 * One sprite and one label per grid cell, 15 of each, indexed in creation order.
	 */
	SpriteDither[] spritesButtons = new SpriteDither[BTN_X_COUNT*BTN_Y_COUNT];
	Text[] textButtons = new Text[BTN_X_COUNT*BTN_Y_COUNT];
	
	public SceneMenuSelectLevel(Camera pCamera) {
		super();
	}

	@Override
	public void loadScene(SceneManager scenemanager) {
		this.scenemanager = scenemanager;
		
		// The background gets no z index of its own, so it keeps the default and stays below the
		// buttons (2) and labels (5) after sorting.
		atlasBack = new BitmapTextureAtlas(scenemanager.activity.getTextureManager(), 905, 1280, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBack, scenemanager.activity, "gfx/12.jpg", 0, 0);
	    atlasBack.load();
		spriteBack = new SpriteDither(App.newWidth/2.0F, App.newHeight/2.0F, App.newWidth, App.newHeight, regionBack, scenemanager.activity.getVertexBufferObjectManager());
		attachChild(spriteBack);
		
		atlasButton = new BitmapTextureAtlas(scenemanager.activity.getTextureManager(), 144, 144, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasButton, scenemanager.activity, "gfx/button.png", 0, 0);
	    atlasButton.load();
	    
	    // Cell size is the screen split into 3 columns and 5 rows; with a width of 900, cells are
	    // 300 wide and the button centres fall at 150, 450 and 750.
	    float levelW = App.newWidth/BTN_X_COUNT;
	    float levelH = App.newHeight/BTN_Y_COUNT;
	    
	    float levelWHalf = levelW / 2;
	    float levelHHalf = levelH / 2;
	    
	    int counter = 0;
	    float currentX1 = levelWHalf;
	    // Y counts upward, so the first row's centres sit half a cell below the screen's top edge.
	    float currentY1 = App.newHeight - levelHHalf;

	    // level buttons in a grid, from the top row down
	    for (int y=0; y < BTN_Y_COUNT; y++) {	 
	    	float currentX = currentX1;
	    	for (int x=0; x < BTN_X_COUNT; x++) {	    		
	    		spritesButtons[counter] = new SpriteDither(currentX, currentY1, regionButton, scenemanager.activity.getVertexBufferObjectManager()) {
            		@Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        // Any touch event on a button starts the level when checkCanTouch allows
                        // it. Touches are unregistered first so that further events cannot start a
                        // second load while this one runs.
                        if (SceneMenuSelectLevel.this.checkCanTouch()) {
                        	SceneMenuSelectLevel.this.unregisterTouches();
                        	// Example: the button with user data "4" loads scene
                        	// App.MIN_SCENE_PLAY + 4 and is labelled 5.
                        	scenemanager.loadScene(Integer.parseInt((String) getUserData()) + App.MIN_SCENE_PLAY);
                        }
                        return true;
                    }
            	};
            	spritesButtons[counter].setUserData(Integer.toString(counter));
            	spritesButtons[counter].setZIndex(2);            	
            	attachChild(spritesButtons[counter]);
            	
                registerTouchArea(spritesButtons[counter]);
	    		
	    		// The label shares the button's centre and shows the one-based number; z index 5
	    		// puts it above the button.
	    		textButtons[counter] = new Text(currentX, currentY1, App.font, Integer.toString(counter+1), scenemanager.activity.getVertexBufferObjectManager());
	    		textButtons[counter].setZIndex(5);
	    		attachChild(textButtons[counter]);
	    		
	    		counter++;
	    		currentX += levelW;
	        }
	    	// After each row, x goes back to the first column and y drops one cell height.
	    	currentY1 -= levelH;
	    }
	    
	    // Touches are enabled only after all 15 buttons exist.
	    registerTouches();
	}
	
	@Override
	public void unloadScene() {
		reactionOnButtons = false;
		// Unlike unloading a play scene, touch areas are cleared right away on the calling thread,
		// not inside the queued cleanup.
		clearTouchAreas();
        
        scenemanager.activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (spriteBack != null) {
					spriteBack.detachSelf();
					spriteBack = null;
				}
				
				if (atlasBack != null) {
					atlasBack.unload();
					atlasBack.clearTextureAtlasSources();
					atlasBack = null;
				}
				
				if (atlasButton != null) {
					atlasButton.unload();
					atlasButton.clearTextureAtlasSources();
					atlasButton = null;
				}
				
				for (int i=0; i<spritesButtons.length; i++) {
					if (spritesButtons[i] != null) {
						spritesButtons[i].detachSelf();
						spritesButtons[i] = null;
					}
				}
				
				for (int i=0; i<textButtons.length; i++) {
					if (textButtons[i] != null) {
						textButtons[i].detachSelf();
						textButtons[i] = null;
					}
				}
				
				SceneMenuSelectLevel.this.detachSelf();
			}
        });
	}

}
