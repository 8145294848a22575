/*
 * Exposes the device's available memory in bytes as a Context extension, and it queries
 * ActivityManager afresh on each read.
 */
package memory

import android.app.ActivityManager
import android.content.Context

private fun Context.getMemoryInfo(): ActivityManager.MemoryInfo {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return ActivityManager.MemoryInfo().also {
        activityManager.getMemoryInfo(it)
    }
}

val Context.availMem: Long
    get() = getMemoryInfo().availMem
