/*
 * Registration screen that checks for a network first. It then requires a username, password and
 * repeated password of at least six characters each, and matching passwords, before it shows
 * loading and starts RegisterRequest. The checks run in that order and each failure shows one
 * toast, so only the first problem is reported. onCreate also resolves the country code and starts
 * loading install campaigns.
 */
package earn.money;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import make.money2017.R;

import unnamed.CampaignCache;
import unnamed.CountryCodeResolver;

public class RegisterAccountActivity extends BaseActivity {

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.registerscreen_button_change_login:
				startActivityAndFinish(LoginActivity.class);
				break;
			case R.id.registerscreen_button_login:
				if (isNetworkAvailable()) {
					String username = usernameField.getText().toString();
					String password = passwordField.getText().toString();
					String repassword = repasswordField.getText().toString();
					// Example: username "abc123", password "secret1" and repeat "secret2" pass
					// every length check but fail equals, so the repassword error is shown.
					if ((username != null) && (username.length() >= 6)) {
						if ((password != null) && (password.length() >= 6)) {
							// A repeat shorter than six characters gets the same message as a
							// mismatch.
							if ((repassword != null) && (repassword.length() >= 6)) {
								if (password.equals(repassword)) {
									showLoading(6000L);
									new RegisterRequest(this, username, password).start();
								} else {
									showToast(getString(R.string.signupscreen_repassword_error));
								}
							} else {
								showToast(getString(R.string.signupscreen_repassword_error));
							}
						} else {
							showToast(getString(R.string.signupscreen_password_error));
						}
					} else {
						showToast(getString(R.string.signupscreen_username_error));
					}
				} else {
					showToast(getString(R.string.network_error));
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register_account);
		usernameField = ((EditText) findViewById(R.id.registerscreen_edittext_username));
		passwordField = ((EditText) findViewById(R.id.registerscreen_edittext_password));
		repasswordField = ((EditText) findViewById(R.id.registerscreen_edittext_repassword));

		new CountryCodeResolver().initialize(currentActivity);
		CampaignCache.loadInstallCampaigns();
	}

	private EditText repasswordField;

	private EditText usernameField;

	private EditText passwordField;

}
