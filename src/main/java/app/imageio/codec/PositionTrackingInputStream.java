/*
 * Forward-only input that wraps a stream and counts bytes consumed, so getStreamPosition can
 * report an offset. Each read, skip and seekTo adds what the wrapped stream actually consumed.
 * mark and reset pass through to the wrapped stream and save or restore the count. supportsMark is
 * always false, while markSupported reports the wrapped stream's answer.
 */
package app.imageio.codec;

import java.io.IOException;
import java.io.InputStream;

public class PositionTrackingInputStream extends ImageInputBase {
    private InputStream stream;
    /**
     * Bytes consumed so far; it starts at 0 for whatever position the wrapped stream was at.
     */
    long position;
    
    /** Constructor */
    public PositionTrackingInputStream(InputStream stream) {
        this.stream = stream;
    }

    public final int available() throws IOException {
        return this.stream.available();
    }

    public final boolean supportsMark() {
        return false;
    }

    public final void close() throws IOException {
        this.stream.close();
    }

    public final long getStreamPosition() {
        return this.position;
    }

    public final synchronized void mark(int readLimit) {
        this.markPosition = this.position;
        // Both the count and the wrapped stream are marked so that reset can restore both.
        this.stream.mark(readLimit);
    }

    public boolean markSupported() {
        return this.stream.markSupported();
    }

    public final int read() {
        int value;
        try {
            value = this.stream.read();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        if (value != -1) {
            ++this.position;
        }
        return value;
    }

    public final synchronized void reset() throws IOException {
        if (this.markPosition != -1L) {
            // The count is restored only if a mark was recorded, but the wrapped stream is reset
            // either way.
            this.position = this.markPosition;
        }
        this.stream.reset();
    }

    public final long skip(long n) throws IOException {
        n = this.stream.skip(n);
        // Adds the count actually skipped, not the count requested.
        this.position+=n;
        return n;
    }

    public final void seekTo(long pos) {
        try {
            // Only moves forward; a target at or before the current position leaves it unchanged.
            while (pos-this.position>0L) {
                long skipped = this.stream.skip(pos-this.position);
                if (skipped <= 0L) {
                    // skip may return 0 before the end, so read one byte to tell the two apart.
                    if (this.stream.read() == -1) {
                        // End of stream stops the loop with position short of pos.
                        break;
                    }
                    skipped = 1L;
                }
                this.position+=skipped;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final int read(byte[] buffer, int off, int len) {
        int count;
        try {
            count = this.stream.read(buffer, off, len);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        if (count != -1) {
            // A -1 at end of stream leaves the count unchanged.
            this.position+=count;
        }
        return count;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
