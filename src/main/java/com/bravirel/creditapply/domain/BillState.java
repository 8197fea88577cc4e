/*
 * Lists the repayment states shown for a bill, each with a numeric code and a Chinese label;
 * getStateFromCode maps a code back to its constant and returns REPAYING for unknown codes.
 */
package com.bravirel.creditapply.domain;

/**
 * 账单状态
 *
 */
public enum BillState {
    REPAYING(0, "未还款"),
    REPAYED(1, "已还款"),
    WAIT_BILL(2, "未出帐"),
    OVERDUE(3, "逾期"),
    NOT_PAY_OFF(4, "未还清"),
    LACK_BILL(5, "缺账单"),
    NO_SHOW(6, "");

    private int mCode;
    private String mDesc;

    BillState(int code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public static BillState getStateFromCode(int code) {
        for (BillState state : BillState.values()) {
            if (state.mCode == code) {
                return state;
            }
        }
        return REPAYING;
    }

    public String getDesc() {
        return mDesc;
    }

    public int getmCode() {
        return mCode;
    }

    /**
     * Enum constants are single shared instances, so changing a code here changes what
     * getStateFromCode matches for every caller.
     */
    public void setmCode(int mCode) {
        this.mCode = mCode;
    }

}
