/*
 * Lazy initializer for SoccerSpService: invoke creates the service from a new primary Retrofit,
 * and ApiServices keeps it in releasePlanServiceDelegate.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReleasePlanServiceProvider extends Lambda<SoccerSpService> implements Function0<SoccerSpService> {
    public static final ReleasePlanServiceProvider INSTANCE = new ReleasePlanServiceProvider();

    @Override
    public final SoccerSpService invoke() {
        return ApiServices.getPrimaryRetrofit(ApiServices.INSTANCE).create(SoccerSpService.class);
    }

    ReleasePlanServiceProvider() {
        super(0);
    }
}
