// Surefire RunListener (property "listener"): starts the stand-in backend once per test JVM, outside any
// Robolectric sandbox. -Dstandin.external=true leaves it to a server already running as its own process.
package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        String ks = System.getProperty("standin.keystore");
        if (ks == null || Boolean.getBoolean("standin.external")) return;
        StandInServer.start(ks, System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray(), 443, 80, true);
    }
}
