package earn.money;

import android.content.DialogInterface;
import android.widget.Button;

import make.money2017.R;

import unnamed.CampaignCache;

class LanguageConfirmListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if (activity.selectedIndex2 != -1) {
			if ((activity.selectedLanguageIndex != activity.selectedIndex2) || (AsoActivity.firstTimestamp == 0L)
				|| (AsoActivity.secondTimestamp == 0L)) {
				new AsoInfoRequest(this).start();
			} else {
				activity.showToast(activity.formatTimestamp(AsoActivity.firstTimestamp) + " - "
						+ (activity.longToIpAddress(AsoActivity.secondTimestamp)));
			}
			activity.selectedLanguageIndex = activity.selectedIndex2;
			((Button) activity.findViewById(R.id.asoscreen___button_choose_language))
					.setText(CampaignCache.languageDisplayNames[activity.selectedLanguageIndex]);
		}
	}

	final AsoActivity activity;

	LanguageConfirmListener(final AsoActivity asoActivity) {
		activity = asoActivity;
	}
}
