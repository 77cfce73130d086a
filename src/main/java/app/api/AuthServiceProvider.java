/*
 * Lazy initializer for AuthService: invoke creates it from a new primary Retrofit, and ApiServices
 * wraps this shared INSTANCE in the Lazy that caches the result.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AuthServiceProvider extends Lambda<AuthService> implements Function0<AuthService> {
    public static final AuthServiceProvider INSTANCE = new AuthServiceProvider();

    @Override
    public final AuthService invoke() {
        return ApiServices.getPrimaryRetrofit(ApiServices.INSTANCE).create(AuthService.class);
    }

    AuthServiceProvider() {
        super(0);
    }
}
