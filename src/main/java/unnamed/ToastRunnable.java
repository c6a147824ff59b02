/*
 * Runs on the UI thread and shows a long toast with the given message. It first cancels the toast
 * stored in SocketClientThread.lastToast, so a new message replaces the old one instead of queuing
 * behind it.
 */
package unnamed;

import android.widget.Toast;

import earn.money.BaseActivity;

class ToastRunnable implements Runnable {
    final SocketClientThread client;
    private final String message;

    ToastRunnable(SocketClientThread socketClientThread, String message) {
        this.client = socketClientThread;
        this.message = message;
    }

    public void run() {
        if (SocketClientThread.lastToast != null) {
            SocketClientThread.lastToast.cancel();
        }
        SocketClientThread.lastToast = Toast.makeText(BaseActivity.currentActivity, message, Toast.LENGTH_LONG);
        SocketClientThread.lastToast.show();
    }
}
