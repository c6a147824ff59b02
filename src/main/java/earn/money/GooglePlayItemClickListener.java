/*
 * Handles taps in GooglePlayAsoActivity's app list. The tapped AppInfo becomes the static
 * AsoActivity.appInfo. If that package is installed, the user moves on to AsoActivity; otherwise
 * the Play Store page is opened so it can be installed first.
 */
package earn.money;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import unnamed.AppInfo;

class GooglePlayItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(final AdapterView adapterView, final View v, final int position, final long id) {
		// The list must match the adapter's data in the same order, because position indexes it
		// directly.
		AppInfo app = (AppInfo) items.get(position);
		AsoActivity.appInfo = app;
		if (activity.isPackageInstalled(app.packageName)) {
			activity.startActivityAndFinish(AsoActivity.class);
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + app.packageName));
				BaseActivity.currentActivity.startActivity(intent);
			} catch (Exception ignored) {
				activity.showToast("Your device does not contain CH Play.");
			}
		}
	}

	final GooglePlayAsoActivity activity;

	private final ArrayList items;

	GooglePlayItemClickListener(final GooglePlayAsoActivity googlePlayActivity, final ArrayList appList) {
		this.activity = googlePlayActivity;
		this.items = appList;
	}
}
