/*
 * Handles app file access: construction clears the preview directory and then resets its folder in
 * the storage roots, and readAsset returns a bundled asset as UTF-8 text. Both the cleanup and
 * each asset read hold the instance lock, so asset reads are serialized.
 */
package platform.config;

import android.app.Application;
import android.util.Log;

import app.platform.PlatformUtils;

import kotlin.io.FilesKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import nc.AppContextHolder;

import kotlin.text.Charsets;

import platform.log.PlatformLog.PlatformLogger;

import app.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppFileManager {

    public final Application application;
    public final StorageRoots storage;
    public final String fileAuthority;

    public AppFileManager(Application application, StorageRoots storage, String fileAuthority) {
        Intrinsics.checkNotNullParameter(fileAuthority, "fileAuthority");
        this.application = application;
        this.storage = storage;
        this.fileAuthority = fileAuthority;

        // The old preview Uri is turned into a path before deletion; previewUri itself is replaced
        // only after the delete attempt.
        String previewPath = CommonUtils.toPath(storage.previewUri);
        synchronized (this) {
            try {
                File previewDirectory = new File(previewPath);
                // Deletes the directory and everything under it; a false result is only logged,
                // and a caught exception is logged when error logging is on, so construction goes
                // on to the folder step.
                boolean isDeleteSuccess = FilesKt.deleteRecursively(previewDirectory);
                if (isDeleteSuccess) {
                    PlatformLogger.Companion.logInfo("Directory at " + previewPath + " deleted.");
                } else {
                    PlatformLogger.Companion.logInfo("Unable to delete file with all its children.");
                }
            } catch (Exception e) {
                String message = "Failed to delete directory at " + previewPath + ".";
                if (AppContextHolder.errorLoggingEnabled) {
                    Log.e("PlatformLib", "\u203c\ufe0f " + message, e);
                }
            }
        }
        // The Uri returned by ensureFolder replaces previewUri, so later readers of storage get
        // the temp/preview location.
        storage.previewUri = storage.ensureFolder("temp/preview");
    }

    public final String readAsset(String fileName) {
        try {
            synchronized (this) {
                InputStream inputStream = application.getAssets().open(fileName);
                Intrinsics.checkNotNullExpressionValue(inputStream, "application.assets.open(fileName)");
                Reader reader = new InputStreamReader(inputStream, Charsets.UTF_8);
                // An InputStreamReader is never a BufferedReader, so here it is always wrapped
                // with an 8192-char buffer.
                return PlatformUtils.readText(reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 8192));
            }
        } catch (Throwable e) {
            // Open and read failures, checked IOExceptions included, reach the caller unchanged
            // through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
