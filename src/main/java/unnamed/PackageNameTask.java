/*
 * Requests one string from the server and saves it under PACKAGE_NAME_KEEP for later reads.
 */
package unnamed;

import earn.money.BaseActivity;

class PackageNameTask extends SocketClientThread {
	@Override
	public PacketWriter buildRequest() {
		return new PacketWriter((short) 16008);
	}

	@Override
	public void handleResponse(PacketReader in) {
		RomConfigPrefs.putString(BaseActivity.currentActivity, "PACKAGE_NAME_KEEP", in.readString());
	}
}
