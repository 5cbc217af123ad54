/*
 * Decrypts Base64 strings with triple DES (DESede). The constructor turns the UTF-8 bytes of the
 * key string into a SecretKey and obtains a Cipher once; each decrypt call re-initializes that
 * cipher for decryption, decodes the Base64 input, and builds the result from the plaintext bytes
 * using the platform default charset.
 */
package com.evbedex.learnfrance.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * This class provides a method for decrypting Base64-encoded strings
 * with the triple DES algorithm.
 *
 */
public final class TripleDesCipher {
	private Cipher cipher;
	private String key;
	private String algorithm;
	private SecretKeyFactory keyfactoryobject;
	private KeySpec keyspec;
	byte[] keyBytes;
	SecretKey secretKey;

	/**
	 * 
	 * @param key
	 *            string whose UTF-8 bytes form the DESede key
	 */

	public TripleDesCipher(String key) throws UnsupportedEncodingException,
			InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, NoSuchPaddingException {
		this.key = key;
		algorithm = "DESede";
		keyBytes = key.getBytes("UTF8");
		// DESedeKeySpec needs at least 24 key bytes and throws InvalidKeyException otherwise; only
		// the first 24 are used.
		keyspec = new DESedeKeySpec(keyBytes);
		keyfactoryobject = SecretKeyFactory.getInstance(algorithm);
		cipher = javax.crypto.Cipher.getInstance(algorithm);
		secretKey = keyfactoryobject.generateSecret(keyspec);
	}

	public final String decrypt(String message) {
		String decryptedText = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			byte[] dataToDecrypt = Base64.decode(message, Base64.DEFAULT);
			byte[] decryptBItArray = cipher.doFinal(dataToDecrypt);
			decryptedText = new String(decryptBItArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptedText;
	}
}
