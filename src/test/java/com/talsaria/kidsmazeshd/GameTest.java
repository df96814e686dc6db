/*
 * Robolectric tests that run the real MainActivity and drive it with screen taps, drags, back
 * presses, looper time and pause/resume. start() gives each test a fresh activity, so no test sees
 * another's scenes. The helpers turn a button index into tap coordinates and read particle
 * positions back out of the "(x,y)" pairs in a description. Scenes are checked by their scene
 * number and by the text their toString() gives.
 */
package com.talsaria.kidsmazeshd;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.engine.FixedStepEngine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	SceneManager sm;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so the engine and the menu
		// scene exist before any test body runs.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		sm = activity.scenemanager;
	}

	void waitMs(long ms) {
		// Advancing the main looper's clock runs every engine step posted within that time, so
		// waiting also lets the game update.
		ShadowLooper.idleMainLooper(ms, MILLISECONDS);
	}

	void tap(float x, float y) {
		Play.tap(activity, x, y);
		Play.step();
	}

	/** Taps the menu button of the zero-based index, after the menu's dead time. */
	SceneLevel openLevel(int index) {
		// 600 ms is past the menu's dead time: AditTest finds the menu still blocked at 400 ms and
		// open at 600 ms.
		waitMs(600);
		// Buttons sit in three columns 240 px apart and rows 256 px apart. Index 4, for example,
		// gives column 1 and row 1, a tap at (360,384).
		tap(120 + 240 * (index % 3), 128 + 256 * (index / 3));
		return (SceneLevel) activity.getEngine().getScene();
	}

	List<float[]> dots(Object particles) {
		List<float[]> dots = new ArrayList<float[]>();
		// The pattern picks up every signed whole-number pair in the description, as describe()
		// prints positions with no decimals.
		Matcher m = Pattern.compile("\\((-?\\d+),(-?\\d+)\\)").matcher(particles.toString());
		while (m.find()) {
			dots.add(new float[] { Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)) });
		}
		return dots;
	}

	@Test
	public void startShowsTheLevelMenu() {
		assertEquals(1280, activity.camera.getHeight(), 0);
		assertEquals(720, activity.camera.getWidth(), 0);
		assertTrue(activity.getEngine() instanceof FixedStepEngine);
		assertNotNull(App.font);
		assertEquals(0, sm.getCurrentSceneNumber());
		assertTrue(activity.getEngine().getScene() instanceof SceneMenuSelectLevel);
		// The label of the fifteenth button, index 14, has tap coordinates (600,1152). With a
		// 1280-high camera and y flipped by the engine, that becomes (600,128), provided the view
		// is as large as the camera.
		assertTrue(activity.getEngine().getScene().toString().contains("Text \"15\" at (600,128)"));
	}

	@Test
	public void menuButtonOpensItsLevelOnlyAfterTheDeadTime() {
		// This tap comes straight after setup, inside the dead time, so the menu stays on scene 0.
		tap(360, 128);
		assertEquals(0, sm.getCurrentSceneNumber());
		SceneLevel level = openLevel(4);
		// Level scenes are numbered index + 5, so index 4 is scene 9.
		assertEquals(9, sm.getCurrentSceneNumber());
		assertEquals(4, level.level);
		// The background image is numbered from one, covers the whole camera and is drawn by the
		// dithering sprite.
		assertTrue(level.toString().contains("Sprite gfx/5.jpg at (360,640) 720x1280 dithered"));
		// the reused menu starts a new dead time, and an unregistered menu never reacts
		activity.onBackPressed();
		tap(360, 128);
		assertEquals(0, sm.getCurrentSceneNumber());
		sm.menuScene.unregisterTouches();
		waitMs(600);
		tap(360, 128);
		assertEquals(0, sm.getCurrentSceneNumber());
	}

	@Test
	public void dragDropsPathDotsWhereTheFingerIsAndEraseClearsThem() {
		SceneLevel level = openLevel(0);
		// A 200 px drag gives hypot/20 = 10 moves, with one engine step after each.
		Play.drag(activity, 200, 700, 400, 700);
		Play.step();
		List<float[]> dots = dots(level.particlePath);
		assertTrue(dots.size() > 10);
		float[] last = dots.get(dots.size() - 1);
		// Screen y 700 becomes camera y 1280 - 700 = 580.
		assertEquals(400, last[0], 0);
		assertEquals(580, last[1], 0);

		// After the erase tap, every dot left is at the tap point, (48, 1280 - 48). If no dots are
		// left, the loop asserts nothing.
		tap(48, 48);
		for (float[] dot : dots(level.particlePath)) {
			assertEquals(48, dot[0], 0);
			assertEquals(1232, dot[1], 0);
		}
	}

	@Test
	public void helpButtonAndBackToggleTheHelpImage() {
		SceneLevel level = openLevel(0);
		tap(672, 48);
		assertTrue(level.helpIsShowed);
		assertFalse(level.spriteBack.isVisible());
		tap(672, 48);
		assertTrue(level.spriteBack.isVisible());
		// Help is shown again, so the back press that follows only hides it and the level stays on
		// scene 5.
		tap(672, 48);
		activity.onBackPressed();
		assertTrue(level.spriteBack.isVisible());
		assertEquals(5, sm.getCurrentSceneNumber());
		Object menu = sm.menuScene;
		activity.onBackPressed();
		assertEquals(0, sm.getCurrentSceneNumber());
		assertSame(menu, activity.getEngine().getScene());
		assertFalse(activity.isFinishing());
		// With the menu at scene 0, back asks for the exit ad, which finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// This activity has not been created, and back must not throw.
		Robolectric.buildActivity(MainActivity.class).get().onBackPressed();
	}

	@Test
	public void adsAreAskedForBeforeLevels4And10And14AndOnDemand() {
		ShadowLog.clear();
		openLevel(0);
		assertTrue(ShadowLog.getLogsForTag("Adv").isEmpty());
		List<Integer> withAd = new ArrayList<Integer>();
		// Scene s is level s - 4 counted from one, so the loop covers levels 2 to SCENE_COUNT. A
		// level counts as having an ad when something is logged under the "Adv" tag while it
		// loads.
		for (int scene = 6; scene < 5 + App.SCENE_COUNT; scene++) {
			ShadowLog.clear();
			sm.loadScene(scene);
			if (!ShadowLog.getLogsForTag("Adv").isEmpty()) {
				withAd.add(scene - 4);
			}
		}
		assertEquals(List.of(4, 10, 14), withAd);
		ShadowLog.clear();
		activity.showAd2();
		assertEquals(1, ShadowLog.getLogsForTag("Adv").size());
	}

	@Test
	public void pauseSavesTheLevelAndSceneAndResumeReadsThemBack() {
		openLevel(2);
		App.LEVEL = 7;
		controller.pause();
		// Pausing writes App.LEVEL to the default shared preferences under "LEVEL".
		assertEquals(7, PreferenceManager.getDefaultSharedPreferences(activity).getInt("LEVEL", -1));
		assertEquals(7, App.startScene);
		App.LEVEL = 0;
		controller.resume();
		assertEquals(7, App.LEVEL);
	}

	@Test
	public void leavingALevelForAnotherUnloadsItOnTheNextUpdate() {
		SceneLevel first = openLevel(0);
		activity.onBackPressed();
		// Reopening the same level reuses its scene object.
		assertSame(first, openLevel(0));
		activity.onBackPressed();
		BitmapTextureAtlas atlas = first.atlasBack;
		SceneLevel second = openLevel(1);
		assertTrue(second != first);
		// Changing to another level releases the first level's sprite and atlas, and drops its gfx
		// images from the description.
		assertNull(first.spriteBack);
		assertFalse(atlas.isLoadedToHardware());
		assertFalse(first.toString().contains("gfx/"));
		assertTrue(second.atlasBack.isLoadedToHardware());
	}

	@Test
	public void starBurstSpawnsInTheSpriteCellForTwoSeconds() {
		ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(new BitmapTextureAtlas(activity.getTextureManager(), 16, 16, TextureOptions.DEFAULT), activity, "gfx/path.png", 0, 0);
		ParticleStars stars = new ParticleStars(720, region, activity.getVertexBufferObjectManager());
		// The cell is centred at (300,500) and is 100x200, so its bounds are x 250–350 and y
		// 400–600.
		stars._start(new Sprite(300, 500, 100, 200, region, activity.getVertexBufferObjectManager()));
		// Ten updates of 0.1 s make one second.
		for (int i = 0; i < 10; i++) {
			stars.onUpdate(0.1f);
		}
		assertFalse(dots(stars).isEmpty());
		for (float[] dot : dots(stars)) {
			assertTrue(dot[0] >= 250 && dot[0] <= 350 && dot[1] >= 400 && dot[1] <= 600);
		}
		// Eleven more updates make 2.1 s, past the two-second burst.
		for (int i = 0; i < 11; i++) {
			stars.onUpdate(0.1f);
		}
		assertFalse(stars.wasStarted);
		// Seven more updates make 2.8 s. By then every particle has expired and been dropped.
		for (int i = 0; i < 7; i++) {
			stars.onUpdate(0.1f);
		}
		assertTrue(dots(stars).isEmpty());
	}

	@Test
	public void gameToastShowsALongToast() {
		activity.gameToast("well done");
		assertEquals("well done", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		// A string resource id gives the same long toast with the resolved text.
		activity.gameToast(android.R.string.ok);
		assertEquals(activity.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast());
	}
}
