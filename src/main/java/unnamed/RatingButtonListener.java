/*
 * Click handler that opens the store page of the dialog's package through the current activity,
 * shows a toast if starting it fails, then cancels the dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import earn.money.BaseActivity;

class RatingButtonListener implements View.OnClickListener {
   final RatingDialog dialog;

   RatingButtonListener(RatingDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      try {
         Intent intent = new Intent(Intent.ACTION_VIEW);
         intent.setData(Uri.parse("market://details?id=" + this.dialog.info.packageName));
         BaseActivity.currentActivity.startActivity(intent);
      } catch (Exception e) {
         BaseActivity.currentActivity.showToast("Your device does not contain CH Play.");
      }

      // Runs after success or failure, so the dialog closes on every tap.
      this.dialog.cancel();
   }
}
