/*
 * Coordinates an app-wide analytics client. A single manager is built once per process from the
 * application context, loads every config module, and then gates each record or upload call on
 * those modules. Record methods cover operate events, word payloads, meta, errors and system
 * stats. Each checks the global data switch and its module's own switch, builds a payload, and
 * then posts it for debugging, sends it now, or saves or buffers it for later. Periodic upload
 * methods compare a stored timestamp against each module's interval. They then queue
 * cleanCachedData on the task executor, which sends the file caches the send limiter allows.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.cache.ConfigFetcher;
import app.cache.FileCache;
import app.cache.TaskExecutor;
import app.cache.TempBuffer;
import app.config.AbConfig;
import app.config.AdConfig;
import app.config.CoreConfig;
import app.config.DataConfig;
import app.config.ErrorConfig;
import app.config.MetaLimit;
import app.config.OperateLimit;
import app.config.WordConfig;
import app.net.Md5Util;
import app.net.PrivateInfoTracker;
import app.session.SessionHolder;
import app.telemetry.MetaBuilder;
import app.telemetry.PayloadBuilder;
import app.telemetry.SendLimiter;
import app.telemetry.Tracker;
import app.common.ErrorCodes;
import reporting2.ReportSender;

public class AnalyticsManager {
    /**
     * Assigned only inside the synchronized block of getInstance; isInitialized reads it so
     * callers can check for the manager without creating it.
     */
    private static volatile AnalyticsManager instance;
    private Context appContext;
    /**
     * Refreshed on each sampled operate event and serialized into meta payloads, so meta carries
     * whatever state the latest operate record left.
     */
    private SessionHolder sessionHolder = new SessionHolder();

    /**
     * Package-private; keeping the application context avoids holding an activity, and every
     * config module is loaded before the constructor returns.
     */
    AnalyticsManager(Context context) {
        this.appContext = context.getApplicationContext();
        initModules();
    }

    /**
     * Double-checked lazy init; the volatile field makes the built manager visible to other threads.
     */
    static AnalyticsManager getInstance(Context context) {
        // The context is used only on the first call; later calls return the existing manager
        // whatever context they pass.
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Tracker is set up first, then each config singleton loads from the context; the isEnabled
     * and interval checks elsewhere read what these loads produce.
     */
    private void initModules() {
        Tracker.init(this.appContext);
        AdConfig.getInstance().load(this.appContext);
        MetaLimit.getInstance().load(this.appContext);
        CoreConfig.getInstance().load(this.appContext);
        ErrorConfig.getInstance().load(this.appContext);
        OperateLimit.getInstance().load(this.appContext);
        WordConfig.getInstance().load(this.appContext);
        DataConfig.getInstance().load(this.appContext);
        AbConfig.getInstance().load(this.appContext);
    }

    /**
     * Error reports pass two gates, the global data switch and then the error module switch. They
     * are posted directly in debug mode and otherwise sent asynchronously rather than cached.
     */
    private void sendErrorLog(String stack, String hashCode, String manual) {
        if (DataConfig.getInstance().isEnabled(this.appContext)) {
            // A null or empty hash becomes "0" so the payload always carries a value.
            if (TextUtils.isEmpty(hashCode)) {
                hashCode = "0";
            }
            if (ErrorConfig.getInstance().isEnabled(this.appContext)) {
                String data = PayloadBuilder.buildErrorPayload(this.appContext, stack, hashCode, manual);
                if (AnalyticsConfig.debugMode) {
                    ReportSender.debugPostAsync("error", data, null);
                } else {
                    ReportSender.sendDataAsync(this.appContext, "error", data);
                }
            }
        }
    }

    /**
     * Uploads the system stat and queues a coredata cache flush once intervalMs has passed since
     * the stored coredata time; this method does not write that time itself.
     */
    private void uploadCoreDataIfDue() {
        if (DataConfig.getInstance().dataEnabled && CoreConfig.getInstance().enabled) {
            long currentTime = System.currentTimeMillis();
            // Math.abs makes a stored time in the future count the same as one in the past. With
            // nothing stored, the default 0 gives a gap of the whole current epoch time, so the
            // first call is due at once.
            if (Math.abs(AnalyticsUtils.getLongValue(this.appContext, "coredata", 0) - currentTime) >= CoreConfig.getInstance().intervalMs) {
                uploadSystemStat();
                cleanInBackground("coredata", "cmd_from_alarm");
            }
        }
    }

    private void uploadOperateIfDue() {
        if (DataConfig.getInstance().dataEnabled && OperateLimit.getInstance().enabled) {
            long currentTime = System.currentTimeMillis();
            if (Math.abs(AnalyticsUtils.getLongValue(this.appContext, "operate", 0) - currentTime) >= OperateLimit.getInstance().intervalMs) {
                // Unlike the coredata path, no operate payload is built here; private-info stats
                // are reported and the operate cache is flushed.
                PrivateInfoTracker.reportStats(this.appContext);
                cleanInBackground("operate", "cmd_from_alarm");
            }
        }
    }

    private void uploadWordIfDue() {
        if (DataConfig.getInstance().dataEnabled && WordConfig.getInstance().enabled) {
            long currentTime = System.currentTimeMillis();
            // Word data is only flushed here; recordWord is what fills the temp buffer.
            if (Math.abs(AnalyticsUtils.getLongValue(this.appContext, "word", 0) - currentTime) >= WordConfig.getInstance().interval) {
                cleanInBackground("word", "cmd_from_alarm");
            }
        }
    }

    public void uploadSystemStat() {
        if (DataConfig.getInstance().isEnabled(this.appContext)) {
            Bundle bundle = CoreConfig.getInstance().collectCounters();
            // The event id is the MD5 of the app key plus a fixed name, so every call looks up the
            // same entry in the sampling tables.
            String eventIdentifier = Md5Util.md5(Tracker.appKey + "systemstat");
            if (CoreConfig.getInstance().isEnabled(this.appContext) && EventSampler.shouldSample(eventIdentifier)) {
                String data = PayloadBuilder.buildEventPayload(this.appContext, eventIdentifier, "system", "stat", "item", null, null, null, 0, bundle);
                if (AnalyticsConfig.debugMode) {
                    ReportSender.debugPostAsync("coredata", data, null);
                } else {
                    // Saved rather than sent, so the stat leaves when the coredata file cache is
                    // flushed.
                    ReportSender.saveDataAsync(this.appContext, "coredata", data);
                }
            }
        }
    }

    public void reportErrorMessage(String message) {
        try {
            // The message's own hashCode stands in as the error code, so identical messages share
            // a hash.
            sendErrorLog(message, String.valueOf(message.hashCode()), "1");
        } catch (Throwable th) {
            // Failures while reporting are printed and swallowed, so this method does not throw to
            // its caller.
            th.printStackTrace();
        }
    }

    public void reportThrowable(Throwable received) {
        try {
            sendErrorLog(Tracker.stackTraceToString(received), ErrorCodes.getErrorCode(received), "1");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void recordOperate(String category, String action, String label, Bundle extra) {
        if (DataConfig.getInstance().isEnabled(this.appContext)) {
            if (OperateLimit.getInstance().isEnabled(this.appContext)) {
                // Only category and action form the sampling key; label and extra do not affect
                // sampling.
                String eventIdentifier = Md5Util.md5(Tracker.appKey + category + action);
                if (!EventSampler.shouldSample(eventIdentifier)) {
                    return;
                }
                // The session is refreshed only for events that pass sampling.
                this.sessionHolder.refresh();
                String data = PayloadBuilder.buildEventPayload(this.appContext, eventIdentifier, category, action, label, null, null, null, 0, extra);
                if (AnalyticsConfig.debugMode) {
                    ReportSender.debugPostAsync("operate", data, null);
                } else if (EventSampler.isRealtimeEvent(extra)) {
                    ReportSender.sendData(this.appContext, "operate_realtime", data);
                } else {
                    ReportSender.saveDataAsync(this.appContext, "operate", data);
                }
            } else if (OperateLimit.getInstance().enabled) {
                EventSampler.checkOverflow("operate", this.appContext);
            }
        }
    }

    public void recordMeta(Bundle extra) {
        if (DataConfig.getInstance().isEnabled(this.appContext) && MetaLimit.getInstance().isEnabled(this.appContext)) {
            // Meta is built from the session params merged with extra plus the tracker's extra
            // JSON; unlike the other debug paths, this one posts synchronously.
            String eventData = MetaBuilder.buildMeta(this.appContext, false, this.sessionHolder.toJsonParams(extra), Tracker.extraJson);
            if (AnalyticsConfig.debugMode) {
                ReportSender.debugPost("meta", eventData, null);
            } else {
                ReportSender.sendDataAsync(this.appContext, "meta", eventData);
            }
        }
    }

    /**
     * Normally reached through cleanInBackground with reason cmd_from_alarm or
     * cmd_from_net_changed. A module name other than coredata, word or operate only gets the
     * shared ad, meta and error sends.
     */
    public void cleanCachedData(String moduleName, String reason) {
        // Ad, meta and error caches are sent whenever they are allowed, whatever the module and
        // reason.
        if (SendLimiter.getAllowedLimit(this.appContext, "ad") > 0) {
            FileCache.sendFilesAsync(this.appContext, "ad");
        }
        if (SendLimiter.getAllowedLimit(this.appContext, "meta") > 0) {
            FileCache.sendFilesAsync(this.appContext, "meta");
        }
        if (SendLimiter.getAllowedLimit(this.appContext, "error") > 0) {
            FileCache.sendFilesAsync(this.appContext, "error");
        }
        // Coredata files are sent only when coredata is the module asked for, for any reason.
        if ("coredata".equals(moduleName) && SendLimiter.getAllowedLimit(this.appContext, "coredata") > 0) {
            FileCache.sendFilesAsync(this.appContext, "coredata");
        }
        if ("word".equals(moduleName)) {
            boolean allowed = Tracker.isTypeAllowed(this.appContext, moduleName);
            if ("cmd_from_alarm".equals(reason)) {
                boolean isSent = TempBuffer.flush(this.appContext, moduleName);
                // On an alarm, word data is flushed from the temp buffer first; a disallowed type
                // is then turned off if anything was sent or a limit remains, otherwise the files
                // are sent.
                if (!allowed && (isSent || SendLimiter.getLimit(moduleName) > 0)) {
                    SendLimiter.setTypeEnabled(moduleName, false);
                } else if (allowed && (isSent || SendLimiter.getLimit(moduleName) > 0)) {
                    FileCache.sendFilesAsync(this.appContext, moduleName);
                }
            } else if ("cmd_from_net_changed".equals(reason) && allowed) {
                FileCache.sendFilesAsync(this.appContext, moduleName);
            }
        } else if ("operate".equals(moduleName)) {
            boolean allowed = Tracker.isTypeAllowed(this.appContext, moduleName);
            if ("cmd_from_alarm".equals(reason)) {
                // On an alarm with a remaining limit, an allowed type sends its files and a
                // disallowed type is turned off; with no limit left nothing happens.
                if (allowed && SendLimiter.getLimit(moduleName) > 0) {
                    FileCache.sendFilesAsync(this.appContext, moduleName);
                } else if (!allowed && SendLimiter.getLimit(moduleName) > 0) {
                    SendLimiter.setTypeEnabled(moduleName, false);
                }
            } else if ("cmd_from_net_changed".equals(reason) && allowed) {
                FileCache.sendFilesAsync(this.appContext, moduleName);
            }
        }
    }

    public void recordWord(String eventId, String category, String source, byte[] data, String flag, String state, Bundle extra) {
        if (DataConfig.getInstance().isEnabled(this.appContext)) {
            if (WordConfig.getInstance().isAllowed(this.appContext)) {
                // Sources the private-info tracker records are dropped here and never become a
                // payload.
                if (PrivateInfoTracker.recordIfPrivate(this.appContext, source, eventId)) {
                    return;
                }
                String payload = PayloadBuilder.buildWordPayload(this.appContext, category, source, eventId, flag, state, extra);
                // A null payload means nothing is recorded for this call.
                if (payload != null) {
                    if (AnalyticsConfig.debugMode) {
                        ReportSender.debugPostAsync("word", payload, data);
                    } else {
                        // Payload and raw bytes wait in the temp buffer until TempBuffer.flush
                        // drains them in the word alarm path of cleanCachedData.
                        TempBuffer.appendAsync(this.appContext, payload, data);
                    }
                }
            } else if (WordConfig.getInstance().enabled) {
                EventSampler.checkOverflow("word", this.appContext);
            }
        }
    }

    public void uploadData() {
        if (AnalyticsUtils.isLogEnabled("Analytics")) {
            Log.v("Analytics", "uploadData be called");
        }
        // Each module decides on its own; one not being due does not stop the others.
        uploadOperateIfDue();
        uploadCoreDataIfDue();
        uploadWordIfDue();
    }

    public void uploadDataExceptCoreData() {
        if (AnalyticsUtils.isLogEnabled("Analytics")) {
            Log.v("Analytics", "uploadDataExceptCoreData be called");
        }
        // Same checks as uploadData except coredata.
        uploadOperateIfDue();
        uploadWordIfDue();
    }

    /**
     * Lets callers such as the network receiver test for the manager without building it.
     */
    static boolean isInitialized() {
        return instance != null;
    }

    public void forceUpload() {
        // This and normalUpload both hand off to an async config fetch and differ only in the mode
        // string.
        ConfigFetcher.fetchConfigAsync(this.appContext, "force");
    }

    public void cleanInBackground(final String moduleName, final String reason) {
        // Queued on the task executor, so the caller does not wait on the file sends.
        TaskExecutor.executeSerially(new Runnable() {
            @Override
            public void run() {
                AnalyticsManager.this.cleanCachedData(moduleName, reason);
            }
        });
    }

    public void normalUpload() {
        ConfigFetcher.fetchConfigAsync(this.appContext, "normal");
    }
}
