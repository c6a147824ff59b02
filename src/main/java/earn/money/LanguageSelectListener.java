/*
 * Stores the tapped item's index in checkedLanguageIndex; LanguageConfirmListener applies it only
 * when the dialog is confirmed.
 */
package earn.money;

import android.content.DialogInterface;

class LanguageSelectListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.checkedLanguageIndex = which;
	}

	final AsoActivity activity;

	LanguageSelectListener(final AsoActivity asoActivity) {
		this.activity = asoActivity;
	}
}
