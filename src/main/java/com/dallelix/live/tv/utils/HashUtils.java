/*
 * Hex and MD5 helpers. md5 hashes a string and returns lowercase hex. toHexString renders bytes as
 * uppercase hex. verifyMd5 streams a file through MD5, formats the digest with toHexString, and
 * compares it to an expected value without regard to case, so hex in either case matches.
 */
package com.dallelix.live.tv.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
	public static String md5(final String pwd) {
		MessageDigest mMessageDigest;
		try {
			mMessageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			// If MD5 is unavailable, the result is an empty string rather than an exception, so
			// callers can't tell this from a real hash by type alone.
			return "";
		}
		char[] charArray = pwd.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		// Each char keeps only its low 8 bits. The digest therefore matches hashing ISO-8859-1
		// bytes for Latin-1 text, but not UTF-8 bytes for text outside that range.
		for (int i = 0; i < charArray.length; i++)
			byteArray[i] = (byte) charArray[i];

		byte[] md5Bytes = mMessageDigest.digest(byteArray);

		StringBuffer hexValue = new StringBuffer();

		for (int i = 0; i < md5Bytes.length; i++) {
			// Masking with 0xff turns a signed byte such as -1 into 255. Values below 16 get a
			// leading zero, so 10 becomes "0a" and the result is always 32 characters.
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16)
				hexValue.append("0");
			hexValue.append(Integer.toHexString(val));
		}

		return hexValue.toString();
	}

	public static String toHexString(byte[] data) {
		char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'A', 'B', 'C', 'D', 'E', 'F' };
		StringBuilder r = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Masking after the shift drops the sign bits, so byte -1 gives "F" then "F", and 0x0A
			// gives "0A".
			r.append(HEX_DIGITS[(b >> 4) & 0xf]);
			r.append(HEX_DIGITS[b & 0xf]);
		}
		return r.toString();
	}

	public static boolean verifyMd5(String filePath, String md5) {
		boolean verifySuccess = false;
		File file = new File(filePath);
		byte[] buffer = new byte[1024];
		MessageDigest md5Instance;
		if (file.exists()) {
			try {
				md5Instance = MessageDigest.getInstance("MD5");
				// The stream is closed even if a read throws.
				FileInputStream in = new FileInputStream(file);
				int len;
				try {
					while ((len = in.read(buffer, 0, 1024)) != -1) {
						md5Instance.update(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				String md = toHexString(md5Instance.digest());
				// A missing file, or any read or algorithm failure, leaves verifySuccess false.
				if (md != null && md.compareToIgnoreCase(md5) == 0) {
					verifySuccess = true;
				}
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return verifySuccess;
	}
}
