package standin;

import static standin.StandInServer.*;

/** The stand-in backend's endpoints for the app's match jobs. */
final class MatchRoutes {
    static void routes() {
    }
}
