package resources;

import com.google.gson.annotations.SerializedName;

/** One text of a language resource file (texts/res_<language>.json). */
public final class TextResource {
    @SerializedName("k")
    private String key;
    @SerializedName("v")
    private String value;

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
