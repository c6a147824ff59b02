/*
 * Replaces AdManager's current interstitial with a new Facebook one for the given placement id and
 * starts loading it. It attaches a listener that gets this loader's ids in the same order.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

class FacebookInterstitialLoader implements AdLoader {

    private final Context context;
    private final String primaryId, fallbackId;
    final AdManager owner;

    FacebookInterstitialLoader(AdManager owner, Context context, String primaryId, String fallbackId) {
        this.owner = owner;
        this.context = context;
        this.primaryId = primaryId;
        this.fallbackId = fallbackId;
    }

    @Override
    public void load(String adUnitId) {
        // showInterstitial checks the AdMob field first, so it is cleared to stop an older AdMob
        // ad from being shown in place of this one.
        owner.adMobInterstitial = null;
        owner.facebookInterstitial = new InterstitialAd(context, adUnitId);

        FacebookInterstitialListener facebookInterstitialListener = new FacebookInterstitialListener(
                this, primaryId, context, fallbackId);

        owner.facebookInterstitial.setAdListener(facebookInterstitialListener);
        owner.facebookInterstitial.loadAd();
    }
}
