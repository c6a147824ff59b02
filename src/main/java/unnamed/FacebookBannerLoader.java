/*
 * Builds a Facebook banner for one placement id, puts it into the container with the shared layout
 * params, and starts loading it. The FacebookBannerListener it attaches carries the second id.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

class FacebookBannerLoader implements AdLoader {

    private final Context context;
    private final LinearLayout container;
    private final String fallbackId;
    private final LinearLayout.LayoutParams params;
    final AdManager owner;

    FacebookBannerLoader(AdManager owner, Context context, LinearLayout container,
                         LinearLayout.LayoutParams params, String fallbackId) {
        this.owner = owner;
        this.context = context;
        this.container = container;
        this.params = params;
        this.fallbackId = fallbackId;
    }

    @Override
    public void load(String adUnitId) {

        // A null or empty id is skipped, and the container stays as it is.
        if (adUnitId != null && !adUnitId.equals("")) {

            // The size is fixed at 50 dp high, unlike the AdMob path, which uses a smart banner.
            AdView adView = new AdView(context, adUnitId, AdSize.BANNER_HEIGHT_50);
            FacebookBannerListener internalListener = new FacebookBannerListener(this, container, fallbackId, adView);
            adView.setAdListener(internalListener);

            // The view is added before loading starts. The listener removes it if loading fails.
            container.addView(adView, params);

            adView.loadAd();
        }
    }
}
