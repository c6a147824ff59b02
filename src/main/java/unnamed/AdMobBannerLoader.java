/*
 * Builds an AdMob smart banner for one unit id, places it in the container with the given layout
 * params and starts its request. The AdMobBannerListener it attaches carries the second id for the
 * failure path.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class AdMobBannerLoader implements AdLoader {

    private final Context context;
    private final LinearLayout container;
    private final String fallbackId;
    private final LinearLayout.LayoutParams params;
    final AdManager owner;

    AdMobBannerLoader(AdManager owner, Context context, LinearLayout bannerContainer, LinearLayout.LayoutParams mParams, String fallbackId) {

        this.owner = owner;
        this.context = context;
        this.container = bannerContainer;
        this.params = mParams;
        this.fallbackId = fallbackId;
    }

    @Override
    public void load(String adUnitId) {

        // A null or empty id does nothing: no view is added and no request is made.
        if (adUnitId != null && !adUnitId.equals("")) {

            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(adUnitId);

            AdMobBannerListener internalListener = new AdMobBannerListener(this, container,
                    fallbackId, adView);
            adView.setAdListener(internalListener);

            // The view is added before the request starts, so it holds its place while loading. On
            // failure, the listener removes it again.
            container.addView(adView, params);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }
}
