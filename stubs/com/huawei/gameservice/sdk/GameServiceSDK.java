// Stand-in for the Huawei game service SDK's pay (a billing service), which is not here:
// it asks the game for its sign, logs the order and answers unpaid.
package com.huawei.gameservice.sdk;

import android.app.Activity;
import android.util.Log;

import com.huawei.gameservice.sdk.control.GameEventHandler;
import com.huawei.gameservice.sdk.model.PayResult;

public final class GameServiceSDK {
	public static void startPay(Activity activity, String appId, String cpId, String waresId,
			GameEventHandler handler) {
		Log.i("GameServiceSDK", "waresId=" + waresId + " sign=" + handler.getGameSign(appId, cpId, waresId));
		PayResult result = new PayResult();
		result.getResultMap().put("returnCode", "-1");
		handler.onResult(result);
	}
}
