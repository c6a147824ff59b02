/*
 * Launch screen that stores the first-open time once, resolves the country code and clears both
 * cached campaign lists. When online with a saved user id above zero, it fetches the package name.
 * It then starts SplashDelayTask on a new thread with that user id.
 */
package earn.money;

import android.os.Bundle;
import android.view.View;

import make.money2017.R;

import unnamed.CampaignCache;
import unnamed.CountryCodeResolver;
import unnamed.RomConfigPrefs;

public class SplashActivity extends BaseActivity {

	@Override
	public void onClick(final View view) {
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);

		// Zero means no time has been stored yet, so later launches keep the first value.
		if (RomConfigPrefs.getLong(this, "FIRST_TIME_OPEN_APP") == 0L) {
			RomConfigPrefs.putLong(this, "FIRST_TIME_OPEN_APP", System.currentTimeMillis());
		}
		new CountryCodeResolver().initialize(currentActivity);

		CampaignCache.installCampaigns = null;
		CampaignCache.keywordCampaigns = null;

		long userId = RomConfigPrefs.getLong(currentActivity, "USERID");

		if (isNetworkAvailable()) {
			if (userId > 0L) {
				CampaignCache.fetchPackageName();
			}
		} else {
			showToast(getString(R.string.network_error));
		}

		new Thread(new SplashDelayTask(this, userId)).start();
	}
}
