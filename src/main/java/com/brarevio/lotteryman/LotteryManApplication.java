/*
 * Sets up process-wide state and third-party libraries when the app process starts, and keeps that
 * state in public static fields that the rest of the app reads. The constructor publishes the
 * instance as appInstance before onCreate runs, so helpers called from onCreate can use it as a
 * Context. onCreate then works in a fixed order. It fills the static identifier fields first,
 * because the crash reporter and the HTTP client built later consume channelId, userId and
 * versionName. It then sets up the notification channel, image loader, game table, crash
 * reporting, logger level, HTTP stack, activity-creation tracking and the Mob SDK. Several of
 * these steps catch and print their own exceptions, so a failure there does not stop startup.
 */
package com.brarevio.lotteryman;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.webkit.WebView;

import com.brarevio.lottery.model.BetButtonModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.UserModel;
import com.brarevio.lottery.model.VipcLoginUserModel;
import com.brarevio.lottery.uitl.DeviceUtil;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import common.app.base.http.NetworkInterceptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 全局Application模块
 */
public class LotteryManApplication extends MultiDexApplication {
    /**
     * Assigned in the constructor, so it is non-null as soon as the process creates the
     * application object, even before onCreate runs. createOkHttpBuilder, the notification channel
     * setup and the WebView setup all read it.
     */
    public static Context appInstance;
    public static MainActivity mainActivity;
    public static VipcLoginUserModel loginUser = new VipcLoginUserModel();
    public static BetButtonModel selectedBetButton = null;
    public static boolean isUpdating = false;
    public static boolean isAutoRefresh = true;
    public static Context sharedContext = null;
    public static boolean isSplashShown = false;
    public static long startTime = 0;
    public static String selectedGameName = "";

    public static String loginToken = "";
    public static String serverUrl = "";
    public static String deviceId;
    public static String channelId;
    public static float density;
    public static UserModel currentUser;
    public static boolean isTestMode;
    /** True in a debuggable build; shows the environment switch in the settings. */
    public static boolean debugMode;
    public static boolean isFirstLaunch;
    public static String versionName;
    /**
     * Lookup table from game code to GameModel, built once by initGameModels during onCreate. It
     * is null until then.
     */
    public static HashMap<String, GameModel> gameModelMap;
    public static Map valueMap = null;
    /**
     * Shared Gson instance built in onCreate with HTML escaping turned off. It is null before
     * onCreate runs.
     */
    public static Gson gson;
    /**
     * Filled in onCreate from DeviceUtil.getPhoneImei() and handed to the crash reporter as its
     * user id.
     */
    public static String userId;


    /**
     * 创建okHttp builder
     *
     * @return
     */
    public static OkHttpClient.Builder createOkHttpBuilder() {
        // Returned unbuilt so callers can add their own settings before build(). initOkGo builds
        // it into OkGo's shared client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts are 60 * 1000 = 60,000 ms, which is 60 seconds each.
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        // The interceptor receives the current values of versionName and appInstance. If this
        // builder is made before onCreate has assigned versionName, the interceptor gets null.
        builder.addNetworkInterceptor(new NetworkInterceptor(versionName, appInstance));
        return builder;
    }

    public LotteryManApplication() {
        // Set here rather than in onCreate so that code running before onCreate already has a
        // static Context.
        appInstance = this;
    }

    /**
     * 通过反射关闭隐藏API警告弹框
     */
    private void disableHiddenApiWarning() {
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = clazz.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception pp) {
            pp.printStackTrace();
        }

        // Reflectively gets the process's ActivityThread and sets its mHiddenApiWarningShown flag
        // to true, so the platform treats the hidden-API warning dialog as already shown. Where
        // that method or field does not exist, the lookup throws and the exception is only
        // printed.
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableLogger() {
        // Silences the Logger library only. Direct android.util.Log calls, such as the channelId
        // log in onCreate, still print.
        Logger.init().logLevel(LogLevel.NONE);
    }

    private void createNotificationChannel2() {
        try {
            // Notification channels exist only from API 26 (O), so on older versions this method
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String name = appInstance.getResources().getString(R.string.app_name);
                // The channel id is the app package name, and the app_name string serves as both
                // its name and its description. IMPORTANCE_HIGH lets notifications on this channel
                // appear as heads-up alerts.
                NotificationChannel mChannel = new NotificationChannel(AppUtil.getAppPackageName(), name, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(name);
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Re-registering an existing channel id updates that channel rather than adding a
                // second one, so calling this on every start keeps a single channel.
                notificationManager.createNotificationChannel(mChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the shared OkHttp client into the OkGo singleton. It must run after versionName is
     * set, because createOkHttpBuilder reads that field.
     */
    private void initOkGo() {
        try {
            //创建okHttp builder
            OkHttpClient.Builder builder = createOkHttpBuilder();
            OkGo okGo = OkGo.getInstance();
            okGo.init(this);
            okGo.setOkHttpClient(builder.build());
            // Disables response caching and sets a retry count of 3. If any call here throws, the
            // exception is printed and OkGo keeps whatever settings it had reached.
            okGo.setCacheMode(CacheMode.NO_CACHE);
            okGo.setCacheTime(-1L);
            okGo.setRetryCount(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前进程名与包名不一致时，为WebView设置单独的数据目录后缀
     */
    private void setWebViewDataSuffix() {
        try {
            // setDataDirectorySuffix exists from API 28 (P). Each process that uses WebView needs
            // its own data directory, and the suffix must be set before the first WebView is
            // created in that process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = "";
                // Finds this process's name by matching its pid against the running-process list.
                // The process named like the package keeps the default WebView directory, while
                // any other process uses its own name as the suffix.
                for (ActivityManager.RunningAppProcessInfo procInfo : ((ActivityManager) appInstance.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
                    if (procInfo.pid == android.os.Process.myPid()) {
                        processName = procInfo.processName;
                    }
                }
                if (!appInstance.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set to true by the lifecycle callback registered in onCreate once any activity has been
     * created. No code in this class sets it back to false.
     */
    private boolean activityCreated;

    public boolean isActivityCreated() {
        return activityCreated;
    }

    /**
     * Registers Bugly crash reporting tagged with channelId and userId, and arranges for a crash
     * to relaunch the app. The crash callback schedules the pending intent built below on
     * AlarmManager 500 ms later. channelId and userId must already be set, which onCreate does
     * before calling this.
     */
    public void initCrashReport() {
        //重启整个APP
        final Intent intent = new Intent();
        // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task, dropping the
        // activities left over from the crashed session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(getPackageName(), getPackageName() + ".MainActivity");
        // FLAG_ONE_SHOT lets the pending intent be used only once, so each scheduled alarm
        // produces a single relaunch.
        final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), -1,
                intent, PendingIntent.FLAG_ONE_SHOT);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
                // The RTC alarm type does not wake the device. The relaunch fires 500 ms after the
                // crash by wall-clock time, or when the device next wakes up.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent);
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }
        });
        strategy.setAppChannel(channelId);
        // The Bugly app id is read from the bugly_id string resource.
        CrashReport.initCrashReport(getApplicationContext(), getResources().getString(R.string.bugly_id), false, strategy);
        CrashReport.setUserId(userId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        debugMode = (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        // Runs before anything else that could create a WebView, because the suffix can no longer
        // be set once a WebView exists in the process.
        setWebViewDataSuffix();

        //初始化工具类开始
        deviceId = AppUtil.getAppVersionName(appInstance);
        versionName = AppUtil.getUserAgent(appInstance);

        // Read before initCrashReport, which tags crash reports with this channel.
        channelId = AppUtil.getUmengChannel(appInstance);

        Log.e("iws", "channelId:"+ channelId);
        userId = DeviceUtil.getPhoneImei();

        AppUtil.getNetworkType(appInstance);
        AppUtil.getScreenWidth(appInstance);
        AppUtil.getScreenHeight(appInstance);
        //初始化工具类结束

        if (ApiUrls.isDebugMode()) {
            ApiUrls.drApiUrl = "http://dr.lottery.example/api/";
        }

        // With HTML escaping off, characters such as <, >, &, ' and = are written as-is instead of
        // as Unicode escapes.
        gson = new GsonBuilder().disableHtmlEscaping().create();

        createNotificationChannel2();

        initImageLoader(getApplicationContext());

        initGameModels();

        // Comes after channelId and userId are read, because the crash strategy and the reported
        // user id use them.
        initCrashReport();

        /** 关闭调试Log */
        disableLogger();

        // Comes after versionName is set, because the network interceptor is built with that
        // value.
        initOkGo();

        // Records that at least one activity has been created, which isActivityCreated then
        // reports. The other callbacks are required by the interface and do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityCreated = true;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        try {
            MobSDK.init(this);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        disableHiddenApiWarning();
    }

    /**
     * Static so it can be called with any Context; onCreate passes the application context. The
     * settings are collected in a builder, and the ImageLoader singleton is initialised from it
     * once.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Priority 3 is below Thread.NORM_PRIORITY (5), so image loading threads yield to
        // normal-priority work such as the UI thread.
        config.threadPriority(3);
        // Keeps only one decoded size per image URI in the memory cache, instead of one copy for
        // each target view size.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());// 将保存的时候的URI名称用MD5 加密
        // Works out to 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        config.diskCacheSize(50 * 1024 * 1024); // 保存图片的大小 50M
        // LIFO serves the most recently requested image first, which favours the views currently
        // on screen while the user scrolls.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Builds gameModelMap keyed by each model's gameCode. The 47 codes in the table are all
     * distinct, so no entry overwrites another. If a duplicate code were added, only the last
     * model with that code would remain.
     */
    public void initGameModels()
    {
        // Only the Sporttrey302 entry passes a drawable resource; every other entry uses the
        // two-argument constructor.
        GameModel[] gameModels = {
                new GameModel("ssq", "双色球"),
                new GameModel("3d", "福彩3D"),
                new GameModel("PaiLieSan", "排列三"),
                new GameModel("PaiLieWu", "排列五"),
                new GameModel("ChaoJiDaLeTou", "超级大乐透"),
                new GameModel("307", "七乐彩"),
                new GameModel("QiXingCai", "七星彩"),
                new GameModel("225", "22选5"),
                new GameModel("ShiErXuanEr", "12选2"),
                new GameModel("bozhong31", "广东11选5"),
                new GameModel("106", "江西11选5"),
                new GameModel("107", "山东11选5"),
                new GameModel("006", "江西时时彩"),
                new GameModel("018", "重庆时时彩"),
                new GameModel("ZuCai14", "足彩14场"),
                new GameModel("ZuCai9", "足彩任九"),
                new GameModel("RQSPFu", "单场胜平负"),
                new GameModel("RQBIFEN", "单场比分"),
                new GameModel("Sporttrey320", "竞足胜平负"),
                new GameModel("Sporttrey301", "竞足让球胜平负"),
                new GameModel("Sporttrey303", "竞足总进球"),
                new GameModel("Sporttrey302", "竞足比分", R.drawable.game_sporttreyfootball),
                new GameModel("Sporttrey305", "竞足混合投注"),
                new GameModel("Sporttrey307", "竞篮胜负"),
                new GameModel("Sporttrey306", "竞篮让分胜负"),
                new GameModel("Sporttrey309", "竞篮大小分"),
                new GameModel("Sporttrey308", "竞篮胜分差"),
                new GameModel("Sporttrey310", "竞篮混合投注"),
                new GameModel("024", "安徽快3"),
                new GameModel("023", "吉林快3"),
                new GameModel("k3", "江苏快3"),
                new GameModel("022", "湖北快3"),
                new GameModel("klsf", "广东快乐十分"),
                new GameModel("cqklsf", "重庆快乐十分"),
                new GameModel("sh115", "上海11选5"),
                new GameModel("guanjun2", "世界杯冠军"),
                new GameModel("guanjun3", "世界杯冠亚军"),
                new GameModel("SporttreyErxuanyi", "竞足2选1"),
                new GameModel("SporttreyYichangzhisheng", "一场制胜"),
                new GameModel("poker3", "快乐扑克3"),
                new GameModel("Sporttrey305_dg2", "总进球单关"),
                new GameModel("Sporttrey305_dg", "胜平负单关"),
                new GameModel("Sporttrey304", "半全场"),
                new GameModel("Sporttrey304_dg", "半全场单关"),
                new GameModel("Sporttrey_dg", "竞足单关"),
                new GameModel("Sporttrey310_dg", "竞篮单关投注"),
                new GameModel("xj115", "彩运11选5"),

        };
        // A new map replaces any previous one, so calling this again rebuilds the table instead of
        // merging into it.
        gameModelMap = new HashMap<>();
        for (GameModel item : gameModels) {
            gameModelMap.put(item.gameCode, item);
        }
    }
}
