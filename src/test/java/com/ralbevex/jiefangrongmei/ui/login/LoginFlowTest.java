/*
 * Checks where the splash screen forwards, which depends on the stored session and on whether the
 * server still accepts its token. Also covers the SMS-code login and the register dialog against
 * the fake server. The codes the server sent are read back through server.lastCode, so no real SMS
 * is needed. Outcomes are checked through GlobalFun and the values saved in SPStaticUtils, namely
 * the token and roles.
 */
package com.ralbevex.jiefangrongmei.ui.login;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.ui.SplashActivity;
import com.ralbevex.jiefangrongmei.ui.main.MainActivity;
import com.ralbevex.jiefangrongmei.util.SPStaticUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start, log in, register. */
public class LoginFlowTest extends AppTestCase {

    private static String startedFromSplash() {
        // Starts the splash and returns the class name of the screen it forwards to.
        return waitForStarted(start(SplashActivity.class)).getComponent().getClassName();
    }

    @Test
    public void startForwardsByTheSession() {
        // The clock starts before the splash, so the check below shows the splash holds for at
        // least 1000 ms before forwarding to login.
        long startedAt = System.currentTimeMillis();
        assertEquals(LoginActivity.class.getName(), startedFromSplash());
        assertTrue("the splash shows at least a second", System.currentTimeMillis() - startedAt >= 1000);
        loginAs("token-enterprise-1", "1");
        assertEquals(MainActivity.class.getName(), startedFromSplash());
        // Starting with a valid session also stores the account's role.
        assertEquals("enterprise", SPStaticUtils.getString("roles"));
    }

    @Test
    public void startWithATokenTheServerRefusesGoesToLogin() {
        // The stored token is one the server refuses. The splash must clear the session and go to
        // login instead of the main screen.
        loginAs("token-gone", "9");
        assertEquals(LoginActivity.class.getName(), startedFromSplash());
        assertFalse(GlobalFun.isLogin());
    }

    @Test
    public void sendCodeThenLogInKeepsTheToken() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_phone, "13800000002");
        click(login, R.id.tv_send_sms);
        // The code arrives asynchronously. lastCode returns null until the fake server has issued
        // one for that number.
        waitFor("the SMS code", () -> server.lastCode("13800000002") != null);
        type(login, R.id.edit_code, server.lastCode("13800000002"));
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals("2", GlobalFun.getUserId());
        // The token is kept in memory and saved under "token", and both copies must match.
        assertEquals(GlobalFun.getToken(), SPStaticUtils.getString("token"));
        assertFalse(GlobalFun.getToken().isEmpty());
        assertEquals("visitor", SPStaticUtils.getString("roles"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_phone, "13800000001");
        click(login, R.id.tv_send_sms);
        waitFor("the SMS code", () -> server.lastCode("13800000001") != null);
        // Types a code that is sure to differ from the one sent: 000000, or 111111 if 000000
        // happens to be the real code.
        type(login, R.id.edit_code, "000000".equals(server.lastCode("13800000001")) ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitForToast("验证码错误");
        assertFalse(GlobalFun.isLogin());
    }

    private static View openRegister(LoginActivity login) {
        click(login, R.id.tv_register);
        // The register form is a DialogFragment found by the tag "register". Its own view holds
        // fields whose ids repeat the login screen's ids.
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("register");
        return dialog.getView();
    }

    @Test
    public void registerChecksThePhone() {
        View form = openRegister(start(LoginActivity.class));
        // Submitting with an empty phone must stop at the phone check.
        form.findViewById(R.id.tv_register).performClick();
        waitForToast("请输入手机号");
    }

    @Test
    public void registerANewNumberThenLogInWithIt() {
        LoginActivity login = start(LoginActivity.class);
        View form = openRegister(login);
        ((TextView) form.findViewById(R.id.edit_phone)).setText("13900000009");
        form.findViewById(R.id.tv_send_sms).performClick();
        waitFor("the SMS code", () -> server.lastCode("13900000009") != null);
        ((TextView) form.findViewById(R.id.edit_sms_code)).setText(server.lastCode("13900000009"));
        ((TextView) form.findViewById(R.id.edit_pwd)).setText("secret1");
        form.findViewById(R.id.tv_register).performClick();
        waitForToast("注册成功");

        // Registering does not log in, so the new number still goes through the SMS login on the
        // same screen.
        type(login, R.id.edit_phone, "13900000009");
        click(login, R.id.tv_send_sms);
        waitFor("the SMS code", () -> server.lastCode("13900000009") != null);
        type(login, R.id.edit_code, server.lastCode("13900000009"));
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }
}
