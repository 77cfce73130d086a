/*
 * Retrofit interface for sign-in and user lookups. Each method returns the same user model.
 * Third-party login is an RxJava Observable, so it runs only once subscribed. The JSON login and
 * the user-info request are Calls that the caller must execute or enqueue.
 */
package app.api;

import com.brarevio.lottery.model.VipcLoginUserModel;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthApi {

    /**
     * The third argument fills the {third} path segment; app, pf and code are appended as query
     * parameters.
     */
    @GET("v2/auth/login/{third}")
    Observable<VipcLoginUserModel> loginByThird(
            @Path("third") String third,
            @Query("app") String app,
            @Query("pf") String pf,
            @Query("code") String code);

    /**
     * The JsonObject is serialized whole as the request body.
     */
    @POST("auth/login")
    Call<VipcLoginUserModel> loginWithJson(@Body JsonObject payload);

    /**
     * The Field parameter requires FormUrlEncoded, so nutk is sent as a form field.
     */
    @POST("user/info")
    @FormUrlEncoded
    Call<VipcLoginUserModel> fetchUserInfo(@Field("nutk") String nutk);
}
