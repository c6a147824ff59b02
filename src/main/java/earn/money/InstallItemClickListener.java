/*
 * Decides what tapping an install campaign does, using the saved money balance and the campaign's
 * fields. Below 2500, an installed app is claimed through CampaignCache.startInstall and any other
 * app's store page opens. From 2500 on, an installed app must pass a wait: the first tap saves a
 * start time under INSTALL_TIME_BEGIN_WAILT and shows RatingDialog, and later taps claim only
 * after timeWait ms. An app that is not installed leads to a keyword search, InstallDialog, the
 * store page or a copied keyword, depending on the balance and the flags.
 */
package earn.money;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import unnamed.CampaignCache;
import unnamed.InstallCampaign;
import unnamed.InstallDialog;
import unnamed.RatingDialog;
import unnamed.RomConfigPrefs;

class InstallItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(final AdapterView adapterView, final View v, final int position, final long id) {
		// installList is set only in InstallActivity's non-empty branch, and it must match the
		// adapter rows.
		InstallCampaign installCampaign = (InstallCampaign) activity.installList.get(position);

		// Example: a balance of 1000 takes this branch. At 3000 the keyword branch runs when the
		// keyword is longer than three characters. At 5000 the code goes straight to the installed
		// and flag checks.
		if (RomConfigPrefs.getInt(InstallActivity.currentActivity, "money") < 2500) {
			if (activity.isPackageInstalled(installCampaign.packageName)) {
				activity.showLoading(6000L);
				CampaignCache.startInstall(installCampaign);
			} else {
				try {
					Intent intentMarket = new Intent(Intent.ACTION_VIEW);
					intentMarket.setData(Uri.parse("market://details?id=" + installCampaign.packageName));
					activity.startActivity(intentMarket);
				} catch (Exception exception) {
					activity.showToast("Your device does not contain CH Play.");
				}
			}
		} else {
			// Keyword search is used only for balances from 2500 to 4499 and only for keywords
			// longer than three characters; a shorter or null keyword falls through to the
			// branches below.
			if ((RomConfigPrefs.getInt(InstallActivity.currentActivity, "money") < 4500) && (installCampaign.keyword != null)
				&& (installCampaign.keyword.length() > 3)) {
				if (activity.isPackageInstalled(installCampaign.packageName)) {
					long beginWaitTime = RomConfigPrefs.getLong(InstallActivity.currentActivity, "INSTALL_TIME_BEGIN_WAILT");

					// Zero means no wait has started. A single key serves every campaign, so the
					// start time saved here is shared by all of them.
					if (beginWaitTime == 0L) {
						RomConfigPrefs.putLong(InstallActivity.currentActivity, "INSTALL_TIME_BEGIN_WAILT", System.currentTimeMillis());
						new RatingDialog(installCampaign).show();

						return;
					}

					long elapsed = System.currentTimeMillis() - beginWaitTime;
					// Example: timeWait 60000 with a start 90000 ms ago gives 90000 > 60000, so
					// the claim starts; a start 30000 ms ago would show RatingDialog again.
					if (elapsed > installCampaign.timeWait) {
						activity.showLoading(6000L);
						CampaignCache.startInstall(installCampaign);
					} else {
						new RatingDialog(installCampaign).show();
					}
				} else {
					try {
						Intent intentMarket = new Intent(Intent.ACTION_VIEW);
						// The keyword is URI-encoded so spaces and symbols survive in the search
						// query.
						intentMarket.setData(Uri.parse("market://search?q=" + Uri.encode(installCampaign.keyword) + "&c=apps"));
						activity.startActivity(intentMarket);
					} catch (Exception ignored) {
						activity.showToast("Your device does not contain CH Play.");
					}
				}

			} else if (activity.isPackageInstalled(installCampaign.packageName)) {
				long beginWaitTime = RomConfigPrefs.getLong(InstallActivity.currentActivity, "INSTALL_TIME_BEGIN_WAILT");

				if (beginWaitTime == 0L) {
					RomConfigPrefs.putLong(InstallActivity.currentActivity, "INSTALL_TIME_BEGIN_WAILT", System.currentTimeMillis());
					new RatingDialog(installCampaign).show();

					return;
				}
				if (System.currentTimeMillis() - beginWaitTime > installCampaign.timeWait) {
					activity.showLoading(6000L);
					CampaignCache.startInstall(installCampaign);
				} else {
					new RatingDialog(installCampaign).show();
				}
			} else if (installCampaign.isRating) {
				new InstallDialog(installCampaign).show();
			} else if (installCampaign.isOpenGooglePlay) {

				// A null or empty keyword opens the app's page; any other keyword, even a short
				// one, opens a search.
				if ((installCampaign.keyword == null) || (installCampaign.keyword.equals(""))) {
					try {
						Intent intentMarket = new Intent(Intent.ACTION_VIEW);
						intentMarket.setData(Uri.parse("market://details?id=" + installCampaign.packageName));
						activity.startActivity(intentMarket);
					} catch (Exception ignored) {
						activity.showToast("Your device does not contain CH Play.");
					}
				} else {
					try {
						Intent intentMarket = new Intent(Intent.ACTION_VIEW);
						intentMarket.setData(Uri.parse("market://search?q=" + Uri.encode(installCampaign.keyword) + "&c=apps"));
						activity.startActivity(intentMarket);
					} catch (Exception ignored) {
						activity.showToast("Your device does not contain CH Play.");
					}
				}

			} else {
				if ((installCampaign.keyword == null) || (installCampaign.keyword.equals(""))) {
					activity.showToast("Install app from Google Play Store (CH Play)");
				} else {
					activity.showToast(activity.getString(android.R.string.copy) + " : " + installCampaign.keyword);
					// Before Honeycomb only the older text clipboard exists; newer versions use
					// ClipData, with the keyword as both label and text.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
						ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setText(installCampaign.keyword);
					} else {
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity
								.getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText(installCampaign.keyword, installCampaign.keyword);
						clipboard.setPrimaryClip(clip);
					}
				}
				// This fallback branch always closes the install screen, whether or not a keyword
				// was copied.
				activity.finish();
			}
		}
	}

	final InstallActivity activity;

	InstallItemClickListener(final InstallActivity installActivity) {
		this.activity = installActivity;
	}
}
