/*
 * Runs on the UI thread: it hides CastOutActivity's loading indicator and toasts the cast-out
 * screen string.
 */
package earn.money;

import make.money2017.R;

class CastOutToastRunnable implements Runnable {

	@Override
	public void run() {
		request.activity.hideLoading();
		request.showToast(request.activity.getString(R.string.castoutscreen_toask));
	}

	final CastOutCheckRequest request;

	CastOutToastRunnable(final CastOutCheckRequest req) {
		request = req;
	}
}
