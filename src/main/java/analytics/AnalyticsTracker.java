/*
 * Runs an analytics component whose public calls post numbered messages to a handler on its own
 * background thread, where each is either dispatched to AnalyticsManager or queued. initialize
 * sets tracker configuration from the args bundle, creates the thread, the queues and the handler,
 * forces an upload, registers a connectivity receiver and, for an Application context, activity
 * lifecycle callbacks. Until release sets ready, the handler parks logs, errors, meta events,
 * pending events and launch bundles in lists and keeps resume and upload requests as flags;
 * release then replays them in that fixed order. getInstance builds the shared ComponentSpec once.
 */
package analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.components.Component;
import app.components.ComponentSpec;
import app.config.CoreConfig;
import app.config.MetaLimit;
import app.config.SettingsManager;
import app.telemetry.Tracker;

/**
 * This class is in charge of handling all incoming operation and send it to corresponded manager to handle.
 *
 */
public class AnalyticsTracker implements Component {


    /**
     * Set in initialize; the posting methods use handler, which is also created there, so
     * initialize must run before any of them.
     */
    private Context context;

    /**
     * False from initialize until release; while false, every payload-carrying handler case queues
     * instead of dispatching.
     */
    private boolean ready;
    private boolean resumeRequested; // received resume event while uploader is actually not initialized.
    private boolean uploadRequested; // received upload event while uploader is actually not ready.

    /**
     * Runs on the Analytics HandlerThread; the public posting methods and lifecycle callbacks all
     * send their messages here.
     */
    private EventHandler handler;


    private BroadcastReceiver connectivityReceiver;

    /**
     * Each list holds payloads of one message kind received before ready; flushPending drains them
     * in the order logs, errors, meta events, pending events, bundles.
     */
    private List<String> pendingLogs;
    private List<Throwable> pendingErrors;
    private List<MetaEvent> pendingMetaEvents;
    private List<PendingEvent> pendingEvents;
    private List<Bundle> pendingBundles;

    /**
     * If args is the bundle built by getInstance, debug and user_allow_report are absent and read
     * as false in initialize.
     */
    private Bundle initArgs;

    /**
     * Posts code 1001; once ready the handler passes the string to reportErrorMessage, otherwise
     * it waits in pendingLogs.
     */
    public void logMessage(String logMessage) {
        Message msg = handler.obtainMessage(1001);
        msg.obj = logMessage;
        handler.sendMessage(msg);
    }

    /**
     * Posts code 1002; the throwable goes to reportThrowable once ready, otherwise into
     * pendingErrors.
     */
    public void logError(Throwable error) {
        Message msg = handler.obtainMessage(1002);
        msg.obj = error;
        handler.sendMessage(msg);
    }

    /**
     * Loaded lazily from AnalyticsUtils.getLaunchKey on the first launch bundle, and reassigned
     * and saved whenever a launch is recorded under a new version name.
     */
    private String cachedLaunchKey;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts code 1004; MetaEvent copies metaExtras into a new Bundle at posting time, so later
     * changes to the caller's bundle mappings do not reach the queued event.
     */
    public void postMetaEvent(String type, String action, String label, Bundle metaExtras) {
        Message msg = handler.obtainMessage(1004);
        msg.obj = new MetaEvent(type, action, label, metaExtras);
        handler.sendMessage(msg);
    }

    /**
     * Static and set only by the creating call of getInstance; release reads it to fill
     * Tracker.gaid.
     */
    private static DeviceIdProvider deviceIdProvider;

    private long lastUploadTime = 0;

    /**
     * Called from initialize with the tracker's context to receive connectivity-change broadcasts
     * through a NetworkChangeReceiver.
     */
    public void registerConnectivityReceiver(Context context) {
        connectivityReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Handler class for incoming event.
     * Events that arrive before the component is ready are queued and flushed later.
     */
    private static class EventHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep the tracker reachable; once it is collected,
         * every remaining message is dropped at the null check.
         */
        private WeakReference<AnalyticsTracker> outer;

        public EventHandler(AnalyticsTracker tracker, Looper looper) {
            super(looper);
            outer = new WeakReference<>(tracker);
        }

        @Override
        public void handleMessage(Message msg) {

            AnalyticsTracker tracker = outer.get();

            if (tracker == null)
                return;
            // Codes: 1001 log, 1002 error, 1003 launch bundle, 1004 meta event, 1005 pending
            // event, 1006 upload-if-due check, 1007 schedule upload, 1008 upload. Any other code
            // is ignored.
            switch (msg.what) {

                // Sent on activity start and stop; before ready only a flag is kept, so several of
                // these collapse into one uploadIfDue in release.
                case 1006:
                    if (tracker.ready) {
                        tracker.uploadIfDue();
                    } else {
                        tracker.resumeRequested = true;
                    }
                    break;
                // Handled whatever ready is, since it only posts a delayed forced upload.
                case 1007:
                    tracker.scheduleUpload();
                    break;
                // Sent by uploadIfDue after a normal upload; before ready, repeated requests
                // collapse into the single uploadRequested flag.
                case 1008:
                    if (tracker.ready) {
                        tracker.uploadData();
                    } else {
                        tracker.uploadRequested = true;
                    }
                    break;
                // Launch bundles come from onActivityResumed as copies of the activity's intent
                // extras.
                case 1003: {
                    if (tracker.ready) {
                        tracker.handleLaunch((Bundle) msg.obj);
                    } else {
                        tracker.pendingBundles.add((Bundle) msg.obj);
                    }
                    break;
                }

                case 1004: {
                    if (tracker.ready) {
                        tracker.dispatchMetaEvent((MetaEvent) msg.obj);
                    } else {
                        tracker.pendingMetaEvents.add((MetaEvent) msg.obj);
                    }
                    break;
                }

                case 1005: {
                    if (tracker.ready) {
                        tracker.dispatchPendingEvent((PendingEvent) msg.obj);
                    } else {
                        tracker.pendingEvents.add((PendingEvent) msg.obj);
                    }
                    break;
                }

                case 1002: {
                    if (tracker.ready) {
                        tracker.sendError((Throwable) msg.obj);
                    } else {
                        tracker.pendingErrors.add((Throwable) msg.obj);
                    }
                    break;
                }

                case 1001:
                    if (tracker.ready) {
                        tracker.sendLog((String) msg.obj);
                    } else {
                        tracker.pendingLogs.add((String) msg.obj);
                    }
                    break;
            }

        }
    }

    @Override
    @SuppressLint("NewApi")
    public void initialize(Context context, Bundle args) {
        this.context = context;


        // Resetting the flags here puts the component back into queueing mode if initialize runs
        // again.
        ready = false;
        resumeRequested = false;
        uploadRequested = false;

        initArgs = args;

        // Every message, and each delayed upload from scheduleUpload, runs on this thread's
        // looper.
        HandlerThread handlerThread = new HandlerThread("Analytics");
        // create a new thread for running this component
        handlerThread.start();

        // The pending lists exist before the handler, which adds to them while not ready.
        pendingLogs = new ArrayList<>();
        pendingErrors = new ArrayList<>();
        pendingMetaEvents = new ArrayList<>();
        pendingEvents = new ArrayList<>();
        pendingBundles = new ArrayList<>();

        handler = new EventHandler(this, handlerThread.getLooper());

        // The static settings in AnalyticsConfig and Tracker are assigned before Tracker.init and
        // the first AnalyticsManager call below. A missing boolean key reads as false and a
        // missing string key as null.
        AnalyticsConfig.preInstall = initArgs.getBoolean("pre_install", false);
        Tracker.fullVersion = initArgs.getBoolean("full_version", false);
        // The user_allow_report key sets Tracker.includeModel.
        Tracker.includeModel = initArgs.getBoolean("user_allow_report", false);
        Tracker.appKey = initArgs.getString("app_key");
        Tracker.appSecret = initArgs.getString("app_secret");
        Tracker.channel = initArgs.getString("app_channel");
        Tracker.installedPackagePattern = initArgs.getString("installed_pkg_reg_expr");

        AnalyticsConfig.debugMode = initArgs.getBoolean("debug", false);

        Tracker.init(this.context);

        /**
         * Make sure setting manager is initialized correctly.
         */
        SettingsManager.getInstance().init(this.context);

        // A forced upload starts immediately, on the caller's thread and before ready is set.
        AnalyticsManager.getInstance(this.context).forceUpload();

        /**
         * Register connectivity changed receiver.
         */
        registerConnectivityReceiver(this.context);

        // Lifecycle callbacks are installed only for an Application context; with any other
        // context no launch bundles or upload checks come from activities. A Throwable from
        // registration is swallowed.
        if (context instanceof Application) {
            try {
                ((Application) context).registerActivityLifecycleCallbacks(new LifecycleCallbacks());
            } catch (Throwable ignored) {
            }

        }
    }

    /**
     * Switches the component into ready mode on the caller's thread, not the handler thread,
     * filling Tracker.gaid first if a provider was given and then replaying queued work.
     */
    @Override
    public void release() {

        if (deviceIdProvider != null)
            Tracker.gaid = deviceIdProvider.getDeviceIdentifier(context);
        ready = true;

        flushPending();

        // A resume that arrived early runs the due check now; if an upload is due, the 1008 it
        // posts is handled as a direct upload because ready is already true.
        if (resumeRequested) {
            uploadIfDue();
        }

        // A queued upload request runs here directly, in addition to any 1008 posted by the check
        // above.
        if (uploadRequested) {
            uploadData();
        }

    }

    private void sendLog(String message) {
        AnalyticsManager.getInstance(context).reportErrorMessage(message);
    }


    private void sendError(Throwable error) {
        AnalyticsManager.getInstance(context).reportThrowable(error);
    }


    /**
     * Each list is walked and then cleared, so a queued item is dispatched once per flush. A meta
     * event that throws is reported through sendError directly, not requeued.
     */
    private void flushPending() {
        for (String msg : pendingLogs) {
            sendLog(msg);
        }

        pendingLogs.clear();

        for (Throwable error : pendingErrors) {
            sendError(error);
        }


        pendingErrors.clear();

        for (MetaEvent metaEvent : pendingMetaEvents) {
            dispatchMetaEvent(metaEvent);
        }

        pendingMetaEvents.clear();

        for (PendingEvent pendingEvent : pendingEvents) {
            dispatchPendingEvent(pendingEvent);
        }

        pendingEvents.clear();

        for (Bundle bundle : pendingBundles) {
            handleLaunch(bundle);
        }

        pendingBundles.clear();
    }

    /**
     * Snapshot of one postMetaEvent call; category holds the type argument.
     */
    private static class MetaEvent {
        public String category;
        public String action;
        public String label;
        public Bundle metaExtras;

        public MetaEvent(String category, String action, String label, Bundle extra) {
            this.category = category;
            this.action = action;
            this.label = label;
            metaExtras = new Bundle(extra);
        }

    }

    /**
     * Payload for code 1005, read field by field by dispatchPendingEvent; eventAction must be
     * non-null because it is trimmed there.
     */
    private static class PendingEvent {
        public String eventCategory;
        public String eventAction;
        public String eventLabel;
        public String eventValue;
        public String eventExtra;
        public Bundle extras;
    }

    /**
     * Filtered events are dropped silently; an exception from recordOperate is reported as an
     * error instead of leaving the handler.
     */
    private void dispatchMetaEvent(MetaEvent metaEvent) {

        if (AnalyticsUtils.isFiltered(context, metaEvent.category, metaEvent.action, metaEvent.label))
            return;

        try {
            AnalyticsManager.getInstance(context).recordOperate(metaEvent.category,
                    metaEvent.action,
                    metaEvent.label,
                    metaEvent.metaExtras);
        } catch (Exception e) {
            sendError(e);
        }
    }

    private void dispatchPendingEvent(PendingEvent pendingEvent) {

        if (AnalyticsUtils.isFiltered(context, pendingEvent.eventCategory,
                pendingEvent.eventAction,
                pendingEvent.eventLabel)) {
            return;
        }

        // An action that is empty or only whitespace, such as "  ", is dropped after the filter
        // check.
        if (pendingEvent.eventAction.trim().length() == 0)
            return;

        // reportEvent takes action, label and category in that order, unlike the field order.
        reportEvent(context, pendingEvent.eventAction,
                pendingEvent.eventLabel,
                pendingEvent.eventCategory,
                pendingEvent.eventValue,
                pendingEvent.eventExtra,
                pendingEvent.extras);

    }


    /**
     * Each call schedules one more independent forced upload on the tracker thread.
     */
    private void scheduleUpload() {
        Random random = new Random();

        // nextInt(5000) gives a delay of 0 to 4,999 ms in debug mode; nextInt(3600000) gives 0 to
        // 3,599,999 ms, just under one hour, otherwise.
        long uploadDelay = AnalyticsUtils.isDebugMode() ? random.nextInt(5000) : random.nextInt(3600000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalyticsManager.getInstance(context).forceUpload();
            }
        }, uploadDelay);

    }

    /**
     * Compares the elapsed-realtime clock with Tracker.lastTs, and Math.abs also admits a lastTs
     * ahead of now. If the interval were 600,000 ms and lastTs 1,000,000, a call at 1,500,000 does
     * nothing, while a call at 1,700,000 uploads and stores 1,700,000.
     */
    private void uploadIfDue() {

        long currentTime = SystemClock.elapsedRealtime();

        if (Math.abs(Tracker.lastTs - currentTime) >= AnalyticsConfig.uploadIntervalMs) {
            AnalyticsManager.getInstance(context).normalUpload();
            // The follow-up 1008 is queued behind the current message, so uploadData runs after
            // normalUpload returns. lastTs moves only when an upload happens, so calls within the
            // interval keep measuring from the last one.
            handler.sendEmptyMessage(1008);
            Tracker.lastTs = currentTime;
        }
    }

    /**
     * Logs only when AnalyticsUtils allows logging for the Analytics tag.
     */
    private void uploadData() {
        if (AnalyticsUtils.isLogEnabled(TAG)) {
            Log.v(TAG, "uploadData be called");
        }

        // Pending counts are saved before uploading, so counts added during the upload start from
        // zero.
        CoreConfig.getInstance().savePendingCounts();

        AnalyticsManager.getInstance(context).uploadData();
    }

    /**
     * Records launch metadata from intent extras by comparing the stored launch key with the
     * current version name. On a mismatch, a keyboard, app or setup launch is recorded at once and
     * the version name saved as the new key. On a match, it is recorded only if at least
     * MetaLimit's interval separates now from the stored last time for that launch kind.
     */
    private void handleLaunch(Bundle bundle) {
        if (AnalyticsUtils.isFilteredBundle(bundle)) {
            return;
        }
        try {

            String launchType = bundle.getString("launch_type");

            // Read from storage once, then kept in memory; later updates assign the field and save
            // it in the same step.
            if (cachedLaunchKey == null) {
                cachedLaunchKey = AnalyticsUtils.getLaunchKey(context);
            }

            long currentTime = System.currentTimeMillis();


            /**
             * The launch intent reference the same app.
             */
            if (cachedLaunchKey.equals(Tracker.getVersionName())) {
                // Keyboard launches log action meta_event, while app and setup share the app
                // timestamp and log meta_event_app. Any other launch_type, including null, records
                // nothing.
                if ("keyboard".equalsIgnoreCase(launchType)) {


                    long lastTime = AnalyticsUtils.getLastTime(context.getApplicationContext(), "keyboard", 0);

                    // With an interval of 3,600,000 ms and a stored time of 1,000 ms, a launch at
                    // 2,000 ms is skipped and a launch at 3,601,000 ms is recorded.
                    if (Math.abs(lastTime - currentTime) >= MetaLimit.getInstance().intervalMs) {


                        AnalyticsManager.getInstance(context).recordMeta(bundle);
                        AnalyticsManager.getInstance(context).recordOperate("meta_event", "meta_event", "item", null);

                    }

                } else if ("app".equalsIgnoreCase(launchType)
                        || "setup".equalsIgnoreCase(launchType)) {

                    long lastTime = AnalyticsUtils.getLastTime(context.getApplicationContext(), "app", 0);
                    if (Math.abs(lastTime - currentTime) >= MetaLimit.getInstance().intervalMs) {
                        AnalyticsManager.getInstance(context).recordMeta(bundle);
                        AnalyticsManager.getInstance(context).recordOperate("meta_event", "meta_event_app", "item", null);
                    }
                }

            } else {
                // No interval check on a version change, so the first keyboard, app or setup
                // launch after the version name changes is always recorded.
                if ("keyboard".equalsIgnoreCase(launchType)) {
                    AnalyticsManager.getInstance(context).recordMeta(bundle);
                    AnalyticsUtils.saveLaunchKey(context, cachedLaunchKey = Tracker.getVersionName());
                    AnalyticsManager.getInstance(context).recordOperate("meta_event", "meta_event", "item", null);
                } else if ("app".equalsIgnoreCase(launchType)
                        || "setup".equalsIgnoreCase(launchType)) {
                    AnalyticsManager.getInstance(context).recordMeta(bundle);
                    AnalyticsUtils.saveLaunchKey(context, cachedLaunchKey = Tracker.getVersionName());
                    AnalyticsManager.getInstance(context).recordOperate("meta_event", "meta_event_app", "item", null);

                }
            }

        } catch (Exception e) {
            // Any exception from storage or recording is reported through sendError instead of
            // escaping the handler.
            sendError(e);
        }
    }

    private static final String TAG = "Analytics";

    private static volatile ComponentSpec instance;

    /**
     * Acquire the analytics component spec, creating it on the first call.
     *
     * @param threadMode                 The thread mode passed to the component spec.
     * @param appKey                     The application key.
     * @param appSecret                  The application secret.
     * @param appChannel                 The application channel.
     * @param fullVersion                Stored as the full version flag.
     * @param preInstall                 Whether the application is pre-installed.
     * @param installedPkgRegExpr        A regular expression which matches installed package names.
     * @param deviceIdProvider           Provider of the device identifier.
     * @return The corresponded component spec.
     */
    public static ComponentSpec getInstance(Component.ThreadMode threadMode,
                                            String appKey,
                                            String appSecret,
                                            String appChannel,
                                            boolean fullVersion,
                                            boolean preInstall,
                                            String installedPkgRegExpr,
                                            DeviceIdProvider deviceIdProvider) {
        // Double-checked creation; the volatile field makes the built spec visible to other
        // threads. Later calls ignore their arguments, including deviceIdProvider.
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("app_key", appKey);
                    bundle.putString("app_secret", appSecret);
                    bundle.putBoolean("full_version", fullVersion);
                    bundle.putBoolean("pre_install", preInstall);
                    bundle.putString("app_channel", appChannel);
                    bundle.putString("installed_pkg_reg_expr", installedPkgRegExpr);
                    instance = new ComponentSpec(AnalyticsTracker.class, threadMode, bundle);
                    AnalyticsTracker.deviceIdProvider = deviceIdProvider;
                }
            }
        }
        return instance;
    }


    /**
     * Inner class so it can reach the tracker's handler; each callback only posts a message, so no
     * analytics work runs on the thread delivering the callback.
     */
    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        LifecycleCallbacks() {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Handled on the tracker thread, as onActivityStopped is.
            handler.sendEmptyMessage(1006);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Extras are copied into a fresh Bundle before posting, so the handler thread reads
            // its own copy; an activity without extras sends nothing.
            Intent intent = activity.getIntent();

            if (intent != null && intent.getExtras() != null) {
                Bundle inputBundle = new Bundle();
                inputBundle.putAll(intent.getExtras());

                Message msg = handler.obtainMessage(1003);
                msg.obj = inputBundle;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            handler.sendEmptyMessage(1006);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Records a word event through recordWord with an empty token array, placing a tracer mark
     * before recording and another on failure. The context parameter only reaches the tracer; the
     * manager is fetched with the tracker's own context.
     */
    private void reportEvent(Context context,
                             String eventAction,
                             String eventLabel,
                             String eventCategory,
                             String eventValue,
                             String eventExtra,
                             Bundle extras) {

        try {
            List<byte[]> tokens = new ArrayList<>();

            // The buffer has zero capacity and the token list is empty, so tokenBytes is always an empty
            // array here.
            ByteBuffer tokenBuffer = ByteBuffer.allocate(0);

            for (byte[] token : tokens) {
                tokenBuffer.putInt(token.length);
                tokenBuffer.put(token);
            }

            byte[] tokenBytes = tokenBuffer.array();

            if (AnalyticsParams.getTracer() != null) {
                AnalyticsParams.getTracer().trace(context, "word_trace_debug", "on_word_finish", "show");
            }

            AnalyticsManager.getInstance(this.context).recordWord(eventAction,
                    eventLabel,
                    eventCategory,
                    tokenBytes,
                    eventValue,
                    eventExtra,
                    extras);

        } catch (Exception e) {
            if (AnalyticsParams.getTracer() != null) {
                AnalyticsParams.getTracer().trace(context, "word_trace_debug", "on_word_error", "show");
            }
            // logError posts back onto the handler queue, so the error is reported after the
            // current message finishes, or queued if not ready.
            logError(e);
        }
    }
}
