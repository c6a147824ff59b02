/*
 * Posted to the UI thread by SocketClientThread.showNetworkError. It shows the localized
 * network-error message through the current activity's toast helper.
 */
package unnamed;

import earn.money.BaseActivity;

import make.money2017.R;

class NetworkErrorRunnable implements Runnable {
    final SocketClientThread client;

    NetworkErrorRunnable(SocketClientThread socketClientThread) {
        this.client = socketClientThread;
    }

    public void run() {
        BaseActivity.currentActivity.showToast(BaseActivity.currentActivity.getString(R.string.network_error));
    }
}
