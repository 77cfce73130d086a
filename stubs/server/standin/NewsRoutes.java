package standin;

import static standin.StandInServer.*;

/** The stand-in backend's endpoints for the app's news jobs. */
final class NewsRoutes {
    static void routes() {
    }
}
