/*
 * readString decodes the bytes that readBytes gathers, so both close the stream whether reading
 * finishes or throws.
 */
package streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole stream into memory. The stream is read to its end and closed.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    public static byte[] readBytes(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Only the count actually read is copied, since a chunk may fill the 8192-byte buffer
            // only in part.
            while ((read = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } finally {
            inputStream.close();
        }
    }

    public static String readString(InputStream inputStream, String charsetName) throws IOException {
        return new String(readBytes(inputStream), charsetName);
    }
}
