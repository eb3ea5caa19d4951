/*
 * Operation codes that Gson maps to and from the numeric strings in their SerializedName
 * annotations, with code holding the same number for use in Java. Numbers run from 1 to 26, plus
 * -1 for UNKNOWN; no constant has 0.
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum OpCode {
    @SerializedName("-1")
    UNKNOWN(-1),
    @SerializedName("1")
    STATUS(1),
    @SerializedName("2")
    JMP(2),
    @SerializedName("3")
    S_JMP(3),
    @SerializedName("4")
    CALLBLOCK(4),
    @SerializedName("5")
    SCRIPT(5),
    @SerializedName("6")
    DISPLAY(6),
    @SerializedName("7")
    PROC_RET(7),
    @SerializedName("8")
    START(8),
    @SerializedName("9")
    STOP(9),
    @SerializedName("10")
    EXIT(10),
    @SerializedName("11")
    PRE_PROC(11),
    @SerializedName("12")
    STORE(12),
    @SerializedName("13")
    C_REQ(13),
    @SerializedName("14")
    ERR_JMP(14),
    @SerializedName("15")
    CND(15),
    @SerializedName("16")
    DIRECTIVE(16),
    @SerializedName("17")
    C_RANK(17),
    @SerializedName("18")
    C_NUM(18),
    @SerializedName("19")
    C_RG(19),
    @SerializedName("20")
    C_SIZE(20),
    @SerializedName("21")
    DATE(21),
    @SerializedName("22")
    CHECK_XSS_SAFE(22),
    @SerializedName("23")
    CONTROL_MULTI_ITEMS_SELECTED(23),
    @SerializedName("24")
    CONTROL_MULTI_SUM(24),
    @SerializedName("25")
    LOOP(25),
    @SerializedName("26")
    V_SCRIPT(26);
    
    /**
     * Always equals the constant's serialized name read as an integer, e.g. LOOP has "25" and code
     * 25.
     */
    public final int code;

    OpCode(int code) {
        this.code = code;
    }
}
