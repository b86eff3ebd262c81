/*
 * Tests the main screen's tabs: the seven day pages of the timetable, and the personal centre
 * rows, which differ by account type. It also holds clickDialog and find, which AccountTest uses
 * too; both locate a control by its exact visible text in the view tree of the dialog shown last.
 * Timetable pages are filled after they are selected, so day() selects a page and waits until its
 * list has an adapter before a test reads it.
 */
package ralletor.com.mobile_middle3_android.account;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.main.ChangePasswordActivity;
import ralletor.com.mobile_middle3_android.activity.main.ChangePhone2Activity;
import ralletor.com.mobile_middle3_android.activity.main.ImageHeaderActivity;
import ralletor.com.mobile_middle3_android.activity.main.MainActivity;
import ralletor.com.mobile_middle3_android.activity.main.SelectChildrenActivity;
import ralletor.com.mobile_middle3_android.activity.main.SelectSchoolActivity;
import ralletor.com.mobile_middle3_android.activity.main.SettingActivity;
import ralletor.com.mobile_middle3_android.fragment.MyScheduleFragment;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ralletor.com.mobile_middle3_android.Stand.*;

/** The main screen's tabs: the timetable (课表) and the personal centre (我的). */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** Clicks the button with this text in the dialog shown last. */
    static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        // The result of performClick is not checked here, unlike in Stand.click; a missing button
        // is caught by the null check above.
        button.performClick();
        // Idling runs the work the click posted, such as the dialog's listener, before the caller
        // checks the outcome.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The visible text view showing exactly this text, or null. */
    static View find(View view, String text) {
        // A hidden view is skipped together with its children, and the match is exact, so a label
        // with an extra space does not match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The day list of a timetable page, once its answer is shown. */
    private static ListView day(ViewPager pager, int page) {
        pager.setCurrentItem(page);
        // The fragment for the page is taken from the adapter's getItem, and its view is polled
        // until the list inside has an adapter.
        MyScheduleFragment fragment = (MyScheduleFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        waitFor(() -> fragment.getView() != null && ((ListView) fragment.getView().findViewById(R.id.listView)).getAdapter() != null);
        return fragment.getView().findViewById(R.id.listView);
    }

    @Test
    public void studentSeesTodaysTimetableThenHerAccount() {
        as("student");
        MainActivity main = open(MainActivity.class, new Intent());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // A student sees three tabs: home, timetable and personal centre.
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("课表", tabs.getTabAt(1).getText());
        assertEquals("我的", tabs.getTabAt(2).getText());
        tabs.getTabAt(1).select();
        waitFor(() -> main.findViewById(R.id.vp_view) != null);

        ViewPager pager = main.findViewById(R.id.vp_view);
        assertEquals(7, pager.getAdapter().getCount());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and pages run Monday to Sunday.
        // Monday, value 2, maps to page 0 and Saturday, value 7, to page 5; Sunday has to be
        // handled apart and maps to page 6.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        assertEquals(today == Calendar.SUNDAY ? 6 : today - 2, pager.getCurrentItem());

        ListView monday = day(pager, 0);
        assertEquals("/school/v1/getStuCourseList", SchoolServer.last("getStuCourseList").path);
        // The Monday page asks for week "1", and a student's request carries the stuId stored at
        // login.
        assertEquals("1", SchoolServer.last("getStuCourseList").params.get("week"));
        assertEquals("3001", SchoolServer.last("getStuCourseList").params.get("stuId"));
        assertEquals(6, monday.getAdapter().getCount());
        // Each row reads: period, time span, subject and teacher, separated by two spaces.
        assertEquals("第1节  08:00-08:45  语文  王丽", monday.getAdapter().getItem(0));
        ListView sunday = day(pager, 6);
        assertEquals(0, sunday.getAdapter().getCount());
        // An empty day shows the no-data layout, placed next to the list in its parent, with the
        // no-lessons message.
        View empty = ((View) sunday.getParent()).findViewById(R.id.layout_no_data1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("今天没有课", ((TextView) empty.findViewById(R.id.textView)).getText());

        tabs.getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.tv_name) != null && main.findViewById(R.id.tv_name).isShown());
        assertEquals("李明", ((TextView) main.findViewById(R.id.tv_name)).getText());
        assertEquals("学校：第三中学", ((TextView) main.findViewById(R.id.tv_school)).getText());
        // a student changes neither school nor phone, and has no children to pick
        assertFalse(main.findViewById(R.id.ll_all_school).isShown());
        assertFalse(main.findViewById(R.id.ll_all_changphone).isShown());
        assertFalse(main.findViewById(R.id.ll_all_student).isShown());

        // back on the timetable, the pages are still there
        tabs.getTabAt(1).select();
        // After switching tabs and coming back, the pager and the day tab strip inside the page
        // still hold seven entries.
        waitFor(() -> pager.isShown());
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(7, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void teacherTimetableListsHerClasses() {
        as("teacher");
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> main.findViewById(R.id.vp_view) != null);
        ListView monday = day(main.findViewById(R.id.vp_view), 0);
        assertEquals("第3节  10:00-10:45  语文  初一(2)班", monday.getAdapter().getItem(1));
        assertEquals("/school/v1/getTeaCourseList", SchoolServer.last("getTeaCourseList").path);
        // A teacher's timetable request carries no stuId.
        assertEquals(null, SchoolServer.last("getTeaCourseList").params.get("stuId"));
    }

    @Test
    public void personalCentreRowsOpenTheirScreens() {
        as("teacher");
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.ll_setting) != null && main.findViewById(R.id.ll_setting).isShown());
        // A teacher sees the school row, and the children row stays hidden.
        assertTrue(main.findViewById(R.id.ll_school).isShown());
        assertFalse(main.findViewById(R.id.ll_all_student).isShown());

        click(main, R.id.ll_head);
        started(main, ImageHeaderActivity.class);
        click(main, R.id.ll_school);
        started(main, SelectSchoolActivity.class);
        click(main, R.id.ll_changpw);
        started(main, ChangePasswordActivity.class);
        click(main, R.id.ll_changphone);
        // The phone row passes the stored number to ChangePhone2Activity in the extra phone.
        assertEquals("13800000001", started(main, ChangePhone2Activity.class).getStringExtra("phone"));
        click(main, R.id.ll_setting);
        started(main, SettingActivity.class);
    }

    @Test
    public void parentPicksChildrenFromPersonalCentre() {
        as("parent");
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.ll_all_student) != null && main.findViewById(R.id.ll_all_student).isShown());
        // A parent does not get the school row.
        assertFalse(main.findViewById(R.id.ll_all_school).isShown());
        click(main, R.id.ll_all_student);
        started(main, SelectChildrenActivity.class);
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        as("student");
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.ll_clear) != null && main.findViewById(R.id.ll_clear).isShown());
        // the home tab's pictures leave Glide's cache behind: start from an empty cache
        waitRequest("rotate_image");
        Thread.sleep(300);
        empty(main.getCacheDir());
        empty(main.getExternalCacheDir());
        File cached = new File(main.getCacheDir(), "image.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 * 1024 = 3072 bytes, which the dialog shows as 3.00KB: the size divided by 1024,
            // with two decimals.
            out.write(new byte[3 * 1024]);
        }
        click(main, R.id.ll_clear);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "缓存大小为3.00KB，是否清理?"));
        clickDialog("确定");
        assertEquals("已为您清理3.00KB缓存", toast());
        // Confirming removes the file as well as showing how much was cleared.
        assertFalse(cached.exists());
    }

    private static void empty(File dir) {
        // getExternalCacheDir may return null, and listFiles returns null for a plain file; both
        // end the recursion here.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Each entry's contents are emptied before the entry itself is deleted, because a
            // folder that still holds files is not deleted; the folder passed in is kept.
            empty(file);
            file.delete();
        }
    }
}
