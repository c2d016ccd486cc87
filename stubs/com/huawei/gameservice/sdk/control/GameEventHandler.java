// Stand-in for the Huawei game service SDK, which is not here.
package com.huawei.gameservice.sdk.control;

import com.huawei.gameservice.sdk.model.Result;

public interface GameEventHandler {
	String getGameSign(String appId, String cpId, String waresId);

	void onResult(Result result);
}
