/*
 * Runs on the UI thread after the server rejects an install commit with code -3. It shows a
 * failure dialog whose title includes the campaign's name. It then drops the first cached campaign
 * with the same package name, sets "CHECK_INSTALL_<package>" to true, and refreshes the install
 * list if InstallActivity is on top. If no cached campaign matches, only the dialog appears.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import earn.money.BaseActivity;
import earn.money.InstallActivity;

import make.money2017.R;

class InstallFailDialogRunnable implements Runnable {
    final InstallCommitClient client;
    private final InstallCampaign install;

    InstallFailDialogRunnable(InstallCommitClient installCommitClient, InstallCampaign install) {
        this.client = installCommitClient;
        this.install = install;
    }

    public void run() {
        String title = BaseActivity.currentActivity.getString(R.string.custom_dialog_text_title_install_fail_old) + " (" + install.textTitle + ")";
        String content = BaseActivity.currentActivity.getString(R.string.custom_dialog_text_content_install_fail_old);
        new MessageDialog(title, content).show();
        int size = CampaignCache.installCampaigns.size();
        for (int i = 0; i < size; ++i) {
            if (((InstallCampaign) CampaignCache.installCampaigns.get(i)).packageName.equals(install.packageName)) {
                RomConfigPrefs.putBoolean(BaseActivity.currentActivity, "CHECK_INSTALL_" + install.packageName, true);
                CampaignCache.installCampaigns.remove(i);
                // A ComponentName string ends with "}", so this suffix match picks out
                // InstallActivity by the end of its class name. The cast relies on currentActivity
                // being that activity.
                if (((ActivityManager) BaseActivity.currentActivity.getSystemService(Context.ACTIVITY_SERVICE))
                        .getRunningTasks(1).get(0).topActivity.toString().endsWith("InstallActivity}")) {
                    ((InstallActivity) BaseActivity.currentActivity).loadInstallList();
                }
                // Returns right after the removal because the list has shifted and size no longer
                // matches it.
                return;
            }
        }
    }
}
