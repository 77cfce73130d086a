package app.api;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.UserModel;

import g.s.m;

/**
 * auth服务化
 */
public interface AuthService {
    /**
     * Built by AuthServiceProvider on the client whose base URL is ApiUrls.getDrBaseUrl().
     */
    @g.s.e_2
    @m("VipcLogin.action")
    g.b_2<BaseDataModel<UserModel>> getAuthService(@g.s.c_2("uid") String uid, @g.s.c_2("utk") String utk, @g.s.c_2("nutk") String nutk);

}
