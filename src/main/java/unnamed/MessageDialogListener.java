/*
 * On a tap, calls the dialog's listener if one is set, then cancels the dialog in either case.
 */
package unnamed;

import android.view.View;

class MessageDialogListener implements View.OnClickListener {
   final MessageDialog dialog;

   MessageDialogListener(MessageDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      if (this.dialog.listener != null) {
         this.dialog.listener.onConfirm();
      }

      this.dialog.cancel();
   }
}
