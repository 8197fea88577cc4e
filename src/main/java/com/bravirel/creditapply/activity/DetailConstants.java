/*
 * Apply status codes, compared as strings with ApplyRecord.getStatus() in ApplyDetailHandler to
 * choose the detail view.
 */
package com.bravirel.creditapply.activity;

/**
 * 申请详情界面常量的保存类
 *
 */
class DetailConstants {
    static final String BANK_APPROVE = "1";
    static final String BANK_REJECT = "2";
    static final String BANK_CONTACTED = "4";
    static final String BANK_CARD_ACTIVATION = "5";
}
