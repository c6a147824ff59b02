/*
 * Reports an installed campaign app to the server as request 16006, sending the stored user id and
 * the package name. handleResponse runs on the socket thread, so each UI step is posted through
 * runOnUiThread. A success reply carries a result value and a report URL, which
 * InstallReportThread fetches. A failure reply carries an error code that selects either a toast
 * or the fail dialog.
 */
package unnamed;

import earn.money.BaseActivity;

class InstallCommitClient extends SocketClientThread {

	private final InstallCampaign install;

    InstallCommitClient(InstallCampaign install) {
		this.install = install;
	}

	@Override
	public PacketWriter buildRequest() {
		PacketWriter buf = new PacketWriter((short) 16006);
		// "USERID" reads as 0 when it was never stored.
		buf.writeLong(RomConfigPrefs.getLong(BaseActivity.currentActivity, "USERID"));
		buf.writeString(install.packageName);
		return buf;
	}

	@Override
	public void handleResponse(final PacketReader buf) {
		BaseActivity.currentActivity.runOnUiThread(new DismissLoadingRunnable(this));
		// Clears the wait-start timestamp whether the commit succeeded or failed.
		RomConfigPrefs.putLong(BaseActivity.currentActivity, "INSTALL_TIME_BEGIN_WAILT", 0l);
		if (buf.readBoolean()) {
			int result = buf.readInt(); 
			String reportUrl = buf.readString();
			if (reportUrl != null && !reportUrl.equals(""))
				new InstallReportThread(reportUrl).start();
			BaseActivity.currentActivity.runOnUiThread(new InstallResultDialogRunnable(this, result, install));
			// Only the first cached campaign with a matching package name is chosen. Its index is
			// handed to the UI-thread removal step.
			int size = CampaignCache.installCampaigns.size();
			for (int i = 0; i < size; ++i) {
				if (((InstallCampaign) CampaignCache.installCampaigns.get(i)).packageName.equals(install.packageName)) {
					BaseActivity.currentActivity.runOnUiThread(new PendingInstallRemoveRunnable(this, i, install));
					break;
				}
			}
			
		} else {
			int errorCode = buf.readInt();
			// Codes -2 and -4 show fixed toasts. Code -3 opens the fail dialog, which also drops
			// the campaign. Any other code shows a generic toast.
			switch (errorCode) {
			case -2:
				// hack server
				BaseActivity.currentActivity.showToastOnUiThread("Hack server");
				break;
			case -3:
				// install failed
				BaseActivity.currentActivity.runOnUiThread(new InstallFailDialogRunnable(this, install));
				break;
			case -4:
				// campaign changed
				BaseActivity.currentActivity.showToastOnUiThread("Campagne changed");
				break;
			default:
				// show toast unknown error
				BaseActivity.currentActivity.showToastOnUiThread("Error install commit");
				break;
			}
		}
	}
}
