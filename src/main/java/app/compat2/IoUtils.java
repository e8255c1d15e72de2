/*
 * Closes handles while ignoring IOException, and copies an input stream to an output stream
 * through a fixed-size buffer; readAllBytes copies into an in-memory byte array. All copying goes
 * through copyBuffered, which reads until end of stream and returns the number of bytes written.
 */
package app.compat2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utilities for working with I/O streams and handles.
 */
@Deprecated
public final class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) { }
        }
    }

    @Deprecated
    public static long copy(final InputStream input, final OutputStream output)
            throws IOException {
        return copyBuffered(input, output, false, 1024);
    }

    @Deprecated
    public static long copyBuffered(final InputStream input,
                                    final OutputStream output,
                                    final boolean closeStreams,
                                    final int bufferSize) throws IOException {
        final byte[] buffer = new byte[bufferSize];
        long total = 0;
        int count;

        try {
            // read returns -1 only at end of stream; each chunk writes exactly the count read,
            // which may be less than the buffer size.
            while ((count = input.read(buffer, 0, bufferSize)) != -1) {
                output.write(buffer, 0, count);
                total += count;
            }
        } finally {
            // Streams are closed even when reading or writing throws, but only if the caller
            // asked; copy leaves both open.
            if (closeStreams) {
                closeQuietly(input);
                closeQuietly(output);
            }
        }
        return total;
    }

    @Deprecated
    public static byte[] readAllBytes(final InputStream input, final boolean closeStreams)
            throws IOException {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        copyBuffered(input, output, closeStreams, 1024);
        return output.toByteArray();
    }

}
