/*
 * Holds one lazily created Retrofit service per API interface, shared through the INSTANCE
 * singleton. Each getter reads a kotlin Lazy whose provider, on first use, builds a Retrofit and
 * creates the interface from it; later calls return the same object. The two Retrofit setups
 * differ only in base URL. Both use Gson conversion, RxJava2 call adapters on the io scheduler and
 * OkGo's OkHttpClient. delegatedProperties holds property references that match the four getters
 * by index.
 */
package app.api;

import com.brarevio.lottery.uitl.ApiUrls;
import com.lzy.okgo.OkGo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.converter.gson.GsonConverterFactory;
import io.reactivex.schedulers.Schedulers;

public final class ApiServices {
    /**
     * Entry i describes the property behind getter i: 0 release plan, 1 network, 2 auth, 3 the
     * login service.
     */
    static final KProperty[] delegatedProperties;
    public static final ApiServices INSTANCE;

    private static final Lazy releasePlanServiceDelegate;
    private static final Lazy networkServiceDelegate;
    private static final Lazy authServiceDelegate;
    private static final Lazy vipcLoginServiceDelegate;

    static {
        // Builds the property references in getter order; the value returned by
        // Reflection.property1 is not kept.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl releasePlanProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiServices.class), "releasePlanService",
                "getReleasePlanService()Lcn/vipc/www/data/ReleasePlanService;");
        Reflection.property1(releasePlanProperty);
        properties[0] = releasePlanProperty;
        PropertyReference1Impl networkProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiServices.class), "networkServiceInterface",
                "getNetworkServiceInterface()Lcn/vipc/www/data/NetworkServiceInterface;");
        Reflection.property1(networkProperty);
        properties[1] = networkProperty;
        PropertyReference1Impl authProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiServices.class), "authService",
                "getAuthService()Lcn/vipc/www/data/AuthServiceInterface;");
        Reflection.property1(authProperty);
        properties[2] = authProperty;
        PropertyReference1Impl vipcLoginProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiServices.class), "vipcLoginService",
                "getVipcLoginService()Lcn/vipc/www/data/VipcLoginService;");
        Reflection.property1(vipcLoginProperty);
        properties[3] = vipcLoginProperty;
        delegatedProperties = properties;

        // INSTANCE is assigned before the Lazy fields; the providers read it only when a getter
        // first asks for a value.
        INSTANCE = new ApiServices();

        // LazyKt.lazy without a mode is synchronized, so each provider runs once on success; if it
        // throws, the next getter call tries again.
        releasePlanServiceDelegate = LazyKt.lazy(ReleasePlanServiceProvider.INSTANCE);

        networkServiceDelegate = LazyKt.lazy(NetworkServiceProvider.INSTANCE);

        authServiceDelegate = LazyKt.lazy(AuthServiceProvider.INSTANCE);

        vipcLoginServiceDelegate = LazyKt.lazy(VipcLoginServiceProvider.INSTANCE);
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ApiServices() {
    }

    // Accessors used by the lazy service providers
    public static final Retrofit getPrimaryRetrofit(ApiServices apiServices) {
        // Each call builds a new Retrofit; the only caching is in the Lazy fields, giving one
        // build per service.
        return apiServices.buildPrimaryRetrofit();
    }

    public static final Retrofit getSecondaryRetrofit(ApiServices apiServices) {
        return apiServices.buildSecondaryRetrofit();
    }

    /**
     * Base URL from ApiUrls.getDrBaseUrl; used by the release plan, network and auth providers.
     */
    private final Retrofit buildPrimaryRetrofit() {
        Retrofit.Builder mRetrofit = new Retrofit.Builder();
        Retrofit.Builder builder = mRetrofit;
        builder.baseUrl(ApiUrls.getDrBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder = mRetrofit;
        // Observable-returning service methods subscribe on Schedulers.io by default.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
        OkGo okGo = OkGo.getInstance();
        builder = mRetrofit;
        // Kotlin's intrinsics throw IllegalStateException if OkGo.getInstance() returned null; the
        // string is only the message.
        Intrinsics.checkExpressionValueIsNotNull(okGo, "OkGo.getInstance()");
        // Requests share OkGo's OkHttpClient, so settings made on that client apply here too.
        builder.client(okGo.getOkHttpClient());
        Retrofit mRetrofit2 = mRetrofit.build();
        Intrinsics.checkExpressionValueIsNotNull(mRetrofit2, "Retrofit.Builder().baseU\u2026e().okHttpClient).build()");
        return mRetrofit2;
    }

    /**
     * Same as buildPrimaryRetrofit except for the base URL from ApiUrls.getPassportApiUrl; used by
     * VipcLoginServiceProvider.
     */
    private final Retrofit buildSecondaryRetrofit() {
        Retrofit.Builder mRetrofit = new Retrofit.Builder();
        Retrofit.Builder builder = mRetrofit;
        builder.baseUrl(ApiUrls.getPassportApiUrl());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder = mRetrofit;
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
        OkGo okGo = OkGo.getInstance();
        builder = mRetrofit;
        Intrinsics.checkExpressionValueIsNotNull(okGo, "OkGo.getInstance()");
        builder.client(okGo.getOkHttpClient());
        Retrofit mRetrofit2 = mRetrofit.build();
        Intrinsics.checkExpressionValueIsNotNull(mRetrofit2, "Retrofit.Builder().baseU\u2026e().okHttpClient).build()");
        return mRetrofit2;
    }

    /**
     * The first call triggers the Retrofit build in ReleasePlanServiceProvider; the result is
     * cached.
     */
    public final SoccerSpService getReleasePlanService() {
        Lazy delegate = ApiServices.releasePlanServiceDelegate;
        KProperty property = delegatedProperties[0];
        return (SoccerSpService) delegate.getValue();
    }

    public final NetworkServiceInterface getNetworkServiceInterface() {
        Lazy delegate = ApiServices.networkServiceDelegate;
        KProperty property = delegatedProperties[1];
        return (NetworkServiceInterface) delegate.getValue();
    }

    public final AuthService getAuthService() {
        Lazy delegate = ApiServices.authServiceDelegate;
        KProperty property = delegatedProperties[2];
        return (AuthService) delegate.getValue();
    }

    /**
     * Comes from the secondary Retrofit, unlike the other three getters.
     */
    public final AuthApi getVipcLoginService() {
        Lazy delegate = ApiServices.vipcLoginServiceDelegate;
        KProperty property = delegatedProperties[3];
        return (AuthApi) delegate.getValue();
    }
}
