// Stand-in for the Huawei game service SDK, which is not here.
package com.huawei.gameservice.sdk.model;

import java.util.HashMap;
import java.util.Map;

public class PayResult extends Result {
	private final Map<String, String> resultMap = new HashMap<>();

	public Map<String, String> getResultMap() {
		return resultMap;
	}
}
