package earn.money;

class ShowMessageRunnable implements Runnable {

	@Override
	public void run() {
		activity.showToast(message);
	}

	final BaseActivity activity;

	private final String message;

	ShowMessageRunnable(final BaseActivity acti, final String msg) {
		activity = acti;
		message = msg;
	}
}
