/*
 * Hex-encodes a string's MD5: b & 0xff makes each signed byte 0–255 and %02x pads it to two
 * lowercase digits, 32 in all. A null input also ends in null.
 */
package com.norbevik.mpwall.support;

import java.security.MessageDigest;

public class HashUtils {
	// the hex MD5 of the string, or null when it can't be made
	public static String hash(String value) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest(value.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
