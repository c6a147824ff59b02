/*
 * Lists the keyword campaigns held in CampaignCache.keywordCampaigns through an AppListAdapter and
 * passes item taps, with the same list, to GooglePlayItemClickListener. This screen's buttons do
 * nothing.
 */
package earn.money;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import make.money2017.R;

import unnamed.AppListAdapter;
import unnamed.CampaignCache;

public class GooglePlayAsoActivity extends BaseActivity
{
    public final void loadKeywords()
    {
        // Reset to 0 before the adapter is built.
        AppListAdapter.nextLoadDelay = 0L;
        
        ArrayList asoList = CampaignCache.keywordCampaigns;

        // With no cached list, the ListView stays empty.
        if (asoList != null)
        {
            ListView listView = (ListView) findViewById(R.id.keywordscreen_listview);

            AppListAdapter listAdapter = new AppListAdapter(this, asoList);

            listView.setAdapter(listAdapter);

            listView.setOnItemClickListener(new GooglePlayItemClickListener(this, asoList));
        }
    }

    @Override
    public void onClick(View view)
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_keywork);

        // Called after setContentView, which provides the views these helpers look up.
        showUserInfo();

        updateBottomMenu();

        loadKeywords();

        adManager.loadBanner((LinearLayout) findViewById(R.id.linerlayout_ads), currentActivity);
    }
}
