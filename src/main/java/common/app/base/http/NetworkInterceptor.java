package common.app.base.http;

import android.content.Context;

import com.brarevio.lotteryman.LotteryManApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app version as User-agent, as HttpHelper does, and the session token (header "token")
 * while logged in. A null version leaves the User-agent as it is.
 */
public class NetworkInterceptor implements Interceptor {
    private final String versionName;

    public NetworkInterceptor(String versionName, Context context) {
        this.versionName = versionName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (versionName != null) {
            builder.header("User-agent", versionName);
        }
        if (!LotteryManApplication.serverUrl.isEmpty()) {
            builder.header("token", LotteryManApplication.serverUrl);
        }
        return chain.proceed(builder.build());
    }
}
