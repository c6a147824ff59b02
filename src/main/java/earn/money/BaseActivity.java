/*
 * Shared base for the app's screens. onCreate removes the title bar, goes fullscreen, stores the
 * instance in the static currentActivity, caches the screen size, records Wi-Fi state and creates
 * an AdManager; subclasses call it before setContentView. The static currentActivity,
 * progressDialog and toast are shared by all screens, so the loading and toast helpers act on the
 * most recently created screen. Bottom-menu taps go through onMenuClick, which replaces the
 * current screen with startActivityAndFinish. updateBottomMenu highlights the active tab, and
 * showUserInfo shows the model name and balance. onDestroy releases the ad manager and detaches
 * drawables from the view tree.
 */
package earn.money;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import make.money2017.R;

import unnamed.AdManager;
import unnamed.MessageDialog;
import unnamed.RomConfigPrefs;

public abstract class BaseActivity extends Activity
{
    /**
     * Set in onCreate and not cleared on destroy, so it holds the last screen created.
     */
    public static BaseActivity currentActivity = null;

    public static int screenWidth;
    public static int screenHeight;

    public static ProgressDialog progressDialog = null;

    /**
     * True only for a Wi-Fi connection; mobile data leaves it false.
     */
    public boolean hasNetwork;

    /**
     * Static, so a new toast can cancel the previous one even across screens.
     */
    public static Toast toast = null;

    public AdManager adManager;

    /**
     * Requires the Wi-Fi info to exist, be available and be connected; a null NetworkInfo gives
     * false.
     */
    private boolean isWifiConnected(ConnectivityManager connectivityManager)
    {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    private boolean isMobileConnected(ConnectivityManager connectivityManager)
    {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any setContentView, which subclasses call after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        currentActivity = this;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Checked once per screen creation; isNetworkAvailable does a fresh check that also counts
        // mobile data.
        hasNetwork = isWifiConnected((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));

        adManager = new AdManager();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        adManager.destroy();

        // Starts from the root of the content view so every view in the window is visited.
        unbindDrawables(findViewById(android.R.id.content).getRootView());
        System.gc();
    }

    /**
     * Recurses depth-first. It clears each background drawable's callback so the drawable no
     * longer points back at its view, then empties each ViewGroup. AdapterView is skipped because
     * it does not support removeAllViews, so its children are left as they are. A null view is
     * ignored.
     */
    public static void unbindDrawables(View view)
    {
        if (view != null)
        {
            if(view.getBackground() != null)
            {
                view.getBackground().setCallback(null);
            }

            if ((view instanceof ViewGroup) && !(view instanceof AdapterView))
            {
                for (int index = 0; index < ((ViewGroup) view).getChildCount(); ++index)
                {
                    unbindDrawables(((ViewGroup) view).getChildAt(index));
                }
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    public Bitmap loadBitmap(int resId)
    {
        // Decodes a fresh bitmap on every call; nothing is cached.
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    public void startActivityAndFinish(Class cls)
    {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // Sets the transition animations for this switch. finish then removes the old screen, so
        // only one stays on the back stack.
        overridePendingTransition(R.anim.push_left_in, R.anim.fade_out);
        finish();
    }

    public void startActivityOnUiThread(Class cls)
    {
        // Lets a background thread open a screen by posting the switch to the UI thread.
        runOnUiThread(new StartActivityRunnable(this, cls));
    }

    public abstract void onClick(View v);

    /**
     * Only one loading dialog exists at a time, and any previous one is dismissed first. With a
     * positive duration in milliseconds, a background thread runs DelayedDismissRunnable; zero or
     * less keeps the dialog until hideLoading.
     */
    public final void showLoading(final long duration)
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(currentActivity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        if (duration > 0)
        {
            new Thread(new DelayedDismissRunnable(this, duration)).start();
        }
    }

    public final void showToast(String str)
    {
        // Cancelling the previous toast keeps messages from queuing behind each other.
        if (toast != null)
        {
            toast.cancel();
        }

        toast = Toast.makeText(currentActivity, str, Toast.LENGTH_LONG);
        toast.show();
    }

    public final void showToastOnUiThread(String str)
    {
        runOnUiThread(new ShowMessageRunnable(this, str));
    }

    public final void hideLoading()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        // Cleared so a later showLoading or hideLoading does not dismiss the same dialog again.
        progressDialog = null;
    }

    // Checks whether the most recent task belongs to this app.
    public boolean isAppInForeground()
    {
        // Asks for at most one recent task; an empty list leaves the result false.
        List<ActivityManager.RecentTaskInfo> recentTaskInfoList = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRecentTasks(1, ActivityManager.RECENT_WITH_EXCLUDED);

        boolean result = false;

        PackageManager pm = getPackageManager();

        // Returns on the first task whose intent resolves. If resolving throws, for example on an
        // empty list at get(0), the error is logged and the loop moves on.
        for (ActivityManager.RecentTaskInfo info : recentTaskInfoList)
        {
            try
            {
                List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(info.baseIntent, PackageManager.MATCH_DEFAULT_ONLY);
                
                return resolveInfoList.get(0).activityInfo.packageName.equals(getPackageName());
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }

    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return isWifiConnected(connectivityManager) || isMobileConnected(connectivityManager);
    }

    public boolean isPackageInstalled(String packname)
    {
        // Only a NameNotFoundException gives false; any lookup that returns means the package is
        // present.
        try
        {
            PackageManager packageManager = getPackageManager();
            packageManager.getPackageInfo(packname, PackageManager.GET_ACTIVITIES);
        }

        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }

        return true;
    }

    public void onMenuClick(View view)
    {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // The foreground screen is compared by its ComponentName text, which ends with the class
        // name and a closing brace, so tapping the current tab does nothing.
        ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;

        switch (view.getId())
        {
            case R.id.bottom_menu_home:

                if (!topActivity.toString().endsWith("HomeActivity}"))
                {
                    startActivityAndFinish(HomeActivity.class);
                }
                break;

            case R.id.bottom_menu_install:

                if (!topActivity.toString().endsWith("InstallActivity}"))
                {
                    startActivityAndFinish(InstallActivity.class);
                }
                break;

            case R.id.bottom_menu_mission:

                // The mission tab needs a stored balance of at least 1000, which showUserInfo
                // displays as 1.0 USD; below that only a toast is shown.
                if (RomConfigPrefs.getInt(currentActivity, "money") < 1000)
                {
                    showToast(getString(R.string.update));
                }

                else if (!topActivity.toString().endsWith("GooglePlayAsoActivity}"))
                {
                    startActivityAndFinish(GooglePlayAsoActivity.class);
                }
                break;

            case R.id.bottom_menu_castout:

                if (!topActivity.toString().endsWith("CastOutActivity}"))
                {
                    startActivityAndFinish(CastOutActivity.class);
                }
                break;

            case R.id.custom_userinfo_help_button:
                MessageDialog helpDialog = new MessageDialog(getString(R.string.top_menu_button_help_text_title_dialog), getString(R.string.top_menu_button_help_text_content_dialog));
                helpDialog.show();
                break;

            case R.id.custom_userinfo_avatar_icon:
                // Resets the stored LAST_TIME_GET_CAMPAGNE time to 0.
                RomConfigPrefs.putLong(currentActivity, "LAST_TIME_GET_CAMPAGNE", 0);
                break;

            default:
                break;
        }
    }

    /**
     * Needs the bottom menu views in the current layout. For a known screen type, exactly one icon
     * gets its light variant and that tab's label gets colour 0xFF837871. Any other screen shows
     * all four icons plain and leaves the labels alone.
     */
    public final void updateBottomMenu()
    {
        ImageView bottomMenuImageHome = (ImageView) findViewById(R.id.bottom_menu_imageview_home);
        ImageView bottomMenuImageInstall = (ImageView) findViewById(R.id.bottom_menu_imageview_install);
        ImageView bottomMenuImageTask = (ImageView) findViewById(R.id.bottom_menu_imageview_mission);
        ImageView bottomMenuImageCashOut = (ImageView) findViewById(R.id.bottom_menu_imageview_castout);

        if (currentActivity instanceof HomeActivity)
        {
            bottomMenuImageHome.setImageBitmap(loadBitmap(R.drawable.bottommenu_home_light));
            bottomMenuImageInstall.setImageBitmap(loadBitmap(R.drawable.bottommenu_install));
            bottomMenuImageTask.setImageBitmap(loadBitmap(R.drawable.bottommenu_mission));
            bottomMenuImageCashOut.setImageBitmap(loadBitmap(R.drawable.bottommenu_castout));

            ((TextView) findViewById(R.id.bottom_menu_textview_infomation)).setTextColor(0xFF837871);
        }
        
        else if (currentActivity instanceof InstallActivity)
        {
            bottomMenuImageHome.setImageBitmap(loadBitmap(R.drawable.bottommenu_home));
            bottomMenuImageInstall.setImageBitmap(loadBitmap(R.drawable.bottommenu_install_light));
            bottomMenuImageTask.setImageBitmap(loadBitmap(R.drawable.bottommenu_mission));
            bottomMenuImageCashOut.setImageBitmap(loadBitmap(R.drawable.bottommenu_castout));

            ((TextView) findViewById(R.id.bottom_menu_textview_install_app)).setTextColor(0xFF837871);
        }

        else if (currentActivity instanceof GooglePlayAsoActivity)
        {
            bottomMenuImageHome.setImageBitmap(loadBitmap(R.drawable.bottommenu_home));
            bottomMenuImageInstall.setImageBitmap(loadBitmap(R.drawable.bottommenu_install));
            bottomMenuImageTask.setImageBitmap(loadBitmap(R.drawable.bottommenu_mission_light));
            bottomMenuImageCashOut.setImageBitmap(loadBitmap(R.drawable.bottommenu_castout));

            ((TextView) findViewById(R.id.bottom_menu_textview_task)).setTextColor(0xFF837871);
        }

        else if (currentActivity instanceof CastOutActivity)
        {
            bottomMenuImageHome.setImageBitmap(loadBitmap(R.drawable.bottommenu_home));
            bottomMenuImageInstall.setImageBitmap(loadBitmap(R.drawable.bottommenu_install));
            bottomMenuImageTask.setImageBitmap(loadBitmap(R.drawable.bottommenu_mission));
            bottomMenuImageCashOut.setImageBitmap(loadBitmap(R.drawable.bottommenu_castout_light));

            ((TextView) findViewById(R.id.bottom_menu_textview_get_bonus)).setTextColor(0xFF837871);
        }
        
        else
        {
            bottomMenuImageHome.setImageBitmap(loadBitmap(R.drawable.bottommenu_home));
            bottomMenuImageInstall.setImageBitmap(loadBitmap(R.drawable.bottommenu_install));
            bottomMenuImageTask.setImageBitmap(loadBitmap(R.drawable.bottommenu_mission));
            bottomMenuImageCashOut.setImageBitmap(loadBitmap(R.drawable.bottommenu_castout));
        }
    }
    
    /**
     * Raw balance read from the "money" int, converted to float.
     */
    public float money = 0.0F;
    
    public final void showUserInfo()
    {        
        ((TextView) findViewById(R.id.custom_userinfo_textview_username)).setText(Build.MODEL);
        
        money = RomConfigPrefs.getInt(this, "money");
        ((TextView) findViewById(R.id.custom_userinfo_textview_money)).setText(money / 1000.0F + " USD");
    }
}
