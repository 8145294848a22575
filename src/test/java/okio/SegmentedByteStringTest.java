package okio;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SegmentedByteStringTest {
    @Test
    public void byteStringOverSegmentsActsAsItsBytes() throws Exception {
        StringBuilder text = new StringBuilder();
        // 'é' takes two UTF-8 bytes, so byte offsets drift from char offsets. The text comes to
        // 16890 bytes, spanning three 8192-byte segments.
        for (int i = 0; i < 1500; i++) text.append("héllo ").append(i).append(' ');
        Buffer buffer = new Buffer().writeUtf8("abc").writeUtf8(text.toString());
        buffer.skip(3); // the head segment starts past 0
        int size = (int) buffer.size();
        r segmented = new r(buffer, size);
        ByteString plain = ByteString.of(text.toString().getBytes(StandardCharsets.UTF_8));

        assertEquals(plain.hex(), segmented.hex());
        assertEquals(plain.base64(), segmented.base64());
        assertEquals(text.toString(), segmented.utf8());
        assertEquals(plain.sha256(), segmented.sha256());
        assertEquals(plain.md5(), segmented.md5());
        // Both the range and byte 8190 cross the head segment's end. That end is at text byte 8189
        // (8192 minus the three skipped).
        assertEquals(plain.substring(8000, 8400), segmented.substring(8000, 8400));
        assertEquals(plain.getByte(8190), segmented.getByte(8190));
        assertEquals(plain, segmented);
        // Checked both ways: equality must hold whichever side is asked.
        assertEquals(segmented, plain);
        assertEquals(plain.hashCode(), segmented.hashCode());
        assertNotEquals(plain.substring(1), segmented);
        assertEquals(plain, new Buffer().write(segmented).readByteString());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> segmented.getByte(size));
    }

    @Test
    public void poolHandsBackEmptiedSegmentsAndRefusesLinkedOnes() {
        Segment segment = new Segment();
        segment.limit = 10;
        q.recycle(segment);
        Segment taken = q.take();
        assertSame(segment, taken);
        assertEquals(0, taken.limit);

        taken.next = taken;
        assertThrows(IllegalArgumentException.class, () -> q.recycle(taken));
    }
}
