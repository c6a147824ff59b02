/*
 * Cancels its RatingDialog when the cancel button is tapped, and does nothing more.
 */
package unnamed;

import android.view.View;

class RatingCancelListener implements View.OnClickListener {
   final RatingDialog dialog;

   RatingCancelListener(RatingDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.dialog.cancel();
   }
}
