/*
 * Lists card repayment states, each with a Chinese label and its own numeric code.
 */
package com.bravirel.creditapply.domain;

public enum CardBillStatu {
    WEI_HUANKUAN("未还款", 0),
    YI_HUANKUAN("已还款",1),
    WU_XU_HUANKUAN("无需还款",2),
    WEI_CHUZHANG("未出帐",3),
    YU_QI("逾期",4);

    // 成员变量
    private final String name;
    /**
     * Set from the constructor argument, so getOrdinal returns this code rather than
     * Enum.ordinal(); the two match only because of the current declaration order.
     */
    private final int ordinal;

    // 此枚举的构造方法必须定义为private
    // 没有标记的构造参数被认为是private

    CardBillStatu(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Returns the Chinese label, whereas Enum.name() still returns the constant's identifier.
     */
    public String getName() {
        return name;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
