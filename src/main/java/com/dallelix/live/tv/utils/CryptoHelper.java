/*
 * Singleton that AES-encrypts and decrypts strings in CBC mode with PKCS5 padding, using Base64
 * without wrapping. The default key is App.nativeKeyOne, or the stored preference strDefaultKey
 * when that is empty, and it is fixed once the lazily built instance exists. The WithKey methods
 * take a key string per call instead. All cipher work goes through doCipher with the shared iv
 * field.
 */
package com.dallelix.live.tv.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import com.dallelix.live.tv.App;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance.
	 */
	private static volatile CryptoHelper instance;
	@SuppressLint("TrulyRandom")
	private static SecureRandom random = new SecureRandom();
	private String key = "";
	private byte[] keyBytes = key.getBytes();

	private byte[] iv = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private CryptoHelper() {
		key = App.nativeKeyOne;
		if (TextUtils.isEmpty(key)) {
			key = PreferenceStore.getInstance().getString("strDefaultKey", "");
		}
		// The field initialiser ran before the key was chosen, so keyBytes is rebuilt here from
		// the final key.
		keyBytes = key.getBytes();
	}

	public static CryptoHelper getInstance() {
		if (instance == null) {
			synchronized (CryptoHelper.class) {
				if (instance == null) {
					instance = new CryptoHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * Any GeneralSecurityException, such as a key of the wrong length, yields null instead of an
	 * exception.
	 */
	private byte[] doCipher(byte[] data, byte[] key, byte[] ivParams, int mode) {
		byte[] result = null;

		try {
			SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
			IvParameterSpec iv = new IvParameterSpec(ivParams);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode, secretKey, iv);
			result = cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
		}

		return result;
	}

	public String encrypt(String source) {
		byte[] chars = source.getBytes();

		return Base64.encodeToString(doCipher(chars, keyBytes, iv, Cipher.ENCRYPT_MODE), Base64.NO_WRAP);
	}

	/**
	 * Returns the input unchanged when anything throws, e.g. a Base64 error, or null from doCipher
	 * making new String fail.
	 */
	public String decryptWithKey(String source, String newKey) {
		String ret = source;
		try {
			byte[] cryptBytes = Base64.decode(source.getBytes(), Base64.NO_WRAP);
			ret = decryptBytesWithKey(cryptBytes, newKey.getBytes());
		} catch (Exception e) {
		}
		return ret;
	}

	public String decryptBytes(byte[] cryptBytes) {
		int index = keyBytes.length;

		byte[] targetBytes = doCipher(cryptBytes, keyBytes, iv, Cipher.DECRYPT_MODE);
		return new String(targetBytes);

	}

	public String decryptBytesWithKey(byte[] cryptBytes, byte[] nativeKey) {
		int index = nativeKey.length;

		byte[] targetBytes = doCipher(cryptBytes, nativeKey, iv, Cipher.DECRYPT_MODE);
		return new String(targetBytes);

	}

	/**
	 * Same fallback as decryptWithKey, but using the instance key.
	 */
	public String decrypt(String source) {
		String ret = source;
		try {
			byte[] cryptBytes = Base64.decode(source.getBytes(), Base64.NO_WRAP);
			ret = decryptBytes(cryptBytes);
		} catch (Exception e) {
		}
		return ret;
	}

	public String encryptWithKey(String source, String newKey) {
		// Unlike the decrypt methods, a failure here returns an empty string.
		String ret = "";
		try {
			byte[] chars = source.getBytes();
			ret = Base64.encodeToString(doCipher(chars, newKey.getBytes(), iv, Cipher.ENCRYPT_MODE), Base64.NO_WRAP);
		} catch (Exception e) {
		}
		return ret;
	}

}
