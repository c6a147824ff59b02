/*
 * Login screen that fills its form from saved credentials. A login needs a network and non-empty
 * fields; it then saves the typed username and password, shows loading and starts LoginRequest.
 * The register button switches to RegisterAccountActivity, and Back is ignored. The two error
 * strings are loaded in onCreate into package-visible fields.
 */
package earn.money;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import make.money2017.R;

import unnamed.CountryCodeResolver;
import unnamed.RomConfigPrefs;

public class LoginActivity extends BaseActivity {

	/**
	 * Treats null and "" as empty; a string of spaces still counts as non-empty.
	 */
	private final boolean isNonEmpty(final String str) {
		return (str != null) && (!str.equals(""));
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.loginscreen_button_change_register: {
				startActivityAndFinish(RegisterAccountActivity.class);
				break;
			}
			case R.id.loginscreen_button_login: {
				if (isNetworkAvailable()) {
					String username = usernameField.getText().toString();
					String password = passwordField.getText().toString();
					if ((isNonEmpty(username)) && (isNonEmpty(password))) {
						// Credentials are saved before the request runs, so the form is prefilled
						// next time whatever the login result.
						RomConfigPrefs.putString(this, "USERNAME", username);
						RomConfigPrefs.putString(this, "PASSWORD", password);
						showLoading(6000L);
						new LoginRequest(this, username, password).start();
					}
				} else {
					showToast(getString(R.string.network_error));
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);

		new CountryCodeResolver().initialize(currentActivity);

		usernameField = ((EditText) findViewById(R.id.loginscreen_edittext_username));
		passwordField = ((EditText) findViewById(R.id.loginscreen_edittext_password));

		String savedUsername = RomConfigPrefs.getString(currentActivity, "USERNAME");
		if (isNonEmpty(savedUsername)) {
			usernameField.setText(savedUsername);
			// The password is restored only when a saved username was found.
			String savedPassword = RomConfigPrefs.getString(currentActivity, "PASSWORD");
			if (isNonEmpty(savedPassword)) {
				passwordField.setText(savedPassword);
			}
		}
		usernameNotExistMessage = getString(R.string.login_form_username_not_exist);
		incorrectPasswordMessage = getString(R.string.login_form_incorrect_password);
	}

	String usernameNotExistMessage;

	String incorrectPasswordMessage;

	private EditText usernameField;

	private EditText passwordField;

}
