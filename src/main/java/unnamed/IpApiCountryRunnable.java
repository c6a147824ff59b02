/*
 * One country lookup against ipapi.co that reads the "country" field. It tries plain HTTP first
 * and falls back to HTTPS only when the first fetch yields no JSON. A JSON reply that lacks the
 * field is logged and not retried.
 */
package unnamed;

import org.json.JSONObject;

class IpApiCountryRunnable implements Runnable {
    final CountryCodeResolver resolverInstance;

    IpApiCountryRunnable(CountryCodeResolver countryCodeResolver) {
        this.resolverInstance = countryCodeResolver;
    }

    public void run() {
        JSONObject json = resolverInstance.fetchJson("http://ipapi.co/json");
        if (json != null) {
            try {
                resolverInstance.setCountryCode(json.getString("country"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            json = resolverInstance.fetchJson("https://ipapi.co/json");
            if (json != null) {
                try {
                    resolverInstance.setCountryCode(json.getString("country"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
