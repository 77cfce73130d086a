/*
 * Lazy initializer for AuthApi; unlike the other three providers, it uses the secondary Retrofit
 * built on ApiUrls.getPassportApiUrl.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * VipcLoginService
 */
final class VipcLoginServiceProvider extends Lambda<AuthApi> implements Function0<AuthApi> {
    public static final VipcLoginServiceProvider INSTANCE = new VipcLoginServiceProvider();

    @Override
    public final AuthApi invoke() {
        return ApiServices.getSecondaryRetrofit(ApiServices.INSTANCE).create(AuthApi.class);
    }

    VipcLoginServiceProvider() {
        super(0);
    }
}
