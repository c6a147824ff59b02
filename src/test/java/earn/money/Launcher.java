package earn.money;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, run by the README's start command (not part of the test suite): launches the
 * app under the host and prints the screen it ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        AppHost.launch();
        AppHost.waitFor(() -> !(AppHost.top() instanceof SplashActivity), 5000);
        // The condition never holds, so this waits the full second for the screen to settle before
        // it is printed.
        AppHost.waitFor(() -> false, 1000);
        System.out.println(AppHost.screen());
    }
}
