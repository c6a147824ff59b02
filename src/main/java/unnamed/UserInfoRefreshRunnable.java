/*
 * Posted to the UI thread by UserInfoTask so that showUserInfo runs there.
 */
package unnamed;

import earn.money.BaseActivity;

class UserInfoRefreshRunnable implements Runnable {
	private final UserInfoTask userInfoTask;

	UserInfoRefreshRunnable(UserInfoTask userInfoTask) {
		this.userInfoTask = userInfoTask;
	}

	public void run() {
		BaseActivity.currentActivity.showUserInfo();
	}
}
