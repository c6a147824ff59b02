/*
 * UI-thread step that opens targetActivity from the current activity with a right-slide animation
 * and then finishes that activity. The current activity is captured first so the one finished is
 * the one that sent the intent. The animation is applied through the stored activity.
 */
package earn.money;

import android.content.Intent;

import make.money2017.R;

class StartActivityRunnable implements Runnable {

	@Override
	public void run() {
		BaseActivity cachedActivity = BaseActivity.currentActivity;
		BaseActivity.currentActivity.startActivity(new Intent(BaseActivity.currentActivity, targetActivity));
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		cachedActivity.finish();
	}

	final BaseActivity activity;

	private final Class targetActivity;

	StartActivityRunnable(final BaseActivity activity, final Class targetActivity) {
		this.activity = activity;
		this.targetActivity = targetActivity;
	}
}
