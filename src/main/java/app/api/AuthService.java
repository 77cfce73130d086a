/*
 * Retrofit interface for one form-encoded POST to the login action, sending uid, utk and nutk and
 * returning a Call for a BaseDataModel wrapping a UserModel.
 */
package app.api;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.UserModel;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

/**
 * auth服务化
 */
public interface AuthService {
    @FormUrlEncoded
    @POST("VipcLogin.action")
    Call<BaseDataModel<UserModel>> getAuthService(@Field("uid") String uid, @Field("utk") String utk, @Field("nutk") String nutk);

}
