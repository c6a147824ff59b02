// Stand-in for the Google Mobile Ads SDK (no ad network here): a load serves no ad and reports its failure.
package com.google.android.gms.ads;

public final class AdRequest {
    /** No ad was served: the only answer this stand-in gives. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
