package standin;

import static standin.StandInServer.*;

/** The stand-in backend's endpoints for the app's results jobs. */
final class ResultsRoutes {
    static void routes() {
    }
}
