/*
 * Helpers for bringing picked images into app storage and correcting their orientation.
 * getFilePath returns the last path segment of a Google Photos uri, and for any other uri copies
 * the content through copyUriToCache. copyUriToCache names the copy after the uri's last path
 * part, places it in the app's files directory and refuses names that resolve outside it. The copy
 * runs through saveUriToFile and copyStream, and failures there are only logged. getExifRotation
 * turns the EXIF orientation tag into degrees, which rotateBitmap can then apply.
 */
package app.image

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ImageUtils {

    fun copyUriToCache(context: Context, photoUri: Uri?): String? {
        // The copy goes to filesDir despite the variable name, and a second copy with the same
        // filename overwrites the first.
        val cacheDir = context.filesDir
        val filename = getLastPathPart(photoUri)
        if (!TextUtils.isEmpty(filename)) {
            val file = File(cacheDir.toString() + File.separator + filename)
            // Rejects names that canonicalize outside the directory, e.g. ".." resolves to
            // filesDir's parent.
            if (!isInsideDirectory(cacheDir, file)) {
                return null
            }
            // The path is returned even when saveUriToFile logged a failure and wrote nothing.
            saveUriToFile(context, photoUri, file)
            return file.absolutePath
        }
        return null
    }

    private fun isInsideDirectory(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalPath
            val targetPath = file.canonicalPath
            // Appending the separator stops a sibling such as /x/files2 from matching base
            // /x/files; "." also fails, since the directory's own path lacks the trailing
            // separator.
            targetPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            // An I/O error while resolving either path counts as outside.
            false
        }
    }

    /**
     * Returns the last path segment for Google Photos uris; otherwise copies the content
     * into the app's files directory and returns the path of the copy.
     */
    fun getFilePath(context: Context, photoUri: Uri): String? {
        if (isGooglePhotosUri(photoUri))
            return photoUri.lastPathSegment
        return ImageUtils.copyUriToCache(context, photoUri)
    }

    @Throws(IOException::class)
    fun copyStream(input: InputStream?, output: OutputStream?): Int {
        // 2048 bytes, used both as the read chunk and as the buffer size of each wrapper.
        val buffer_size = 1024 * 2
        var count = 0
        val buffer = ByteArray(buffer_size)
        val in1 = BufferedInputStream(input, buffer_size)
        val out1 = BufferedOutputStream(output, buffer_size)
        try {

            while (true) {
                val n = in1.read(buffer, 0, buffer_size)
                // read returns -1 only at end of stream; a shorter read writes and counts just its
                // n bytes.
                if (n == -1) {
                    break
                }
                out1.write(buffer, 0, n)
                count += n
            }
            out1.flush()
        } finally {
            // Closing the wrappers also closes the caller's streams; close errors are ignored so
            // the count is still returned.
            try {
                out1.close()
            } catch (e: IOException) {
            }

            try {
                in1.close()
            } catch (e: IOException) {
            }
        }
        return count
    }

    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.contentprovider" == uri.authority
    }

    fun saveUriToFile(context: Context, srcUri: Uri?, dstFile: File?) {
        try {
            val resolver: ContentResolver = context.contentResolver;
            // A null srcUri throws here and, like any I/O failure below, is only logged, so
            // dstFile may be missing or partly written.
            val inputStream = resolver.openInputStream(srcUri!!)
            if (inputStream != null) {
                val outputStream: FileOutputStream = FileOutputStream(dstFile)
                copyStream(inputStream, outputStream)
                inputStream.close()
                outputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getExifRotation(filePath: String?): Int {
        try {
            val exif = ExifInterface(filePath!!)
            // A missing tag defaults to 1 (normal), which falls through to 0.
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            // Only the three pure rotations map to degrees; flipped or transposed orientations
            // also give 0.
            if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    return 90
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    return 270
                }
            } else {
                return 180
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }


    fun rotateBitmap(bitmap: Bitmap?, degree: Int): Bitmap? {
        if (degree == 0 || bitmap == null)
            return bitmap
        val matrix = Matrix()
        // Rotates about the centre; for 90 or 270 the new bitmap has width and height swapped.
        matrix.setRotate(degree.toFloat(), (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
        val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The input is recycled, so callers must keep only the returned bitmap; with degree 0 or a
        // null bitmap the input comes back untouched.
        bitmap.recycle()
        return result
    }

    fun getLastPathPart(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        val pathSegment = uri.path
        // This returns everything after the last slash, e.g. "/a/b.jpg" gives "b.jpg". It
        // throws if the URI has no path.
        var slashIndex = pathSegment!!.lastIndexOf('/')
        // A path ending in a slash yields an empty string, which copyUriToCache rejects just like
        // null.
        if (slashIndex != -1) {
            return pathSegment.substring(slashIndex + 1)
        }
        return null
    }
}
