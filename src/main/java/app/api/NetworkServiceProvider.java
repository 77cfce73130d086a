package app.api;

import e.j.c.g_2;

final class NetworkServiceProvider extends g_2<NetworkServiceInterface> implements e.j.b.a_2<NetworkServiceInterface> {
    public static final NetworkServiceProvider INSTANCE = new NetworkServiceProvider();

    /**
     * Uses the same primary client as the auth and release-plan providers, so all its paths
     * resolve against ApiUrls.getDrBaseUrl().
     */
    @Override
    public final NetworkServiceInterface a() {
        return ApiServices.getPrimaryRetrofit(ApiServices.INSTANCE).a(NetworkServiceInterface.class);
    }

    NetworkServiceProvider() {
        super(0);
    }
}
