/*
 * Hosts the AndEngine game. The engine calls onCreateEngineOptions, then onCreateEngine, then
 * onCreateScene, and the last one uses the App.newWidth value that the first one sets. Pausing
 * saves the level and keeps the current scene number in App.startScene, and resuming reloads the
 * level. Back presses go to the scene manager.
 */
package com.talsaria.kidsmazeshd;

import adv.Adv;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.IOException;

import org.braberia.adit.Utils;
import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.color.Color;

public class MainActivity extends SimpleBaseGameActivity {	
	/**
	 * Created in onCreateScene, so showAd2 and showAdFinishActivity2 need onCreateScene to have
	 * run first.
	 */
	public Adv adv;
	public Camera camera;

	SceneManager scenemanager;

	@Override
	protected void onCreateResources() throws IOException {	

	}

	public void initAdvertise2(){ adv = new Adv(this); }
	public void showAd2(){ adv.showAdv(); }
	public void showAdFinishActivity2(){ adv.showBackAdv(); }

	@Override
	public boolean dispatchTouchEvent (MotionEvent event) {
		// reset wasTouchWithoutUp once the finger is lifted
		boolean result = false;
		if(event == null){
			result = super.onTouchEvent(event);
		} else {
			if(event.getAction() == MotionEvent.ACTION_UP){
				App.wasTouchWithoutUp = false;	
			}
			// The flag is cleared before dispatch, so handlers of this same up event already see
			// it reset.
			result = super.dispatchTouchEvent(event);
		}
		return result;
	}

	void getScreenWidthHeight(){

		DisplayMetrics metrics = new DisplayMetrics();	
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		App.screenWidth = metrics.widthPixels;
		App.screenHeight = metrics.heightPixels;
	}

	@Override
	public synchronized void onResumeGame(){
		// While the engine is not created, the level is not reloaded and the engine is not
		// resumed.
		if(mEngine != null){
			App.loadSaves(this);
			super.onResumeGame();
		}
	}

	@Override
	public synchronized void onPauseGame() {
		disableAccelerationSensor();
		App.saveSaves(this);		
		if(scenemanager != null){			
			// Before onCreateScene runs, startScene keeps its previous value.
			App.startScene = scenemanager.currentSceneNumber;
		}
		super.onPauseGame();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		getScreenWidthHeight();		

		float neww = App.screenWidth;
		float newh = App.screenHeight;
		// If the metrics are landscape, the sides are swapped so that neww is the short side and
		// newh the long side.
		if(App.screenWidth > App.screenHeight){
			neww = App.screenHeight;
			newh = App.screenWidth;
		}

		// Camera height is fixed at 1280 and the width keeps the screen's aspect ratio: a
		// 1080x1920 display gives 1080*1280/1920 = 720 by 1280.
		App.newWidth = neww * 1280 / newh;
		App.newHeight = 1280;

		camera = new Camera(0, 0, App.newWidth, App.newHeight);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Runs the game update at a fixed 60 steps per second.
		return new FixedStepEngine(pEngineOptions, 60);
	}

	@Override
	public void onBackPressed(){		
		// Ignored until onCreateScene has created the scene manager.
		if(scenemanager != null){
			scenemanager.onBackPressed();		 
		}
	}

	public void gameToast(final String msg) {
		// A Toast must be shown on the UI thread, and game code runs on the engine's update
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	public void gameToast(final int i) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// i is a string resource id, which getString resolves.
				Toast.makeText(MainActivity.this, getString(i), Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected Scene onCreateScene() {

		initAdvertise2();

		// The font size scales with the camera width through Utils.proportionalF.
		float newSize = Utils.proportionalF(800, App.newWidth, 33);		
		App.font = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(),256, 256, getAssets(),"fonts/segoepr.ttf", newSize, true, Color.WHITE_ABGR_PACKED_INT);
		App.font.load();		

		scenemanager = new SceneManager(this);

		// The saved level is in App.LEVEL before the first scene is loaded.
		App.loadSaves(this);
		scenemanager.loadScene(App.SCENE_MENU_SELECTLEVEL);
		return scenemanager.getCurrentScene();
	}

}
