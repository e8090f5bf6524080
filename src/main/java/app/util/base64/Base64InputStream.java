/*
 * Decodes Base64 text from a wrapped stream on the fly: each refill reads four non-whitespace
 * characters, maps them through DECODE_TABLE to 6-bit values and packs them into up to three bytes
 * in tripleBuffer, which both read methods drain via tripleIndex. A tripleIndex of 3 means the
 * buffer is empty; eof stops further refills once padding or the end of the source is seen.
 */
package app.util.base64;

import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends InputStream {

  /**
   * Maps each character to its 6-bit value in the standard alphabet order (A–Z 0–25, a–z 26–51,
   * digits 52–61, '+' 62, '/' 63); every other byte, including '=', stays -1.
   */
  private static final byte[] DECODE_TABLE = new byte[256];
  boolean eof;
  byte[] tripleBuffer;
  int tripleIndex;
  byte[] quadBuffer;
  InputStream src;

  static {
    for (int i = 0; i < DECODE_TABLE.length; i++) {
      DECODE_TABLE[i] = -1;
    }

    byte count = 0;
    for (char a = 'A'; a <= 'Z'; a++) {
      DECODE_TABLE[a] = count;
      count = (byte) (count + 1);
    }
    for (char a = 'a'; a <= 'z'; a++) {
      DECODE_TABLE[a] = count;
      count = (byte) (count + 1);
    }
    for (char a = '0'; a <= '9'; a++) {
      DECODE_TABLE[a] = count;
      count = (byte) (count + 1);
    }
    DECODE_TABLE['+'] = count;
    DECODE_TABLE['/'] = (byte) (count + 1);
  }

  public Base64InputStream(InputStream src) {
    tripleBuffer = new byte[3];
    eof = false;
    tripleIndex = 3;
    quadBuffer = new byte[4];
    this.src = src;
  }

  @Override
  public int available() {
    return 3 - tripleIndex;
  }

  // Reads four characters (skipping line breaks and spaces) and decodes them
  // into tripleBuffer; returns true when the source ends first.
  final boolean decodeQuad() throws IOException {
    int bound = 0;
    do {
      if (bound == quadBuffer.length) {
        break;
      }
      int r = src.read(quadBuffer, bound, quadBuffer.length - bound);
      if (r == -1) {
        return true;
      }
      int end = bound + r;
      int q;
      // Compacts the chunk in place, dropping LF, CR and space; q trails p, so bound becomes the
      // count of kept characters and the loop reads more until four are kept.
      for (int p = q = bound; p < end; p++, q++) {
        if (quadBuffer[p] == 10 || quadBuffer[p] == 13 || quadBuffer[p] == 32) {
          q--;
        } else {
          quadBuffer[q] = quadBuffer[p];
        }
      }

      bound = q;
    } while (true);
    int b1 = DECODE_TABLE[quadBuffer[0] & 0xff];
    int b2 = DECODE_TABLE[quadBuffer[1] & 0xff];
    int b3 = DECODE_TABLE[quadBuffer[2] & 0xff];
    int b4 = DECODE_TABLE[quadBuffer[3] & 0xff];
    // Example: 'TWFu' gives 19, 22, 5, 46, packed to bytes 77, 97, 110.
    tripleBuffer[0] = (byte) (b1 << 2 | b2 >>> 4);
    tripleBuffer[1] = (byte) (b2 << 4 | b3 >>> 2);
    tripleBuffer[2] = (byte) (b3 << 6 | b4);
    // With padding, the decoded bytes are moved to the end of the buffer
    // so that reading starts at tripleIndex.
    if (quadBuffer[3] != '=') {
      tripleIndex = 0;
    } else if (quadBuffer[2] == '=') {
      tripleBuffer[2] = tripleBuffer[0];
      tripleIndex = 2;
      eof = true;
    } else {
      tripleBuffer[2] = tripleBuffer[1];
      tripleBuffer[1] = tripleBuffer[0];
      tripleIndex = 1;
      eof = true;
    }
    return false;
  }

  @Override
  public void close() {
    eof = true;
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public int read() throws IOException {
    if (tripleIndex != 3 || (!eof && !decodeQuad())) {
      return tripleBuffer[tripleIndex++] & 0xFF;
    } else {
      eof = true;
      return -1;
    }
  }

  @Override
  public int read(byte b[], int off, int len) throws IOException {
    int i;
    for (i = 0; i < len; i++) {
      if (tripleIndex == 3 && (eof || decodeQuad())) {
        eof = true;
        // Returns the bytes copied so far, or -1 only when none were.
        return i != 0 ? i : -1;
      }
      b[off + i] = tripleBuffer[tripleIndex++];
    }

    return i;
  }
}
