/*
 * Lazy initializer for NetworkServiceInterface: invoke builds a primary Retrofit and creates the
 * service; ApiServices caches the result in networkServiceDelegate.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkServiceProvider extends Lambda<NetworkServiceInterface> implements Function0<NetworkServiceInterface> {
    public static final NetworkServiceProvider INSTANCE = new NetworkServiceProvider();

    @Override
    public final NetworkServiceInterface invoke() {
        return ApiServices.getPrimaryRetrofit(ApiServices.INSTANCE).create(NetworkServiceInterface.class);
    }

    NetworkServiceProvider() {
        // super(0) gives the lambda an arity of zero, matching Function0.
        super(0);
    }
}
