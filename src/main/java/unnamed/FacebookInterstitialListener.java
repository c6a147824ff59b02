/*
 * Reacts to Facebook interstitial events. An error on the first id moves to the other id.
 * Dismissal either reloads both ids or calls the callback set by showInterstitial. Its fields
 * arrive swapped relative to AdManager, and the methods below depend on that.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialListener implements InterstitialAdListener {

    final FacebookInterstitialLoader loader;
    private final String primaryId;
    private final Context context;
    private final String fallbackId;

    FacebookInterstitialListener(FacebookInterstitialLoader mLoader, String primaryId,
                                 Context context, String fallbackId) {
        this.loader = mLoader;
        this.primaryId = primaryId;
        this.context = context;
        this.fallbackId = fallbackId;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        if (!loader.owner.interstitialFallback) {
            loader.owner.interstitialFallback = true;

            // AdManager builds the Facebook loader with (facebookId, adMobId), so primaryId holds
            // AdManager's second id. Example: if the first id lacks the "ca-app-pub-" prefix, it
            // goes through the Facebook loader, and an error here loads the second id.
            if (primaryId != null && !primaryId.equals("")) {
                if (primaryId.startsWith("ca-app-pub-")) {
                    loader.owner.adMobInterstitialLoader.load(primaryId);
                } else {
                    loader.owner.facebookInterstitialLoader.load(primaryId);
                }
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (loader.owner.callback == null) {
            // Passing fallbackId first swaps the ids back, so the reload starts again from
            // AdManager's first id.
            loader.owner.loadInterstitialAds(context, fallbackId, primaryId);
        } else {
            loader.owner.callback.onDismissed();
        }
    }
}
