/*
 * Random-access input for image codecs that is both an InputStream and a DataInput. Subclasses
 * supply single-byte and block reads, a position and a forward or backward seek. On top of these,
 * this class builds big-endian and little-endian primitive reads, line reading and mark/reset.
 * create chooses the subclass: a seekable request tries a file-cached input and falls back to an
 * in-memory cache if that constructor throws. A non-seekable request only wraps the stream with
 * position tracking. Several readers raise EOFException through sneakyThrow, so callers can
 * receive it even though the method declares no exception.
 */
package app.imageio.codec;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public abstract class ImageInputBase extends InputStream implements DataInput {
    /**
     * Four-byte buffer reused by readUnsignedIntLE instead of allocating on every call.
     */
    private byte[] scratch = new byte[4];
    /**
     * -1 means no mark is recorded; reset then does nothing.
     */
    protected long markPosition = -1L;

    public static ImageInputBase create(InputStream stream, boolean seekable) {
        ImageInputBase input;
        if (seekable) {
            try {
                // Any exception from the file-cached constructor, not only an IOException,
                // triggers the memory-cache fallback.
                input = new FileCacheImageInput(stream);
            } catch (Exception e) {
                input = new MemoryCacheImageInput(stream);
            }
        } else {
            input = new PositionTrackingInputStream(stream);
        }
        return input;
    }

    public final double readDoubleLE() throws EOFException {
        return Double.longBitsToDouble(this.readLongLE());
    }

    public final float readFloatLE() throws EOFException {
        return Float.intBitsToFloat(this.readIntLE());
    }

    protected void finalize() throws Throwable {
        super.finalize();
        // Closes the input when the object is finalized, after the superclass finalizer has run.
        this.close();
    }

    public final int readIntLE() throws EOFException {
        int ch1 = this.read();
        int ch2 = this.read();
        int ch3 = this.read();
        int ch4 = this.read();
        // A successful read returns 0..255, so the OR of the four bytes is negative only if at
        // least one read returned -1.
        if ((ch1|ch2|ch3|ch4)<0) {
            throw new EOFException();
        }
        // Little-endian: the first byte is least significant, so bytes 01 02 03 04 give
        // 0x04030201.
        return (ch4<<24)+(ch3<<16)+(ch2<<8)+ch1+0;
    }

    public final long readLongLE() throws EOFException {
        long low = this.readIntLE();
        // The low word is read first and masked to 32 bits so that its sign does not leak; a low
        // int of -1 adds 4294967295 instead of subtracting 1.
        return ((long)this.readIntLE()<<32)+(low&4294967295L);
    }

    public final short readShortLE() throws EOFException {
        int ch1 = this.read();
        int ch2 = this.read();
        if ((ch1|ch2)<0) {
            throw new EOFException();
        }
        // The second byte is the high byte, and the cast wraps values of 0x8000 and above: bytes
        // FF 80 form 0x80FF, which is -32513.
        return (short)((ch2<<8)+ch1);
    }

    public final long readUnsignedInt() {
        long ch1 = (long)this.read();
        long ch2 = (long)this.read();
        long ch3 = (long)this.read();
        long ch4 = (long)this.read();
        if ((ch1|ch2|ch3|ch4)<0L) {
            throw sneakyThrow(new EOFException());
        }
        // Working in long keeps the result unsigned: bytes FF FF FF FF give 4294967295, not -1.
        return (ch1<<24)+(ch2<<16)+(ch3<<8)+ch4;
    }

    public synchronized void mark(int readLimit) {
        try {
            // The mark is a stream position; readLimit is ignored because reset seeks back to that
            // position.
            this.markPosition = this.getStreamPosition();
        } catch (Exception e) {
            // Subclasses may throw an undeclared IOException here.
            if (!(e instanceof IOException)) {
                // Only IOExceptions are swallowed; any other exception propagates.
                throw e;
            }
            // A failed position lookup clears the mark, so a later reset does nothing and does not
            // seek to a stale position.
            this.markPosition = -1L;
        }
    }

    public boolean markSupported() {
        // Reports the subclass's supportsMark answer.
        return this.supportsMark();
    }

    public final boolean readBoolean() throws EOFException {
        int ch = this.read();
        if (ch<0) {
            throw new EOFException();
        }
        // Any non-zero byte counts as true.
        return ch!=0;
    }

    public final byte readByte() throws EOFException {
        int ch = this.read();
        if (ch<0) {
            throw new EOFException();
        }
        return (byte)ch;
    }

    public final char readChar() throws EOFException {
        int ch1 = this.read();
        int ch2 = this.read();
        if ((ch1|ch2)<0) {
            throw new EOFException();
        }
        // Big-endian: the first byte is the high byte of the char.
        return (char)((ch1<<8)+ch2);
    }

    public final double readDouble() throws EOFException {
        return Double.longBitsToDouble(this.readLong());
    }

    public final float readFloat() throws EOFException {
        return Float.intBitsToFloat(this.readInt());
    }

    public final void readFully(byte[] buffer) {
        this.readFully(buffer, 0, buffer.length);
    }

    public final int readInt() throws EOFException {
        int ch1 = this.read();
        int ch2 = this.read();
        int ch3 = this.read();
        int ch4 = this.read();
        if ((ch1|ch2|ch3|ch4)<0) {
            throw new EOFException();
        }
        return (ch1<<24)+(ch2<<16)+(ch3<<8)+ch4;
    }

    /**
     * Ends a line at \n, at \r, at \r\n or at end of stream, and leaves the terminator out of the
     * result.
     */
    public final String readLine() {
        StringBuffer line = new StringBuffer();
        int done = 0;
        int ch = -1;
        while (done==0){
            ch = this.read();
            if (ch==-1||ch=='\n') {
                done = 1;
            } else {
                if (ch=='\r') {
                    // Position right after the \r, kept so that a one-byte lookahead can be
                    // undone.
                    long lineEnd = this.getStreamPosition();
                    if (this.read()!='\n') {
                        // The byte after \r belongs to the next line, so the input seeks back to
                        // before it.
                        this.seekTo(lineEnd);
                    }
                    done = 1;
                } else {
                    // Each byte becomes one char directly, with no charset decoding.
                    line.append((char)ch);
                }
            }
        }
        // null only when end of stream was reached with nothing read; a blank line terminated by a
        // newline returns an empty string.
        if (ch==-1&&line.length()==0) {
            return null;
        }
        return line.toString();
    }

    public final long readLong() throws EOFException {
        // The high word comes first; the low word is masked to keep it unsigned.
        return ((long)this.readInt() << 32)+(this.readInt()&0xFFFFFFFFL);
    }

    public final short readShort() throws EOFException {
        int ch1 = this.read();
        int ch2 = this.read();
        if ((ch1|ch2)<0) {
            throw new EOFException();
        }
        return (short)((ch1<<8)+ch2);
    }

    public final String readUTF() throws IOException {
        // DataInputStream.readUTF reads a two-byte length and then modified UTF-8 through this
        // object's own DataInput methods.
        return DataInputStream.readUTF(this);
    }

    public final int readUnsignedByte() throws EOFException {
        int ch = this.read();
        if (ch<0) {
            throw new EOFException();
        }
        return ch;
    }

    public final int readUnsignedShort() {
        int ch1 = this.read();
        int ch2 = this.read();
        if ((ch1|ch2)<0) {
            throw sneakyThrow(new EOFException());
        }
        // Big-endian unsigned result in the range 0..65535.
        return (ch1<<8)+ch2;
    }

    public synchronized void reset() throws IOException {
        // Without a recorded mark, reset is a silent no-op.
        if (this.markPosition != -1L) {
            this.seekTo(this.markPosition);
        }
    }

    public int skipBytes(int n) throws IOException {
        // Zero or negative counts skip nothing and return 0.
        if (n<=0) {
            return 0;
        }
        // The skipped count is whatever skip reports and can be less than n near the end.
        return (int)this.skip((long)n);
    }

    public final long readUnsignedIntLE() {
        // Throws EOFException through readFully if fewer than four bytes remain.
        this.readFully(this.scratch);
        long b0 = (long)(this.scratch[0]&255);
        long b1 = (long)(this.scratch[1]&255);
        long b2 = (long)(this.scratch[2]&255);
        long b3 = (long)(this.scratch[3]&255);
        // Little-endian and unsigned: bytes 01 00 00 80 give 0x80000001, which is 2147483649.
        return b0+(b1<<8)+(b2<<16)+(b3 << 24);
    }

    public final int readUnsignedShortLE() {
        int ch1 = this.read();
        int ch2 = this.read();
        if ((ch1|ch2)<0) {
            throw sneakyThrow(new EOFException());
        }
        // Little-endian unsigned: bytes 34 12 give 0x1234.
        return (ch2<<8)+ch1;
    }

    public final void readFully(byte[] buffer, int off, int len) {
        int total = 0;
        // A block read may return fewer bytes than asked for, so the loop repeats until len bytes
        // have been read.
        do {
            int count = this.read(buffer, off+total, len-total);
            if (count<0) {
                // End of stream before len bytes are filled raises EOFException without a throws
                // clause.
                throw sneakyThrow(new EOFException());
            }
            total+=count;
        } while (total<len);
    }
    
    public abstract boolean supportsMark();
    public abstract long getStreamPosition();
    /**
     * Must return 0..255 or -1 at end; every primitive reader depends on this range for its EOF
     * check.
     */
    public abstract int read();
    public abstract int read(byte[] buffer, int off, int len);
    /**
     * readLine and reset both depend on this to move the position.
     */
    public abstract void seekTo(long pos);

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception escapes undeclared; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) as a terminating
        // statement.
        throw (T) thrown;
    }
}
