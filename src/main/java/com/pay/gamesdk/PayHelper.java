package com.pay.gamesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class PayHelper {
	// SMS (needs a SIM), Alipay and WeChat pay; the last two by Huawei pay
	static boolean smsPay;
	static boolean alipayPay;
	static boolean wxPay;

	static void setPayOptions(boolean sms, boolean alipay, boolean wx) {
		smsPay = sms;
		alipayPay = alipay;
		wxPay = wx;
	}

	static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
