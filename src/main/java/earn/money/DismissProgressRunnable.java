/*
 * UI-thread step of DelayedDismissRunnable that hides the loading indicator of the activity it was
 * built with.
 */
package earn.money;

class DismissProgressRunnable implements Runnable {

	@Override
	public void run() {
		delayedTask.activity.hideLoading();
	}

	final DelayedDismissRunnable delayedTask;

	DismissProgressRunnable(final DelayedDismissRunnable delayedRun) {
		delayedTask = delayedRun;
	}
}
