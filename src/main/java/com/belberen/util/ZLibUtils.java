/*
 * Unzips an archive and copies streams: unZipFile walks every entry, making directories and
 * writing each file to its path under destDir through copy, which moves bytes in 8 KB chunks.
 * GetInstance returns one shared instance.
 */
package com.belberen.util;

import android.util.Log;

import com.belberen.bridge.define.LogDefine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZLibUtils {
    private static final ZLibUtils instance = new ZLibUtils();

    public static ZLibUtils GetInstance() {
        return instance;
    }

    /** Extracts the zip into destDir: 0, or -1 when it is missing or unreadable. */
    public int unZipFile(String zipPath, String destDir) {
        // Any IOException, from opening the zip or from writing an entry, stops extraction and
        // returns -1; entries already written stay.
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are made for file entries too, since an archive need not list a file's
                // directory first.
                target.getParentFile().mkdirs();
                try (InputStream input = zip.getInputStream(entry);
                     OutputStream output = new FileOutputStream(target)) {
                    copy(input, output);
                }
            }
            return 0;
        } catch (IOException e) {
            Log.e(LogDefine.LOG_TAG, "cannot unzip " + zipPath, e);
            return -1;
        }
    }

    public static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        // Neither stream is flushed or closed here; both callers close them with
        // try-with-resources.
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
    }
}
