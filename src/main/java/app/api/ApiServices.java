package app.api;

import com.brarevio.lottery.uitl.ApiUrls;
import com.lzy.okgo.OkGo;

import e.j.c.f_2;
import e.j.c.i_2;
import e.j.c.k;
import e.k.g_2;

import g.n;
import g.q.b.h_2;

/**
 * Holds one delegate per service interface. Each getter returns whatever its delegate yields.
 */
public final class ApiServices {
    /**
     * Entry i matches the i-th getter below. The getters read the entry, but only the delegate
     * decides the result.
     */
    static final g_2[] delegatedProperties;
    public static final ApiServices INSTANCE;

    private static final e.c_2 releasePlanServiceDelegate;
    private static final e.c_2 networkServiceDelegate;
    private static final e.c_2 authServiceDelegate;
    private static final e.c_2 vipcLoginServiceDelegate;

    static {
        g_2[] properties = new g_2[4];
        i_2 releasePlanProperty = new i_2(k.a(ApiServices.class), "releasePlanService",
                "getReleasePlanService()Lcn/vipc/www/data/ReleasePlanService;");
        k.a(releasePlanProperty);
        properties[0] = releasePlanProperty;
        i_2 networkProperty = new i_2(k.a(ApiServices.class), "networkServiceInterface",
                "getNetworkServiceInterface()Lcn/vipc/www/data/NetworkServiceInterface;");
        k.a(networkProperty);
        properties[1] = networkProperty;
        i_2 authProperty = new i_2(k.a(ApiServices.class), "authService",
                "getAuthService()Lcn/vipc/www/data/AuthServiceInterface;");
        k.a(authProperty);
        properties[2] = authProperty;
        i_2 vipcLoginProperty = new i_2(k.a(ApiServices.class), "vipcLoginService",
                "getVipcLoginService()Lcn/vipc/www/data/VipcLoginService;");
        k.a(vipcLoginProperty);
        properties[3] = vipcLoginProperty;
        delegatedProperties = properties;

        // INSTANCE must be set before any delegate can run a provider, because every provider
        // passes ApiServices.INSTANCE.
        INSTANCE = new ApiServices();

        // The delegates are made after INSTANCE, so a provider run while they are being made still
        // finds INSTANCE set.
        releasePlanServiceDelegate = e.d_2.a(ReleasePlanServiceProvider.INSTANCE);

        networkServiceDelegate = e.d_2.a(NetworkServiceProvider.INSTANCE);

        authServiceDelegate = e.d_2.a(AuthServiceProvider.INSTANCE);

        vipcLoginServiceDelegate = e.d_2.a(VipcLoginServiceProvider.INSTANCE);
    }

    private ApiServices() {
    }

    // Accessors used by the lazy service providers
    public static final n getPrimaryRetrofit(ApiServices apiServices) {
        return apiServices.buildPrimaryRetrofit();
    }

    public static final n getSecondaryRetrofit(ApiServices apiServices) {
        return apiServices.buildSecondaryRetrofit();
    }

    /**
     * Built against ApiUrls.getDrBaseUrl() and used by the release-plan, network and auth
     * providers.
     */
    private final n buildPrimaryRetrofit() {
        n.b_2 mRetrofit = new n.b_2();
        n.b_2 builder = mRetrofit;
        builder.a(ApiUrls.getDrBaseUrl());
        builder.a(g.r.a.a_2.a());
        builder = mRetrofit;
        builder.a(h_2.a(d.a.t.a_2.b()));
        // Both builders share OkGo's single OkHttpClient, so its settings apply to both base URLs.
        OkGo okGo = OkGo.getInstance();
        builder = mRetrofit;
        f_2.a(okGo, "OkGo.getInstance()");
        builder.a(okGo.getOkHttpClient());
        n mRetrofit2 = mRetrofit.a();
        f_2.a(mRetrofit2, "Retrofit.Builder().baseU\u2026e().okHttpClient).build()");
        return mRetrofit2;
    }

    /**
     * Same setup as buildPrimaryRetrofit except for the base URL, ApiUrls.getPassportApiUrl().
     * Only VipcLoginServiceProvider uses it.
     */
    private final n buildSecondaryRetrofit() {
        n.b_2 mRetrofit = new n.b_2();
        n.b_2 builder = mRetrofit;
        builder.a(ApiUrls.getPassportApiUrl());
        builder.a(g.r.a.a_2.a());
        builder = mRetrofit;
        builder.a(h_2.a(d.a.t.a_2.b()));
        OkGo okGo = OkGo.getInstance();
        builder = mRetrofit;
        f_2.a(okGo, "OkGo.getInstance()");
        builder.a(okGo.getOkHttpClient());
        n mRetrofit2 = mRetrofit.a();
        f_2.a(mRetrofit2, "Retrofit.Builder().baseU\u2026e().okHttpClient).build()");
        return mRetrofit2;
    }

    /**
     * The cast matches what ReleasePlanServiceProvider builds, so changing one means changing the
     * other.
     */
    public final SoccerSpService getReleasePlanService() {
        e.c_2 delegate = ApiServices.releasePlanServiceDelegate;
        g_2 property = delegatedProperties[0];
        return (SoccerSpService) delegate.getValue();
    }

    public final NetworkServiceInterface getNetworkServiceInterface() {
        e.c_2 delegate = ApiServices.networkServiceDelegate;
        g_2 property = delegatedProperties[1];
        return (NetworkServiceInterface) delegate.getValue();
    }

    public final AuthService getAuthService() {
        e.c_2 delegate = ApiServices.authServiceDelegate;
        g_2 property = delegatedProperties[2];
        return (AuthService) delegate.getValue();
    }

    public final AuthApi getVipcLoginService() {
        e.c_2 delegate = ApiServices.vipcLoginServiceDelegate;
        g_2 property = delegatedProperties[3];
        return (AuthApi) delegate.getValue();
    }
}
