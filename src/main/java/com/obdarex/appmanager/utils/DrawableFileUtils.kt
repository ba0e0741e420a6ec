/*
 * Writes images, copied files and text into a target directory. createTimestampedFile builds each
 * name from the current time down to the millisecond, plus an optional extension. Every save
 * helper except saveText with an explicit name uses it, passes the write to FileUtils, and returns
 * the new File only when that write reports success, otherwise null.
 */
package com.obdarex.appmanager.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import storage.AppDirs
import util.BitmapUtils
import app.log.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class DrawableFileUtils {
    companion object {
        /**
         * 复制文件
         */
        fun copyFile(fileFrom: File, fileTo: File): Boolean {
            try {
                // If the target already exists, it is left untouched and the call returns false.
                if (!fileTo.exists()) {
                    FileInputStream(fileFrom.absolutePath).use { input ->
                        FileOutputStream(fileTo.absolutePath).use { output ->
                            var size: Int
                            val buf = ByteArray(1024)
                            // Copies in 1024-byte chunks until read returns -1 at the end of the
                            // stream.
                            while ((input.read(buf).also { size = it }) != -1) {
                                output.write(buf, 0, size)
                            }
                        }
                    }
                    return true
                }
            } catch (e: Exception) {
                // Any exception during the copy is printed and reported as false.
                e.printStackTrace()
            }
            return false
        }

        fun createTimestampedFile(dir: File, suffix: String = ""): File {
            // Example: at 14:03:07.250 with suffix png, the name ends in -140307-250.png. Two
            // calls in the same millisecond produce the same name.
            val timeFormat = SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.getDefault())
            val fileName = timeFormat.format(Date()) + (if (TextUtils.isEmpty(suffix)) "" else ".$suffix")
            return File(dir, fileName)
        }

        fun saveBitmapToDir(bitmap: Bitmap, targetDir: File): File? {
            val file = createTimestampedFile(targetDir)
            return if (FileUtils.saveBitmap(bitmap, file)) file else null
        }

        @JvmStatic
        fun saveDrawableToDir(drawable: Drawable, targetDir: File): File? {
            // A null bitmap from the conversion throws a NullPointerException here.
            val bitmap = BitmapUtils.toBitmap(drawable)!!
            return saveBitmapToDir(bitmap, targetDir)
        }

        fun copyFileToDir(file: File, targetDir: File): File? {
            val suffix = FileUtils.getFileExtension(file)
            // A null extension gives a name with no suffix.
            val target = createTimestampedFile(targetDir, suffix ?: "")
            return if (FileUtils.copyFileIfAbsent(file, target, null)) target else null
        }

        fun saveUriAsPng(uri: Uri, targetDir: File): File? {
            val target = createTimestampedFile(targetDir, "png")
            // The name always ends in .png, whatever the URI holds.
            return if (FileUtils.copyFromUri(uri, target, null)) target else null
        }

        fun saveText(text: String, suffix: String = "txt", fileName: String?, targetDir: File = AppDirs.dirTmpFile()): File? {
            // An empty or null fileName falls back to a timestamped name. With a given name,
            // repeated calls target the same file.
            val target = if (TextUtils.isEmpty(fileName)) {
                createTimestampedFile(targetDir, suffix)
            } else {
                File(targetDir, fileName!!)
            }
            return if (FileUtils.appendText(text, target)) target else null
        }
    }
}
