package app.api;

import e.j.c.g_2;

/**
 * VipcLoginService
 */
final class VipcLoginServiceProvider extends g_2<AuthApi> implements e.j.b.a_2<AuthApi> {
    public static final VipcLoginServiceProvider INSTANCE = new VipcLoginServiceProvider();

    /**
     * Unlike the other providers, this one uses the client based on ApiUrls.getPassportApiUrl().
     */
    @Override
    public final AuthApi a() {
        return ApiServices.getSecondaryRetrofit(ApiServices.INSTANCE).a(AuthApi.class);
    }

    VipcLoginServiceProvider() {
        super(0);
    }
}
