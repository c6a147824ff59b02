/*
 * Shows a campaign with a live countdown and a rating button gated by the first-launch time.
 * getRemainingTime derives the wait left from the stored begin time. InstallCountdown calls it
 * each second and shows the result through formatTime. Only the dialog's buttons can dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import earn.money.BaseActivity;

import make.money2017.R;

public class RatingDialog extends Dialog {
   InstallCampaign info;

   public RatingDialog(InstallCampaign info) {
      super(BaseActivity.currentActivity);
      this.info = info;
   }

   final String formatTime(int milliseconds) {
      // Example: 3725000 ms gives 3725 s, then 62 minutes and 5 seconds, shown as "1:02:05"; 65000
      // ms gives "1:05".
      int seconds = milliseconds / 1000;
      int minutes = seconds / 60;
      seconds %= 60;
      return minutes >= 60 ? minutes / 60 + ":" + (minutes % 60 < 10 ? "0" + minutes % 60 : minutes % 60) + ":" + (seconds < 10 ? "0" + seconds : seconds) : minutes + ":" + (seconds < 10 ? "0" + seconds : seconds);
   }

   public long getRemainingTime() {
      // The result is the begin time plus the wait minus now: a begin of 1000000, a timeWait of
      // 60000 and a now of 1030000 leave 30000 ms.
      return RomConfigPrefs.getLong(BaseActivity.currentActivity, "INSTALL_TIME_BEGIN_WAILT") + (this.info.timeWait - System.currentTimeMillis());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.setContentView(R.layout.installscreen_custom_dialog_rating_5_start);
      this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      if (this.info.icon != null) {
         ((ImageView)this.findViewById(R.id.customdialog5start_installscreen_imageview_icon)).setImageBitmap(this.info.icon);
      }

      ((TextView)this.findViewById(R.id.customdialog5start_installscreen_textview_title)).setText(this.info.textTitle);
      ((TextView)this.findViewById(R.id.customdialog5start_installscreen_textview_content)).setText(this.info.textContent);
      (new InstallCountdown(this, this.getRemainingTime(), 1000L)).start();
      ((Button)this.findViewById(R.id.customdialog5start_installscreen_button_cancel)).setOnClickListener(new RatingCancelListener(this));
      // Rating button only after one day since the app was first opened
      if (System.currentTimeMillis() - RomConfigPrefs.getLong(BaseActivity.currentActivity, "FIRST_TIME_OPEN_APP") > 86400000L) {
         ((LinearLayout)this.findViewById(R.id.custom_rating_5_start_button_rating)).setOnClickListener(new RatingButtonListener(this));
      } else {
         // GONE removes the button from the layout so that it takes no space, unlike INVISIBLE.
         this.findViewById(R.id.custom_rating_5_start_button_rating).setVisibility(View.GONE);
      }

      this.setCancelable(false);
   }
}
