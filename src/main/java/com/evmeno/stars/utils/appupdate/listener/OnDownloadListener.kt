package com.evmeno.stars.utils.appupdate.listener

import java.io.File

/**
 * Progress of an HttpDownLoadManager download, reported on the caller's (main) thread.
 */
interface OnDownloadListener {
    fun onStart()

    /**
     * max is the file size in bytes, progress the bytes received so far.
     */
    fun onDownLoading(max: Int, progress: Int)

    /**
     * Called instead of error when the calling coroutine is cancelled.
     */
    fun cancel()

    /**
     * apk is the complete file in dirPath.
     */
    fun done(apk: File)

    fun error(e: Exception)
}
