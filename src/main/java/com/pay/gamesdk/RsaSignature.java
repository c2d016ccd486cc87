/*
 * RSA signing and verification using SHA256WithRSA over the UTF-8 bytes of a text, with keys and
 * signatures passed as Base64 strings that Base64Coder decodes and encodes.
 */
package com.pay.gamesdk;

import android.text.TextUtils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class RsaSignature {
	/**
	 * Takes a Base64 PKCS#8 private key and returns a Base64 signature. It returns null when
	 * either argument is null or when any step throws.
	 */
	public static String sign(String text, String appPrivateKey) {
		if (text == null || appPrivateKey == null)
			return null;

		String sign = null;
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64Coder.decode(appPrivateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			Signature signature = Signature.getInstance("SHA256WithRSA");

			signature.initSign(priKey);
			signature.update(text.getBytes("utf-8"));

			byte[] signed = signature.sign();

			sign = Base64Coder.encode(signed);
		} catch (Exception e) {
			sign = null;
		}
		return sign;
	}
	
	/**
	 * Takes a Base64 X.509 public key. It returns false for an empty key and for any exception,
	 * including a null text, so false covers both a bad signature and bad input.
	 */
	public static boolean verify(String text, String sign, String appPublicKey) {
		boolean bVerify = false;
		if (!TextUtils.isEmpty(appPublicKey)) {
			try {
				KeyFactory keyf = KeyFactory.getInstance("RSA");
				byte[] encodedKey = Base64Coder.decode(appPublicKey);
				PublicKey pubKey = keyf.generatePublic(new X509EncodedKeySpec(
						encodedKey));
				Signature signature = Signature.getInstance("SHA256WithRSA");
				signature.initVerify(pubKey);
				signature.update(text.getBytes("utf-8"));
				bVerify = signature.verify(Base64Coder.decode(sign));
			} catch (Exception e) {
				bVerify = false;
			}
		}
		return bVerify;
	}
}
