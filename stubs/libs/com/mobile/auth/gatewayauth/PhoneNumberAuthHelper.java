// Stand-in for Aliyun number authentication's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth),
// which no registry here serves. One-click login needs the carrier's gateway, which is not reachable
// here: every environment check and token request fails, telling the TokenResultListener (on the main
// thread) a TokenRet with code "600011" so that the app offers its other logins.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PhoneNumberAuthHelper {

    public static final String CODE_UNAVAILABLE = "600011";
    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(listener);
        else instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    /** Checks whether one-click login can work here: it cannot. */
    public void checkEnvAvailable(int type) {
        fail();
    }

    /** Asks for the login token: it is never given here. */
    public void getLoginToken(Context context, int timeoutMs) {
        fail();
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void fail() {
        TokenResultListener l = listener;
        if (l == null) return;
        main.post(() -> l.onTokenFailed("{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"本机号码一键登录不可用\"}"));
    }
}
