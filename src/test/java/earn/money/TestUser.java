package earn.money;

import make.money2017.R;

import unnamed.RomConfigPrefs;

/** Signs a new user up through the app's screens against the stand-in backend. */
final class TestUser {
    private TestUser() {
    }

    /** Starts the app with no user stored and goes from the login screen to the register one. */
    static void openRegister() {
        AppHost.launch();
        AppHost.waitForScreen(LoginActivity.class);
        AppHost.tap(R.id.loginscreen_button_change_register);
        AppHost.waitForScreen(RegisterAccountActivity.class);
    }

    static void submit(String name, String password, String repeat) {
        AppHost.type(R.id.registerscreen_edittext_username, name);
        AppHost.type(R.id.registerscreen_edittext_password, password);
        AppHost.type(R.id.registerscreen_edittext_repassword, repeat);
        AppHost.tap(R.id.registerscreen_button_login);
    }

    /** Registers a fresh name and returns the home screen it lands on, its user info loaded. */
    static HomeActivity register() {
        openRegister();
        // The backend refuses a name already registered and keeps its users for the whole run, so
        // each call uses a new name.
        submit("user" + System.nanoTime(), "secret1", "secret1");
        HomeActivity home = (HomeActivity) AppHost.waitForScreen(HomeActivity.class);
        AppHost.waitFor(() -> RomConfigPrefs.getLong(home, "LAST_TIME_GET_USERINFO") > 0, 5000);
        // the balance and times are stored just after that stamp
        AppHost.waitFor(() -> false, 100);
        return home;
    }
}
