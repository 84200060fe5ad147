// Stand-in for the Alibaba Baichuan login SDK, which is not served: answers "not signed in" unless
// a test or run has set the session with setSessionForTest (the app never calls it).
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private static Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public static void setSessionForTest(Session testSession) {
        session = testSession;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (session == null) {
            callback.onFailure(-1, "not signed in");
        } else {
            callback.onSuccess(0, session.userid, session.nick);
        }
    }

    public Session getSession() {
        return session;
    }

    public void turnOnDebug() {
    }
}
