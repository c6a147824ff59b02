/*
 * Screen that lists install campaigns from CampaignCache.installCampaigns; taps go to
 * InstallItemClickListener. When the cache is null or empty, it shows an empty list and a 6000 ms
 * loading indicator. Otherwise it copies the campaigns into installList, which the click listener
 * indexes by row position.
 */
package earn.money;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import make.money2017.R;

import unnamed.CampaignCache;
import unnamed.InstallCampaign;
import unnamed.InstallListAdapter;

public class InstallActivity extends BaseActivity {

	@SuppressLint("NewApi")
	public final void loadInstallList() {
		// Resets the adapter's shared load delay before a new adapter is built.
		InstallListAdapter.nextLoadDelay = 0L;
		ArrayList installCampaignsList = CampaignCache.installCampaigns;

		if (installCampaignsList == null || installCampaignsList.size() == 0) {
			((ListView) findViewById(R.id.installscreen_listview)).setAdapter(new InstallListAdapter(this, new ArrayList<InstallCampaign>()));
			// No click listener is set in this branch, so rows stay untappable until
			// loadInstallList runs again with data.
			showLoading(6000L);
		} else {
			installList = new ArrayList<InstallCampaign>();

			for (int i = 0; i < installCampaignsList.size(); i++) {
				// The copy fixes the row order the click listener relies on, even if the cache
				// list is replaced later.
				installList.add((InstallCampaign) installCampaignsList.get(i));
			}

			ListView lv = (ListView) findViewById(R.id.installscreen_listview);
			InstallListAdapter adapter = new InstallListAdapter(this, installList);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new InstallItemClickListener(this));

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(final View view) {

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_install);

		showUserInfo();
		updateBottomMenu();

		loadInstallList();

		adManager.loadBanner((LinearLayout) findViewById(R.id.linerlayout_ads), currentActivity);
	}

	ArrayList installList;

}
