/*
 * Reloads the AdMob interstitial as soon as one is closed, so the activity's next show call has a
 * fresh ad ready.
 */
package earn.money;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdReloadListener extends AdListener {

	@Override
	public void onAdClosed() {
		AdRequest adRequest = new AdRequest.Builder().build();
		activity.adMobInterstitial.loadAd(adRequest);
	}

	final CastOutActivity activity;

	AdReloadListener(final CastOutActivity castOutActivity) {
		super();
		activity = castOutActivity;
	}
}
