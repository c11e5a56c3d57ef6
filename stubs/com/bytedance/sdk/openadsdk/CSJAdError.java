// Stands in for the Pangle ad SDK's CSJAdError (com.bytedance.sdk.openadsdk); the stand-in never fails.
package com.bytedance.sdk.openadsdk;

public interface CSJAdError {

    int getCode();

    String getMsg();
}
