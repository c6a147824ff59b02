/*
 * Runs on the background thread that CountryCodeResolver.initialize starts, and triggers the three
 * lookups. Each lookup starts its own thread, so run returns without waiting for any answer.
 */
package unnamed;

import android.content.Context;

class CountryResolveRunnable implements Runnable {
    final CountryCodeResolver resolverInstance;
    private final Context context;


    CountryResolveRunnable(CountryCodeResolver countryCodeResolver, Context context) {
        this.resolverInstance = countryCodeResolver;
        this.context = context;
    }

    public void run() {
        resolverInstance.lookupIpApi(context);
        resolverInstance.lookupIpApiCom(context);
        resolverInstance.lookupIpInfo(context);
    }
}
