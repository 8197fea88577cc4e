/*
 * Captures the generic type List<BankCheckApply> so Gson can parse BankCheckLoader's data into
 * that list; the loader field is only stored.
 */
package com.bravirel.creditapply.activity;

import com.google.gson.reflect.TypeToken;
import com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply;

import java.util.List;

class BankCheckListTypeToken extends TypeToken<List<BankCheckApply>> {
    final BankCheckLoader loader;

    BankCheckListTypeToken(BankCheckLoader loader) {
        this.loader = loader;
    }
}
