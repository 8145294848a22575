package player.listeners;

import android.annotation.SuppressLint;

public final class RendererCapabilitiesFlags {

    @SuppressLint("WrongConstant")
    public static int combineFlags(int flags, int filterMask, int mode) {
        // A plain OR: bits set in any argument are kept, and nothing is cleared.
        return flags | filterMask | mode;
    }

    @SuppressLint("WrongConstant")
    public static int extractMode(int flags) {
        // Mask 24 keeps bits 3 and 4, e.g. flags 29 gives 24.
        return flags & 24;
    }

    @SuppressLint("WrongConstant")
    public static int extractType(int flags) {
        // Mask 7 keeps the low three bits, e.g. flags 29 gives 5.
        return flags & 7;
    }

    @SuppressLint("WrongConstant")
    public static int extractTrigger(int flags) {
        // Mask 32 keeps bit 5 only, so the result is 0 or 32.
        return flags & 32;
    }

    public static int normalizeFlags(int flags) {
        // ORing with zeros returns flags unchanged.
        return combineFlags(flags, 0, 0);
    }
}
