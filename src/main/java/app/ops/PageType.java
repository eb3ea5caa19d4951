/*
 * Two page kinds that Gson maps to "0" and "1", with the same number kept in code.
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum PageType {
    @SerializedName("0")
    QUESTION(0),
    @SerializedName("1")
    SYSTEM(1);
    
    public final int code;

    PageType(int i) {
        this.code = i;
    }
}
