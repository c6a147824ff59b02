/*
 * Runs on the UI thread after the first install list arrives, and reloads InstallActivity's list
 * only when that screen is in front.
 */
package unnamed;

import android.app.ActivityManager;

import earn.money.BaseActivity;
import earn.money.InstallActivity;

class InstallRefreshRunnable implements Runnable {
	private final InstallCampaignTask installTask;

	InstallRefreshRunnable(InstallCampaignTask installTask) {
		this.installTask = installTask;
	}

	// Reloads the list only when InstallActivity is the top activity
	public void run() {
		// The top task's ComponentName string ends with a closing brace, which is why the test
		// checks the suffix; the cast then relies on currentActivity being that InstallActivity.
		String topActivity = ((ActivityManager) BaseActivity.currentActivity.getSystemService(android.content.Context.ACTIVITY_SERVICE))
				.getRunningTasks(1).get(0).topActivity.toString();
		if (topActivity.endsWith("InstallActivity}")) {
			((InstallActivity) BaseActivity.currentActivity).loadInstallList();
		}
	}
}
