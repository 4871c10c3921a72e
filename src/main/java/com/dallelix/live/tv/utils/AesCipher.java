/*
 * Static helpers that AES-encrypt a string in ECB mode with PKCS5 padding, using the bytes of a
 * key string as the key, and return Base64 without line breaks; decrypt reverses those steps.
 */
package com.dallelix.live.tv.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	// 加密
	public static String encrypt(String content, String keyBytes)
			throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		kgen.init(128);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes.getBytes(), "AES"));
		// The plaintext is UTF-8 encoded; the key string's bytes must number 16, 24 or 32, or
		// cipher.init throws InvalidKeyException.
		byte[] b = cipher.doFinal(content.getBytes("utf-8"));
		return Base64.encodeToString(b, Base64.NO_WRAP);
	}

	// 解密
	public static String decrypt(String content, String keyBytes)
			throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		kgen.init(128);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes.getBytes(), "AES"));
		byte[] b = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
		// The text is rebuilt with the platform default charset rather than the explicit UTF-8
		// used when encrypting.
		return new String(b);
	}
}
