/* Stand-in for the channel SDK's (com.torsato) signed-in user. */
package com.torsato.bean;

public class UserInfo {
    private final String uid;
    private final String username;
    private final String token;
    private final String channelToken;
    private final String serverMessage;

    public UserInfo(String uid, String username, String token, String channelToken, String serverMessage) {
        this.uid = uid;
        this.username = username;
        this.token = token;
        this.channelToken = channelToken;
        this.serverMessage = serverMessage;
    }

    public String getUid() { return uid; }
    public String getUsername() { return username; }
    public String getToken() { return token; }
    public String getChannelToken() { return channelToken; }
    public String getServerMessage() { return serverMessage; }
}
