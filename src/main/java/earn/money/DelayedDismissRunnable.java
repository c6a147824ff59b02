/*
 * Meant for a background thread: it sleeps for delayMillis and then posts DismissProgressRunnable
 * through the current activity to hide the stored activity's loading indicator.
 */
package earn.money;

class DelayedDismissRunnable implements Runnable {

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		BaseActivity.currentActivity.runOnUiThread(new DismissProgressRunnable(this));
	}

	final BaseActivity activity;

	private final long delayMillis;

	DelayedDismissRunnable(final BaseActivity activity, final long delay) {
		this.activity = activity;
		this.delayMillis = delay;
	}
}
