// Stand-in for the Google Mobile Ads SDK (no ad network here): a load serves no ad and reports its failure.
// Only a test may set fill, to play an ad network that serves one.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public static boolean fill = false;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // The request is ignored and the static fill alone decides, where the SDK asks the
        // network.
        loaded = fill;
        if (adListener == null) {
            return;
        }
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The ad is shown and closed at once: an ad is used only once. */
    public void show() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
