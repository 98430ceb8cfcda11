package com.torvavel.weather;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;

import androidx.core.provider.FontsContractCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** @noinspection SpellCheckingInspection*/
public class FontResourceLoader {

    /**
     * Return a map of Uri to buffer for the successfully fetched fonts.
     * <p/>
     * When there are duplicates in entries, we will reuse the result
     */
    public static Map<Uri, ByteBuffer> buildUriBufferMap(Context context, FontsContractCompat.FontInfo[] fontItems,
            CancellationSignal cancellationSignal) {
        // Only fetches with result code 0 are mapped, and each distinct Uri is mapped at most
        // once.
        HashMap<Uri, ByteBuffer> result = new HashMap<>();
        for (FontsContractCompat.FontInfo item : fontItems) {
            // ignore unsuccessful fetches
            if (item.getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) continue;

            // ignore duplicates of already successful fetches
            Uri uri = item.getUri();
            if (result.containsKey(uri)) continue;

            // A failed mapping yields null, which is still stored. Later duplicates of that Uri
            // then skip retrying, and callers must expect null values.
            ByteBuffer buffer = mapUriToBuffer(context, cancellationSignal, uri);
            result.put(uri, buffer);
        }
        // Callers get a read-only view, so the returned map can't be altered.
        return Collections.unmodifiableMap(result);
    }

    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // The descriptor is closed on exit. The mapped buffer stays valid after its channel
        // closes.
        try (ParcelFileDescriptor parcelFileDescriptor = FileDescriptorOpener.openDescriptor(resolver, uri, "r", cancellationSignal)) {
            if (parcelFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
                FileChannel fileChannel = fis.getChannel();
                long size = fileChannel.size();
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Create a tempFile in the cache directory for the app
     *
     * @param context
     * @return The tempFile created.
     */
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) return null;

        // Pid and tid in the name keep concurrent threads and processes from colliding. Suffixes 0
        // to 99 are tried, and null comes back if all 100 exist or fail.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) return file;
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public static ByteBuffer mapFile(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            FileChannel fileChannel = fis.getChannel();
            long size = fileChannel.size();
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies the content of an InputStream and writes it to a file
     *
     * @param file   The file to write the content as output.
     * @param stream The input stream to copy from.
     * @return true if the copying was successful.
     */
    public static boolean copyStreamToFile(File file, InputStream stream) {

        // Disk writes are allowed for this thread only during the copy. The saved policy is
        // restored in finally whatever the outcome.
        StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // false truncates any existing content instead of appending.
            os = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int readLen;
            while ((readLen = stream.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(os);
            StrictMode.setThreadPolicy(savedPolicy);
        }
    }

    /**
     * Copy the file contained in a resource.
     *
     * @param file The output file destination for the contents.
     * @param res  The resources.
     * @param id   The resource id.
     * @return true if the copying was successful.
     */
    public static boolean copyResourceToFile(File file, Resources res, int id) {
        InputStream is = null;
        try {
            is = res.openRawResource(id);
            return copyStreamToFile(file, is);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Load a ByteBuffer from an Android resource
     *
     * @param context
     * @param resources
     * @param id
     * @return an un-indexed ByteBuffer pointing to the resource.
     */
    public static ByteBuffer loadFontFromResource(Context context, Resources resources, int id) {
        File tempFile = FontResourceLoader.createTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!copyResourceToFile(tempFile, resources, id)) {
                return null;
            }
            return mapFile(tempFile);
        } finally {
            // The file is deleted even on success; the mapped buffer stays readable after the file
            // is removed.
            tempFile.delete();
        }
    }

    public static class FileDescriptorOpener {
        public static ParcelFileDescriptor openDescriptor(ContentResolver resolver, Uri uri, String mode, CancellationSignal cancellationSignal) throws FileNotFoundException {
            return resolver.openFileDescriptor(uri, mode, cancellationSignal);
        }
    }

    /**
     * Quietly closes a closeable resource (e.g. a stream or file). The input may already be closed
     * and it may even be null.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // no-op
            }
        }
    }
}
