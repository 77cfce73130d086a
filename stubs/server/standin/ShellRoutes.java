package standin;

import static standin.StandInServer.*;

/** The stand-in backend's endpoints for the app's shell jobs. */
final class ShellRoutes {
    static void routes() {
    }
}
