package app.net;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Holds one Blowfish key per instance. Until generateKey succeeds, the key is null and encrypt
 * returns null.
 */
public class BlowfishCipher {
	private Key secretKey = null;
	/**
	 * Read only by generateKey, so a new size takes effect at the next generation.
	 */
	private int keySize = 128;

	/**
	 * Returns the encoded secret key; the key must have been generated first.
	 *
	 * @return	the encoded secret key
	 */
	public byte[] getKeyBytes() {
		return secretKey.getEncoded();
	}

	/**
	 * Sets a new key size to be used when generating the secret key
	 * @param keySize	the key size to be used in the secret key generation
	 */
	public void setKeySize(int keySize) {
		this.keySize = keySize;
	}

	/**
	 * Generates a symmetric random secret key.
	 */
	public void generateKey() {
		try {
			KeyGenerator generator = KeyGenerator.getInstance("Blowfish");
			// If the algorithm is unavailable, the exception is only printed and the previous key,
			// null at first, is kept.
			generator.init(keySize, new SecureRandom());
			secretKey = generator.generateKey();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Encrypts a data bytes using a secret key.
	 *
	 * @param data	the data to be encrypted
	 * @return an encrpted byte array containing the data
	 */
	public byte[] encrypt(byte[] data) {
		return encryptBytes(data, secretKey);
	}

	/**
	 * Encrypts a data using a secret key given as parameter.
	 *
	 * @param data	a data to be encrypted
	 * @param key	the secret key as a Key instance
	 * @return an encrpted byte array containing the data
	 */
	private static byte[] encryptBytes(byte[] data, Key key) {
		byte[] encrypted = null;
		// Returns null for a null data or key, and also when the cipher throws.
		if (data != null && key != null) {
			try {
				Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, key);
				encrypted = cipher.doFinal(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return encrypted;
		} else {
			return null;
		}
	}
}
