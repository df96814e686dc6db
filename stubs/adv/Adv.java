package adv;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad service: it shows no ad and only logs each request; the exit ad finishes
 * the activity, as closing the real one does.
 */
public class Adv {
	private final Activity activity;

	public Adv(Activity activity) {
		this.activity = activity;
	}

	public void showAdv() {
		Log.i("Adv", "ad requested");
	}

	public void showBackAdv() {
		Log.i("Adv", "exit ad requested");
		activity.finish();
	}
}
