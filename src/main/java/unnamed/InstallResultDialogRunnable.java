/*
 * Shows the outcome of a successful commit reply on the UI thread. A result of -1 shows the
 * failure dialog. Any other result is stored as the "money" balance, a success dialog states the
 * campaign payout, and the user info view is refreshed.
 */
package unnamed;

import earn.money.BaseActivity;

import make.money2017.R;

class InstallResultDialogRunnable implements Runnable {
    final InstallCommitClient client;
    private final int result;
    private final InstallCampaign install;

    InstallResultDialogRunnable(InstallCommitClient installCommitClient, int result, InstallCampaign install) {
        this.client = installCommitClient;
        this.result = result;
        this.install = install;
    }

    public void run() {
        if (result == -1) {
            String title = BaseActivity.currentActivity.getString(R.string.custom_dialog_text_title_install_fail_old);
            String content = BaseActivity.currentActivity.getString(R.string.custom_dialog_text_content_install_fail_old);
            new MessageDialog(title, content).show();
        } else {
            // putInt writes only when the value differs from the stored one.
            RomConfigPrefs.putInt(BaseActivity.currentActivity, "money", result);
            String title = BaseActivity.currentActivity.getString(R.string.custom_dialog_text_title_install_succeed);
            // moneyPayToUser is divided by 1000 for display, so a value of 2500 shows as "2.5
            // USD".
            String content = BaseActivity.currentActivity.getString(R.string.custom_dialog_text_content_install_succeed) + " " + (float) install.moneyPayToUser / 1000 + " USD";
            new MessageDialog(title, content).show();
            BaseActivity.currentActivity.showUserInfo();
        }
    }
}
