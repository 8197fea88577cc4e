package com.bravirel.creditapply.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CryptoUtilsTest {

    @Test
    public void columnEncryptionReadsBackWhatItWrote() {
        CryptoUtils.getEncryptor(RuntimeEnvironment.getApplication());
        String card = "6225 8888 0000 1234 招商";
        String enc = CryptoUtils.encrypt(card);
        assertFalse(enc.contains("6225"));
        assertEquals(card, CryptoUtils.decrypt(enc));
        assertEquals(-42, CryptoUtils.decryptIntOrDefault(CryptoUtils.encryptInt(-42), 7));
        assertNull(CryptoUtils.decrypt(null));
        // values that encrypt did not write give the default
        assertEquals(7, CryptoUtils.decryptIntOrDefault("not encrypted", 7));
        assertEquals(7, CryptoUtils.decryptIntOrDefault(null, 7));
    }

    @Test
    public void signatureCoversTheSortedParamsAndTheKey() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("b", "2");
        params.put("a", "1");
        // md5("a=1b=2k")
        assertEquals("9f4d7d26a8c4a771dee7990dbd5fd7e0", CryptoUtils.signParams(params, "k"));
        assertNotEquals(CryptoUtils.signParams(params, "k"), CryptoUtils.signParams(params, "other"));
    }

    @Test
    public void mailboxPasswordIsAesCbcAsTheImportServerReadsIt() {
        assertEquals("rDj83gEQeiiRv/8iCXtsKA==", CryptoUtils.encryptAesCbc("s3cret密码"));
    }
}
