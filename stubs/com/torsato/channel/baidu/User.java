/*
 * Stand-in for the channel SDK's Baidu adapter state (com.torsato.channel.baidu.User): holds the
 * login response that the adapter hands to BDGameSDK.login.
 */
package com.torsato.channel.baidu;

import com.baidu.gamesdk.IResponse;

public class User {
    private static final User instance = new User();

    private IResponse<Void> loginIResponse;

    public static User getInstance() {
        return instance;
    }

    public IResponse<Void> getLoginIResponse() {
        return loginIResponse;
    }

    public void setLoginIResponse(IResponse<Void> response) {
        loginIResponse = response;
    }
}
