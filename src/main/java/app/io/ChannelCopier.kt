/*
 * Copies the bytes of a readable channel into a file channel, forces the written content to
 * storage and then closes both channels, even when the copy throws.
 */
package app.io

import android.os.Build
import java.io.IOException
import java.nio.channels.Channels
import java.nio.channels.FileChannel
import java.nio.channels.ReadableByteChannel

@Throws(IOException::class)
fun copyChannel(input: ReadableByteChannel, output: FileChannel) {
    try {
        // On API 23 and below the copy goes through streams with a 4 KB buffer. Newer versions use
        // transferFrom, writing from file position 0.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val inputStream = Channels.newInputStream(input)
            val outs = Channels.newOutputStream(output)
            val buffer = ByteArray(4 * 1024)
            var read: Int
            while (inputStream.read(buffer).also { read = it } > 0) {
                outs.write(buffer, 0, read)
            }
        } else {
            output.transferFrom(input, 0, Long.MAX_VALUE)
        }
        // Passing false forces the file content but not its metadata.
        output.force(false)
    } finally {
        input.close()
        output.close()
    }
}
