package com.pay.gamesdk;

// code: 0 paid, 1 not paid
public interface PayCallback {
	void onPayResult(int code, String msg);
}
