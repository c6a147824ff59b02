/*
 * Runs on the UI thread after AsoInfoRequest succeeds. It copies the five static listing strings
 * into AsoActivity's inputs, then toasts when and from which address the data was submitted.
 */
package earn.money;

class AsoInfoUpdater implements Runnable {

	@Override
	public void run() {
		requestTask.confirmListener.activity.titleInput1.setText(AsoActivity.titleName1);
		requestTask.confirmListener.activity.titleInput2.setText(AsoActivity.titleName2);
		requestTask.confirmListener.activity.titleInput3.setText(AsoActivity.titleName3);
		requestTask.confirmListener.activity.shortDescriptionInput.setText(AsoActivity.shortDescription);
		requestTask.confirmListener.activity.longDescriptionInput.setText(AsoActivity.longDescription);

		// The submit address is stored as a long and turned back into text by longToIpAddress; the
		// time is formatted by the request's formatTime.
		requestTask.confirmListener.activity.showToast(requestTask.formatTime(AsoActivity.submitTime) + " - "
				+ (requestTask.confirmListener.activity.longToIpAddress(AsoActivity.submitIpAddress)));
	}

	final AsoInfoRequest requestTask;

	AsoInfoUpdater(final AsoInfoRequest req) {
		requestTask = req;
	}
}
