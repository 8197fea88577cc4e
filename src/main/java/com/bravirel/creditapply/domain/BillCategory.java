/*
 * Maps numeric bill category types to an icon resource, a Chinese label and an ARGB display
 * colour. getBillCategoryFromType scans the constants in declaration order and falls back to
 * DEFAULT for any unknown type.
 */
package com.bravirel.creditapply.domain;

import com.bravirel.creditapply.R;

public enum BillCategory {
    ONLINE_SHOPPING(1, R.drawable.ic_online_shopping_pay, "网购", 0xFFFD9BBE),
    CLOTHES(2, R.drawable.ic_clothes_pay, "服饰", 0xFF80D9EF),
    SHOPPING(3, R.drawable.ic_shopping_pay, "购物", 0xFFF5CD0B),
    EAT(4, R.drawable.ic_eat_pay, "吃喝", 0xFFF6AC43),
    PLAY(5, R.drawable.ic_play_pay, "玩乐", 0xFFBFDE66),
    TRAVEL(6, R.drawable.ic_travel_pay, "旅行", 0xFFEF9580),
    MEDICAL(7, R.drawable.ic_medical_pay, "医疗", 0xFF668EDE),
    SUPER_MARKET(8, R.drawable.ic_super_market_pay, "超市", 0xFFC59BFD),
    BANK(9, R.drawable.ic_bank_pay, "银行收费", 0xFF80EFC7),
    /**
     * DEFAULT has type -1, so passing -1 returns it from the loop as well as from the fallback.
     */
    DEFAULT(-1, R.drawable.ic_other_pay, "其他", 0xFF8AEF80);

    public final int type;
    public final int resId;
    public final String description;
    /**
     * ARGB ints with full alpha, as the 0xFF prefix of every constant shows.
     */
    public final int color;

    BillCategory(int type, int resId, String description, int color) {
        this.type = type;
        this.resId = resId;
        this.description = description;
        this.color = color;
    }

    public static BillCategory getBillCategoryFromType(int type) {
        for (BillCategory category : BillCategory.values()) {
            if (category.type == type) {
                return category;
            }
        }
        return DEFAULT;
    }

}
