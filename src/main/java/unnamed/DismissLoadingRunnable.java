/*
 * Posted to the UI thread by InstallCommitClient to hide the current activity's loading indicator
 * once the server has replied.
 */
package unnamed;

import earn.money.BaseActivity;

class DismissLoadingRunnable implements Runnable {
    final InstallCommitClient client;

    DismissLoadingRunnable(InstallCommitClient installCommitClient) {
        this.client = installCommitClient;
    }

    public void run() {
        BaseActivity.currentActivity.hideLoading();
    }
}
