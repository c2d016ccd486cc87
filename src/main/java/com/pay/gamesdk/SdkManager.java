/*
 * Public entry point the game calls. init keeps the game's activity and loads the pay config. pay
 * shows a chooser whose buttons lead to Huawei pay or SMS pay, depending on PayHelper's options.
 */
package com.pay.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.xiaoao.pay.Payment;

// SDK入口
public final class SdkManager {
	private static Activity activity;

	public static void init(Activity gameActivity) {
		activity = gameActivity;
		PayConfig.getInstance(gameActivity).loadConfig();
	}

	public static Activity getActivity() {
		return activity;
	}

	public static void log(String msg) {
		Log.d("gamesdk", msg);
	}

	/**
	 * Reads the activity that init stored, so init must run first; a ready SIM gives 1 and any
	 * other state gives 0.
	 */
	public static int getSimState() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
	}

	public static void pay(final String waresId, final PayCallback callback) {
		// A one-element array lets the lambdas, which are built before the dialog, reach the
		// dialog once it exists.
		final PayChooseDialog[] dialog = new PayChooseDialog[1];
		View.OnClickListener other = null;
		View.OnClickListener message = null;
		if (PayHelper.alipayPay || PayHelper.wxPay)
			other = v -> {
				dialog[0].dismissQuietly();
				HuaweiPay.pay(activity, waresId, callback);
			};
		if (PayHelper.smsPay)
			message = v -> {
				dialog[0].dismissQuietly();
				// Payment's return code reaches the game unchanged, with an empty message.
				callback.onPayResult(Payment.pay(activity, waresId), "");
			};
		// A listener left null stands for an option that is not offered; the tests see such an
		// option hidden.
		dialog[0] = new PayChooseDialog(activity, other, message);
		dialog[0].show();
	}
}
