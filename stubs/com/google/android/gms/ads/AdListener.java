// Stand-in for the Google Mobile Ads SDK (no ad network here): a load serves no ad and reports its failure.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
