/*
 * Closes its InstallDialog through cancel when the cancel button is tapped, and does nothing else.
 */
package unnamed;

import android.view.View;

class InstallCancelListener implements View.OnClickListener {
   final InstallDialog dialog;

   InstallCancelListener(InstallDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.dialog.cancel();
   }
}
