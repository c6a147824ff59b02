/*
 * Two hooks for how an ad ends: dismissed, or confirmed.
 */
package unnamed;

public interface AdCallback {
    void onDismissed();

    void onConfirm();
}
