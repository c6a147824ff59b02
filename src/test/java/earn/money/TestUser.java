package earn.money;

import make.money2017.R;

import unnamed.RomConfigPrefs;

/** Signs a new user up through the app's screens against the stand-in backend. */
final class TestUser {
    private TestUser() {
    }

    /** Registers a fresh name and returns the home screen it lands on, its user info loaded. */
    static HomeActivity register() {
        AppHost.launch();
        AppHost.waitForScreen(LoginActivity.class);
        AppHost.tap(R.id.loginscreen_button_change_register);
        AppHost.waitForScreen(RegisterAccountActivity.class);
        AppHost.type(R.id.registerscreen_edittext_username, "user" + System.nanoTime());
        AppHost.type(R.id.registerscreen_edittext_password, "secret1");
        AppHost.type(R.id.registerscreen_edittext_repassword, "secret1");
        AppHost.tap(R.id.registerscreen_button_login);
        HomeActivity home = (HomeActivity) AppHost.waitForScreen(HomeActivity.class);
        AppHost.waitFor(() -> RomConfigPrefs.getLong2(home, "LAST_TIME_GET_USERINFO") > 0, 5000);
        // the balance and times are stored just after that stamp
        AppHost.waitFor(() -> false, 100);
        return home;
    }
}
