/*
 * Collects an optimization entry for the app held in appInfo: a language picked from
 * CampaignCache.languageDisplayNames, three title names, a short and a long description, plus the
 * contact name and email. onCreate fills the header from appInfo and restores saved contact
 * details. onClick either opens the language dialog or handles submit: it saves the contact
 * details, copies the texts into the static fields, runs the checks and starts an
 * AsoSubmitRequest. Pressing back twice within a second returns to GooglePlayAsoActivity.
 */
package earn.money;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import make.money2017.R;

import unnamed.AppInfo;
import unnamed.CampaignCache;
import unnamed.RomConfigPrefs;

public class AsoActivity extends BaseActivity
{
    /**
     * Must be set before this screen starts, because onCreate reads its icon, textTitle and
     * textContent without a null check.
     */
    public static AppInfo appInfo = null;

    /**
     * Static, so the texts outlive this instance; onClick fills them from the inputs just before
     * AsoSubmitRequest is started.
     */
    static String titleName1;
    static String titleName2;
    static String titleName3;
    static String shortDescription;
    static String longDescription;

    static long submitTime;
    static long submitIpAddress;

    /**
     * Starts at 0, so the first back press only records its time.
     */
    private long lastBackPressTime;

    EditText titleInput1, titleInput2, titleInput3, shortDescriptionInput, longDescriptionInput;
    /**
     * -1 means no language chosen. onCreate resets both to -1, and submit is refused while
     * selectedLanguageIndex is still -1.
     */
    int selectedLanguageIndex, checkedLanguageIndex;

    /**
     * Returns null when the field has no Editable; isBlank treats that the same as an empty
     * string.
     */
    private final String readText(EditText editText)
    {
        Editable editable = editText.getText();

        return editable == null ? null : editable.toString();
    }

    /**
     * Only null and "" count as blank, so a field holding just spaces passes.
     */
    private final boolean isBlank(String str)
    {
        return str == null || str.equals("");
    }

    // Formats the low 32 bits as a dotted IPv4 address, most significant byte first.
    public String longToIpAddress(long ipv4Address)
    {
        // Capacity 15 fits the longest form, 255.255.255.255. Example: 0xC0A80001 yields bytes 1,
        // 0, 168, 192 from the low end, and prepending each gives 192.168.0.1.
        StringBuilder result = new StringBuilder(15);

        for (int i = 0; i < 4; i++)
        {
            result.insert(0, Long.toString(ipv4Address & 0xFF));

            // Dots go only between octets, three in all.
            if (i < 3)
            {
                result.insert(0, '.');
            }

            ipv4Address >>= 8;
        }

        return result.toString();
    }

    public final String formatTimestamp(long timestamp)
    {
        Date date = new Date(timestamp);
        // Calendar.getInstance uses the device's default time zone and locale.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // Calendar months are zero-based, hence month + 1. Hour and minute are not zero-padded, so
        // 9:05 prints as (9:5).
        return new StringBuilder().append(day).append("/").append(month + 1).append("/").append(year).append(" (").append(hour).append(":").append(minute).append(")").toString();
    }

    // Leaves the screen only when back is pressed twice within a second.
    @Override
    public void onBackPressed()
    {
        // Does not call super, so a single press never closes the screen.
        if (System.currentTimeMillis() - lastBackPressTime < 1000)
        {
            startActivityAndFinish(GooglePlayAsoActivity.class);
        }
        // Updated on every press, so each press opens a new one-second window.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View view)
    {
        Context context;

        switch (view.getId())
        {
            case R.id.asoscreen___button_choose_language:
                // Wraps the current activity in AlertDialogTheme so the dialog takes that style.
                context = new ContextThemeWrapper(currentActivity, R.style.AlertDialogTheme);

                AlertDialog.Builder languageDialog = new AlertDialog.Builder(context);

                // The current selectedLanguageIndex is shown checked; with -1 no item is checked.
                languageDialog.setSingleChoiceItems(CampaignCache.languageDisplayNames, selectedLanguageIndex, new LanguageSelectListener(this));
                languageDialog.setPositiveButton(android.R.string.ok, new LanguageConfirmListener(this));
                languageDialog.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(this));

                languageDialog.show();
                break;

            case R.id.asoscreen___button_submit:
                // Contact details are stored before validation, so they are kept even if the entry
                // is refused.
                RomConfigPrefs.putString(currentActivity, "FULLNAME", readText((EditText) findViewById(R.id.asoscreen___edittext_contact_fullname)));
                RomConfigPrefs.putString(currentActivity, "CONTACT_EMAIL", readText((EditText) findViewById(R.id.asoscreen___edittext_contact_email)));

                titleName1 = readText(titleInput1);
                titleName2 = readText(titleInput2);
                titleName3 = readText(titleInput3);
                shortDescription = readText(shortDescriptionInput);
                longDescription = readText(longDescriptionInput);
                
                boolean invalid = false;

                // Checks run in order, and only the first failing one shows its field label as a
                // toast.
                if (selectedLanguageIndex == -1)
                {
                    invalid = true;
                    showToast(getString(R.string.asoscreen___button_choose_language));
                }
                else if (isBlank(titleName1))
                {
                    invalid = true;
                    showToast(getString(R.string.asoscreen___edittext_name_1));
                }
                else if (isBlank(titleName2))
                {
                    invalid = true;
                    showToast(getString(R.string.asoscreen___edittext_name_2));
                }
                else if (isBlank(titleName3))
                {
                    invalid = true;
                    showToast(getString(R.string.asoscreen___edittext_name_3));
                }
                else if (isBlank(shortDescription))
                {
                    invalid = true;
                    showToast(getString(R.string.asoscreen___edittext_short_description));
                }
                else if (shortDescription.length() > 80)
                {
                    invalid = true;
                    showToast(getString(R.string.asoscreen___edittext_short_description) + " -->" + shortDescription.length());
                }
                else if (isBlank(longDescription))
                {
                    invalid = true;
                    showToast(getString(R.string.asoscreen___edittext_long_description));
                }
                else if (longDescription.length() < 100 || longDescription.length() > 4000)
                {
                    invalid = true;
                    showToast(getString(R.string.asoscreen___edittext_long_description) + " -->" + longDescription.length());
                }
                
                if(!invalid)
                {
                    // Each valid tap starts a new request, and nothing here blocks a second tap.
                    new AsoSubmitRequest(this).start();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_aso);

        // Prompts for a language first, since that is the first check on submit.
        showToast(getString(R.string.asoscreen___button_choose_language));

        selectedLanguageIndex = -1;
        checkedLanguageIndex = -1;

        titleInput1 = (EditText) findViewById(R.id.asoscreen___edittext_title_name_1);
        titleInput2 = (EditText) findViewById(R.id.asoscreen___edittext_title_name_2);
        titleInput3 = (EditText) findViewById(R.id.asoscreen___edittext_title_name_3);
        shortDescriptionInput = (EditText) findViewById(R.id.asoscreen___edittext_short_description);
        longDescriptionInput = (EditText) findViewById(R.id.asoscreen___edittext_long_description);

        ((TextView) findViewById(R.id.asoscreen___textview_money)).setText(Html.fromHtml(getString(R.string.asoscreen___textview_task_money)));
        ((TextView) findViewById(R.id.asoscreen___textview_bonus)).setText(Html.fromHtml(getString(R.string.asoscreen___textview_task_bonus)));

        // The icon is optional; the title and content texts are set either way.
        Bitmap icon = appInfo.icon;

        if (icon != null)
        {
            ((ImageView) findViewById(R.id.asoscreen___imageview_icon)).setImageBitmap(icon);
        }

        ((TextView) findViewById(R.id.asoscreen___textview_apptitle)).setText(appInfo.textTitle);
        ((TextView) findViewById(R.id.asoscreen___textview_appcontent)).setText(appInfo.textContent);

        // Fills the contact fields only when a value was saved by an earlier submit.
        String savedString = RomConfigPrefs.getString(currentActivity, "FULLNAME");

        if (savedString != null)
        {
            ((EditText) findViewById(R.id.asoscreen___edittext_contact_fullname)).setText(savedString);
        }

        savedString = RomConfigPrefs.getString(currentActivity, "CONTACT_EMAIL");

        if (savedString != null)
        {
            ((EditText) findViewById(R.id.asoscreen___edittext_contact_email)).setText(savedString);
        }

        adManager.loadBanner((LinearLayout) findViewById(R.id.linerlayout_ads), currentActivity);
    }
}
