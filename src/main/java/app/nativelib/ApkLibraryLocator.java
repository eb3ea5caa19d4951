/*
 * Finds a native library packed inside the app's installed APK files. getApkPaths lists the base
 * APK followed by any split APKs; findLibraryEntry opens them in that order and returns the first
 * lib/<abi>/<libraryName> entry, trying ABIs in the order given. listLibraryAbis instead scans
 * every entry to report which ABI directories hold the library. An APK that cannot be opened is
 * skipped.
 */
package app.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkLibraryLocator implements LibraryLocator {

    /**
     * The ZipFile is left open so the entry can still be read; whoever receives an ApkEntry must
     * close it.
     */
    public static class ApkEntry {
        public ZipEntry entry;
        public ZipFile zipFile;

        public ApkEntry(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.entry = zipEntry;
        }
    }

    // Opens each APK (up to five attempts) and searches lib/<abi>/<libraryName> over five passes.
    public final ApkEntry findLibraryEntry(Context context, String[] abis, String libraryName, LibLogger logger) {
        ZipFile zipFile;
        String[] apkPaths = getApkPaths(context);
        int length = apkPaths.length;
        for (int i = 0; i < length; i++) {
            String apkPath = apkPaths[i];
            ZipFile noZipFile = null;
            int attempt = 0;
            while (true) {
                // After five failed opens zipFile is null and this APK is skipped.
                if (attempt >= 5) {
                    zipFile = noZipFile;
                    break;
                }
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                    attempt++;
                    noZipFile = null;
                }
            }
            if (zipFile != null) {
                for (int pass = 0; pass < 5; pass++) {
                    for (String abi : abis) {
                        // With '/' as separator, abi "arm64-v8a" and library "libfoo.so" give
                        // "lib/arm64-v8a/libfoo.so".
                        String entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libraryName;
                        Object[] args = {entryPath, apkPath};
                        // Throws NullPointerException when logger is null, even though the logger
                        // is not otherwise used.
                        Objects.requireNonNull(logger);
                        // The message is formatted but not passed on.
                        String.format(Locale.US, "Looking for %s in APK %s...", args);
                        ZipEntry entry = zipFile.getEntry(entryPath);
                        if (entry != null) {
                            return new ApkEntry(zipFile, entry);
                        }
                    }
                }
                // Reached only when no ABI matched, so the file is closed before the next APK is
                // tried; a failed close is ignored.
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
        // Null means no openable APK holds the library under any given ABI.
        return null;
    }

    public final String[] listLibraryAbis(Context context, String libraryName) {
        // On Android this is lib/([^\/]*)/<libraryName> and must match the whole entry name, so
        // group 1 is exactly one directory level, e.g. "arm64-v8a" from "lib/arm64-v8a/libfoo.so".
        Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libraryName);
        // A set keeps each ABI once even when several APKs contain it; the returned array's order
        // is not defined.
        HashSet abis = new HashSet();
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                // Mode 1 is OPEN_READ; unlike findLibraryEntry there is one attempt per APK.
                zipFile = new ZipFile(new File(apkPath), 1);
            } catch (IOException e) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = pattern.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    abis.add(matcher.group(1));
                }
            }
            try {
                zipFile.close();
            } catch (IOException e) {
            }
        }
        return (String[]) abis.toArray(new String[abis.size()]);
    }

    public final String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        // With split APKs the base APK comes first, so it is searched before any split.
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            String[] paths = new String[splitSourceDirs.length + 1];
            paths[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
            return paths;
        }
        return new String[]{applicationInfo.sourceDir};
    }
}
