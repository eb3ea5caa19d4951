/*
 * Holds the result of one HTTP call: the raw status code plus either the reply text or, for
 * downloads, the saved file's location and name. Callers read it as a mapped status, as text, as a
 * JSON-decoded object or as file info, and get an SdkException when the part they need is absent.
 */
package app.network;

import app.error.SdkException;

import app.survey.json.SurveyGsonFactory;

import com.brabelia.mobilesdk.sync.request.ApiResponse;

import com.google.gson.reflect.TypeToken;

import net.lorralin.HttpStatus;
import net.lorralin.UriNamePair;

import com.google.gson.Gson;

import java.util.Map;

public final class HttpApiResponse implements ApiResponse {
    public final int statusCode;
    public final String text;
    /**
     * Set only by the three-argument download constructor; the two-argument one leaves it null.
     */
    public UriNamePair downloadFileInfo;

    public HttpApiResponse(int i, String str) {
        this.statusCode = i;
        this.text = str;
    }

    @Override
    public UriNamePair toDownloadFileInfo() throws SdkException {
        UriNamePair uriNamePair = this.downloadFileInfo;
        if (uriNamePair == null) {
            throw new SdkException("Downloaded file is not exist.");
        }
        return uriNamePair;
    }

    @Override
    public HttpStatus getStatusCode() {
        HttpStatus httpStatus;
        int i = this.statusCode;
        HttpStatus.Companion companion = HttpStatus.Companion;
        Map<Integer, HttpStatus> map = HttpStatus.byCode;
        // Any code without an entry in byCode maps to UNKNOWN.
        HttpStatus httpStatus2 = map.get(Integer.valueOf(i));
        if (httpStatus2 == null) {
            httpStatus = HttpStatus.UNKNOWN;
        } else {
            httpStatus = httpStatus2;
        }
        return httpStatus;
    }

    @Override
    public String toText(boolean z) throws SdkException {
        // With z true a null text throws; otherwise it reads as an empty string, so a download
        // response gives "".
        String str = this.text;
        if (str == null) {
            if (z) {
                throw new SdkException("Response data is empty. Failed to parse to text");
            }
            str = "";
        }
        return str;
    }

    public HttpApiResponse(int i, String str, UriNamePair uriNamePair) {
        this.statusCode = i;
        this.text = null;
        this.downloadFileInfo = uriNamePair;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T toJson(Class<T> cls) throws SdkException {
        // Passing true means a null text, as on a download or an unreadable body, throws instead
        // of parsing an empty string.
        String text = toText(true);
        Gson gson = SurveyGsonFactory.gson;
        Object parsed = gson.fromJson(text, TypeToken.get(cls));
        // Primitive types are boxed so that the cast succeeds.
        if (cls == int.class) {
            cls = (Class<T>) Integer.class;
        } else if (cls == float.class) {
            cls = (Class<T>) Float.class;
        } else if (cls == byte.class) {
            cls = (Class<T>) Byte.class;
        } else if (cls == double.class) {
            cls = (Class<T>) Double.class;
        } else if (cls == long.class) {
            cls = (Class<T>) Long.class;
        } else if (cls == char.class) {
            cls = (Class<T>) Character.class;
        } else if (cls == boolean.class) {
            cls = (Class<T>) Boolean.class;
        } else if (cls == short.class) {
            cls = (Class<T>) Short.class;
        } else if (cls == void.class) {
            cls = (Class<T>) Void.class;
        }
        return cls.cast(parsed);
    }
}
