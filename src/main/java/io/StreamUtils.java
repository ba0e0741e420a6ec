/*
 * Stream helpers: copy drains an input stream into an output stream through a fixed buffer, and
 * closeQuietly closes a resource while swallowing IOException.
 */
package io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {

    /**
     * 讀取輸入流并寫入至輸出流。
     * @param inputStream 輸入流。
     * @param outputStream 輸出流。
     * @return 寫入成功的字節數。
     * @throws IOException 發生IO異常。
     */
    public static int copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        int totalCount = 0;

        // Reads up to 8 KB at a time; the loop ends only when read returns -1, so a read of 0
        // bytes just continues.
        byte[] buf = new byte[1024 * 8];
        while (true) {
            int count = inputStream.read(buf);
            if (count == -1)
                break;
            outputStream.write(buf, 0, count);
            totalCount += count;
        }

        // Neither stream is flushed or closed here; that is left to the caller.
        return totalCount;
    }

    /**
     * 安靜地關閉Closeable。
     * @param closeable 可關閉的對象。
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, and only IOException is swallowed, so other exceptions still
        // propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // do nothing.
            }
        }
    }

}
