/*
 * Refreshes the rating dialog's time label on each tick with the remaining time, formatted by
 * RatingDialog.formatTime.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import make.money2017.R;

class InstallCountdown extends CountDownTimer {
   final RatingDialog dialog;

   InstallCountdown(RatingDialog dialog, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.dialog = dialog;
   }

   @Override
   public void onFinish() {
      this.cancel();
   }

   /**
    * The tick argument is ignored; the remaining time is recomputed from the stored begin time and
    * the current clock on every tick.
    */
   @Override
   public void onTick(long tick) {
      ((TextView)this.dialog.findViewById(R.id.customdialog5start_installscreen_textview_time)).setText(this.dialog.formatTime((int)this.dialog.getRemainingTime()));
   }
}
