/*
 * Holds the game's shared state in static fields: scene numbers, button ratios, the current level,
 * screen and camera sizes, the shared font and a touch flag. Only LEVEL is persisted, in the
 * default shared preferences under the key "LEVEL".
 */
package com.talsaria.kidsmazeshd;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.andengine.opengl.font.Font;

public class App extends Application {
	
	public static final int MIN_SCENE_PLAY = 5;
	public static final int SCENE_COUNT = 15;
	public static final int SCENE_MENU_SELECTLEVEL = 0;
	public static final float BTN_WIDTH_KOEF = 2.5f;
	public static final float BTN_HEIGHT_KOEF = 5f;
	
	public static int LEVEL = 1;
	public static int screenWidth = 0, screenHeight = 0; 
	public static float newWidth = 0, newHeight = 0;
	public static Font font = null;
	public static boolean wasTouchWithoutUp = false;
	public static int prevPlayScene = App.MIN_SCENE_PLAY;	
	public static int startScene = App.SCENE_MENU_SELECTLEVEL;
	
	public static void loadSaves(Context context){	  
		// This replaces the field's initial value of 1, so with nothing saved yet the level
		// becomes 0.
		LEVEL = PreferenceManager.getDefaultSharedPreferences(context).getInt("LEVEL", 0);
	}	

	public static void saveSaves(Context context){	 
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

		editor.putInt("LEVEL", LEVEL);		
		// commit writes synchronously, so the level is stored before the caller goes on.
		editor.commit();		
	}

	@Override
	public void onCreate(){		
		startScene = App.SCENE_MENU_SELECTLEVEL;	
		super.onCreate();
	}

}
