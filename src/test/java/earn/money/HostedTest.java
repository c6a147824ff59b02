package earn.money;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the app under the host: the app's requests end before the test's environment does. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {
    @After
    public void letRequestsEnd() {
        AppHost.waitForRequests();
    }
}
