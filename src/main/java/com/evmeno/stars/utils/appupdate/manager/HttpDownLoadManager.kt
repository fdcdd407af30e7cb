/*
 * Downloads one URL into a named file under dirPath and reports each stage to an
 * OnDownloadListener. The connection, status check and copy loop run on Dispatchers.IO and each
 * progress report switches to Dispatchers.Main, while onStart, done, error and cancel run on the
 * caller's dispatcher. A non-200 status or an I/O failure ends in error; cancelling the caller
 * ends in cancel, and the cancellation is rethrown.
 */
package com.evmeno.stars.utils.appupdate.manager

import com.evmeno.stars.utils.appupdate.listener.OnDownloadListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a file into dirPath. The transfer runs on Dispatchers.IO; the listener is called on
 * the main thread, so it may touch views.
 */
class HttpDownLoadManager(private val dirPath: String) {

    suspend fun download(url: String, fileName: String, listener: OnDownloadListener) {
        listener.onStart()
        try {
            val apk = withContext(Dispatchers.IO) {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = TIMEOUT_MS
                    connection.readTimeout = TIMEOUT_MS
                    // Reading responseCode sends the request; any status other than 200, such as
                    // 206 or an unfollowed redirect, becomes an error.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        throw IOException("HTTP ${connection.responseCode} for $url")
                    }
                    // -1 when the server sends no length; progress is then not reported.
                    val max = connection.contentLength
                    val file = File(dirPath, fileName)
                    connection.inputStream.use { input ->
                        FileOutputStream(file).use { output ->
                            val buffer = ByteArray(8 * 1024)
                            var progress = 0
                            var len = input.read(buffer)
                            while (len != -1) {
                                output.write(buffer, 0, len)
                                // A 1 MiB body read in 8 KiB chunks gives at least 128 progress
                                // calls.
                                progress += len
                                if (max > 0) {
                                    val done = progress
                                    // withContext waits for the listener, so a slow onDownLoading
                                    // slows the copy.
                                    withContext(Dispatchers.Main) { listener.onDownLoading(max, done) }
                                }
                                len = input.read(buffer)
                            }
                        }
                    }
                    file
                } finally {
                    connection.disconnect()
                }
            }
            listener.done(apk)
        } catch (e: CancellationException) {
            // The calling scope went away (screen closed): no error toast, just the cancel report.
            listener.cancel()
            // Rethrowing keeps the coroutine cancelled for its caller.
            throw e
        } catch (e: Exception) {
            listener.error(e)
        }
    }

    companion object {
        /**
         * Applies to connecting and to each read separately, not to the whole download.
         */
        private const val TIMEOUT_MS = 15_000
    }
}
