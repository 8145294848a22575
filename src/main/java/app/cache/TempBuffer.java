/*
 * Collects analytics records in one shared in-memory buffer and moves them into cache files in
 * blocks. append encodes each record as a 2-byte key length, the key bytes when the key tag is
 * set, a 4-byte content length and the content. Before encoding a record, append drains the buffer
 * to a file if the record count has reached WordConfig.memLines or the record will not fit. flush
 * drains on demand. Each drain compresses the bytes, passes them through AnalyticsUtils.safetyWrap
 * and writes them behind a 2-byte length. All entry points synchronize on the class.
 */
package app.cache;

import android.content.Context;

import java.nio.ByteBuffer;

import analytics.AnalyticsConfig;
import analytics.AnalyticsUtils;
import app.net.Compressor;
import app.config.Constants;
import app.config.WordConfig;
import app.telemetry.Tracker;

public class TempBuffer {
    /**
     * Shared by every call and replaced with a fresh array after each drain; its position is the
     * count of encoded bytes waiting.
     */
    private static ByteBuffer buffer = ByteBuffer.wrap(new byte[AnalyticsConfig.tempBufferSize]);

    /**
     * Records appended since the last drain; compared with memLines so a drain happens even when
     * space remains.
     */
    private static int count = 0;

    /**
     * return true while flush ok
     */
    public synchronized static boolean flush(Context ctx, String tagName) {
        // Captured before flip, because after the drain it is the only sign of whether anything
        // was buffered.
        int pos = buffer.position();
        count = 0;
        buffer.flip();
        byte[] temp = new byte[buffer.remaining()];
        buffer.get(temp);
        // Buffer and count are reset before any check, so even an empty or failed flush leaves a
        // fresh buffer behind.
        buffer = ByteBuffer.wrap(new byte[AnalyticsConfig.tempBufferSize]);

        if (AnalyticsUtils.isDebugEnabled()) {
            AnalyticsUtils.logDebug("FileHelper", "try to flush , pos:" + pos);
        }
        if (pos == 0) return false;
        temp = Compressor.deflate(temp);
        if (temp == null) {
            if (AnalyticsUtils.isDebugEnabled()) {
                AnalyticsUtils.logDebug("FileHelper", "compress failed");
            }
            return false;
        }
        temp = AnalyticsUtils.safetyWrap(temp);
        if (temp == null) {
            if (AnalyticsUtils.isDebugEnabled()) {
                AnalyticsUtils.logDebug("FileHelper", "safetyWrap failed");
            }
            return false;
        }
        // The header is a signed short, so a wrapped length above 32767 casts negative (40000
        // becomes -25536) and the method returns false.
        short blockLength = (short) temp.length;
        if (blockLength < 0) return false;
        ByteBuffer writeBuffer = ByteBuffer.wrap(new byte[blockLength + 2]);
        // ByteBuffer is big-endian by default, so a block is two length bytes in that order
        // followed by the wrapped payload.
        writeBuffer.putShort(blockLength);
        writeBuffer.put(temp);
        // Written asynchronously under the caller's tag, in a file named from Tracker's cache time
        // for that tag.
        FileCache.writeFileAsync(ctx, "_"+ Tracker.getCacheFileTime(tagName), tagName, writeBuffer.array());
        return true;
    }

    /**
     * 添加新的数据，ok则返回true
     */
    public synchronized static boolean append(Context ctx, String tagName, byte[] content) {
        if (tagName == null) return false;
        //空缓冲区的大小与配置不一致时重新分配
        if (buffer.position() == 0 && buffer.capacity() != AnalyticsConfig.tempBufferSize) {
            buffer = ByteBuffer.wrap(new byte[AnalyticsConfig.tempBufferSize]);
        }
        // The suffix is added before encoding, so the key length and the Short.MAX_VALUE check
        // both include it.
        tagName += AnalyticsConfig.keySuffix;

        if (content == null) content = new byte[0];

        byte[] keyBytes;
        try {
            keyBytes = tagName.getBytes("UTF8");

            //write
            //计算大小
            int total = 0;

            // Checked on every call; without the key tag only a zero key length is stored, yet the
            // key bytes still take part in the length check below.
            boolean hasKey = WordConfig.getInstance().content.contains(Constants.wordKeyTag);
            //key即使 为空也有2byte长度位，空无所谓
            if (hasKey) {
                total += 2 + keyBytes.length;
            } else {
                total += 2;
            }
            // Worked size: a 10-byte key and 100-byte content give 2 + 10 + 4 + 100 = 116 bytes.
            total += 4;//content length
            if (content.length > 0) {
                total += content.length;
            }

            //过长的内容不写入
            if (total > AnalyticsConfig.tempBufferSize || keyBytes.length > Short.MAX_VALUE) return false;

            //满了先写入文件
            if (count >= WordConfig.getInstance().memLines || total > buffer.remaining()) {
                // Same drain steps as flush, except that it writes synchronously under the fixed
                // name word rather than the caller's tag; a drain that finds nothing buffered
                // rejects the record.
                int pos = buffer.position();
                count = 0;
                buffer.flip();
                byte[] temp = new byte[buffer.remaining()];
                buffer.get(temp);
                buffer = ByteBuffer.wrap(new byte[AnalyticsConfig.tempBufferSize]);
                if (pos == 0) {
                    if (AnalyticsUtils.isDebugEnabled()) {
                        AnalyticsUtils.logDebug("tempController", "pos==0");
                    }
                    return false;
                }
                if (AnalyticsUtils.isDebugEnabled()) {
                    AnalyticsUtils.logDebug("tempController", "temp is full, save to file");
                }
                temp = Compressor.deflate(temp);
                if (temp == null) return false;
                temp = AnalyticsUtils.safetyWrap(temp);
                if (temp == null) return false;
                short blockLength = (short) temp.length;
                if (blockLength < 0) return false;
                ByteBuffer writeBuffer = ByteBuffer.wrap(new byte[blockLength + 2]);
                writeBuffer.putShort(blockLength);
                writeBuffer.put(temp);
                FileCache.writeFile(ctx, "_" + Tracker.getCacheFileTime("word"), "word", writeBuffer.array());
            }
            // The record reaches the buffer only if the optional drain succeeded; any failure
            // above returns false without writing it.
            if (hasKey) {
                buffer.putShort((short) keyBytes.length);
                buffer.put(keyBytes);
            } else {
                buffer.putShort((short) 0);
            }
            if (content.length > 0) {
                buffer.putInt(content.length);
                buffer.put(content);
            } else {
                //put 0
                buffer.putInt(0);
            }
            count++;
            return true;
        } catch (Exception e) {
            if (AnalyticsUtils.isDebugEnabled()) {
                AnalyticsUtils.logError("tempController", "saveInfoToFile while content get byte unsupport encoding UTF8");
            }
            return false;
        }
    }

    /**
     * The class lock covers only the enqueue; append runs later through
     * TaskExecutor.executeSerially and its result is discarded.
     */
    public synchronized static void appendAsync(final Context context, final String name, final byte[] bytes) {
        TaskExecutor.executeSerially(new Runnable() {
            @Override
            public void run() {
                TempBuffer.append(context, name, bytes);
            }
        });
    }
}
