package earn.money;

import android.content.DialogInterface;

/**
 * Button listener with no action of its own.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

	}

	final AsoActivity activity;

	NoOpDialogListener(final AsoActivity asoActivity) {
		this.activity = asoActivity;
	}
}
