/*
 * Runs one maze level: it shows the level picture over a help picture, draws a particle path
 * wherever the player touches, and offers a help button and an erase button. loadScene builds
 * every texture and sprite, and it must run first, because the touch handler, clearPath,
 * changeStatus and unloadScene all use what it creates. Touches on the scene feed particlePath.
 * The help button calls changeStatus, which hides or shows the level picture, and the erase button
 * calls clearPath. unloadScene queues the release of every sprite and atlas on the engine's update
 * thread.
 */
package com.talsaria.kidsmazeshd;

import org.braberia.adit.ManageableScene;
import org.braberia.adit.SpriteDither;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SceneLevel extends ManageableScene {
	/**
	 * Zero-based level index; the picture files are numbered level+1, so level 0 loads gfx/1.jpg
	 * and gfx/1a.jpg.
	 */
	int level;
	
	/**
	 * Each visual element keeps its atlas, region and sprite so unloadScene can release them one
	 * by one; unloadScene sets each to null once it has released it.
	 */
	BitmapTextureAtlas atlasBack;
	ITextureRegion regionBack;	
	SpriteDither spriteBack;

	BitmapTextureAtlas atlasHelp;
	ITextureRegion regionHelp;	
	SpriteDither spriteHelp;
	
	BitmapTextureAtlas atlasBtnHelp;
	ITextureRegion regionBtnHelp;
	SpriteDither spriteBtnHelp;
	
	BitmapTextureAtlas atlasBtnErase;
	ITextureRegion regionBtnErase;
	SpriteDither spriteBtnErase;
	
	BitmapTextureAtlas atlasPath;
	ITextureRegion regionPath;
	ParticlePath particlePath;
	
	/**
	 * True while the level picture is hidden and the help picture shows through;
	 * SceneManager.onBackPressed reads it to decide whether the back key closes help.
	 */
	public boolean helpIsShowed = false;
	
	/**
	 * Set by loadScene; unloadScene reaches the activity's update thread through it, so it needs
	 * loadScene to have run.
	 */
	SceneManager scenemanager;
	
	public SceneLevel(int sceneNumber) {
		super();
		// play scenes are numbered from 5 upwards
		level = sceneNumber-App.MIN_SCENE_PLAY;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	@Override
	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		// Every touch that reaches the scene drops path particles at its position once
		// particlePath exists; the null check covers touches before loadScene and after unloading.
		// Both branches still pass the event on, so the button touch areas keep working.
		if (pEvent != null && particlePath != null) {
			particlePath.emitHere(pEvent.getX(), pEvent.getY());
			return super.onSceneTouchEvent(pEvent);
		}
		
		return super.onSceneTouchEvent(pEvent);
	}

	@Override
	public void loadScene(SceneManager scenemanager) {
		this.scenemanager = scenemanager;
		// One vertex buffer manager is shared by all sprites of the scene.
		VertexBufferObjectManager vertexManager = scenemanager.activity.getVertexBufferObjectManager();
		
		// The 905x1280 atlas holds a whole picture, and the sprite stretches it over the full
		// App.newWidth by App.newHeight screen, centred.
		atlasBack = new BitmapTextureAtlas(scenemanager.activity.getTextureManager(), 905, 1280, TextureOptions.DEFAULT);
		regionBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBack, scenemanager.activity, "gfx/"+Integer.toString(level+1)+".jpg", 0, 0);
	    atlasBack.load();
		spriteBack = new SpriteDither(App.newWidth/2.0F, App.newHeight/2.0F, App.newWidth, App.newHeight, regionBack, vertexManager);
		// Draw order set here and below: help 0, level 10, path 99, buttons 100; sortChildren
		// applies it once everything is attached.
		spriteBack.setZIndex(10);
		attachChild(spriteBack);	
		
		atlasHelp = new BitmapTextureAtlas(scenemanager.activity.getTextureManager(), 905, 1280, TextureOptions.DEFAULT);
		regionHelp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasHelp, scenemanager.activity, "gfx/"+Integer.toString(level+1)+"a.jpg", 0, 0);
	    atlasHelp.load();
		spriteHelp = new SpriteDither(App.newWidth/2.0F, App.newHeight/2.0F, App.newWidth, App.newHeight, regionHelp, vertexManager);
		spriteHelp.setZIndex(0);
		attachChild(spriteHelp);		
		
		atlasBtnHelp = new BitmapTextureAtlas(scenemanager.activity.getTextureManager(), 96, 96, TextureOptions.DEFAULT);
		regionBtnHelp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBtnHelp, scenemanager.activity, "gfx/btnhelp.png", 0, 0);
	    atlasBtnHelp.load();
		// The centre sits half the button's size in from (newWidth, newHeight), so the button fits
		// flush into that corner.
		spriteBtnHelp = new SpriteDither(App.newWidth-regionBtnHelp.getWidth()/2, App.newHeight-regionBtnHelp.getHeight()/2, regionBtnHelp, vertexManager) {
            @Override
            public boolean onAreaTouched(final TouchEvent pEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	// Only the release toggles help, so the down and move events of one tap cannot
            	// flip it several times; every event is still consumed by returning true.
            	if (pEvent.getAction() == TouchEvent.ACTION_UP) {
            		SceneLevel.this.changeStatus();
            	}
                return true;
            }
        };
		spriteBtnHelp.setZIndex(100);
		attachChild(spriteBtnHelp);		
		// Without registering the touch area, onAreaTouched is never called.
		registerTouchArea(spriteBtnHelp);
		
		atlasBtnErase = new BitmapTextureAtlas(scenemanager.activity.getTextureManager(), 96, 96, TextureOptions.DEFAULT);
		regionBtnErase = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBtnErase, scenemanager.activity, "gfx/btnerase.png", 0, 0);
	    atlasBtnErase.load();
		// Mirrors the help button: its centre is half a width in from x = 0 on the same row.
		spriteBtnErase = new SpriteDither(regionBtnErase.getWidth()/2, App.newHeight-regionBtnErase.getHeight()/2, regionBtnErase, vertexManager) {
            @Override
            public boolean onAreaTouched(final TouchEvent pEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	if (pEvent.getAction() == TouchEvent.ACTION_UP) {
            		SceneLevel.this.clearPath();
            	}
                return true;
            }
        };
		spriteBtnErase.setZIndex(100);
		attachChild(spriteBtnErase);		
		registerTouchArea(spriteBtnErase);
		
		atlasPath = new BitmapTextureAtlas(scenemanager.activity.getTextureManager(), 16, 16, TextureOptions.DEFAULT);
		regionPath = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasPath, scenemanager.activity, "gfx/path.png", 0, 0);
	    atlasPath.load();
	    particlePath = new ParticlePath(regionPath, vertexManager);
	    // Path particles draw above both pictures but below the buttons.
	    particlePath.setZIndex(99);
	    attachChild(particlePath);		
		
		// With binding on, a touch that starts on a button keeps sending its move and up events to
		// that button even if the finger slides off, so the up that triggers the action still
		// arrives.
		this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);
        this.sortChildren();
		
		super.loadScene(scenemanager);
	}
	
	public void clearPath() {
		// particlePath is null before loadScene and after unloading, and then there is nothing to
		// erase.
		if (particlePath != null) {
			particlePath.erase();
		}
	}
	
	public void changeStatus() {
		// Skips the toggle once unloading has released the pictures.
		if (spriteBack == null || spriteHelp == null) {
			return;
		}
		if (helpIsShowed) {
			helpIsShowed = false;
		} else {
			helpIsShowed = true;
		}
		// the help image lies below the level image and shows when that one is hidden
		spriteBack.setVisible(helpIsShowed==false);
	}

	/**
	 * Touch reactions stop at once, while the removal of children and textures waits for the
	 * update thread. This call returns, and super.unloadScene runs, before that queued work does.
	 */
	@Override
	public void unloadScene() {
		reactionOnButtons = false;
		
		scenemanager.activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Touch areas go first so no touch reaches a button that is being removed.
				SceneLevel.this.clearTouchAreas();

				// Every sprite is detached before its atlas is unloaded, and every field is nulled
				// so a repeated run skips what is already released.
				if (spriteBack != null) {
					spriteBack.detachSelf();
					spriteBack = null;
				}
				
				if (atlasBack != null) {
					atlasBack.unload();
					atlasBack.clearTextureAtlasSources();
					atlasBack = null;
				}
				
				if (spriteHelp != null) {
					spriteHelp.detachSelf();
					spriteHelp = null;
				}
				
				if (atlasHelp != null) {
					atlasHelp.unload();
					atlasHelp.clearTextureAtlasSources();
					atlasHelp = null;
				}
				
				if (spriteBtnHelp != null) {
					spriteBtnHelp.detachSelf();
					spriteBtnHelp = null;
				}
				
				if (atlasBtnHelp != null) {
					atlasBtnHelp.unload();
					atlasBtnHelp.clearTextureAtlasSources();
					atlasBtnHelp = null;
				}	

				if (spriteBtnErase != null) {
					spriteBtnErase.detachSelf();
					spriteBtnErase = null;
				}
				
				if (atlasBtnErase != null) {
					atlasBtnErase.unload();
					atlasBtnErase.clearTextureAtlasSources();
					atlasBtnErase = null;
				}	
				
				if (particlePath != null) {
					particlePath.detachSelf();
					particlePath = null;
				}
				
				if (atlasPath != null) {
					atlasPath.unload();
					atlasPath.clearTextureAtlasSources();
					atlasPath = null;
				}	
				
				// The scene leaves its parent last, after all of its own children are gone.
				SceneLevel.this.detachSelf();
			}
		});
        
        super.unloadScene();
	}

}
