package app.api;

import e.j.c.g_2;

final class ReleasePlanServiceProvider extends g_2<SoccerSpService> implements e.j.b.a_2<SoccerSpService> {
    public static final ReleasePlanServiceProvider INSTANCE = new ReleasePlanServiceProvider();

    /**
     * Returns a SoccerSpService, which matches the cast in ApiServices.getReleasePlanService().
     */
    @Override
    public final SoccerSpService a() {
        return ApiServices.getPrimaryRetrofit(ApiServices.INSTANCE).a(SoccerSpService.class);
    }

    ReleasePlanServiceProvider() {
        super(0);
    }
}
