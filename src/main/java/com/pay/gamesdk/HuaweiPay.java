/*
 * Starts a Huawei game-service payment for one ware, signs text with the game's RSA key, and hands
 * the result back to the game. pay keeps the game's callback and a loading dialog in static fields
 * and passes a HuaweiPayCallback to the SDK as its event handler. notifyPayResult closes that
 * dialog and answers whichever callback it is given.
 */
package com.pay.gamesdk;

import android.app.Activity;

import com.huawei.gameservice.sdk.GameServiceSDK;

import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

// 华为支付
final class HuaweiPay {
	static final String APP_ID = "10000001";
	static final String CP_ID = "900086000000000001";
	// stand-in for the game's RSA private key
	private static final String PRIVATE_KEY = "MIIBVAIBADANBgkqhkiG9w0VLZRTZHAGBC3vqnR7CpPAJjCLug73GE1g7DoemfXoTOG7z9m2lQlQMWgzByrmf5MyEkOyzEs5mSyg+hpXlNAVuya3c0jdf5Liv8qGlFTFiju3yVRFFFYHMpJBn/W6uPg1iJxRRBQnfutJxFz+Q0Ot8b8WHwnE9AchiaeOYzSb/881u5SFD9EILlthC016A7XMOet5db5r92/dJUEhUO/E/WXjcV88epW8vEcjD8DsnxSJfasACV2Urk0ObEkqMrXBrvtuOLtbCU2LJzkO3p4ZVSpEKMJaSNRL7ER3eT0StpRZFYuqDDiHpEr5tpzSx1G4jZe7q/oHtn4spPIY5Ew87aL/WaSn4WXqE0qMrl1SCLN3vPpNUxxOPep/HsXly77RMPpvRUAhP6OolxhczAsSUBcEzn/p/ObyrC7SRAPcLDhQmVv5qs0=";
	/**
	 * Shared static state: each pay call replaces it, and the tests also set it directly.
	 */
	static PayCallback payCallback;
	private static LoadingDialog loadingDialog;

	static void pay(Activity activity, String waresId, PayCallback callback) {
		payCallback = callback;
		// Kept static so notifyPayResult can dismiss it later; a second pay before that replaces
		// the reference, and the first dialog is then not dismissed by notifyPayResult.
		loadingDialog = new LoadingDialog(activity, null);
		loadingDialog.show();
		GameServiceSDK.startPay(activity, APP_ID, CP_ID, waresId, new HuaweiPayCallback(activity));
	}

	static String sign(String text) {
		return RsaSignature.sign(text, PRIVATE_KEY);
	}

	static String toSignString(Map<String, String> map) {
		StringJoiner str = new StringJoiner("&");
		// Copying into a TreeMap orders the keys, so {b=2, a=1} gives "a=1&b=2" whatever order the
		// given map iterates in.
		for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet())
			str.add(entry.getKey() + "=" + entry.getValue());
		return str.toString();
	}

	static void notifyPayResult(int code, String msg, PayCallback callback) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Cleared so that a repeated call does not dismiss it again; a null callback is
			// skipped.
			loadingDialog = null;
		}
		if (callback != null)
			callback.onPayResult(code, msg);
	}
}
