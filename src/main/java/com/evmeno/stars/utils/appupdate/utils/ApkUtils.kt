package com.evmeno.stars.utils.appupdate.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File

object ApkUtils {

    /**
     * Hands the apk to the package installer through the app's FileProvider
     * (authority "<package>.fileprovider", paths in xml/filepaths).
     */
    fun installAPK(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // The read grant lets the installer open the content uri. NEW_TASK is needed because the
        // context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens the "install unknown apps" setting for this app (Android 8.0 and above), for a
     * result: the activity installs the apk in onActivityResult.
     */
    fun startPackageInstallActivity(activity: Activity) {
        val intent = Intent(
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:${activity.packageName}")
        )
        // Request code 0. The result comes back to this activity's onActivityResult with that
        // code, whether or not the permission was granted.
        activity.startActivityForResult(intent, 0)
    }
}
