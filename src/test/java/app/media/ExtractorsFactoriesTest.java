package app.media;

import static org.junit.Assert.*;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.media.amr.AmrExtractorsFactory;
import audio.Mp3ExtractorsFactory;
import media.extractors.EmptyExtractorsFactory;

@RunWith(RobolectricTestRunner.class)
public class ExtractorsFactoriesTest {
    /** Whether the factory's extractor, made for a URI, recognises data. */
    private static boolean sniffs(ExtractorsFactory factory, byte[] data) throws Exception {
        ByteArrayDataSource source = new ByteArrayDataSource(data);
        // The source has to be open before the extractor input reads from it.
        source.open(new DataSpec(Uri.EMPTY));
        // Only the first extractor a factory makes is sniffed.
        return factory.createExtractors(Uri.parse("file:///media"), Collections.emptyMap())[0]
                .sniff(new DefaultExtractorInput(source, 0, data.length));
    }

    @Test
    public void eachFactoryYieldsAnExtractorForItsFormat() throws Exception {
        // Frame length is 144 * 128000 / 44100 = 417.96, truncated to 417 without padding. Five
        // frames give the sniffer several headers in sync.
        byte[] mp3 = new byte[5 * 417]; // MPEG-1 layer III frames, 128 kbit/s at 44.1 kHz
        for (int i = 0; i < mp3.length; i += 417) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = (byte) 0x90;
        }
        // Each magic is padded with zeros to 16 bytes.
        byte[] flac = Arrays.copyOf("fLaC".getBytes(StandardCharsets.US_ASCII), 16);
        byte[] amr = Arrays.copyOf("#!AMR\n".getBytes(StandardCharsets.US_ASCII), 16);

        assertTrue(sniffs(Mp3ExtractorsFactory.INSTANCE, mp3));
        assertTrue(sniffs(FlacExtractorsFactory.instance, flac));
        assertTrue(sniffs(AmrExtractorsFactory.INSTANCE, amr));
        // Each extractor rejects the other's magic.
        assertFalse(sniffs(FlacExtractorsFactory.instance, amr));
        assertFalse(sniffs(AmrExtractorsFactory.INSTANCE, flac));
        assertEquals(0, EmptyExtractorsFactory.instance.createExtractors(Uri.EMPTY, Collections.emptyMap()).length);
    }
}
