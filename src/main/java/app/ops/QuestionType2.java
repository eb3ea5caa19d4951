/*
 * Enumerates 29 question and flow-element types, coded 0 to 28 in declaration order. Gson reads
 * and writes each constant as the decimal string of its code through @SerializedName, and the
 * public code field holds the same number for code that works with ints.
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum QuestionType2 {
    @SerializedName("0")
    UNDEFIEND(0),
    @SerializedName("1")
    SINGLE(1),
    @SerializedName("2")
    MULTI(2),
    @SerializedName("3")
    GRID(3),
    @SerializedName("4")
    OPEN_TEXT(4),
    @SerializedName("5")
    NUMERIC(5),
    @SerializedName("6")
    DATE(6),
    @SerializedName("7")
    INFO(7),
    @SerializedName("8")
    RANKING(8),
    @SerializedName("9")
    OPEN_TEXT_LIST(9),
    @SerializedName("10")
    NUMERIC_LIST(10),
    @SerializedName("11")
    GRID_3D(11),
    @SerializedName("12")
    LOOP(12),
    @SerializedName("13")
    FOLDER(13),
    @SerializedName("14")
    PAGE(14),
    @SerializedName("15")
    BLOCK(15),
    @SerializedName("16")
    BLOCK_TO_CALL(16),
    @SerializedName("17")
    CONDITION(17),
    @SerializedName("18")
    SCRIPT(18),
    @SerializedName("19")
    DIRECTIVE(19),
    @SerializedName("20")
    STOP(20),
    @SerializedName("21")
    EMAIL(21),
    @SerializedName("22")
    CHART(22),
    @SerializedName("23")
    TELEPHONE(23),
    @SerializedName("24")
    GEO_LOCATION(24),
    @SerializedName("25")
    MULTI_GRID(25),
    @SerializedName("26")
    IMAGE_UPLOADER(26),
    @SerializedName("27")
    VIDEO_CAPTURE(27),
    @SerializedName("28")
    AUDIO_CAPTURE(28);
    
    /**
     * Matches the serialized name for every constant, so a changed number must be changed in both
     * places or JSON and int lookups disagree.
     */
    public final int code;

    QuestionType2(int i) {
        this.code = i;
    }
}
