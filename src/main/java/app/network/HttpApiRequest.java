/*
 * Carries out the SDK's HTTP calls over HttpURLConnection. get, post, put and delete each pass a
 * numeric method code to send. send opens a connection through the shared connector, writes a JSON
 * body for POST and PUT, reads the reply as UTF-8 text and wraps the status and text in an
 * HttpApiResponse. download instead streams a 200 reply into a new temp file and returns the
 * file's location with the name taken from Content-Disposition. Failures surface as SdkException,
 * and each status is logged at debug level.
 */
package app.network;

import android.net.Uri;


import com.brabelia.mobilesdk.sync.request.ApiRequest;

import connection.DimensionHelper;

import sdk.core.FileService;
import sdk.core.ModuleAccessor;

import app.error.SdkException;

import app.runtimecache.Logger2;

import net.lorralin.UriNamePair;

import app.platform.PlatformUtils;

import app.util.CommonUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

public final class HttpApiRequest implements ApiRequest {
    /**
     * Shared by send and download; each call opens a new connection from the URL and the header
     * map.
     */
    public final DimensionHelper connector = new DimensionHelper();

    // method: 1 = GET, 2 = POST, 3 = DELETE, 4 = PUT
    public final HttpApiResponse send(int method, String url, Map<String, String> headers, Object body) {
        // The outer try passes any throwable, including the SdkExceptions raised below, on through
        // sneakyThrow, so send needs no throws clause.
        try {
            HttpApiResponse httpApiResponse;
            HttpURLConnection httpURLConnection = (HttpURLConnection) this.connector.openConnection(url, headers);
            String str = null;
            try {
                // A code of 0 throws a NullPointerException here, which the catch below wraps as a
                // fetch failure.
                if (method == 0) {
                    throw null;
                }
                // Shifting by one maps 1 to GET, 2 and 4 to POST and PUT, and 3 to DELETE; any
                // other code matches no case and leaves the connection's default method, GET.
                switch (method - 1) {
                    case 0:
                        httpURLConnection.setRequestMethod("GET");
                        break;
                    case 1:
                    case 3:
                        httpURLConnection.setRequestMethod(method == 2 ? "POST" : "PUT");
                        Charset forName = Charset.forName("UTF-8");
                        // Content-length counts UTF-8 bytes, not characters, so JSON text of 3
                        // characters that include one é gives 4.
                        byte[] bytes = CommonUtils.createStateHolder(body).toJson().getBytes(forName);
                        httpURLConnection.setRequestProperty("charset", "utf-8");
                        httpURLConnection.setRequestProperty("Content-length", String.valueOf(bytes.length));
                        httpURLConnection.setRequestProperty("Content-Type", "application/json");
                        httpURLConnection.setDoOutput(true);
                        // A failed write is wrapped as a push failure, then wrapped again by the
                        // outer catch as a fetch failure.
                        try {
                            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                            dataOutputStream.write(bytes);
                            dataOutputStream.flush();
                            break;
                        } catch (Exception e) {
                            throw new SdkException("Failed to push content to fetch", e);
                        }
                    case 2:
                        httpURLConnection.setRequestMethod("DELETE");
                        break;
                }
            } catch (Exception e) {
                throw new SdkException("Failed to fetch from " + url, e);
            }
            // A body that cannot be read leaves the response text null.
            try {
                // For error statuses getInputStream throws, so str stays null while the status
                // code is still read below.
                InputStream inputStream = httpURLConnection.getInputStream();
                Charset charset = kotlin.text.Charsets.UTF_8;
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
                // An InputStreamReader is never a BufferedReader, so this always wraps it with an
                // 8192-character buffer.
                BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                String readText;
                try {
                    readText = PlatformUtils.readText(bufferedReader);
                } catch (Throwable th) {
                    // The reader is closed on both the failing and the normal path; on failure the
                    // error is handed to closeFinally and then rethrown.
                    CommonUtils.closeFinally(bufferedReader, th);
                    throw th;
                }
                CommonUtils.closeFinally(bufferedReader, null);
                str = readText;
            } catch (Exception e2) {
            }
            try {
                // The status is read after the body, and a failure here is the only read-side
                // error that aborts the call.
                httpApiResponse = new HttpApiResponse(httpURLConnection.getResponseCode(), str);
            } catch (Exception e3) {
                throw new SdkException("Failed to fetch from " + url, e3);
            }
            Logger2.logInstance.logDebug("HTTP " + httpApiResponse.statusCode);
            return httpApiResponse;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object download(String str, Map<String, String> map, kotlin.coroutines.Continuation<? super HttpApiResponse> continuation) throws Exception {
        // The file service and the temp path both come from ModuleAccessor.instance; while it is
        // unset the call throws before any file or connection is made.
        ModuleAccessor instance = ModuleAccessor.instance;
        if (instance == null) {
            throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
        }
        FileService file = instance.getFile();
        ModuleAccessor instance2 = ModuleAccessor.instance;
        if (instance2 == null) {
            throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
        }
        Uri uri = instance2.getPath().tempUri;
        String uuid = UUID.randomUUID().toString();
        File file2 = null;
        // Locking the shared file service orders temp file creation between threads that use it,
        // and the random UUID keeps names apart, so createNewFile makes a fresh empty file.
        synchronized (file) {
            Uri fileUri = uri.buildUpon().appendPath(uuid).build();
            File file3 = new File(CommonUtils.getPathOrEmpty(fileUri));
            file3.createNewFile();
            file2 = file3;
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) this.connector.openConnection(str, map);
        HttpApiResponse httpApiResponse;
        try {
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            // Only a 200 reply is copied; on any other status the file stays empty but is still
            // returned with that status code.
            if (httpURLConnection.getResponseCode() == 200) {
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                try {
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = httpURLConnection.getInputStream().read(bArr);
                        // read returns -1 at end of stream, which ends the copy; a 0 result also
                        // ends it.
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                } finally {
                    // Runs even when copying fails, so the file and the reply stream are closed
                    // before the error is wrapped below.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    httpURLConnection.getInputStream().close();
                }
            }
            String headerField = httpURLConnection.getHeaderField("Content-Disposition");
            // Takes all text after the first "filename=", keeping any quotes: "attachment;
            // filename=a.pdf" gives "a.pdf". A header without that marker is used whole, and no
            // header gives an empty name.
            String fileName = headerField != null ? kotlin.text.StringsKt.substringAfter(headerField, "filename=", headerField) : "";
            Uri fromFile = Uri.fromFile(file2);
            UriNamePair uriNamePair = new UriNamePair(fromFile, fileName);
            int responseCode = httpURLConnection.getResponseCode();
            httpApiResponse = new HttpApiResponse(responseCode, null, uriNamePair);
        } catch (Exception e) {
            throw new SdkException("Failed to download from " + str, e);
        }
        Logger2.logInstance.logDebug("HTTP " + httpApiResponse.statusCode);
        return httpApiResponse;
    }

    @Override
    public Object get(String str, Map<String, String> map, kotlin.coroutines.Continuation<? super HttpApiResponse> continuation) {
        // Each verb passes the code that send's switch maps to it; the call runs to completion on
        // the calling thread and returns the response itself.
        return send(1, str, map, null);
    }

    @Override
    public Object post(String str, Map<String, String> map, Object obj, kotlin.coroutines.Continuation<? super HttpApiResponse> continuation) {
        return send(2, str, map, obj);
    }

    @Override
    public Object put(String str, Map<String, String> map, Object obj, kotlin.coroutines.Continuation<? super HttpApiResponse> continuation) {
        return send(4, str, map, obj);
    }

    @Override
    public Object delete(String str, Map<String, String> map, kotlin.coroutines.Continuation<? super HttpApiResponse> continuation) {
        return send(3, str, map, null);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the throwable passes unchanged at run
        // time. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
