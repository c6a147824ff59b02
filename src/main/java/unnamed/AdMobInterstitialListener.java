/*
 * Reacts to AdMob interstitial events. A first load failure switches to the second id on the
 * network its prefix selects. Closing the ad either preloads the next interstitial or hands
 * control to the callback set by showInterstitial.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

class AdMobInterstitialListener extends AdListener {

    final AdMobInterstitialLoader loader;
    private final Context context;
    private final String primaryId, fallbackId;

    AdMobInterstitialListener(AdMobInterstitialLoader mLoader, Context context,
                              String primaryId, String fallbackId) {
        loader = mLoader;
        this.context = context;
        this.primaryId = primaryId;
        this.fallbackId = fallbackId;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        if (!loader.owner.interstitialFallback) {
            loader.owner.interstitialFallback = true;

            if (fallbackId != null && !fallbackId.equals("")) {
                if (fallbackId.startsWith("ca-app-pub-")) {
                    loader.owner.adMobInterstitialLoader.load(fallbackId);
                } else {
                    loader.owner.facebookInterstitialLoader.load(fallbackId);
                }
            }
        }
    }

    @Override
    public void onAdClosed() {
        // With no callback, the same two ids are passed back in the same order.
        // loadInterstitialAds resets the fallback flag, so the next cycle again starts from the
        // first id.
        if (loader.owner.callback == null)
            loader.owner.loadInterstitialAds(context, primaryId, fallbackId);
        else
            loader.owner.callback.onDismissed();
    }

}
