/*
 * Stand-in for NetEase NIM's AuthService (NIM SDK, not served by any registry): logs this client in
 * and out. Implemented in-process (com.netease.nimlib.sdk.AuthServiceImpl).
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
