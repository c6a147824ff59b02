/*
 * Asks the server for the bonus balance of the stored USERID and saves it under money. The toast
 * shows the gain in thousandths, so a stored 5000 and a reply of 7500 show +2.5 USD.
 */
package unnamed;

import earn.money.BaseActivity;

class MoneyBonusTask extends SocketClientThread {
	@Override
	public PacketWriter buildRequest() {
		PacketWriter out = new PacketWriter((short) 16004);
		out.writeLong(RomConfigPrefs.getLong(BaseActivity.currentActivity, "USERID"));
		return out;
	}

	@Override
	public void handleResponse(PacketReader in) {
		int money = in.readInt();
		// A reply of zero or less leaves both the stored balance and the screen unchanged.
		if (money > 0) {
			showToast("+" + (money - RomConfigPrefs.getInt(BaseActivity.currentActivity, "money")) / 1000.0f + " USD");
			RomConfigPrefs.putInt(BaseActivity.currentActivity, "money", money);
		}
	}
}
