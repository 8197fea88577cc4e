package com.bravirel.creditapply;

/**
 * Array IDs are numbered by entry index, not by name. credit_use is entry 0, and age is entry 3.
 */
public final class R$array {
    public static final int age=0x7f0b0003;
    public static final int bill_import_progress_1=0x7f0b0004;
    public static final int cardinfo=0x7f0b0002;
    public static final int credit_use=0x7f0b0000;
    public static final int grade=0x7f0b0001;
}
