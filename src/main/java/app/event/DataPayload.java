/*
 * Holds a string-to-string map that Gson reads and writes under the JSON key "data"; the
 * LinkedHashMap default keeps insertion order.
 */
package app.event;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public final class DataPayload {
    @SerializedName("data")
    private Map<String, String> data = new LinkedHashMap();

    public final Map<String, String> getData() {
        return this.data;
    }

    public final void setData(Map<String, String> map) {
        this.data = map;
    }
}
