package com.talsaria.kidsmazeshd;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the real MainActivity and performs the moves in the system property "moves",
 * separated by ';': tap X Y, drag X1 Y1 X2 Y2, back, wait MS, pause, resume (screen pixels).
 * After each move one engine step runs, then the scene number, whether the activity is finishing
 * and the screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		// Sends log output, such as the ad requests, to standard output along with the printed
		// screens.
		ShadowLog.stream = System.out;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		print("start", activity);
		// split(";") of an empty property gives one empty move.
		for (String move : System.getProperty("moves", "").split(";")) {
			String[] w = move.trim().split("\\s+");
			switch (w[0]) {
				case "tap":
					tap(activity, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
					break;
				case "drag":
					drag(activity, Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
					break;
				case "back":
					activity.onBackPressed();
					break;
				case "wait":
					ShadowLooper.idleMainLooper(Long.parseLong(w[1]), MILLISECONDS);
					break;
				case "pause":
					controller.pause();
					break;
				case "resume":
					controller.resume();
					break;
				// An empty move, from an empty property or a trailing ';', takes no step and
				// prints nothing.
				case "":
					continue;
				default:
					throw new IllegalArgumentException("Unknown move: " + move);
			}
			step();
			print(move.trim(), activity);
		}
	}

	static void print(String move, MainActivity activity) {
		System.out.println("== " + move + ": scene " + activity.scenemanager.getCurrentSceneNumber() + ", finishing " + activity.isFinishing());
		System.out.print(activity.getEngine().getScene());
	}

	/** Lets one engine step (1/60 s) run. */
	static void step() {
		// The engine reposts itself every Math.round(1000 / 60) = 17 ms, so idling 17 ms covers
		// one step.
		ShadowLooper.idleMainLooper(17, MILLISECONDS);
	}

	static void touch(MainActivity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(MainActivity activity, float x, float y) {
		// No step between down and up, so the scene gets both before any update runs.
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** Down, moves about 20 px apart with an engine step after each, then up. */
	static void drag(MainActivity activity, float x1, float y1, float x2, float y2) {
		touch(activity, MotionEvent.ACTION_DOWN, x1, y1);
		// One move per about 20 px, at least one: a 200 px drag makes 10 moves, the last exactly
		// on the end point.
		int moves = Math.max(1, Math.round((float) Math.hypot(x2 - x1, y2 - y1) / 20));
		for (int i = 1; i <= moves; i++) {
			touch(activity, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves);
			step();
		}
		// Up comes at the end point with no step after it; callers step themselves.
		touch(activity, MotionEvent.ACTION_UP, x2, y2);
	}
}
