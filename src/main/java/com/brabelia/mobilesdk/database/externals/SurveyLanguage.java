/*
 * Describes one survey language: its numeric id, code, name, native name and whether it is the
 * default. Gson maps each field to the JSON key given in its SerializedName annotation.
 */
package com.brabelia.mobilesdk.database.externals;

import com.google.gson.annotations.SerializedName;

public final class SurveyLanguage {
    @SerializedName("id")
    private final int id;
    @SerializedName("code")
    private final String code;
    @SerializedName("name")
    private final String name;
    @SerializedName("nativeName")
    private final String nativeName;
    /**
     * Survey.getDefaultLanguage picks the first language with this flag set; if no language has it
     * set, that method throws SdkException.
     */
    @SerializedName("isDefault")
    private final boolean isDefault;

    public SurveyLanguage(int id, String code, String name, String nativeName, boolean isDefault) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.nativeName = nativeName;
        this.isDefault = isDefault;
    }

    public  String getCode() {
        return this.code;
    }

    public  int getId() {
        return this.id;
    }

    public  String getName() {
        return this.name;
    }

    public  String getNativeName() {
        return this.nativeName;
    }

    public  boolean isDefault() {
        return this.isDefault;
    }
}
