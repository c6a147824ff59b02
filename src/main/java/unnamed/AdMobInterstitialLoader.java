/*
 * Replaces AdManager's current interstitial with a new AdMob one for the given unit id, attaches a
 * listener that keeps both ids, and starts the request.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class AdMobInterstitialLoader implements AdLoader {

    private final Context context;
    private final String primaryId, fallbackId;
    final AdManager owner;

    AdMobInterstitialLoader(AdManager owner, Context context, String primaryId, String fallbackId) {
        this.owner = owner;
        this.context = context;
        this.primaryId = primaryId;
        this.fallbackId = fallbackId;
    }

    @Override
    public void load(String adUnitId) {
        // Destroys and clears any Facebook interstitial, so at most one interstitial field is set
        // and showInterstitial finds only this ad.
        if (owner.facebookInterstitial != null) {
            owner.facebookInterstitial.destroy();
        }
        owner.facebookInterstitial = null;
        owner.adMobInterstitial = new InterstitialAd(context);
        owner.adMobInterstitial.setAdUnitId(adUnitId);

        AdMobInterstitialListener internalListener = new AdMobInterstitialListener(this, context,
                primaryId, fallbackId);

        owner.adMobInterstitial.setAdListener(internalListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        owner.adMobInterstitial.loadAd(adRequest);
    }
}
