/*
 * Turns strings into QR bitmaps with the journeyapps BarcodeEncoder, reads QR text back out of a
 * bitmap with ZXing, and saves a bitmap as a JPEG in the device's DCIM area. Decoding copies every
 * pixel into an RGB luminance source, binarizes it with HybridBinarizer and runs QRCodeReader with
 * a set of hints. Saving branches on API level: on Android Q and later it goes through a
 * MediaStore insert with a relative path; before Q it writes a file under external storage,
 * registers it with MediaStore, then broadcasts a media scan. The object holds no state between
 * calls.
 */
package com.evmeno.stars.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.evmeno.lib_base.utils.dp
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Desc :android 生成二维码信息的一个工具类。
 */
object QRCodeUtils {
    private const val DCIM = "/DCIM/Camera/"

    /**
     * Nothing is caught here, so a failed decode, such as ZXing's NotFoundException when no code
     * is found, reaches the caller.
     */
    fun parseQRcodeFromBitmap(bitmap: Bitmap): String {
        //获取bitmap所有像素
        var pixels = IntArray(bitmap.width * bitmap.height)
        // The stride equals the width, so rows are packed back to back; a 400 by 400 bitmap fills
        // 160000 ints.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        var source: LuminanceSource =
            RGBLuminanceSource(bitmap.width, bitmap.height, pixels)

        var binaryBitmap: BinaryBitmap = BinaryBitmap(HybridBinarizer(source))
        //准备hints参数
        var hints = LinkedHashMap<DecodeHintType?, Any?>()

        var reader = QRCodeReader()
        hints[DecodeHintType.CHARACTER_SET] = "utf-8" //设置二维码内容的编码

        hints[DecodeHintType.TRY_HARDER] = true
        // With PURE_BARCODE the reader expects an upright image holding only the code, which suits
        // bitmaps made by the encoders below rather than photographs.
        hints[DecodeHintType.PURE_BARCODE] = true //设置是否是纯二维码图片，很重要
        hints[DecodeHintType.POSSIBLE_FORMATS] = BarcodeFormat.QR_CODE

        val result = reader.decode(binaryBitmap, hints)
        return result.text
    }

    /**
     * @return 返回一个二维码
     *   参数： data ：需要转换的内容。 width：图片宽度。 heigit：图片高度
     */
    fun getQRBitmapByString(data: String, width: Int = 400, height: Int = 400): Bitmap {
        // Width and height are in pixels and default to 400 each.
        return BarcodeEncoder().encodeBitmap(data, BarcodeFormat.QR_CODE, width, height)
    }


    /**
     * Returns a content Uri on Q and later, a file Uri before Q, or null on failure; bitName is
     * used as the display name or as the file name, so it should carry its extension.
     */
    fun saveQRBitmap2Album(context: Context, bitmap: Bitmap, bitName: String): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveSignImage(context, bitmap, bitName)
        } else {
            // mkdirs also creates missing parent folders; if it fails, nothing is written and null
            // is returned.
            var fileName: String = Environment.getExternalStorageDirectory().path + DCIM
            var file = File(fileName)
            if (!file.exists()) {
                if (!file.mkdirs()) { // Directory not created
                    Logger.e("makeFire", "file.mkdirs error")
                    return null
                }
            }
            // With bitName "qr.jpg" the path ends in "/DCIM/Camera/qr.jpg"; an existing file of
            // that name is kept and then overwritten by the stream below.
            fileName += bitName
            file = File(fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            try {
                // Quality 90 on a 0 to 100 scale; the stream is closed either way, and when
                // compress returns false nothing is registered and null is returned.
                val success = FileOutputStream(file).use { fos -> bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos) }
                if (success) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val values = ContentValues()
                        values.put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
                        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    } else {
                        // The Uri returned by insertImage is not used; the caller gets the file
                        // Uri built below.
                        MediaStore.Images.Media.insertImage(
                            context.contentResolver,
                            file.absolutePath, bitName, null
                        )
                    }
                } else {
                    return null
                }
            } catch (e: FileNotFoundException) {
                Logger.e("FileNotFoundException", "FileNotFoundException:" + e.message)
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                Logger.e("IOException", "IOException:" + e.message)
                e.printStackTrace()
                return null
            } catch (e: Exception) {
                Logger.e("IOException", "IOException:" + e.message)
                e.printStackTrace()
                return null
            }

            // Reached only after a successful write; the scan request lets gallery apps list the
            // new file.
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)
                )
            )
            // Built from the path string of the saved file.
            return Uri.parse("file://$fileName")
        }
    }

    /**
     * Inserts a MediaStore row named fileName under the top-level DCIM folder, then writes the
     * JPEG through the stream opened on that row. It returns the inserted row's Uri, or null when
     * insert returns null or any step throws.
     */
    private fun saveSignImage(context: Context, bitmap: Bitmap, fileName: String): Uri? {
        try {
            val contentResolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG")
            }
            val saveImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            if (saveImageUri != null) {
                val outputStream: OutputStream? = contentResolver.openOutputStream(saveImageUri)
                outputStream?.let {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    it.flush()
                    it.close()
                }
            }
            return saveImageUri
        } catch (e: Exception) {
            Logger.e(e.message.toString())
            return null
        }
    }


    /**
     * The size comes from 400.dp, so it follows whatever that extension returns rather than the
     * fixed 400 pixel default of getQRBitmapByString.
     */
    fun stringToQRBitmap(data: String): Bitmap {
        return BarcodeEncoder().encodeBitmap(
            data,
            BarcodeFormat.QR_CODE,
            400.dp.toInt(),
            400.dp.toInt()
        )
    }
}
