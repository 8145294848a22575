/*
 * Stores events in one append-only file per name inside a folder per data type, then sends those
 * files and removes the ones that went out. writeFile writes a header when it creates a file and
 * appends data after it; sendFiles drops expired or badly named files, discards word and operate
 * files whose limits forbid them, and sends the rest whole. Both update Tracker counts and
 * SendLimiter state for the type. The async forms queue both on TaskExecutor's single serial
 * thread, so a write and a send never overlap.
 */
package app.cache;

import android.content.Context;

import analytics.EventSampler;

import analytics.AnalyticsConfig;
import analytics.AnalyticsUtils;
import app.config.OperateLimit;
import app.config.WordConfig;
import app.files.FileCacheUtils;
import app.net.StreamUtils;
import app.telemetry.SendLimiter;
import app.telemetry.Tracker;

import reporting2.ContentSender;
import reporting2.WordSender;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Set;

/**
 * File-based event cache. Events are buffered to disk on write, then read back
 * and transmitted file by file.
 */
public class FileCache {

    /**
     * When delete fails, the file is renamed to the current time in milliseconds in the same
     * folder and that copy is deleted; if the rename also fails the file stays and no error is
     * reported.
     */
    private static void deleteFile(File file) {
        if (!file.delete()) {
            File renamedFile = new File(file.getParent(), String.valueOf(System.currentTimeMillis()));
            if (!file.renameTo(renamedFile)) return;
            renamedFile.delete();
        }
    }

    /**
     * Returns false only when an exception escapes; failed sends still return true and leave their
     * files for a later call.
     */
    private static boolean sendFiles(Context context, String typeName) {
        BufferedInputStream inputStream = null;
        boolean dataTransmitted = false;

        try {
            Set<File> files = FileCacheUtils.listMatchingFiles(context, typeName);
            for (File cachedFile : files) {
                if (!cachedFile.exists()) continue;

                int lastUnderscoreIndex = cachedFile.getName().lastIndexOf("_");
                try {
                    // The text after the last underscore is the write time in ms, so a name ending
                    // _12345 means 12345; with no underscore the whole name is parsed, and a name
                    // that fails to parse is deleted at once.
                    long fileTimestamp = Long.parseLong(cachedFile.getName().substring(lastUnderscoreIndex + 1));
                    if (System.currentTimeMillis() - fileTimestamp > AnalyticsConfig.cacheExpiryMs) {
                        cachedFile.delete();
                        continue;
                    }
                } catch (Exception e) {
                    cachedFile.delete();
                    continue;
                }

                // A type Tracker does not allow leaves its files untouched for a later run.
                if (!Tracker.isTypeAllowed(context, typeName)) continue;

                // Word or operate files over their limit are thrown away unsent yet count as
                // transmitted; the overflow check runs only when that config is enabled.
                if (typeName.equals("word") && !WordConfig.getInstance().isAllowed(context)) {
                    if (WordConfig.getInstance().enabled) {
                        EventSampler.checkOverflow(typeName, context);
                    }
                    deleteFile(cachedFile);
                    dataTransmitted = true;
                } else if (typeName.equals("operate") && !OperateLimit.getInstance().isAllowed(context)) {
                    if (OperateLimit.getInstance().enabled) {
                        EventSampler.checkOverflow(typeName, context);
                    }
                    deleteFile(cachedFile);
                    dataTransmitted = true;
                } else {
                    inputStream = new BufferedInputStream(new FileInputStream(cachedFile));
                    // The buffer is sized to the file length, and the loop reads until it is full
                    // or the stream ends early.
                    int fileSize = (int) cachedFile.length();
                    byte[] buffer = new byte[fileSize];
                    int remainingBytes = fileSize;
                    int bytesRead = 0;
                    boolean fullyLoaded = false;

                    while (true) {
                        int n = inputStream.read(buffer, bytesRead, remainingBytes);
                        if (n == -1) break;
                        bytesRead += n;
                        remainingBytes -= n;
                        // A zero-length file passes here on the first read of 0 bytes and is sent
                        // as an empty buffer.
                        if (remainingBytes == 0 && bytesRead == fileSize) {
                            fullyLoaded = true;
                            break;
                        }
                    }
                    StreamUtils.closeQuietly(inputStream);

                    // A file that ended before its recorded length is neither sent nor deleted.
                    if (fullyLoaded) {
                        boolean sendSuccess = false;
                        if (!typeName.equals("word")) {
                            sendSuccess = ContentSender.send(context, buffer, typeName);
                        } else {
                            sendSuccess = WordSender.sendWord(context, buffer);
                        }
                        // The flag keeps the outcome of the latest file that was sent, discarded
                        // or failed, so one failure after earlier successes clears it.
                        if (sendSuccess) {
                            deleteFile(cachedFile);
                            dataTransmitted = true;
                        } else {
                            dataTransmitted = false;
                        }
                    }
                }
            }

            if (dataTransmitted) {
                AnalyticsUtils.saveSendTime(context.getApplicationContext(), typeName, System.currentTimeMillis());
                Tracker.setCount(typeName, 0);
            }

            // The folder is listed again after sending; the type is enabled in SendLimiter only
            // when no files remain, and its limit is reset then too.
            Set<File> remaining = FileCacheUtils.listMatchingFiles(context, typeName);
            if (remaining.isEmpty()) {
                SendLimiter.resetLimit(typeName);
            }
            SendLimiter.setTypeEnabled(typeName, remaining.isEmpty());
        } catch (Exception e) {
            return false;
        } finally {
            // Each file's stream is closed once read; this closes one that a failure left open.
            StreamUtils.closeQuietly(inputStream);
        }

        return true;
    }


    /**
     * Returns true once the data is appended, and false on any exception or when the header cannot
     * be written.
     */
    public static boolean writeFile(Context context, String fileName, String type, byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The folder is keyed by package name, app key and data type, joined with no
            // separator.
            String cacheDirPath = FileCacheUtils.getAnalysisDir(context).getAbsolutePath()
                    + "/." + context.getPackageName() + Tracker.appKey + type;
            File cacheDir = new File(cacheDirPath);
            if (cacheDir.exists()) {
                if (AnalyticsUtils.isLogEnabled()) {
                    AnalyticsUtils.logInfo("IO", cacheDir.getAbsolutePath() + "dir exists");
                }
            } else {
                if (AnalyticsUtils.isLogEnabled()) {
                    AnalyticsUtils.logInfo("IO", "No dir, get " + cacheDir.getAbsolutePath());
                }
                cacheDir.mkdirs();
            }
            File targetFile = new File(cacheDirPath + "/." + fileName);
            if (targetFile.exists()) {
                if (AnalyticsUtils.isLogEnabled()) {
                    AnalyticsUtils.logInfo("IO", targetFile.getAbsolutePath() + " exists");
                }
            } else {
                if (AnalyticsUtils.isLogEnabled()) {
                    AnalyticsUtils.logInfo("IO", "No file, get" + targetFile.getAbsolutePath());
                }
                targetFile.createNewFile();
                // The header goes into the in-memory buffer ahead of the data, so it is written
                // only when the file is new; if it fails, the just-created empty file is kept and
                // the data is dropped.
                boolean headerWritten = Tracker.writeHeader(byteArrayOutputStream, type, null);
                if (!headerWritten) return false;
            }
            long currentFileSize = targetFile.length();
            // The size passed to Tracker is the file's length before this append.
            Tracker.incrementCount(type, currentFileSize);
            byteArrayOutputStream.write(data);
            // Opened in append mode, so earlier events in the file are kept.
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile, true));

            bufferedOutputStream.write(byteArrayOutputStream.toByteArray());
            bufferedOutputStream.flush();
            SendLimiter.setLimit(type, 1);
            return true;
        } catch (Exception e) {
            if (AnalyticsUtils.isLogEnabled()) {
                AnalyticsUtils.logInfo("IO", e.getMessage());
            }
            return false;
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }


    public static void sendFilesAsync(final Context context, final String typeName) {
        TaskExecutor.executeSerially(new Runnable() {
            @Override
            public void run() {
                FileCache.sendFiles(context, typeName);
            }
        });
    }

    public static void writeFileAsync(final Context context, final String fileName, final String type, final byte[] data) {
        TaskExecutor.executeSerially(new Runnable() {
            @Override
            public void run() {
                FileCache.writeFile(context, fileName, type, data);
            }
        });
    }
}
