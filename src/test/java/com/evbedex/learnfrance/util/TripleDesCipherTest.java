/*
 * Encrypts a word with the JCE's DESede cipher, Base64-encodes it, and checks that TripleDesCipher
 * with the same key decrypts it back and gives null for Base64 that does not decrypt.
 */
package com.evbedex.learnfrance.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

@RunWith(RobolectricTestRunner.class)
public class TripleDesCipherTest {
    /**
     * DESedeKeySpec reads the first 24 bytes and throws on fewer; this ASCII string is exactly 24.
     */
    private static final String KEY = "a test key of 24 bytes!!";

    @Test
    public void decryptsBase64TripleDesTextAndGivesNullForMalformedInput() throws Exception {
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                .generateSecret(new DESedeKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
        String encrypted = Base64.encodeToString(cipher.doFinal("Bonjour".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

        TripleDesCipher tripleDes = new TripleDesCipher(KEY);
        assertEquals("Bonjour", tripleDes.decrypt(encrypted));
        assertNull(tripleDes.decrypt("bm90IGEgbXVsdGlwbGUgb2YgOA=="));
    }
}
