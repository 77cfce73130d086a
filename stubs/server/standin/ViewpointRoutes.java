package standin;

import static standin.StandInServer.*;

/** The stand-in backend's endpoints for the app's viewpoint jobs. */
final class ViewpointRoutes {
    static void routes() {
    }
}
