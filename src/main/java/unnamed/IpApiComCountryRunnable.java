/*
 * One country lookup. It fetches JSON from ip-api.com over plain HTTP and passes the "countryCode"
 * field to setCountryCode. A null fetch is ignored. A missing field raises an exception that is
 * logged, and the stored code stays unchanged.
 */
package unnamed;

import org.json.JSONObject;

class IpApiComCountryRunnable implements Runnable {
    final CountryCodeResolver resolverInstance;

    IpApiComCountryRunnable(CountryCodeResolver countryCodeResolver) {
        this.resolverInstance = countryCodeResolver;
    }

    public void run() {
        JSONObject json = resolverInstance.fetchJson("http://ip-api.com/json");
        if (json != null) {
            try {
                resolverInstance.setCountryCode(json.getString("countryCode"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
