package app.ops;

import annotations.EnumValue;

public enum QuestionType2 {
    @EnumValue("0")
    UNDEFIEND(0),
    @EnumValue("1")
    SINGLE(1),
    @EnumValue("2")
    MULTI(2),
    @EnumValue("3")
    GRID(3),
    @EnumValue("4")
    OPEN_TEXT(4),
    @EnumValue("5")
    NUMERIC(5),
    @EnumValue("6")
    DATE(6),
    @EnumValue("7")
    INFO(7),
    @EnumValue("8")
    RANKING(8),
    @EnumValue("9")
    OPEN_TEXT_LIST(9),
    @EnumValue("10")
    NUMERIC_LIST(10),
    @EnumValue("11")
    GRID_3D(11),
    @EnumValue("12")
    LOOP(12),
    @EnumValue("13")
    FOLDER(13),
    @EnumValue("14")
    PAGE(14),
    @EnumValue("15")
    BLOCK(15),
    @EnumValue("16")
    BLOCK_TO_CALL(16),
    @EnumValue("17")
    CONDITION(17),
    @EnumValue("18")
    SCRIPT(18),
    @EnumValue("19")
    DIRECTIVE(19),
    @EnumValue("20")
    STOP(20),
    @EnumValue("21")
    EMAIL(21),
    @EnumValue("22")
    CHART(22),
    @EnumValue("23")
    TELEPHONE(23),
    @EnumValue("24")
    GEO_LOCATION(24),
    @EnumValue("25")
    MULTI_GRID(25),
    @EnumValue("26")
    IMAGE_UPLOADER(26),
    @EnumValue("27")
    VIDEO_CAPTURE(27),
    @EnumValue("28")
    AUDIO_CAPTURE(28);
    
    public final int code;

    QuestionType2(int i) {
        this.code = i;
    }
}
