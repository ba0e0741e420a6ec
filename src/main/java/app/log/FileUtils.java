/*
 * Reads assets, files and content uris as UTF-8 text, copies streams into files with progress and
 * stop support, saves bitmaps, appends text and compares files. Every public method closes its
 * streams through try-with-resources and turns an IOException into a logged error plus a null or
 * false result. The read methods share readText and the two copy methods share copy.
 */
package app.log;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import appcontext.AppContextHolder;

/**
 * File, asset and content-uri helpers. Failures are logged and give null or false.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Copy progress from 0 to 1.
     */
    public interface ProgressListener {
        /**
         * @return true to stop the copy
         */
        boolean onProgress(float progress);
    }

    public static String readAssetText(String path) {
        try (InputStream in = AppContextHolder.getContext().getAssets().open(path)) {
            return readText(in);
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    public static String readFileText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readText(in);
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    public static String readUriText(Uri uri) {
        try (InputStream in = AppContextHolder.getContext().getContentResolver().openInputStream(uri)) {
            return in == null ? null : readText(in);
        } catch (IOException | SecurityException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * The display name of a content uri, or the last path segment of any other uri.
     */
    public static String getFileNameFromUri(Uri uri, String defaultName) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = AppContextHolder.getContext().getContentResolver()
                    .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            name = uri.getLastPathSegment();
        }
        // A missing row, a failed query and a null or empty name all end here and give
        // defaultName.
        return TextUtils.isEmpty(name) ? defaultName : name;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if the folder still does not exist, opening the stream
        // throws and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * The text after the last dot of the file name, or null when it has none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "photo.png" gives "png", "a.tar.gz" gives "gz", ".hidden" gives "hidden"; "README" and a
        // trailing dot as in "name." give null.
        return dot < 0 || dot == name.length() - 1 ? null : name.substring(dot + 1);
    }

    /**
     * Copies only when the target does not exist yet.
     */
    public static boolean copyFileIfAbsent(File from, File to, ProgressListener listener) {
        // An existing target returns false just like a failure, so the result alone cannot tell
        // the two apart.
        if (to.exists()) {
            return false;
        }
        try (InputStream in = new FileInputStream(from)) {
            return copy(in, from.length(), to, listener);
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    public static boolean copyFromUri(Uri uri, File to, ProgressListener listener) {
        try (InputStream in = AppContextHolder.getContext().getContentResolver().openInputStream(uri)) {
            // The length of a content stream is not known here, so total is -1, copy reports no
            // progress and the listener can never stop it.
            return in != null && copy(in, -1, to, listener);
        } catch (IOException | SecurityException e) {
            Logger.error(e);
            return false;
        }
    }

    public static boolean appendText(String text, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    public static boolean isSameContent(File a, File b) {
        // File.length is 0 for a missing file, so two missing files pass this check and then fail
        // to open, which gives false.
        if (a.length() != b.length()) {
            return false;
        }
        try (InputStream inA = new BufferedInputStream(new FileInputStream(a));
             InputStream inB = new BufferedInputStream(new FileInputStream(b))) {
            int x;
            while ((x = inA.read()) != -1) {
                if (x != inB.read()) {
                    return false;
                }
            }
            // The files can change after the length check, so B must also be at its end; a longer
            // B gives false.
            return inB.read() == -1;
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes are decoded once at the end, so a UTF-8 character split across two reads still
        // decodes correctly.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Writes the stream into the file; a stop from the listener or a failed read or write deletes
     * the partial file.
     */
    private static boolean copy(InputStream in, long total, File to, ProgressListener listener) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean stopped = false;
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // Progress is reported only for a known positive total: with 20000 bytes it goes
                // 0.41, 0.82, then 1.0. A true return stops after the chunk already written.
                if (listener != null && total > 0 && listener.onProgress((float) done / total)) {
                    stopped = true;
                    break;
                }
            }
        } catch (IOException e) {
            // A failed read or write deletes the partial file before the exception goes back to
            // the public caller, which logs it and returns false.
            to.delete();
            throw e;
        }
        // This check comes after the try block, so the output stream is closed before the file is
        // deleted.
        if (stopped) {
            to.delete();
            return false;
        }
        return true;
    }
}
