/*
 * Turns encrypted bytes into a string. The passphrase is UTF-8 encoded, hashed with SHA-1 and cut
 * to 16 bytes to form an AES key, and the whole input is decrypted in one pass and decoded as
 * UTF-8.
 */
package com.talvevio.helper;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Decryptor {
	
	private String key;
	private String algorithm = "AES";
	private String transformation = algorithm + "/ECB/PKCS5Padding";
	private String charset = "UTF-8";
	
	public Decryptor(String key) {
		this.key = key;
	}
	
	private SecretKey deriveKey() {
		byte[] keyBytes = new byte[0];
		try {
			keyBytes = key.getBytes(charset);
			MessageDigest sha = MessageDigest.getInstance("SHA-1");
			keyBytes = sha.digest(keyBytes);
			keyBytes = Arrays.copyOf(keyBytes, 16);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SecretKey actualKey = new SecretKeySpec(keyBytes, algorithm);
		return actualKey;
	}

	/**
	 * Any failure, such as a wrong key or input whose length is not a multiple of 16 bytes, is
	 * printed and returns an empty string instead of throwing.
	 */
	public String decrypt(byte[] data) {
		String result = "";
		try {
			Cipher cipher = Cipher.getInstance(transformation);
			SecretKey actualKey = deriveKey();
			cipher.init(Cipher.DECRYPT_MODE, actualKey);
			byte[] resultBytes = cipher.doFinal(data);
			result = new String(resultBytes, charset);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
