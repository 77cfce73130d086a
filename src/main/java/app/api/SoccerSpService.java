/*
 * Retrofit endpoints under the configured base URL. The SP list comes back as an Observable of
 * BaseDataModel, and shield words as a Call whose data is a string-to-string map.
 */
package app.api;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.SoccerSpDataModel;

import io.reactivex.Observable;

import retrofit2.Call;

import retrofit2.http.GET;

import java.util.Map;

public interface SoccerSpService {
    @GET("ZuQiuSpList.action")
    Observable<BaseDataModel<SoccerSpDataModel>> fetchSoccerSp();

    @GET("GetShieldWord.action")
    Call<BaseDataModel<Map<String, String>>> fetchShieldWords();
}
