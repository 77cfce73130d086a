package standin;

import static standin.StandInServer.*;

/** The stand-in backend's endpoints for the app's expert jobs. */
final class ExpertRoutes {
    static void routes() {
    }
}
