package app.api;

import e.j.c.g_2;

final class AuthServiceProvider extends g_2<AuthService> implements e.j.b.a_2<AuthService> {
    public static final AuthServiceProvider INSTANCE = new AuthServiceProvider();

    /**
     * Each call builds a new client from ApiUrls.getDrBaseUrl() and creates the service from it.
     */
    @Override
    public final AuthService a() {
        return ApiServices.getPrimaryRetrofit(ApiServices.INSTANCE).a(AuthService.class);
    }

    AuthServiceProvider() {
        super(0);
    }
}
