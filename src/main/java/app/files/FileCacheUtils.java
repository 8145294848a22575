/*
 * Collects files from two storage roots: a legacy folder on shared external storage and a
 * kk_analysis folder under the app's external files directory. Each root falls back to internal
 * files storage. listMatchingFiles scans the top level of both roots and gathers the direct
 * children of each subdirectory whose name matches.
 */
package app.files;

import android.content.Context;
import android.os.Environment;

import app.telemetry.Tracker;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FileCacheUtils {
    public static Set<File> listMatchingFiles(Context context, String type) {
        File[] legacyFiles;
        HashSet<File> matchingFiles = new HashSet<>();
        HashSet<File> rootEntries = new HashSet<>();
        File legacyStorageDir = getLegacyStorageDir(context);
        File analysisDir = getAnalysisDir(context);
        // Either root may be missing or unreadable; listFiles then returns null and that root adds
        // nothing.
        if (!(legacyStorageDir == null || (legacyFiles = legacyStorageDir.listFiles()) == null)) {
            Collections.addAll(rootEntries, legacyFiles);
        }
        if (analysisDir != null) {
            File[] analysisFiles = analysisDir.listFiles();
            if (analysisFiles != null) {
                Collections.addAll(rootEntries, analysisFiles);
            }
        }
        Iterator<File> it = rootEntries.iterator();
        while (it.hasNext()) {
            File file = it.next();
            String name = file.getName();
            // Both the type and Tracker.appKey must appear somewhere in the directory name, and
            // only its immediate children are collected, not deeper levels. The HashSets drop
            // duplicates when both roots resolve to the same directory.
            if (file.isDirectory() && name.contains(type) && name.contains(Tracker.appKey)) {
                File[] children = file.listFiles();
                if (children != null) {
                    Collections.addAll(matchingFiles, children);
                }
            }
        }
        return matchingFiles;
    }

    @Deprecated
    public static File getLegacyStorageDir(Context context) {
        File file;
        try {
            // External storage is used when it is mounted or when it is built in rather than
            // removable. Any exception from these checks falls back to internal storage.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                file = new File(Environment.getExternalStorageDirectory(), "/com.bralerix.sdk.file");
            } else {
                file = context.getFilesDir();
            }
        } catch (Exception unused) {
            file = context.getFilesDir();
        }
        // If the folder neither exists nor can be created, internal files storage is returned
        // instead.
        return (file.exists() || file.mkdirs()) ? file : context.getFilesDir();
    }

    public static File getAnalysisDir(Context context) {
        File file;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                file = new File(context.getExternalFilesDir(null), "/kk_analysis");
            } else {
                file = context.getFilesDir();
            }
        } catch (Exception unused) {
            file = context.getFilesDir();
        }
        return (file.exists() || file.mkdirs()) ? file : context.getFilesDir();
    }
}
