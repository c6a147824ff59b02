package earn.money;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A test of the app under the host: the app's background work ends before the test's environment
 * does, so none of it reaches the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {
    /**
     * Waits for the app's requests and the splash delay to end before Robolectric tears down.
     */
    @After
    public void letBackgroundWorkEnd() {
        AppHost.settle();
    }
}
