package util;

import bean.UserInfo;

/** The signed-in user, as the server last gave it; null when signed out. */
public class UserSession {
    private static UserInfo userInfo;

    public static boolean isLogin() {
        return userInfo != null;
    }

    public static UserInfo get() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
