// Surefire RunListener (property "listener"): starts the stand-in backend once per test JVM, outside any
// Robolectric sandbox.
package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StandInServer.start(System.getProperty("standin.keystore"), System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray());
    }
}
