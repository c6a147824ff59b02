/*
 * Robolectric tests of registering and logging in, driven by AppHost taps and typing against the
 * backend. They check the result by toasts, by the screen on top and by the USERID, USERNAME and
 * PASSWORD preferences. loggedOut is the shared setup: it leaves a registered account on the login
 * screen and returns its name.
 */
package earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import backend.StubBackend;

import make.money2017.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.RomConfigPrefs;

public class AccountTest extends HostedTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewNameIsRegisteredAndHomeOpens() {
        TestUser.openRegister();
        // System.nanoTime makes the name new, so the backend can't find it taken.
        TestUser.submit("register" + System.nanoTime(), "secret1", "secret1");

        assertTrue(AppHost.waitForScreen(HomeActivity.class) instanceof HomeActivity);
        // A positive USERID is the sign of a signed-in account, and zero means none, which
        // loggedOut relies on.
        assertTrue(RomConfigPrefs.getLong(app, "USERID") > 0);
    }

    /** A registered user, logged out: the login screen is shown. */
    private String loggedOut() {
        TestUser.register();
        // Zeroing USERID while the name and password stay saved makes the next launch open the
        // login screen instead of home.
        RomConfigPrefs.putLong(app, "USERID", 0L);
        AppHost.launch();
        AppHost.waitForScreen(LoginActivity.class);
        return RomConfigPrefs.getString(app, "USERNAME");
    }

    @Test
    public void aTakenNameIsRefused() {
        String name = loggedOut();
        AppHost.tap(R.id.loginscreen_button_change_register);
        AppHost.waitForScreen(RegisterAccountActivity.class);
        // The name passes the local checks, so the refusal has to come from the backend's answer.
        TestUser.submit(name, "other12", "other12");

        assertTrue(AppHost.waitForToast(app.getString(R.string.signupscreen_username_exist)));
        assertTrue(AppHost.top() instanceof RegisterAccountActivity);
        // the refused attempt keeps the saved login
        assertEquals("secret1", RomConfigPrefs.getString(app, "PASSWORD"));
    }

    @Test
    public void theFieldsAreCheckedInOrderBeforeAnythingIsSent() {
        TestUser.openRegister();
        // Each submit fixes the field before and breaks the next, so each toast proves one check
        // in order: a 5-letter name is refused and 8 letters pass, a 5-letter password is refused
        // and 7 pass, then the repeat must be long enough and equal.
        TestUser.submit("short", "secret1", "secret1");
        assertTrue(AppHost.waitForToast(app.getString(R.string.signupscreen_username_error)));
        TestUser.submit("longname", "short", "secret1");
        assertTrue(AppHost.waitForToast(app.getString(R.string.signupscreen_password_error)));
        TestUser.submit("longname", "secret1", "short");
        assertTrue(AppHost.waitForToast(app.getString(R.string.signupscreen_repassword_error)));
        TestUser.submit("longname", "secret1", "secret2");
        assertTrue(AppHost.waitForToast(app.getString(R.string.signupscreen_repassword_error)));
        // USERID still 0 shows that none of the four submits registered an account.
        assertEquals(0L, RomConfigPrefs.getLong(app, "USERID"));

        AppHost.tap(R.id.registerscreen_button_change_login);
        assertTrue(AppHost.waitForScreen(LoginActivity.class) instanceof LoginActivity);
    }

    private void logIn(String name, String password) {
        AppHost.type(R.id.loginscreen_edittext_username, name);
        AppHost.type(R.id.loginscreen_edittext_password, password);
        AppHost.tap(R.id.loginscreen_button_login);
    }

    @Test
    public void aRegisteredUserLogsInWithTheSavedNameAndPassword() {
        String name = loggedOut();
        // The login fields come filled from the saved USERNAME and PASSWORD.
        assertEquals(name, ((TextView) AppHost.top().findViewById(R.id.loginscreen_edittext_username)).getText().toString());
        assertEquals("secret1", ((TextView) AppHost.top().findViewById(R.id.loginscreen_edittext_password)).getText().toString());
        // the saved password stays out of the device's backups
        assertEquals(0, app.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);
        AppHost.tap(R.id.loginscreen_button_login);

        assertTrue(AppHost.waitForScreen(HomeActivity.class) instanceof HomeActivity);
        assertTrue(RomConfigPrefs.getLong(app, "USERID") > 0);
    }

    @Test
    public void emptyFieldsSendNothingAndAnUnknownNameOrAWrongPasswordIsToldApart() {
        String name = loggedOut();
        logIn("", "secret1");
        // No progress dialog means the empty name was refused before any request started.
        assertTrue(BaseActivity.progressDialog == null);

        logIn("nobody" + System.nanoTime(), "secret1");
        // Separate toasts tell an unknown name apart from a wrong password for a known one.
        assertTrue(AppHost.waitForToast(app.getString(R.string.login_form_username_not_exist)));
        logIn(name, "secret2");
        assertTrue(AppHost.waitForToast(app.getString(R.string.login_form_incorrect_password)));
        assertTrue(AppHost.top() instanceof LoginActivity);
    }

    @Test
    public void noServerAnsweringShowsTheNetworkError() throws Exception {
        AppHost.launch();
        AppHost.waitForScreen(LoginActivity.class);
        // With the backend stopped, the login request has nothing to reach; the finally restarts
        // it so later tests and settle find it up.
        StubBackend.stop();
        try {
            logIn("someone", "secret1");
            assertTrue(AppHost.waitForToast(app.getString(R.string.network_error)));
        } finally {
            StubBackend.start();
        }
    }
}
