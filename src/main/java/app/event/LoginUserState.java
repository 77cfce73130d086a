/*
 * Carries a login user model. The field stores the instance passed in, so the receiver gets that
 * same object.
 */
package app.event;

import com.brarevio.lottery.model.VipcLoginUserModel;

public final class LoginUserState {
    private final VipcLoginUserModel model;

    public LoginUserState(VipcLoginUserModel model) {
        this.model = model;
    }

    public final VipcLoginUserModel getModel() {
        return this.model;
    }
}
