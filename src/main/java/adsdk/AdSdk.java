package adsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.cache.KeyCache;
import listener.SdkCallback;
import app.upload.EventUploader;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdSdk {
    @SuppressLint("StaticFieldLeak")
    public static final AdSdk instance = new AdSdk();

    public static boolean initialized;
    public static volatile boolean disabled;

    public Context appContext;
    public ScheduledFuture refreshTask;

    public AdSdk() {
    }

    /**
     * Runs each module class at most once per process. A null module is ignored.
     */
    public final void runModule(AdModule adModule) {
        if (adModule == null) {
            return;
        }

        boolean shouldRun = false;
        final CopyOnWriteArraySet<String> set = AdModule.ranModules;

        String className = adModule.getClass().getName();
        // The class name is recorded before the event is built. A module whose build yields null
        // still counts as run.
        if (!set.contains(className)) {
            try {
                if (adModule.isDue()) {
                    String name = adModule.getClass().getName();
                    boolean isEmptyName = TextUtils.isEmpty(name);
                    shouldRun = true;
                    if (!isEmptyName) {
                        shouldRun = set.add(name);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
                String name = adModule.getClass().getName();
                boolean isEmptyName = TextUtils.isEmpty(name);
                if (!isEmptyName) {
                    set.remove(name);
                }
            }
        }

        if (shouldRun) {
            Context appContext = this.appContext;

            // The built event is cached on the module, so it is built only once.
            com.google.gson.JsonElement event = adModule.gson;
            if (event == null) {
                event = adModule.buildEvents(appContext);
                adModule.gson = event;
            }

            if (event != null) {
                EventUploader instance = EventUploader.INSTANCE;

                final com.google.gson.JsonElement built = event;
                Runnable task2 = () -> instance.onUploadFinished(built, adModule);

                ScheduledExecutorService combinedExecutor = instance.executor;
                combinedExecutor.submit(task2);

                // Only one retry runs per module id: any earlier retry future for the id is
                // cancelled and replaced.
                if (instance.running.get() && !adModule.isRetry()) {
                    String id = adModule.getId();

                    ConcurrentHashMap<String, Future<?>> eventTasks = instance.eventTasks;
                    Future<?> removedTask = eventTasks.remove(id);
                    if (removedTask != null) {
                        removedTask.cancel(true);
                    }

                    EventUploader.RetryTask retryTask = instance.new RetryTask(adModule);
                    Future<?> future = TaskExecutor.submit(retryTask);
                    retryTask.retryFuture = future;

                    eventTasks.put(id, future);
                }

                // The completion callback follows queueing of the registration event; callback
                // exceptions are swallowed.
                if (adModule instanceof RegisterTask) {
                    SdkCallback onComplete = SdkConfig.instance.callback;
                    if (onComplete != null) {
                        try {
                            onComplete.onComplete();
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * When disabled, only the key fetch runs, with no listener. Returns false only if AppsFlyer
     * setup throws, and every earlier step has already run by then.
     */
    public final boolean initConsent(Context context) {
        if (disabled) {
            KeyCache.instance.fetch(context, null);
        } else {
            InitListener initListener = new InitListener(this);
            KeyCache.instance.fetch(context, initListener);

            RegisterTask registerTask = null;
            if (!disabled) {
                if (!RegisterTask.isRegistered()) {
                    registerTask = new RegisterTask();
                }
            } else {
                boolean flag = RegisterTask.registered;
            }

            runModule(registerTask);

            boolean isVersionChanged;
            String appVersion = String.valueOf(util.ContextUtil.getVersionCode(appContext));
            String prefValue = util.Prefs.getString("dpq655XW", "");

            // On first run the version is stored and no change is reported.
            if (TextUtils.isEmpty(prefValue)) {
                util.Prefs.putString("dpq655XW", appVersion);
                isVersionChanged = false;
            } else if (!appVersion.equals(prefValue)) {
                util.Prefs.putString("dpq655XW", appVersion);
                isVersionChanged = true;
            } else {
                isVersionChanged = false;
            }

            if (isVersionChanged) {

                int priority = InteractLaunchTask.priority;

                boolean sameDay = false;
                long lastInteractUploadTime = util.Prefs.getLong("kbTAHmng", 0L);
                long currentTime = System.currentTimeMillis();

                // With no recorded time, sameDay stays false. The record is cleared either way, so
                // this check runs once per version change.
                if (lastInteractUploadTime != 0L) {
                    sameDay = CommonUtils.isSameDay(currentTime, lastInteractUploadTime);
                }
                util.Prefs.remove("kbTAHmng");

                InteractLaunchTask interactLaunchTask = null;
                if (sameDay && !disabled) {
                    interactLaunchTask = new InteractLaunchTask();
                }

                runModule(interactLaunchTask);

                int launchPriority = LaunchTask.priority;
                util.Prefs.remove("B0QDjM42I");
            }

            LaunchTask defaultLaunchTask = null;
            if (disabled) {
                int launchPriority = LaunchTask.priority;
            } else {
                defaultLaunchTask = new LaunchTask();
            }
            runModule(defaultLaunchTask);

            // The system version is only compared when the app version did not change
            boolean isSystemVersionChanged = false;
            if (!isVersionChanged) {
                // SDK_INT and RELEASE are concatenated, e.g. 33 and "13" give "3313".
                String systemVersion = Build.VERSION.SDK_INT + Build.VERSION.RELEASE;
                String prefValue2 = util.Prefs.getString("fcy0nFZw", "");

                if (TextUtils.isEmpty(prefValue2)) {
                    util.Prefs.putString("fcy0nFZw", systemVersion);
                } else if (!systemVersion.equals(prefValue2)) {
                    util.Prefs.putString("fcy0nFZw", systemVersion);
                    isSystemVersionChanged = true;
                }
            }

            if (isVersionChanged || isSystemVersionChanged) {
                com.google.gson.JsonObject jsonParams = new com.google.gson.JsonObject();
                jsonParams.addProperty("t8ki", "updateVersion");

                EventUploader.INSTANCE.enqueue(null, jsonParams, 0L, false);
            }

            try {
                AppsFlyerTracker.initAppsFlyer(context);
            } catch (Throwable th) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each missing required value shows an error and makes the result false, but the remaining
     * values are still stored. Channel is optional. appId 0 counts as missing.
     */
    public final boolean init(Context context, SdkConfig config) {
        boolean isInitialized = true;

        Context currentContext = util.ContextUtil.getAppContext(context);
        appContext = currentContext;
        // Prefs must be initialised before any of the writes below.
        util.Prefs.init(appContext);

        String serverUrl = config.serverUrl;
        boolean isEmptyServerUrl = TextUtils.isEmpty(serverUrl);
        if (!isEmptyServerUrl) {
            util.Prefs.putString("Aq821A7c", config.serverUrl);
        } else {
            SdkConfig.showError("Server EMPTY");
            isInitialized = false;
        }

        if (config.appId != 0) {
            String prefKey = "f_4G79Zw";
            boolean isEmptyKey = TextUtils.isEmpty(prefKey);
            if (!isEmptyKey) {
                try {
                    util.Prefs.getInstance().putInt(config.appId, prefKey);
                } catch (Throwable th) {
                }
            }
        } else {
            SdkConfig.showError("AppID EMPTY");
            isInitialized = false;
        }

        String appKey = config.appKey;
        boolean isEmptyAppKey = TextUtils.isEmpty(appKey);
        if (!isEmptyAppKey) {
            util.Prefs.putString("E3gl4bbF", config.appKey);
        } else {
            SdkConfig.showError("AppKey EMPTY");
            isInitialized = false;
        }

        String afKey = config.afKey;
        boolean isEmptyAfKey = TextUtils.isEmpty(afKey);
        if (!isEmptyAfKey) {
            util.Prefs.putString("As1KnGUp", config.afKey);
        } else {
            SdkConfig.showError("AF-Key IS EMPTY!");
            isInitialized = false;
        }

        String language = config.language;
        boolean isEmptyLanguage = TextUtils.isEmpty(language);
        if (!isEmptyLanguage) {
            util.Prefs.putString("tOC3Rx3V", config.language);
        } else {
            SdkConfig.showError("Language EMPTY");
            isInitialized = false;
        }

        String channel = config.channel;
        boolean isEmptyChannel = TextUtils.isEmpty(channel);
        if (!isEmptyChannel) {
            util.Prefs.putString("orIoGMp9", config.channel);
        }

        boolean a3 = util.Prefs.getBoolean("B_lkCGWLv");

        // Without the persisted flag, the SDK stays disabled until the first type-1 activity event
        // sets it.
        initialized = a3;
        if (initialized) {
            SdkCallback onComplete = SdkConfig.instance.callback;
            if (onComplete != null) {
                Runnable w = onComplete::onComplete;
                ThreadPoolExecutor executor = TaskExecutor.executor;
                // Deliver on the main thread, or directly if posting fails
                try {
                    new Handler(Looper.getMainLooper()).post(w);
                } catch (Throwable th) {
                    try {
                        w.run();
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }
            }
        } else {
            disabled = true;
        }

        EventUploader eventUploader = EventUploader.INSTANCE;
        // The uploader is started at most once, however often init is called.
        if (!eventUploader.started) {
            eventUploader.started = true;
            Context uploaderContext = eventUploader.context = util.ContextUtil.getAppContext(currentContext);
            androidx.camera.camera2.interop.g_2 startTask = new androidx.camera.camera2.interop.g_2(19, eventUploader, uploaderContext);
            eventUploader.executor.submit(startTask);
        }

        boolean consentResult = initConsent(currentContext);
        isInitialized &= consentResult;

        ActivityTracker tracker = ActivityTracker.instance;
        boolean isRegistered = false;
        try {
            Application application = (Application) (!(currentContext instanceof Application)
                    ? currentContext.getApplicationContext() : currentContext);
            // Unregistering first keeps repeated init calls from registering the tracker twice.
            application.unregisterActivityLifecycleCallbacks(tracker);
            application.registerActivityLifecycleCallbacks(tracker);
            isRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInitialized &= isRegistered;

        Future future = refreshTask;
        // Scheduled only when no refresh is pending: first run after 60 s, then every 60 s.
        if (future == null || future.isDone()) {
            EventUploader uploader = EventUploader.INSTANCE;

            TimedRefreshTask task = new TimedRefreshTask(this, 24);

            ScheduledExecutorService scheduledExecutor = uploader.executor;

            Random random = CommonUtils.random;

            refreshTask = scheduledExecutor.scheduleAtFixedRate(task, 60000L, 60000L, TimeUnit.MILLISECONDS);
        }

        return isInitialized;
    }

    /**
     * activityName stays null if the class name cannot be read.
     */
    public final void onActivityEvent(Activity activity, int adType) {
        Context context = util.ContextUtil.getAppContext(activity);

        Random random = CommonUtils.random;

        String activityName = null;
        try {
            Class<? extends Activity> activityClass = activity.getClass();
            activityName = activityClass.getName();
        } catch (Throwable th) {
        }

        // Type 1 enables the SDK on the first non-excluded event: it persists the flag, clears
        // disabled, runs initConsent and notifies the callback. Later type-1 events do nothing.
        if (adType == 1) {
            boolean checkExcluded = false;
            boolean flag = true;

            SdkConfig config = SdkConfig.instance;
            checkExcluded = config.excludedActivities.contains(activityName);

            if (!checkExcluded) {
                if (!initialized && !util.Prefs.getBoolean("B_lkCGWLv")) {
                    initialized = true;
                    util.Prefs.setFlag("B_lkCGWLv");
                    disabled = false;

                    instance.initConsent(activity);
                } else {
                    flag = false;
                }
                if (flag) {
                    SdkCallback callback = config.callback;
                    if (callback != null) {
                        Runnable w = callback::onComplete;
                        ThreadPoolExecutor executor = TaskExecutor.executor;
                        // Deliver on the main thread, or directly if posting fails
                        try {
                            new Handler(Looper.getMainLooper()).post(w);
                        } catch (Throwable th) {
                            try {
                                w.run();
                            } catch (Throwable th2) {
                                th2.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else if (!disabled) {
            TaskExecutor.submit(new ModuleRunnable(this, activityName, adType, context));
        }
    }

    /**
     * Periodic check (every 60 s from init, and once when the app goes to the background): queues
     * the interact-launch module, which sends only when it is due. Does nothing while disabled.
     */
    public final void refresh(boolean fromTimer) {
        if (!disabled) {
            runModule(new InteractLaunchTask());
        }
    }

    /**
     * Returns null for an empty key. An empty value is left out rather than sent blank.
     */
    public static com.google.gson.JsonObject buildParams(String key, String value) {
        com.google.gson.JsonObject object = null;
        boolean keyEmpty = TextUtils.isEmpty(key);
        if (!keyEmpty) {
            object = new com.google.gson.JsonObject();
            object.addProperty("h1ki", key);
            if (!TextUtils.isEmpty(value)) {
                object.addProperty("otv5", value);
            }
        }
        return object;
    }
}
