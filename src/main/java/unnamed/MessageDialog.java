/*
 * Shows an untitled alert with a title, a message and one button. The button's
 * MessageDialogListener calls listener.onConfirm when listener is set, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import earn.money.BaseActivity;

import make.money2017.R;

public class MessageDialog extends Dialog {
   private String title;
   private String content;
   /**
    * Left null by the constructor; it must be assigned before the button is tapped for the confirm
    * callback to fire.
    */
   AdCallback listener;

   public MessageDialog(String title, String content) {
      super(BaseActivity.currentActivity);
      this.title = title;
      this.content = content;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.setContentView(R.layout.custom_alert_dialog);
      this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      ((TextView)this.findViewById(R.id.custom_alert_dialog_title)).setText(this.title);
      ((TextView)this.findViewById(R.id.custom_alert_dialog_content)).setText(this.content);
      ((Button)this.findViewById(R.id.custom_alert_dialog_button)).setOnClickListener(new MessageDialogListener(this));
      // Back presses and outside taps are ignored, so the button is the only way out.
      this.setCancelable(false);
   }
}
