/*
 * Positive-button handler for the language dialog that applies the index LanguageSelectListener
 * recorded. Choosing a different language, or having no saved submit time or address, starts
 * AsoInfoRequest. Otherwise the known submit time and address are toasted. The chosen language's
 * display name then labels the choose-language button.
 */
package earn.money;

import android.content.DialogInterface;
import android.widget.Button;

import make.money2017.R;

import unnamed.CampaignCache;

class LanguageConfirmListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// -1 is treated as nothing picked, so the selection and the button label stay unchanged.
		if (activity.checkedLanguageIndex != -1) {
			if ((activity.selectedLanguageIndex != activity.checkedLanguageIndex) || (AsoActivity.submitTime == 0L)
				|| (AsoActivity.submitIpAddress == 0L)) {
				new AsoInfoRequest(this).start();
			} else {
				activity.showToast(activity.formatTimestamp(AsoActivity.submitTime) + " - "
						+ (activity.longToIpAddress(AsoActivity.submitIpAddress)));
			}
			activity.selectedLanguageIndex = activity.checkedLanguageIndex;
			((Button) activity.findViewById(R.id.asoscreen___button_choose_language))
					.setText(CampaignCache.languageDisplayNames[activity.selectedLanguageIndex]);
		}
	}

	final AsoActivity activity;

	LanguageConfirmListener(final AsoActivity asoActivity) {
		activity = asoActivity;
	}
}
