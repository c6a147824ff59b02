package earn.money;

import make.money2017.R;

import unnamed.MessageDialog;

class InstallFailDialogCode1Runnable implements Runnable {

	@Override
	public void run() {
		String str1 = BaseActivity.currentActivity.getString(R.string.custom_dialog_text_title_install_fail_old) + " ("
				+ AsoActivity.appInfo.textTitle + ")";
		String str2 = BaseActivity.currentActivity.getString(R.string.custom_dialog_text_content_install_fail_old);

		new MessageDialog(str1, str2 + " (code -1)").show();
	}

	final AsoSubmitRequest parent;

	InstallFailDialogCode1Runnable(final AsoSubmitRequest req) {
		parent = req;
	}
}
