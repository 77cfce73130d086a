package standin;

import static standin.StandInServer.*;

/** The stand-in backend's endpoints for the app's account jobs. */
final class AccountRoutes {
    static void routes() {
    }
}
