package okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * 用于写字节。
 */
public interface s_2 extends Closeable, Flushable {
  /** 把{@code source}中的{@code byteCount}个字节写到这里。 */
  void b (Buffer source , long byteCount ) throws IOException;

  /** 刷新此流。 */
  @Override void flush() throws IOException;

  /**
   * Returns the timeout for this stream.
   */
  Timeout timeout();

  /** 关闭此流。 */
  @Override void close() throws IOException;
}
