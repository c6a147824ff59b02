/*
 * Home screen that shows the user's info and bottom menu, starts the user info fetch and both
 * campaign loads, and sets up banner and interstitial ads. Its buttons email support, invite or
 * share with this app's Play Store link, show interstitials, and send the user to a kept app or to
 * this app's store page. Several of them trigger CampaignCache bonus or reward fetches. The Back
 * key is ignored.
 */
package earn.money;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.plus.PlusOneButton;

import java.util.List;

import make.money2017.R;

import unnamed.AdManager;
import unnamed.CampaignCache;
import unnamed.RomConfigPrefs;

public class HomeActivity extends BaseActivity {

	/**
	 * Read once in onCreate and used only in the support email subject.
	 */
	private long userId;

	/**
	 * Shares the link through Facebook, Google+, Instagram or Twitter, whichever is found first,
	 * and falls back to the Facebook web sharer.
	 */
	public final void shareLink(final String link) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, link);

		// Each loop below scans this whole list for one preferred app, so the order of the loops
		// sets the priority, not the order of the list.
		List<ResolveInfo> comps = getPackageManager().queryIntentActivities(shareIntent, 0);

		for (ResolveInfo r : comps) {
			if (r.activityInfo.packageName.equals("com.facebook.katana")) {
				shareIntent.setPackage(r.activityInfo.packageName);
				startActivity(shareIntent);
				return;
			}
		}

		for (ResolveInfo r : comps) {
			if (r.activityInfo.packageName.equals("com.google.android.apps.plus")) {
				shareIntent.setPackage(r.activityInfo.packageName);
				startActivity(shareIntent);
				return;
			}
		}

		for (ResolveInfo r : comps) {
			if (r.activityInfo.packageName.equals("com.instagram.android")) {
				shareIntent.setPackage(r.activityInfo.packageName);
				startActivity(shareIntent);
				return;
			}
		}

		for (ResolveInfo r : comps) {
			if (r.activityInfo.packageName.equals("com.twitter.android")) {
				shareIntent.setPackage(r.activityInfo.packageName);
				startActivity(shareIntent);
				return;
			}
		}

		shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + link));
		startActivity(shareIntent);
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(final View view) {
		Intent i;
		String packageName;

		switch (view.getId()) {
			case R.id.homescreen_button_email: {
				String emailStr = "support@mail.example";
				Uri emailUri = Uri.parse("mailto:" + emailStr);

				i = new Intent(Intent.ACTION_SENDTO, emailUri);
				// Subject combines the saved username, the user id and the device model, e.g.
				// "[user1 - id=42] - <model>".
				i.putExtra(Intent.EXTRA_SUBJECT, "[" + RomConfigPrefs.getString(this, "USERNAME") + " - id=" + userId + "] - " + android.os.Build.MODEL);
				i.putExtra(Intent.EXTRA_TEXT, "Dear Support,");
				startActivity(Intent.createChooser(i, getString(R.string.homescreen_email_title_chooser)));
				break;
			}
			case R.id.homescreen_button_invite: {
				// The bonus fetch is requested before the share sheet opens, whether or not the
				// user goes on to send the invite.
				CampaignCache.fetchMoneyBonus();

				i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_SUBJECT, "Invite to : " + this.getString(R.string.app_name));
				i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
				i.setType("text/plain");

				startActivity(i);
				break;
			}
			case R.id.homescreen_button_smartshare: {
				// As with invite, the reward fetch runs before sharing and does not depend on the
				// target picked.
				CampaignCache.fetchMoneyReward();
				shareLink("https://play.google.com/store/apps/details?id=" + getPackageName());
				break;
			}
			case R.id.homescreen_button_skype: {
				// This button and the policy button both show the preloaded interstitial with a
				// null argument.
				adManager.showInterstitial(null);
				break;
			}
			case R.id.homescreen_button_keep_app: {
				// A null kept package name, or one shorter than three characters, leaves nothing
				// to open, so only the bonus fetch runs.
				packageName = RomConfigPrefs.getString(currentActivity, "PACKAGE_NAME_KEEP");
				if (packageName == null || packageName.length() < 3) {
					CampaignCache.fetchMoneyBonus();
					break;
				}

				// The bonus is fetched only once the kept app is installed; otherwise the user is
				// sent to its store page.
				if (isPackageInstalled(packageName)) {
					CampaignCache.fetchMoneyBonus();
				} else {
					try {
						Intent keepIntentMarket = new Intent(Intent.ACTION_VIEW);
						keepIntentMarket.setData(Uri.parse("market://details?id=" + packageName));
						startActivity(keepIntentMarket);
					} catch (Exception e) {
						showToast("Your device does not contain CH Play.");
					}
				}
				break;
			}
			case R.id.homescreen_button_review_5_start: {
				try {
					Intent reviewIntent = new Intent(Intent.ACTION_VIEW);
					reviewIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
					startActivity(reviewIntent);
				} catch (Exception e) {
					showToast("Your device does not contain CH Play.");
				}
				break;
			}
			case R.id.homescreen_button_policy: {
				adManager.showInterstitial(null);
				CampaignCache.fetchMoneyBonus();
				showToast(getString(R.string.update));
				break;
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home);

		plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

		userId = RomConfigPrefs.getLong(BaseActivity.currentActivity, "USERID");

		showUserInfo();
		updateBottomMenu();

		// Without a network only the user info fetch is skipped; the campaign loads below still
		// run.
		if (isNetworkAvailable()) {
			CampaignCache.fetchUserInfo();
		} else {
			showToast(getString(R.string.network_error));
		}

		CampaignCache.loadKeywordCampaigns();
		CampaignCache.loadInstallCampaigns();

		// The ad manager is created before banner loading, and the interstitial is preloaded so
		// the buttons above have an ad to show.
		adManager = new AdManager();
		adManager.loadBanner((LinearLayout) findViewById(R.id.linerlayout_ads), currentActivity);
		adManager.preloadInterstitial(currentActivity);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The button can be null if the layout lacks it; on each resume it is initialized with
		// this app's store URL and request code 0.
		if (plusOneButton != null) {
			plusOneButton.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(), 0);
		}
	}

	private PlusOneButton plusOneButton = null;

}
