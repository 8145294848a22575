/*
 * Static helpers that forward sample bytes to an ExoPlayer TrackOutput, either read from a
 * DataReader or copied from a ParsableByteArray.
 */
package media.extractors;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

// Writes sample data to a TrackOutput as the main sample data part.
public final class SampleDataWriters {
    public static int sampleDataFromReader(
            TrackOutput output,
            DataReader dataReader,
            int size,
            boolean allowEndOfInput) throws IOException {
        // Returns the TrackOutput's result: the number of bytes written, or C.RESULT_END_OF_INPUT
        // when input ends and allowEndOfInput is true.
        return output.sampleData(dataReader, size, allowEndOfInput, TrackOutput.SAMPLE_DATA_PART_MAIN);
    }

    public static void sampleDataFromArray(
            TrackOutput output,
            ParsableByteArray data,
            int length) {
        // The array variant has no result; it consumes exactly length bytes from data.
        output.sampleData(data, length, TrackOutput.SAMPLE_DATA_PART_MAIN);
    }
}
