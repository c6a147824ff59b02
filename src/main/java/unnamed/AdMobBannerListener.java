/*
 * Handles load results for an AdMob banner. A successful load needs no action. A failure empties
 * the container and then either loads the second id on the network its prefix selects, or hides
 * the container if the second id was already in use.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdMobBannerListener extends AdListener {

    final AdMobBannerLoader loader;
    private final LinearLayout container;
    private final String fallbackId;
    private final AdView adView;

    AdMobBannerListener(AdMobBannerLoader mLoader, LinearLayout container,
                        String fallbackId, AdView adView) {
        this.loader = mLoader;
        this.container = container;
        this.fallbackId = fallbackId;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        container.removeAllViews();

        // Acts only on the first failure of a load. The flag it sets keeps a failing second id
        // from being retried.
        if (!loader.owner.usingFallback) {

            loader.owner.usingFallback = true; // now on the fallback id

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
        // The failed view has already been removed from the container and is destroyed in both
        // branches.
        this.adView.destroy();
    }
}
