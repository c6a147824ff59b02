/*
 * One country lookup. It fetches JSON from ipinfo.io and passes the "country" field to
 * setCountryCode. A null fetch or a missing field leaves the stored code untouched.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class IpInfoCountryRunnable implements Runnable {
    final CountryCodeResolver resolverInstance;

    IpInfoCountryRunnable(CountryCodeResolver countryCodeResolver) {
        this.resolverInstance = countryCodeResolver;
    }

    public void run() {
        JSONObject json = resolverInstance.fetchJson("http://ipinfo.io/json");
        if (json != null) {
            try {
                resolverInstance.setCountryCode(json.getString("country"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
