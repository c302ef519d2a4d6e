/*
 * Stand-in for NetEase NIM's login service (NIM SDK, not served by any registry): keeps the account
 * logged in on this client. The chat rooms a client enters normally are entered as that account.
 */
package com.netease.nimlib.sdk;

import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

final class AuthServiceImpl implements AuthService {

    /** NIM's code for a wrong account or token. */
    static final int CODE_BAD_ACCOUNT = 302;

    private String account;

    /**
     * An empty account or token fails with CODE_BAD_ACCOUNT; otherwise the account becomes this
     * client's.
     */
    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return InProcessFuture.failed(CODE_BAD_ACCOUNT);
        }
        account = info.getAccount();
        return InProcessFuture.success(info);
    }

    @Override
    public void logout() {
        account = null;
    }

    /** The logged-in account, or null. */
    String getAccount() {
        return account;
    }
}
