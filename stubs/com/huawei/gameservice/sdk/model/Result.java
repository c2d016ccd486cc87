// Stand-in for the Huawei game service SDK, which is not here.
package com.huawei.gameservice.sdk.model;

public class Result {
}
