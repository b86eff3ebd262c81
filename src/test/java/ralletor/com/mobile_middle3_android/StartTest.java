/*
 * Tests the way into the app: the guide pages on the launcher, login as teacher and as parent, a
 * wrong password, and NetTools' handling of a success and an error code. Each test starts or
 * clears SchoolServer through login or server(), so the requests it inspects are its own. Results
 * are read from three places: what SchoolServer recorded, what SPTools stored, and toasts or
 * started activities.
 */
package ralletor.com.mobile_middle3_android;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralletor.com.mobile_middle3_android.activity.main.BootPageActivity;
import ralletor.com.mobile_middle3_android.activity.main.LoginActivity;
import ralletor.com.mobile_middle3_android.activity.main.MainActivity;
import ralletor.com.mobile_middle3_android.activity.main.SelectChildrenActivity;
import ralletor.com.mobile_middle3_android.bean.BaseBean;
import ralletor.com.mobile_middle3_android.tools.NetTools;
import ralletor.com.mobile_middle3_android.tools.SPTools;
import ralletor.com.mobile_middle3_android.url.Urls;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ralletor.com.mobile_middle3_android.Stand.*;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsGuideThenLoginLogsTeacherIn() {
        BootPageActivity boot = open(BootPageActivity.class, new Intent());
        View next = boot.findViewById(R.id.btn_next);
        // On the first guide page the button that leads on is hidden.
        assertEquals(View.GONE, next.getVisibility());
        ViewPager pager = findPager(boot.findViewById(R.id.slideShowView));
        // Index 3 is the fourth page; moving the pager there makes the button visible.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, next.getVisibility());
        click(boot, R.id.btn_next);
        // Coming from the guide, the login screen is started with the extra isShow set to true.
        assertTrue(started(boot, LoginActivity.class).getBooleanExtra("isShow", false));

        LoginActivity login = login("teacher", "123456");
        SchoolServer.Request request = SchoolServer.last("/v1/auth/login");
        // The lookup is by suffix, but the recorded path is the full one, starting with the base
        // path's "/school".
        assertEquals("/school/v1/auth/login", request.path);
        assertEquals("teacher", request.params.get("account"));
        started(login, MainActivity.class);
        // A teacher's login stores userType "1" and a token that SchoolServer itself issued.
        assertEquals("1", SPTools.INSTANCE.get(login, "userType", ""));
        assertTrue(SchoolServer.tokens().contains(SPTools.INSTANCE.get(login, "token", "")));
        assertEquals("http://app.schoolapp.example/files/", Urls.file_access_host);

        // the guide is seen: the launcher goes straight on, and the stored login to the main screen
        boot = open(BootPageActivity.class, new Intent());
        Intent again = started(boot, LoginActivity.class);
        started(open(LoginActivity.class, again), MainActivity.class);
    }

    @Test
    public void parentLogsInThroughChildren() {
        LoginActivity login = login("parent", "123456");
        Intent children = started(login, SelectChildrenActivity.class);
        SelectChildrenActivity select = open(SelectChildrenActivity.class, children);
        waitRequest("/v1/user/list");
        android.widget.ListView list = select.findViewById(R.id.listView);
        // The wait is for exactly three rows; row 1 then belongs to the account with id 1002,
        // which is sent to user/select.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        assertEquals("1002", waitRequest("/v1/user/select").params.get("accountId"));
        started(select, MainActivity.class);
        // After a child is picked, that child's id and name are stored as stuId and stuName.
        assertEquals("3001", SPTools.INSTANCE.get(select, "stuId", ""));
        assertEquals("李明", SPTools.INSTANCE.get(select, "stuName", ""));
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        // login returns as soon as the answer has been handled, and the error toast may come after
        // that, so the test waits for it.
        LoginActivity login = login("student", "wrong");
        waitFor(() -> toast() != null);
        assertEquals("用户名或密码错误", toast());
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
        // A failed login stores no token, so the default "" comes back.
        assertEquals("", SPTools.INSTANCE.get(login, "token", ""));
    }

    @Test
    public void netToolsAnswersSuccessOnlyAndShowsErrors() {
        server();
        // No area was picked in this test, so base_url is set by hand to point NetTools at
        // SchoolServer.
        Urls.base_url = "http://app.schoolapp.example/school/";
        BaseBean[] got = new BaseBean[1];
        NetTools.net(Urls.getServices, RuntimeEnvironment.getApplication(), bean -> got[0] = bean);
        waitFor(() -> got[0] != null);
        assertEquals("0", got[0].getCode());
        // getData holds the answer's data as raw JSON text, not as parsed objects.
        assertTrue(got[0].getData().startsWith("[{\"serviceId\":\"1\""));

        // From here on SchoolServer answers getServices with code "5" and this message.
        SchoolServer.fail("getServices", "5", "服务器维护中");
        got[0] = null;
        NetTools.net(Urls.getServices, RuntimeEnvironment.getApplication(), bean -> got[0] = bean);
        waitFor(() -> toast() != null);
        assertEquals("服务器维护中", toast());
        // On a non-success code the message is shown as a toast and the callback is never called,
        // so got[0] stays null.
        assertNull(got[0]);
    }

    /**
     * Depth-first search that returns the first ViewPager found, or null if the tree has none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
