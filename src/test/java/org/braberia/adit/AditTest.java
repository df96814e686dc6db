/*
 * Robolectric tests of the shared library: the menu scene's touch gate, the bounds of the random
 * helpers and proportional scaling.
 */
package org.braberia.adit;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.engine.camera.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AditTest {

	@Test
	public void menuSceneReactsOnlyWhileRegisteredAndAfterTheDeadTime() {
		ManagableMenuScene menu = new ManagableMenuScene(new Camera(0, 0, 720, 1280));
		// The scene cannot be touched before loadScene.
		assertFalse(menu.checkCanTouch());
		menu.loadScene(null);
		// The dead time is longer than 400 ms and at most 600 ms in all.
		ShadowLooper.idleMainLooper(400, MILLISECONDS);
		assertFalse(menu.checkCanTouch());
		ShadowLooper.idleMainLooper(200, MILLISECONDS);
		assertTrue(menu.checkCanTouch());
		menu.unloadScene();
		assertFalse(menu.checkCanTouch());
	}

	@Test
	public void randomNumbersStayInTheirBounds() {
		for (int i = 0; i < 200; i++) {
			int n = Utils.RandomFromTo(3, 5);
			// The upper bound is exclusive.
			assertTrue(n == 3 || n == 4);
			int reversed = Utils.RandomFromTo(7, 2);
			// With the bounds reversed, the test accepts 7 to 16.
			assertTrue(reversed >= 7 && reversed < 17);
			float f = Utils.RandomFromToF(1.5f, 2f);
			assertTrue(f >= 1.5f && f < 2f);
			float x = Utils.randX(100, 720);
			// Half the 100 px size on each side keeps the value inside 50–670.
			assertTrue(x >= 50 && x < 670);
			float y = Utils.randY(100, 1280);
			assertTrue(y >= 50 && y < 1230);
		}
		assertEquals(4, Utils.RandomFromTo(4, 4));
		// An object as wide as the screen gets only the centre, 360.
		assertEquals(360, Utils.randX(720, 720), 0);
	}

	@Test
	public void proportionalFScalesAndKeepsTheValueForAZeroBase() {
		// 50 * 30 / 100 = 15.
		assertEquals(15, Utils.proportionalF(100, 50, 30), 0.001);
		// With a zero base, the third argument comes back unchanged instead of being divided by
		// zero.
		assertEquals(30, Utils.proportionalF(0, 50, 30), 0);
	}
}
