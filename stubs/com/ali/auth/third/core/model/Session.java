// Stand-in for the Alibaba Baichuan login SDK, which is not served: the signed-in user.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String userid;
    public String openId;
}
