/*
 * Handles Facebook banner events. Only errors matter here. An error empties the container and then
 * either loads the second id on the network its prefix selects, or hides the container when the
 * second id was already tried.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

class FacebookBannerListener implements AdListener{

    final FacebookBannerLoader loader;
    private final LinearLayout container;
    private final String fallbackId;
    private final AdView adView;

    FacebookBannerListener( FacebookBannerLoader mLoader, LinearLayout container, String fallbackId, AdView adView){
        loader = mLoader;
        this.container = container;
        this.fallbackId = fallbackId;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        container.removeAllViews();

        // Acts only on the first error. Setting the flag keeps a failing second id from looping.
        if (!loader.owner.usingFallback) {
            loader.owner.usingFallback = true;

            if (fallbackId != null && !fallbackId.equals("")) {
                if (fallbackId.startsWith("ca-app-pub-")) {
                    loader.owner.adMobBannerLoader.load(fallbackId);
                } else {
                    loader.owner.facebookBannerLoader.load(fallbackId);
                }
            }

        } else {
            container.setVisibility(View.GONE);
        }
        // The failed banner is destroyed in both branches.
        adView.destroy();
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
}
