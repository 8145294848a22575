package run;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the main looper run, 100 ms of its time a round, while background work goes on. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Runs rounds until done holds or the rounds are used up; whether done holds. */
    public static boolean waitFor(int rounds, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            // Advances looper time by 100 ms; the real sleep lets background threads catch up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked again, so the last round counts.
        return done.getAsBoolean();
    }
}
