/*
 * Runs on the UI thread after a successful commit. It removes the campaign at the index
 * InstallCommitClient found and sets "CHECK_INSTALL_<package>" to true. It reloads the install
 * list when the app is in the foreground and InstallActivity is on top.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import earn.money.BaseActivity;
import earn.money.InstallActivity;

class PendingInstallRemoveRunnable implements Runnable {
    final InstallCommitClient client;
    private final int index;
    private final InstallCampaign install;

    PendingInstallRemoveRunnable(InstallCommitClient installCommitClient, int index, InstallCampaign install) {
        this.client = installCommitClient;
        this.index = index;
        this.install = install;
    }

    public void run() {
        // Removes by position, not by package name, so the list must not have shifted since the
        // index was found.
        CampaignCache.installCampaigns.remove(index);
        RomConfigPrefs.putBoolean(BaseActivity.currentActivity, "CHECK_INSTALL_" + install.packageName, true);
        if (BaseActivity.currentActivity.isAppInForeground() && ((ActivityManager) BaseActivity.currentActivity.getSystemService(Context.ACTIVITY_SERVICE))
                        .getRunningTasks(1).get(0).topActivity.toString().endsWith("InstallActivity}")) {
            ((InstallActivity) BaseActivity.currentActivity).loadInstallList();
        }
    }
}
