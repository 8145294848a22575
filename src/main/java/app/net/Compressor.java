package app.net;

import java.io.ByteArrayOutputStream;
import java.util.zip.DeflaterOutputStream;

/**
 * Compressor handles compression operations.
 *
 */
public class Compressor {
	/**
	 * Compresses data using deflate compression algorithm.
	 *
	 * @param data	The data to be compressed
	 * @return	the content compressed or null if the data is null or an exception occurs
	 */
	public static byte[] deflate(byte[] data) {
		if (data == null) {
			return null;
		}
		// The deflater buffers its output, so os holds the full stream only after the deflater
		// stream is closed below. It must be read after that, not inside the first try.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		DeflaterOutputStream out = new DeflaterOutputStream(os);
		try {
			out.write(data);
		} catch (Exception e) {
			return null;
		} finally {
			StreamUtils.closeQuietly(out);
		}

		// Runs only when the write succeeded; any write failure has already returned null.
		try {
			return os.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			StreamUtils.closeQuietly(os);
		}
	}
}
