/*
 * Seekable input that keeps every byte read from the wrapped stream in memory, so earlier
 * positions can be revisited. Bytes live in 512-byte blocks: a position p is found in block p>>9
 * at offset p&511. Both read methods call ensureCached to pull blocks from the stream up to the
 * needed position. seekTo only records the new position, and data beyond it is fetched on the next
 * read.
 */
package app.imageio.codec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class MemoryCacheImageInput
    extends ImageInputBase {
    /* Cached stream bytes, in blocks of 512. */
    private List chunks;
    /**
     * Next byte to return; it may lie beyond the cached length after a seek.
     */
    private long position;
    /**
     * Set once the wrapped stream returns -1; afterwards no more reads reach the stream.
     */
    boolean eof;
    /**
     * Count of bytes cached so far.
     */
    int length;
    private InputStream stream;
    
    /** Constructor */
    public MemoryCacheImageInput(InputStream stream) {
        this.chunks = new ArrayList();
        this.stream = stream;
    }
    
    public boolean supportsMark() {
        return true;
    }

    public long getStreamPosition() {
        return this.position;
    }
    
    public int read() {
        // For position 1000, at least 1001 bytes must be cached; the byte comes from block 1
        // (1000>>9) at offset 488 (1000&511).
        if (this.ensureCached(this.position+1L) >= (this.position+1L)) {
            return ((byte[])this.chunks.get((int)(this.position>>9L)))[(int)(this.position++&511L)]&255;
        }
        return -1;
    }
    
    public void seekTo(long pos) {
        if (pos < 0L) {
            // Negative positions are rejected with an IOException message taken from
            // CodecMessages.
            throw sneakyThrow(new IOException(CodecMessages.getMessage("MemoryCacheSeekableStream0")));
        }
        this.position = pos;
    }
    
    public int read(byte[] buffer, int off, int len) {
        if (buffer == null) {
            throw new NullPointerException();
        }
        // Rejects a negative offset or length, and a range that runs past the end of the buffer.
        if (!(off<0||len<0)&&off + len <= buffer.length) {
            if (len == 0) {
                return 0;
            }
            // Requests caching up to position+len; fewer bytes may be cached if the stream ends.
            long cached = this.ensureCached(this.position+len);
            long current = this.position;
            if (cached <= current) {
                return -1;
            }
            byte[] chunk = (byte[])this.chunks.get((int)(this.position>>9));
            // The copy stops at the end of the current block and at the cached limit: at position
            // 510 with len 10, only 2 bytes are returned, so readFully loops for the rest.
            int count = (int)Math.min(Math.min(len, 512-(int)(this.position&511L)), cached-current);
            System.arraycopy(chunk, (int)(this.position&511L), buffer, off, count);
            this.position+=count;
            return count;
        }
        throw new IndexOutOfBoundsException();
    }

    /** Reads blocks from the stream until pos is cached or the stream ends; returns the cached length. */
    private long ensureCached(long pos) {
        // The position is already cached; the stream is not touched.
        if (pos < (long)this.length) {
            return pos;
        }
        if (this.eof) {
            return (long)this.length;
        }
        // Unless eof is set, every block is filled completely, so length is a multiple of 512 and
        // block length>>9 is always the next unallocated block.
        int lastBlock = (int)(pos >> 9);
        for (int block = this.length >> 9; block <= lastBlock; block++) {
            byte[] chunk = new byte[512];
            this.chunks.add(chunk);
            int remaining = 512;
            int offset = 0;
            // stream.read may return fewer bytes than requested, so each block is filled in a
            // loop.
            while (remaining>0) {
                int count;
                try {
                    count = this.stream.read(chunk, offset, remaining);
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                if (count == -1) {
                    this.eof = true;
                    // Returns the shorter cached length; callers compare it with the requested
                    // position to detect end of data.
                    return (long)this.length;
                } else {
                    offset+=count;
                    remaining-=count;
                    this.length += count;
                }
            }
        }
        return (long)this.length;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
