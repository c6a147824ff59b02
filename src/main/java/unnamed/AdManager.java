/*
 * Loads and shows banner and interstitial ads, trying a first placement id and then a second id if
 * the first fails. The id's prefix picks the network: ids starting with "ca-app-pub-" go to the
 * AdMob loaders and all others go to the Facebook loaders. The loaders and their listeners write
 * back into this object's fields. The two flags record whether the second id has been reached.
 * Each interstitial loader clears the other network's field, so after a load only one interstitial
 * field is set, and showInterstitial shows that one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class AdManager {

    // whether the fallback id is in use (banners, interstitials)
    boolean usingFallback, interstitialFallback;

    // Ad Classes
    AdLoader
            facebookBannerLoader, adMobBannerLoader,
            facebookInterstitialLoader, adMobInterstitialLoader;

    com.facebook.ads.InterstitialAd facebookInterstitial = null;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial = null;

    /**
     * Set by showInterstitial. When it is non-null, closing an interstitial calls it instead of
     * preloading the next ad.
     */
    AdCallback callback;

    private void loadBannerInto(Context context, View container, String mAdMobId, String mFacebookId) {

        // A null container or one that is not a LinearLayout is ignored, and no banner loads.
        if (container != null && container instanceof LinearLayout) {
            // start with the primary id
            usingFallback = false;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout layout = (LinearLayout) container;
            // Removes any earlier banner so the new one does not stack under it.
            if( layout.getChildCount() > 0){
                         layout.removeAllViews();
            }

            // creates the AdLoader objects
            adMobBannerLoader = new AdMobBannerLoader(this, context, layout, params, mFacebookId);
            facebookBannerLoader = new FacebookBannerLoader(this, context, layout, params, mFacebookId);

            // picks the AdLoader and tells it to load the first ad
            if (mAdMobId != null && !mAdMobId.equals("")) {
                if (mAdMobId.startsWith("ca-app-pub-")) {
                    adMobBannerLoader.load(mAdMobId);
                } else {
                    facebookBannerLoader.load(mAdMobId);
                }
            } else {

                usingFallback = true;  // we start with the fallback

                if (mFacebookId != null && !mFacebookId.equals("")) {
                    if (mFacebookId.startsWith("ca-app-pub-")) {
                        adMobBannerLoader.load(mFacebookId);
                    } else {
                        facebookBannerLoader.load(mFacebookId);
                    }
                }
            }
        }
    }

    final void loadInterstitialAds(Context context, String mAdMobId, String mFacebookId) {

        interstitialFallback = false;

        adMobInterstitialLoader = new AdMobInterstitialLoader(this, context, mAdMobId, mFacebookId);
        // The Facebook loader receives the ids in swapped order. FacebookInterstitialListener
        // relies on that order for its retry and its reload.
        facebookInterstitialLoader = new FacebookInterstitialLoader(this, context, mFacebookId, mAdMobId);

        if (mAdMobId != null && !mAdMobId.equals("")) {
            if (mAdMobId.startsWith("ca-app-pub-")) {
                adMobInterstitialLoader.load(mAdMobId);
            } else {
                facebookInterstitialLoader.load(mAdMobId);
            }
        } else {

            interstitialFallback = true;  // we start with the fallback

            if (mFacebookId != null && !mFacebookId.equals("")) {

                if (mFacebookId.startsWith("ca-app-pub-")) {
                    adMobInterstitialLoader.load(mFacebookId);
                } else {
                    facebookInterstitialLoader.load(mFacebookId);
                }
            }
        }
    }

    public void destroy() {
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
    }

    public AdManager() {
        facebookInterstitial = null;
        adMobInterstitial = null;
    }

    public final void preloadInterstitial(Context context) {
        loadInterstitialAds(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
    }

    public final void loadBanner(LinearLayout bannerContainer, Context context) {
        loadBannerInto(context, bannerContainer, "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY", "YOUR_FACEBOOK_BANNER_PLACEMENT_ID");
    }

    /**
     * Prefers the AdMob interstitial whenever that field is set, and otherwise uses the Facebook
     * one. If the chosen ad has not finished loading, the callback is told at once that it was
     * dismissed. If neither field is set, nothing is shown and the callback is not called.
     */
    public void showInterstitial(AdCallback adCallback) {
        callback = adCallback;
        if (this.adMobInterstitial == null) {
            if( this.facebookInterstitial != null ) {
                if (this.facebookInterstitial.isAdLoaded()) {
                    this.facebookInterstitial.show();
                } else {
                    if (adCallback != null)
                        adCallback.onDismissed();
                }
            }
        } else {
            if (this.adMobInterstitial.isLoaded()) {
                this.adMobInterstitial.show();
            } else {
                if (adCallback != null)
                    adCallback.onDismissed();
            }
        }
    }
}
