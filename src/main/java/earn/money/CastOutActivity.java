/*
 * Cash-out screen. onCreate sets the layout, highlights the bottom menu, shows the balance, picks
 * a phone-card image for the device's country, then loads a banner and preloads an interstitial
 * through adManager. Any click shows a six-second loading dialog, starts a CastOutCheckRequest and
 * asks adManager to show its interstitial. The class also listens to a Facebook interstitial of
 * its own. After one is dismissed, loadInterstitialAd builds a new ad, choosing the AdMob or
 * Facebook network from the form of the ad unit id, and onDestroy releases the Facebook one.
 */
package earn.money;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import make.money2017.R;

import unnamed.CountryCodeResolver;

public class CastOutActivity extends BaseActivity implements InterstitialAdListener
{
    /**
     * At most one of these two is set after loadInterstitialAd, because the branch taken clears or
     * destroys the other.
     */
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private InterstitialAd facebookInterstitial;

    private final void showPhoneCardImage()
    {
        // initialize must run before countryCode is read; a null code falls through to the generic
        // image.
        CountryCodeResolver resolver = new CountryCodeResolver();

        resolver.initialize(currentActivity);

        if (resolver.countryCode != null)
        {
            ImageView imageViewCard = (ImageView) findViewById(R.id.castoutscreen_imageview_phone_cards);

            // Codes are matched case-insensitively, so "AU" and "au" both pick the Australian
            // card. A code not in this chain gets the generic prepaid-phone image.
            if (resolver.countryCode.equalsIgnoreCase("au"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_australia));

            }
            else if (resolver.countryCode.equalsIgnoreCase("bd"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_banglades));

            }
            else if (resolver.countryCode.equalsIgnoreCase("br"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_brazil));

            }
            else if (resolver.countryCode.equalsIgnoreCase("ca"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_canada));

            }
            else if (resolver.countryCode.equalsIgnoreCase("co"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_colombia));

            }
            else if (resolver.countryCode.equalsIgnoreCase("gb"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_england));
            }
            else if (resolver.countryCode.equalsIgnoreCase("fr"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_france));

            }
            else if (resolver.countryCode.equalsIgnoreCase("vn"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_vietnam));
            }
            else if (resolver.countryCode.equalsIgnoreCase("in"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_india));
            }
            else if (resolver.countryCode.equalsIgnoreCase("jp"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_japan));

            }
            else if (resolver.countryCode.equalsIgnoreCase("id"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_indo));

            }
            else if (resolver.countryCode.equalsIgnoreCase("th"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_thai));

            }
            else if (resolver.countryCode.equalsIgnoreCase("kr"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_korea));

            }
            else if (resolver.countryCode.equalsIgnoreCase("my"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_malay));

            }
            else if (resolver.countryCode.equalsIgnoreCase("us"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_usa));

            }
            else if (resolver.countryCode.equalsIgnoreCase("de"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_germany));

            }
            else if (resolver.countryCode.equalsIgnoreCase("ru"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_russia));

            }
            else if (resolver.countryCode.equalsIgnoreCase("pt"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_portugal));

            }
            else if (resolver.countryCode.equalsIgnoreCase("mm"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_myanmar));

            }
            else if (resolver.countryCode.equalsIgnoreCase("ng"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_nigeria));

            }
            else if (resolver.countryCode.equalsIgnoreCase("ph"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_philippin));

            }
            else if (resolver.countryCode.equalsIgnoreCase("es"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_spain));

            }
            else if (resolver.countryCode.equalsIgnoreCase("ke"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_kenya));

            }
            else if (resolver.countryCode.equalsIgnoreCase("mx"))
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.cards_mexico));

            }
            else
            {
                imageViewCard.setImageBitmap(loadBitmap(R.drawable.castout_prepaid_phones));
            }
        }

        else
        {
            ((ImageView) findViewById(R.id.castoutscreen_imageview_phone_cards)).setImageBitmap(loadBitmap(R.drawable.castout_prepaid_phones));
        }
    }

    private void loadInterstitialAd()
    {
        String id = "";

        if (id != null && !id.equals(""))
        {
            // Ids with the AdMob "ca-app-pub-" prefix go to the Google interstitial; any other
            // non-empty id is treated as a Facebook placement.
            if (id.startsWith("ca-app-pub-"))
            {
                // The Facebook ad is destroyed before being dropped so its resources are released.
                if (facebookInterstitial != null)
                {
                    facebookInterstitial.destroy();
                }
                facebookInterstitial = null;

                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                adMobInterstitial.setAdUnitId(id);
                // Load events for the AdMob ad go to AdReloadListener rather than this class.
                adMobInterstitial.setAdListener(new AdReloadListener(this));

                AdRequest adRequest = new AdRequest.Builder().build();
                adMobInterstitial.loadAd(adRequest);
            }

            else
            {
                adMobInterstitial = null;

                facebookInterstitial = new InterstitialAd(this, id);
                // This activity receives the Facebook callbacks, including
                // onInterstitialDismissed.
                facebookInterstitial.setAdListener(this);
                facebookInterstitial.loadAd();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // The loading dialog is handed a 6000 ms duration, and hideLoading can also close it.
        showLoading(6000);
    
        // Started on every click, whichever view was tapped.
        new CastOutCheckRequest(this).start();

        // Shows the interstitial held by adManager, which onCreate preloaded.
        adManager.showInterstitial(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_castout);

        // Runs after setContentView because it looks up views in this layout.
        updateBottomMenu();

        showUserInfo();

        showPhoneCardImage();

        adManager.loadBanner((LinearLayout) findViewById(R.id.linerlayout_ads), currentActivity);

        adManager.preloadInterstitial(currentActivity);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Only the Facebook ad is destroyed here; the base class releases adManager.
        if (facebookInterstitial != null)
        {
            facebookInterstitial.destroy();
        }
    }

    /**
     * Click, load, error, display and impression events need no action on this screen.
     */
    @Override
    public void onAdClicked(Ad ad)
    {

    }

    @Override
    public void onAdLoaded(Ad ad)
    {
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        // Builds a fresh ad after each dismissal so one is ready for the next display.
        loadInterstitialAd();
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
