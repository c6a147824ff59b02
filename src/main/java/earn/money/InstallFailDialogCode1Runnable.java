/*
 * Shows the install-failure dialog for error code -1. The title ends with the selected app's
 * textTitle in parentheses and the message ends with " (code -1)". Only static state is read, not
 * parent.
 */
package earn.money;

import make.money2017.R;

import unnamed.MessageDialog;

class InstallFailDialogCode1Runnable implements Runnable {

	@Override
	public void run() {
		String title = BaseActivity.currentActivity.getString(R.string.custom_dialog_text_title_install_fail_old) + " ("
				+ AsoActivity.appInfo.textTitle + ")";
		String content = BaseActivity.currentActivity.getString(R.string.custom_dialog_text_content_install_fail_old);

		new MessageDialog(title, content + " (code -1)").show();
	}

	final AsoSubmitRequest parent;

	InstallFailDialogCode1Runnable(final AsoSubmitRequest req) {
		parent = req;
	}
}
