package player.listeners;

import android.annotation.SuppressLint;

import com.google.android.exoplayer2.RendererCapabilities;

public final class RendererCapabilitiesFlags {

    @SuppressLint("WrongConstant")
    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport) {
        // A plain OR: bits set in any argument are kept, and nothing is cleared.
        return formatSupport | adaptiveSupport | tunnelingSupport;
    }

    @SuppressLint("WrongConstant")
    public static int getAdaptiveSupport(int supportFlags) {
        // Keeps bits 3 and 4, e.g. flags 29 gives 24.
        return supportFlags & RendererCapabilities.ADAPTIVE_SUPPORT_MASK;
    }

    @SuppressLint("WrongConstant")
    public static int getFormatSupport(int supportFlags) {
        // Keeps the low three bits, e.g. flags 29 gives 5.
        return supportFlags & RendererCapabilities.FORMAT_SUPPORT_MASK;
    }

    @SuppressLint("WrongConstant")
    public static int getTunnelingSupport(int supportFlags) {
        // Keeps bit 5 only, so the result is 0 or 32.
        return supportFlags & RendererCapabilities.TUNNELING_SUPPORT_MASK;
    }

    public static int create(int formatSupport) {
        // ORing with zeros returns formatSupport unchanged.
        return create(formatSupport, RendererCapabilities.ADAPTIVE_NOT_SUPPORTED, RendererCapabilities.TUNNELING_NOT_SUPPORTED);
    }
}
