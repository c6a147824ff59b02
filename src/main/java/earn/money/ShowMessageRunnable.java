/*
 * Wraps a toast of a fixed message so a background thread can post it with runOnUiThread.
 */
package earn.money;

class ShowMessageRunnable implements Runnable {

	@Override
	public void run() {
		activity.showToast(message);
	}

	final BaseActivity activity;

	private final String message;

	ShowMessageRunnable(final BaseActivity activity, final String message) {
		this.activity = activity;
		this.message = message;
	}
}
