/*
 * Reads files at local Uri paths as UTF-8 text, turns them into objects with the shared survey
 * Gson instance, and deletes files or folders recursively. readValue, readValueByType, deleteFile
 * and readUriText are synchronized on the instance, so calls on one shared service do not overlap;
 * readFileText is not. Both text readers close their reader whether reading succeeds or fails.
 */
package sdk.core;

import android.net.Uri;

import app.platform.PlatformUtils;
import app.survey.json.SurveyGsonFactory;
import app.util.CommonUtils;

import kotlin.io.FilesKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import com.google.gson.reflect.TypeToken;

public final class FileService {

    /**
     * Parses the file at the Uri's path into clazz; without the wrapper swap a primitive class
     * such as int.class would make cast fail for any non-null value, since no object is an
     * instance of a primitive type.
     */
    public synchronized <T> T readValue(Class<T> clazz, final Uri uri) throws IOException {
        String json = readFileText(uri.getPath());

        final Object obj = SurveyGsonFactory.gson.fromJson(json, TypeToken.get(clazz));

        // Parsed values come back boxed, so primitive classes are swapped for their wrappers before the cast
        //noinspection unchecked
        if (clazz == int.class) {
            clazz = (Class<T>) Integer.class;
        } else if (clazz == float.class) {
            clazz = (Class<T>) Float.class;
        } else if (clazz == byte.class) {
            clazz = (Class<T>) Byte.class;
        } else if (clazz == double.class) {
            clazz = (Class<T>) Double.class;
        } else if (clazz == long.class) {
            clazz = (Class<T>) Long.class;
        } else if (clazz == char.class) {
            clazz = (Class<T>) Character.class;
        } else if (clazz == boolean.class) {
            clazz = (Class<T>) Boolean.class;
        } else if (clazz == short.class) {
            clazz = (Class<T>) Short.class;
        } else if (clazz == void.class) {
            clazz = (Class<T>) Void.class;
        }

        // cast lets null through, so a null parse result is returned as null rather than throwing.
        return clazz.cast(obj);
    }

    /**
     * Takes a full Type, such as one from a TypeToken subclass, so generic targets keep their type
     * arguments; the cast to T is unchecked, so a mismatch shows up only where the caller uses the
     * value.
     */
    synchronized public <T> T readValueByType(Type type, Uri uri) throws IOException {
        String json = readFileText(uri.getPath());

        //noinspection unchecked
        return (T) SurveyGsonFactory.gson.fromJson(json, type);
    }

    /**
     * Removes the file at the Uri's path, or a folder together with everything inside it.
     */
    synchronized public void deleteFile(Uri uri) {
        FilesKt.deleteRecursively(new File(CommonUtils.getPathOrEmpty(uri)));
    }

    /**
     * A null path returns an empty string without touching the file system; a missing file throws
     * from the FileInputStream constructor before the try, when no reader exists yet to close.
     */
    public String readFileText(String filePath) throws IOException {
        if (filePath == null) {
            return "";
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(filePath)), kotlin.text.Charsets.UTF_8));
        String text;
        try {
            text = PlatformUtils.readText(reader);
        } catch (Throwable e) {
            // Close the reader while keeping the read failure as the reported one
            CommonUtils.closeFinally(reader, e);
            throw e;
        }
        CommonUtils.closeFinally(reader, null);

        return text;
    }

    /**
     * Same read as readFileText, but it takes the Uri directly and gets the path through
     * CommonUtils.getPathOrEmpty instead of checking for null.
     */
    synchronized public String readUriText(Uri uri) throws IOException {
        final Charset charset = kotlin.text.Charsets.UTF_8;
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(CommonUtils.getPathOrEmpty(uri))), charset));
        String newLineString;
        try {
            newLineString = PlatformUtils.readText(reader);
        } catch (Throwable e) {
            CommonUtils.closeFinally(reader, e);
            throw e;
        }
        CommonUtils.closeFinally(reader, null);

        return newLineString;
    }
}
