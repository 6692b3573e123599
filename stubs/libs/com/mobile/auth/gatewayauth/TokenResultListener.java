// Stand-in for Aliyun number authentication's TokenResultListener (com.mobile.auth.gatewayauth),
// which no registry here serves: given the JSON of a TokenRet on success or failure.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
