/*
 * Loads an ad for the given ad unit id.
 */
package unnamed;

interface AdLoader {
    void load(String adUnitId);
}
