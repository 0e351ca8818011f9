package com.ralbevex.jiefangrongmei.app;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralbevex.jiefangrongmei.entity.response.UserInfoBean;
import com.ralbevex.jiefangrongmei.util.SPStaticUtils;

import java.util.List;

/**
 * The signed-in session: the token (kept in SPStaticUtils under "token", where the screens read it
 * too) and the user id, plus a main-thread Handler.
 */
public class GlobalFun {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_ROLES = "roles";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private GlobalFun() {
    }

    /**
     * Posts to the main thread.
     */
    public static Handler getHandler() {
        return HANDLER;
    }

    /**
     * The stored token, "" when there is none (it goes into a request header, so never null).
     */
    public static String getToken() {
        return SPStaticUtils.getString(KEY_TOKEN);
    }

    public static void setToken(String token) {
        SPStaticUtils.put(KEY_TOKEN, token == null ? "" : token);
    }

    /**
     * "" when no user is known.
     */
    public static String getUserId() {
        return SPStaticUtils.getString(KEY_USER_ID);
    }

    public static void setUserId(String userId) {
        SPStaticUtils.put(KEY_USER_ID, userId == null ? "" : userId);
    }

    /**
     * Logged in while a token is kept.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Forgets the session (token, user id and the role key the splash and the login keep), so the
     * next check asks for a login.
     */
    public static void reLogin() {
        SPStaticUtils.remove(KEY_TOKEN);
        SPStaticUtils.remove(KEY_USER_ID);
        SPStaticUtils.remove(KEY_ROLES);
    }

    /**
     * True when one of the roles has the given role key, e.g. "visitor".
     */
    public static boolean isRole(List<UserInfoBean.RoleBean> roles, String roleKey) {
        if (roles == null) {
            return false;
        }
        for (UserInfoBean.RoleBean role : roles) {
            if (role != null && TextUtils.equals(role.getRoleKey(), roleKey)) {
                return true;
            }
        }
        return false;
    }
}
