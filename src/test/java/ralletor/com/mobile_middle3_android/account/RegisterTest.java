/*
 * Drives the four registration screens under Robolectric, starting from a login screen, and checks
 * the requests each step sends to SchoolServer and the screen each step starts next. Each next
 * screen is taken from the intent the previous one started and then opened explicitly, so the
 * steps run one at a time and not as a live back stack. SchoolServer holds state that every test
 * shares: clear() drops the requests recorded so far, and fail() makes a path answer with an error
 * until the click that triggers it. The step3 helper skips the first two screens by handing step
 * three the extras they would have passed.
 */
package ralletor.com.mobile_middle3_android.account;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.main.LoginActivity;
import ralletor.com.mobile_middle3_android.activity.main.ParentRegister2Activity;
import ralletor.com.mobile_middle3_android.activity.main.ParentRegister3Activity;
import ralletor.com.mobile_middle3_android.activity.main.ParentRegister4Activity;
import ralletor.com.mobile_middle3_android.activity.main.ParentRegisterActivity;
import ralletor.com.mobile_middle3_android.activity.main.WebActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.account.MainTabsTest.clickDialog;
import static ralletor.com.mobile_middle3_android.account.MainTabsTest.find;

/** Registration from the login screen: phone and code, password, the account to bind, the binding. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** The login screen with the area picked (a wrong password keeps it open). */
    private static LoginActivity loginScreen() {
        // The failed login still sends its own request, so the record is cleared afterwards; later
        // waitRequest and last calls then see only registration requests.
        LoginActivity login = login("parent", "wrong");
        SchoolServer.clear();
        return login;
    }

    /**
     * Opens step three with the phone, code and password that steps one and two would pass, then
     * fills the account and its password and presses check. The caller must still wait for the
     * schools_children request before it reads the started step four.
     */
    private static ParentRegister3Activity step3(String user) {
        loginScreen();
        ParentRegister3Activity step3 = open(ParentRegister3Activity.class, new Intent()
                .putExtra("phone", "13912345678").putExtra("verCode", "482913").putExtra("pwd", "abc123"));
        type(step3, R.id.et_account, user);
        type(step3, R.id.et_password, "123456");
        click(step3, R.id.btn_check);
        return step3;
    }

    @Test
    public void parentRegistersInFourSteps() {
        LoginActivity login = loginScreen();
        // started() returns the intent that the login screen launched, and open() builds step one
        // from it; the same pair moves the flow along at every step below.
        click(login, R.id.tv_register);
        ParentRegisterActivity step1 = open(ParentRegisterActivity.class, started(login, ParentRegisterActivity.class));
        click(step1, R.id.tv_agreement);
        WebActivity web = open(WebActivity.class, started(step1, WebActivity.class));
        assertEquals("用户协议及隐私政策", ((TextView) web.findViewById(R.id.tv_toolsbar_title)).getText());
        // The agreement page loads a fixed address, and the WebView shadow records the last URL it
        // was asked to load, so no network is needed to check it.
        assertEquals("http://app.schoolapp.example/files/register_readme.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        type(step1, R.id.et_phone, "13912345678");
        // Sending the code posts phone_registered with type 1, and afterwards the send button
        // stays disabled.
        click(step1, R.id.btn_sendcode);
        SchoolServer.Request code = waitRequest("/v1/auth/phone_registered");
        assertEquals("13912345678", code.params.get("phone"));
        assertEquals("1", code.params.get("type"));
        assertEquals("验证码已发送", toast());
        assertFalse(step1.findViewById(R.id.btn_sendcode).isEnabled());
        type(step1, R.id.et_code, "482913");
        // Next checks the code through phone_exists before step two starts, and step one finishes
        // itself so that back does not return to it.
        click(step1, R.id.btn_next);
        assertEquals("482913", waitRequest("/v1/auth/phone_exists").params.get("code"));
        ParentRegister2Activity step2 = open(ParentRegister2Activity.class, started(step1, ParentRegister2Activity.class));
        assertTrue(step1.isFinishing());

        type(step2, R.id.et_pw1, "abc123");
        type(step2, R.id.et_pw2, "abc123");
        // Two matching passwords are enough for step two to start step three; no request is
        // checked here.
        click(step2, R.id.btn_next);
        ParentRegister3Activity step3 = open(ParentRegister3Activity.class, started(step2, ParentRegister3Activity.class));

        type(step3, R.id.et_account, "student");
        type(step3, R.id.et_password, "123456");
        // The check posts the account and its password to schools_children, and the answer fills
        // the grid on step four.
        click(step3, R.id.btn_check);
        SchoolServer.Request account = waitRequest("/v1/auth/schools_children");
        assertEquals("student", account.params.get("user"));
        assertEquals("123456", account.params.get("pwd"));
        ParentRegister4Activity step4 = open(ParentRegister4Activity.class, started(step3, ParentRegister4Activity.class));

        // The parent account yields one child, and getView is called directly with a null
        // convertView because the grid is never laid out.
        GridView grid = step4.findViewById(R.id.myGridView);
        assertEquals(1, grid.getAdapter().getCount());
        View child = grid.getAdapter().getView(0, null, grid);
        assertEquals("李明", ((TextView) child.findViewById(R.id.tv_name)).getText());
        assertEquals("初一(1)班", ((TextView) child.findViewById(R.id.tv_class)).getText());
        // Submit opens a confirmation dialog that uses the phone as the user name and preselects
        // the only child; clickDialog presses its bind button.
        click(step4, R.id.btn_submit);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "用户名：13912345678"));
        assertTrue(((RadioButton) find(dialog, "李明(初一(1)班)")).isChecked());
        clickDialog("绑定");

        // The bind request gathers data from every step: phone and code from step one, password
        // from step two, account from step three. With a child picked, no orgId is sent.
        SchoolServer.Request bind = waitRequest("/v1/auth/register/parent_teacher");
        assertEquals("13912345678", bind.params.get("phone"));
        assertEquals("482913", bind.params.get("code"));
        assertEquals("student", bind.params.get("user"));
        assertEquals("abc123", bind.params.get("pwd"));
        assertNull(bind.params.get("orgId"));
        // After binding, the login screen is started again with the new phone and password already
        // filled in.
        LoginActivity back = open(LoginActivity.class, started(step4, LoginActivity.class));
        assertEquals("13912345678", ((TextView) back.findViewById(R.id.et_account)).getText().toString());
        assertEquals("abc123", ((TextView) back.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void teacherAccountBindsTheChosenSchool() {
        // A teacher account returns two schools, not children. The first school is preselected in
        // the dialog, and picking the second sends its orgId, 101.
        ParentRegister3Activity step3 = step3("teacher");
        waitRequest("/v1/auth/schools_children");
        ParentRegister4Activity step4 = open(ParentRegister4Activity.class, started(step3, ParentRegister4Activity.class));
        GridView grid = step4.findViewById(R.id.myGridView);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("第五中学", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_school)).getText());
        click(step4, R.id.btn_submit);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((RadioButton) find(dialog, "第三中学")).isChecked());
        find(dialog, "第五中学").performClick();
        clickDialog("绑定");
        SchoolServer.Request bind = waitRequest("/v1/auth/register/parent_teacher");
        assertEquals("101", bind.params.get("orgId"));
        assertEquals("teacher", bind.params.get("user"));
    }

    @Test
    public void stepsCheckTheirFieldsAndShowRefusals() {
        // Each check stops at the first field that fails: it shows a toast and sends no request or
        // starts no screen.
        LoginActivity login = loginScreen();
        click(login, R.id.tv_register);
        ParentRegisterActivity step1 = open(ParentRegisterActivity.class, started(login, ParentRegisterActivity.class));
        click(step1, R.id.btn_sendcode);
        assertEquals("手机号不能为空", toast());
        // This number has eleven digits and is still refused, so the phone check looks at more
        // than the length.
        type(step1, R.id.et_phone, "12345678901");
        click(step1, R.id.btn_next);
        assertEquals("请输入合法手机号", toast());
        type(step1, R.id.et_phone, "13800000003");
        click(step1, R.id.btn_next);
        assertEquals("验证码不能为空", toast());
        // With the code empty, the code check never reaches the server.
        assertNull(SchoolServer.last("/v1/auth/phone_exists"));
        // The next phone_exists answer is an error, so its message is shown as a toast and step
        // two never starts.
        SchoolServer.fail("/v1/auth/phone_exists", "1", "该手机号已注册");
        type(step1, R.id.et_code, "482913");
        click(step1, R.id.btn_next);
        // The answer arrives asynchronously, hence waitFor and not a direct assert.
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertNull(shadowOf(step1).getNextStartedActivity());

        // Steps two and three are opened with an empty intent, since their field checks run before
        // any extra is used.
        ParentRegister2Activity step2 = open(ParentRegister2Activity.class, new Intent());
        click(step2, R.id.btn_next);
        assertEquals("密码不能为空", toast());
        type(step2, R.id.et_pw1, "abc123");
        type(step2, R.id.et_pw2, "abc124");
        click(step2, R.id.btn_next);
        assertEquals("两次密码不一致", toast());
        assertNull(shadowOf(step2).getNextStartedActivity());

        ParentRegister3Activity step3 = open(ParentRegister3Activity.class, new Intent());
        click(step3, R.id.btn_check);
        assertEquals("用户名不能为空", toast());
        type(step3, R.id.et_account, "wangwu");
        click(step3, R.id.btn_check);
        assertEquals("密码不能为空", toast());
        type(step3, R.id.et_password, "123456");
        click(step3, R.id.btn_check);
        // An account that the server has no data for ends in a toast and no step four.
        waitFor(() -> "没有找到数据".equals(toast()));
        assertNull(shadowOf(step3).getNextStartedActivity());
    }
}
