/*
 * Shows the selected app's payout, dividing moneyPayToUser by 1000 as a float, so 2500 reads as
 * "2.5 USD".
 */
package earn.money;

import unnamed.MessageDialog;

class EarningsDialogRunnable implements Runnable {

	@Override
	public void run() {
		new MessageDialog(parent.activity.getString(android.R.string.ok), AsoActivity.appInfo.moneyPayToUser / 1000.0F + " USD").show();
	}

	final AsoSubmitRequest parent;

	EarningsDialogRunnable(final AsoSubmitRequest req) {
		parent = req;
	}
}
