package volume;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {
    @Test
    public void ratioIsReportedOnRegisterAndOnEachChange() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starts at zero, so the report on register is 0.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        List<Float> reports = new ArrayList<>();
        VolumeObserver observer = new VolumeObserverFactory().create(new Handler(Looper.getMainLooper()),
                context, new VolumeRatioProvider(), reports::add);

        observer.register();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        // The volume_music change must yield a report; the brightness change below must not.
        context.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        ShadowLooper.idleMainLooper();
        context.getContentResolver().notifyChange(Settings.System.getUriFor("screen_brightness"), null);
        ShadowLooper.idleMainLooper();
        // Integer halving comes first: with a max of 15, the second report is 7/15.
        assertEquals(List.of(0f, (float) (max / 2) / max), reports);

        // After unregistering, a further change reports nothing.
        observer.unregister();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        context.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        ShadowLooper.idleMainLooper();
        assertEquals(2, reports.size());
    }
}
