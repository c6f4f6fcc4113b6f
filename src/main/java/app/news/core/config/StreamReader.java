/*
 * Copies an InputStream into memory in 8192-byte chunks until end of stream, then closes the
 * stream and decodes the bytes.
 */
package app.news.core.config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole response body as UTF-8 text.
 */
public class StreamReader {
    public static final String TAG = "StreamReader";

    public String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        // Decoding only after the full read keeps intact a UTF-8 character that is split between
        // two chunks.
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
