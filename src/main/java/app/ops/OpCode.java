package app.ops;

import za.b_2;

/**
 * Each constant repeats its code in the annotation string and the constructor, and the two must
 * stay equal. UNKNOWN is -1, and the rest run 1 to 26 without gaps.
 */
public enum OpCode {
    @b_2("-1")
    UNKNOWN(-1),
    @b_2("1")
    STATUS(1),
    @b_2("2")
    JMP(2),
    @b_2("3")
    S_JMP(3),
    @b_2("4")
    CALLBLOCK(4),
    @b_2("5")
    SCRIPT(5),
    @b_2("6")
    DISPLAY(6),
    @b_2("7")
    PROC_RET(7),
    @b_2("8")
    START(8),
    @b_2("9")
    STOP(9),
    @b_2("10")
    EXIT(10),
    @b_2("11")
    PRE_PROC(11),
    @b_2("12")
    STORE(12),
    @b_2("13")
    C_REQ(13),
    @b_2("14")
    ERR_JMP(14),
    @b_2("15")
    CND(15),
    @b_2("16")
    DIRECTIVE(16),
    @b_2("17")
    C_RANK(17),
    @b_2("18")
    C_NUM(18),
    @b_2("19")
    C_RG(19),
    @b_2("20")
    C_SIZE(20),
    @b_2("21")
    DATE(21),
    @b_2("22")
    CHECK_XSS_SAFE(22),
    @b_2("23")
    CONTROL_MULTI_ITEMS_SELECTED(23),
    @b_2("24")
    CONTROL_MULTI_SUM(24),
    @b_2("25")
    LOOP(25),
    @b_2("26")
    V_SCRIPT(26);
    
    /**
     * Numeric code given to the constructor. For example, JMP is 2 and V_SCRIPT is 26.
     */
    public final int code;

    OpCode(int code) {
        this.code = code;
    }
}
