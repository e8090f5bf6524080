/*
 * Reads a whole file into memory as a byte array; read errors propagate to the caller.
 */
package app.mapui

import java.io.File

object ImageBytesReader {

    fun readBytes(imageFile: File): ByteArray {
        return imageFile.readBytes()
    }
}
