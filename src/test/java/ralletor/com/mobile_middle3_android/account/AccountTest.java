/*
 * Tests the personal centre's screens and the to-do task after logging in with Stand.as. Each test
 * opens its screen directly with an Intent, drives it by view id, and checks the request
 * SchoolServer recorded together with what the app then stored, showed or started. Dialog buttons
 * are found by their visible text through MainTabsTest's clickDialog and find, so renaming a
 * button's label breaks these tests. Tests that expect nothing to be sent check SchoolServer.last
 * straight after the click.
 */
package ralletor.com.mobile_middle3_android.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.main.AboutUsActivity;
import ralletor.com.mobile_middle3_android.activity.main.BootPageActivity;
import ralletor.com.mobile_middle3_android.activity.main.ChangePasswordActivity;
import ralletor.com.mobile_middle3_android.activity.main.ChangePhone2Activity;
import ralletor.com.mobile_middle3_android.activity.main.FeedBackActivity;
import ralletor.com.mobile_middle3_android.activity.main.ImageHeaderActivity;
import ralletor.com.mobile_middle3_android.activity.main.LoginActivity;
import ralletor.com.mobile_middle3_android.activity.main.MainActivity;
import ralletor.com.mobile_middle3_android.activity.main.OrderTaskActivity;
import ralletor.com.mobile_middle3_android.activity.main.SelectSchoolActivity;
import ralletor.com.mobile_middle3_android.activity.main.SettingActivity;
import ralletor.com.mobile_middle3_android.tools.SPTools;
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

/** The personal centre's screens: settings, password, feedback, about, school, phone, avatar; the to-do task. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The cast fails if the id does not belong to a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logoutAfterConfirmReturnsToLogin() {
        as("teacher");
        // MainActivity is opened first so that the test can check that logging out finishes it as
        // well as the settings screen.
        MainActivity main = open(MainActivity.class, new Intent());
        SettingActivity setting = open(SettingActivity.class, new Intent());
        click(setting, R.id.btn_logout);
        // Cancelling the confirm dialog must send no logout request.
        clickDialog("取消");
        assertNull(SchoolServer.last("/v1/auth/logout"));

        click(setting, R.id.btn_logout);
        clickDialog("确定");
        waitRequest("/v1/auth/logout");
        started(setting, LoginActivity.class);
        // After logout loginMain reads false, while BootPageActivity is still true, so the guide
        // counts as seen.
        assertEquals(false, SPTools.INSTANCE.get(setting, "loginMain", true));
        assertEquals(true, SPTools.INSTANCE.get(setting, "BootPageActivity", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckOffersTheNewVersion() {
        as("student");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        click(setting, R.id.ll_update);
        SchoolServer.Request request = waitRequest("getNewVersion");
        // The current version number and the version type are both sent as "1".
        assertEquals("1", request.params.get("versionNo"));
        assertEquals("1", request.params.get("versionType"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "检查到更新：1.1版本"));
        clickDialog("更新");
        // The Intent is read straight from the shadow rather than with started(), because its
        // target is a download address and not an activity class of this app.
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app.schoolapp.example/files/app/school-1.1.apk", download.getDataString());
    }

    @Test
    public void aboutUsShowsVersionAndReopensTheGuide() {
        as("student");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        click(setting, R.id.ll_aboutus);
        AboutUsActivity about = open(AboutUsActivity.class, started(setting, AboutUsActivity.class));
        assertEquals("版本号：1.0", text(about, R.id.tv_version));
        click(about, R.id.tv_btn);
        Intent guide = started(about, BootPageActivity.class);
        // The extra from marks that the guide was opened from this screen.
        assertEquals("AboutUsActivity", guide.getStringExtra("from"));
        // the guide was seen at login, yet it shows again instead of going on to login
        BootPageActivity boot = open(BootPageActivity.class, guide);
        assertFalse(boot.isFinishing());
        assertNull(shadowOf(boot).getNextStartedActivity());
    }

    @Test
    public void feedbackShowsTheLastAndSendsTheText() {
        as("parent");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        click(setting, R.id.ll_feedback);
        FeedBackActivity feedback = open(FeedBackActivity.class, started(setting, FeedBackActivity.class));
        waitRequest("getLastFeedback");
        // The last feedback sent is filled into the text field when the screen opens.
        assertEquals("希望课表能显示上课教室。", text(feedback, R.id.et_content));

        // With empty content, submit sends nothing.
        type(feedback, R.id.et_content, "");
        click(feedback, R.id.btn_submit);
        assertNull(SchoolServer.last("/setting/feedback"));
        type(feedback, R.id.et_content, "成绩查询希望能看到历次排名。");
        click(feedback, R.id.btn_submit);
        assertEquals("成绩查询希望能看到历次排名。", waitRequest("/setting/feedback").params.get("content"));
        assertEquals("感谢您的反馈", toast());
    }

    /**
     * Fills the old password, the new one and its repeat, then presses submit, which idles the
     * looper.
     */
    private static void changePassword(ChangePasswordActivity activity, String old, String new1, String new2) {
        type(activity, R.id.et_oldPw, old);
        type(activity, R.id.et_newPw1, new1);
        type(activity, R.id.et_newPw2, new2);
        click(activity, R.id.btn_submit);
    }

    @Test
    public void changePasswordSendsOldAndNew() {
        as("teacher");
        ChangePasswordActivity activity = open(ChangePasswordActivity.class, new Intent());
        changePassword(activity, "123456", "654321", "654321");
        SchoolServer.Request request = waitRequest("/v1/auth/set_pwd");
        assertEquals("123456", request.params.get("oldPwd"));
        assertEquals("654321", request.params.get("pwd"));
        // Exactly two parameters go out: the repeated new password is checked on the device and
        // never sent.
        assertEquals(2, request.params.size());
        assertEquals("密码修改成功", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePasswordChecksTheFieldsAndShowsARefusal() {
        as("teacher");
        ChangePasswordActivity activity = open(ChangePasswordActivity.class, new Intent());
        // The checks run in this order: old password empty, new password empty, too short, and the
        // two new passwords differing. Each one shows its toast and sends nothing; a
        // four-character password is refused, while the six-character one passes.
        changePassword(activity, "", "654321", "654321");
        assertEquals("旧密码不能为空", toast());
        changePassword(activity, "123456", "", "");
        assertEquals("新密码不能为空", toast());
        changePassword(activity, "123456", "6543", "6543");
        assertEquals("请确保密码长度大于6", toast());
        changePassword(activity, "123456", "654321", "654320");
        assertEquals("两次新密码不一致", toast());
        assertNull(SchoolServer.last("/v1/auth/set_pwd"));

        // Once the server refuses, its message is shown and the screen stays open.
        SchoolServer.fail("/v1/auth/set_pwd", "1", "旧密码错误");
        changePassword(activity, "111111", "654321", "654321");
        waitFor(() -> "旧密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void teacherSwitchesSchool() {
        as("teacher");
        SelectSchoolActivity activity = open(SelectSchoolActivity.class, new Intent());
        ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        // Two schools are listed, and row 1 is the school with id 101, which is then stored as
        // schoolId and school.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("101", waitRequest("/v1/school/select").params.get("id"));
        assertEquals("切换成功", toast());
        assertEquals("101", SPTools.INSTANCE.get(activity, "schoolId", ""));
        assertEquals("第五中学", SPTools.INSTANCE.get(activity, "school", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePhoneBindsTheNewNumber() {
        as("teacher");
        // The current number comes in through the extra phone.
        ChangePhone2Activity activity = open(ChangePhone2Activity.class, new Intent().putExtra("phone", "13800000001"));
        assertEquals("当前手机号：13800000001", text(activity, R.id.tv_phone));
        // The checks are, in order: an empty number, a seven-digit number refused when sending the
        // code, and a missing code; none of them sends a request.
        click(activity, R.id.btn_submit);
        assertEquals("手机号不能为空", toast());
        type(activity, R.id.et_phone, "1380000");
        click(activity, R.id.btn_sendcode);
        assertEquals("请输入合法手机号", toast());
        type(activity, R.id.et_phone, "13912345678");
        click(activity, R.id.btn_submit);
        assertEquals("验证码不能为空", toast());

        click(activity, R.id.btn_sendcode);
        assertEquals("13912345678", waitRequest("phone_registered").params.get("phone"));
        // After the code request is sent, the send button stays disabled.
        assertFalse(activity.findViewById(R.id.btn_sendcode).isEnabled());
        type(activity, R.id.et_code, "482913");
        click(activity, R.id.btn_submit);
        SchoolServer.Request request = waitRequest("/v1/auth/bind_phone");
        assertEquals("13912345678", request.params.get("phone"));
        assertEquals("482913", request.params.get("code"));
        assertEquals("13912345678", SPTools.INSTANCE.get(activity, "phone", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void avatarIsUploadedAndSaved() {
        as("student");
        ImageHeaderActivity activity = open(ImageHeaderActivity.class, new Intent());
        click(activity, R.id.btn_change);
        // The picker is started for a result, so it is read from the queue of activities started
        // for results.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/12");
        // The content resolver is made to return four bytes for this address, so the app has an
        // image to read.
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        // The image is uploaded under the file name head.jpg; the path returned is then sent to
        // save_portrait and stored as headUrl.
        assertEquals("head.jpg", waitRequest("/v1/file/upload/").params.get("file"));
        String path = waitRequest("/v1/user/save_portrait").params.get("portrait");
        assertTrue(path, path.startsWith("upload/") && path.endsWith(".jpg"));
        assertEquals(path, SPTools.INSTANCE.get(activity, "headUrl", ""));
    }

    @Test
    public void toDoTaskShowsTitleTimeAndContent() {
        as("teacher");
        OrderTaskActivity activity = open(OrderTaskActivity.class, new Intent().putExtra("todoTaskId", "7001"));
        assertEquals("7001", waitRequest("getTodoTask").params.get("todoTaskId"));
        assertEquals("期中综合素质评价填写", text(activity, R.id.tv_title));
        assertEquals("2026-11-02 09:30", text(activity, R.id.tv_time));
        // Line breaks are removed before the prefix check, so the result does not depend on where
        // the content's text breaks.
        assertTrue(text(activity, R.id.tv_content).replace("\n", "").startsWith("请各位班主任于11月10日前完成"));
    }
}
