// Stand-in for the Facebook Audience Network SDK (no ad network here): a load serves no ad and reports its failure.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
