package com.brabelia.mobilesdk.database.externals;

import za.b_2;

/**
 * One survey language. Survey.getDefaultLanguage picks the first instance whose isDefault is true.
 */
public final class SurveyLanguage {
    @b_2("id")
    private final int id;
    @b_2("code")
    private final String code;
    @b_2("name")
    private final String name;
    @b_2("nativeName")
    private final String nativeName;
    @b_2("isDefault")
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
