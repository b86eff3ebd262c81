/*
 * Exercises the class performance screens for teacher, student and parent. as() sets the role
 * before a screen opens, and SchoolServer supplies the answers or overrides them. Lists are
 * usually read by calling the adapter's getView directly. Where a row binds its data only while
 * the ListView lays it out, the tests wait for child views and read those. Scores typed into the
 * student's self-evaluation and classmate-evaluation rows are checked in the JSON body of the
 * submit request, each under its own course, also when rows are recycled or focused by keyboard
 * instead of by touch. answer() and fail() set a path's reply before the screen or click that
 * sends it.
 */
package ralletor.com.mobile_middle3_android.classperformance;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.classPerformance.par.ParClassPerformanceActivity;
import ralletor.com.mobile_middle3_android.activity.classPerformance.stu.StuClassPerformanceActivity;
import ralletor.com.mobile_middle3_android.activity.classPerformance.stu.StudentEachOtherActivity;
import ralletor.com.mobile_middle3_android.activity.classPerformance.tea.TeaClassPerActivity;
import ralletor.com.mobile_middle3_android.activity.classPerformance.tea.TeaClassPerDetailActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ralletor.com.mobile_middle3_android.Stand.*;

@RunWith(RobolectricTestRunner.class)
public class ClassPerformanceTest {

    /**
     * Every screen here reads its toolbar title from this extra.
     */
    private static Intent title() {
        return new Intent().putExtra("title", "课堂表现");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A null convertView makes the adapter inflate a fresh row, so each call reflects only the
     * data at position i.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void teacherSeesScoresAndTeacherRecords() {
        as("teacher");
        TeaClassPerActivity a = open(TeaClassPerActivity.class, title());
        // The first list request carries the ids of the teacher's current class, term, course and
        // activity selections.
        SchoolServer.Request sent = waitRequest("classroom/list");
        assertEquals("501", sent.params.get("classId"));
        assertEquals("2026-1", sent.params.get("termId"));
        assertEquals("11", sent.params.get("couId"));
        assertEquals("901", sent.params.get("paiId"));
        ListView list = a.findViewById(R.id.listView);
        // The list gets an adapter only once the answer has arrived.
        waitFor(() -> list.getAdapter() != null);
        // sorted by the pinyin of the name: 陈 李 赵
        assertEquals("陈静(20260102)", text(row(list, 0), R.id.tv_group_name));
        assertEquals("学生互评：9", text(row(list, 1), R.id.tv_02));
        assertEquals("总分：26.5", text(row(list, 2), R.id.tv_04));
        // The catalog letter heads each group: the third student files under Z.
        assertEquals("Z", text(row(list, 2), R.id.catalog));

        // The teacher-record part of a row opens the detail screen for that student and course.
        row(list, 1).findViewById(R.id.ll_tea).performClick();
        TeaClassPerDetailActivity detail = open(TeaClassPerDetailActivity.class, started(a, TeaClassPerDetailActivity.class));
        sent = waitRequest("classroom/detail");
        assertEquals("3001", sent.params.get("stuId"));
        assertEquals("11", sent.params.get("couId"));
        ListView records = detail.findViewById(R.id.listView);
        waitFor(() -> records.getAdapter() != null);
        assertEquals(2, records.getAdapter().getCount());
        assertEquals("9分", text(row(records, 1), R.id.tv_score));
    }

    @Test
    public void studentScoresOwnCourses() {
        as("student");
        StuClassPerformanceActivity a = open(StuClassPerformanceActivity.class, title());
        waitRequest("detail_self_evaluate_student");
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("活动名称:第一次课堂表现评价", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        // rows bind while the list lays them out: take the laid-out row
        waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("数学", text(list.getChildAt(1), R.id.tv_name));
        EditText score = first.findViewById(R.id.et_score);
        // The self score starts empty before any entry.
        assertEquals("", score.getText().toString());
        long t = SystemClock.uptimeMillis();
        // Sends a single up event at (1, 1), as a tap ends on the field, before the focus change
        // below.
        score.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // the row is not in a window: focus it as the framework would
        score.getOnFocusChangeListener().onFocusChange(score, true);
        // above the full score the entry falls back to it
        score.setText("12");
        assertEquals("10", score.getText().toString());
        // Only the first course is edited, so the second keeps the 8 it was loaded with, and the
        // body shows 7 and 8.
        score.setText("7");

        click(a, R.id.tv_submit);
        String body = waitRequest("detail_self_evaluate_submit_student").body;
        // The body is checked by substrings, and passing it as the message prints it when a check
        // fails.
        assertTrue(body, body.contains("\"paiId\":\"901\"") && body.contains("\"stuId\":\"1002\""));
        assertTrue(body, body.contains("\"couName\":\"语文\",\"score\":\"7\"") && body.contains("\"couName\":\"数学\",\"score\":\"8\""));
    }

    @Test
    public void studentScoresClassmates() {
        as("student");
        StuClassPerformanceActivity a = open(StuClassPerformanceActivity.class, title());
        waitRequest("detail_self_evaluate_student");
        // The selector opens a grid, and item 1 switches to the classmates' evaluation, which
        // loads get_each_evaluate_list.
        click(a, R.id.ll_select1);
        GridView grid = a.getGridView();
        grid.performItemClick(null, 1, 1);
        waitRequest("get_each_evaluate_list");
        ListView list = a.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.frameLayout).getVisibility());
        // An evaluated classmate shows a number, and one not yet evaluated shows a placeholder.
        assertEquals("17", text(row(list, 0), R.id.tv_status));
        assertEquals("未评价", text(row(list, 1), R.id.tv_status));

        list.performItemClick(null, 1, 1);
        Intent next = started(a, StudentEachOtherActivity.class);
        StudentEachOtherActivity each = open(StudentEachOtherActivity.class, next);
        // Full score sets both courses to 10; after going back, the classmate's row shows 2 × 10 =
        // 20.
        click(each, R.id.tv_fullscore);
        click(each, R.id.tv_toolsbar_left);
        assertTrue(each.isFinishing());
        assertEquals("20", text(row(list, 1), R.id.tv_status));

        click(a, R.id.tv_submit);
        String body = waitRequest("detail_each_evaluate_submit_student").body;
        assertTrue(body, body.startsWith("{\"paiId\":\"901\""));
        // The submit body starts with the activity and lists classmate 3003 with both courses at
        // 10.
        assertTrue(body, body.contains("{\"stuId\":\"3003\",\"courseViews\":[{\"couId\":\"11\",\"score\":\"10\"},{\"couId\":\"12\",\"score\":\"10\"}]}"));
    }

    @Test
    public void failedSubmitShowsMessage() {
        as("student");
        StuClassPerformanceActivity a = open(StuClassPerformanceActivity.class, title());
        waitRequest("detail_self_evaluate_student");
        waitFor(() -> ((ListView) a.findViewById(R.id.listView)).getAdapter() != null);
        // The error is set before the click so that the submit request gets it.
        SchoolServer.fail("detail_self_evaluate_submit_student", "1", "评价活动已结束");
        click(a, R.id.tv_submit);
        waitRequest("detail_self_evaluate_submit_student");
        waitFor(() -> "评价活动已结束".equals(toast()));
    }

    @Test
    public void parentSeesCoursesAndTeacherRecords() {
        as("parent");
        ParClassPerformanceActivity a = open(ParClassPerformanceActivity.class, title());
        SchoolServer.Request sent = waitRequest("classroom/list_parent");
        assertEquals("901", sent.params.get("paiId"));
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        // Row 1 is the second course, and its teacher record opens the detail screen with the
        // student and course 12.
        assertEquals("数学", text(row(list, 1), R.id.tv_group_name));
        assertEquals("教师评：9", text(row(list, 1), R.id.tv_03));
        row(list, 1).findViewById(R.id.ll_tea).performClick();
        Intent next = started(a, TeaClassPerDetailActivity.class);
        assertEquals("3001", next.getStringExtra("stuId"));
        assertEquals("12", next.getStringExtra("couId"));
    }

    @Test
    public void recycledRowsShowTheirOwnCourse() {
        as("student");
        StuClassPerformanceActivity a = open(StuClassPerformanceActivity.class, title());
        waitRequest("detail_self_evaluate_student");
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 2);
        // Passing the first laid-out row as convertView makes the adapter reuse it for position 1.
        // The reused row must show the second course and its score of 8, not what the first row
        // showed.
        View reused = list.getAdapter().getView(1, list.getChildAt(0), list);
        assertEquals("数学", text(reused, R.id.tv_name));
        assertEquals("8", text(reused, R.id.et_score));

        // The classmate screen's course list must pass the same recycling check.
        ListView courses = openClassmate(a, 0).findViewById(R.id.listView);
        reused = courses.getAdapter().getView(1, courses.getChildAt(0), courses);
        assertEquals("数学", text(reused, R.id.tv_name));
        assertEquals("8", text(reused, R.id.et_score));
    }

    /** Picks the classmates' evaluation and waits for their list. */
    private static ListView classmates(StuClassPerformanceActivity a) {
        click(a, R.id.ll_select1);
        // Grid item 1 is the classmates' evaluation, the same pick as in studentScoresClassmates.
        a.getGridView().performItemClick(null, 1, 1);
        ListView students = a.findViewById(R.id.country_lvcountry);
        waitFor(() -> students.getAdapter() != null);
        return students;
    }

    /** Opens the classmate so numbered and waits for the two course rows. */
    private static StudentEachOtherActivity openClassmate(StuClassPerformanceActivity a, int student) {
        // Position and id are the same number, so the classmate is picked by its index in the
        // list.
        classmates(a).performItemClick(null, student, student);
        StudentEachOtherActivity each = open(StudentEachOtherActivity.class, started(a, StudentEachOtherActivity.class));
        ListView courses = each.findViewById(R.id.listView);
        waitFor(() -> courses.getChildCount() == 2);
        return each;
    }

    /** Focuses a score field as the keyboard's next action does: no touch first. */
    private static EditText focusScore(View row) {
        EditText score = row.findViewById(R.id.et_score);
        // Calls the focus listener with no touch event before it, as when the keyboard's next
        // action moves focus between fields.
        score.getOnFocusChangeListener().onFocusChange(score, true);
        return score;
    }

    @Test
    public void keyboardFocusedRowIsScored() {
        as("student");
        StuClassPerformanceActivity a = open(StuClassPerformanceActivity.class, title());
        waitRequest("detail_self_evaluate_student");
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 2);
        // Only the second row is focused and typed into, so the body has an empty score for the
        // first course and 6 for the second.
        focusScore(list.getChildAt(1)).setText("6");
        click(a, R.id.tv_submit);
        String body = waitRequest("detail_self_evaluate_submit_student").body;
        assertTrue(body, body.contains("\"couName\":\"语文\",\"score\":\"\"") && body.contains("\"couName\":\"数学\",\"score\":\"6\""));

        // Classmate 1 is 3003: only its second course is set, to 7, and the first stays empty in
        // the submitted body.
        StudentEachOtherActivity each = openClassmate(a, 1);
        ListView courses = each.findViewById(R.id.listView);
        focusScore(courses.getChildAt(1)).setText("7");
        click(each, R.id.tv_toolsbar_left);
        click(a, R.id.tv_submit);
        body = waitRequest("detail_each_evaluate_submit_student").body;
        assertTrue(body, body.contains("{\"stuId\":\"3003\",\"courseViews\":[{\"couId\":\"11\",\"score\":\"\"},{\"couId\":\"12\",\"score\":\"7\"}]}"));
    }

    @Test
    public void studentsWithoutNameAreFiledUnderHash() {
        as("teacher");
        // One student with an empty name replaces the list answer; with no initial to sort by, the
        // row files under the hash group.
        SchoolServer.answer("classroom/list", "[{\"couId\":\"11\",\"stuId\":\"3009\",\"stuName\":\"\",\"stuNo\":\"20260109\","
                + "\"selfScore\":\"9\",\"eachScore\":\"8\",\"teaScore\":\"9\",\"totalScore\":\"26\"}]");
        TeaClassPerActivity a = open(TeaClassPerActivity.class, title());
        waitRequest("classroom/list");
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("#", text(row(list, 0), R.id.catalog));

        as("student");
        // The classmates' list gets the same empty-name case, with no courses.
        SchoolServer.answer("get_each_evaluate_list", "{\"activityId\":\"901\",\"lists\":[{\"stuId\":\"3009\",\"stuName\":\"\","
                + "\"isEvaluate\":\"0\",\"courseViews\":[]}],\"courses\":[]}");
        StuClassPerformanceActivity stu = open(StuClassPerformanceActivity.class, title());
        waitRequest("detail_self_evaluate_student");
        ListView students = classmates(stu);
        assertEquals("#", text(row(students, 0), R.id.catalog));
    }

    @Test
    public void parentTermWithoutActivitiesClearsTheActivity() {
        as("parent");
        ParClassPerformanceActivity a = open(ParClassPerformanceActivity.class, title());
        waitRequest("classroom/list_parent");
        waitFor(() -> ((ListView) a.findViewById(R.id.listView)).getAdapter() != null);
        SchoolServer.clear();
        // The server answers with no activities for the term just picked, so the activity label is
        // cleared, the no-data view shows and no list request follows.
        SchoolServer.answer("classroom/activitys", "{\"lists\":[]}");
        click(a, R.id.ll_select1);
        a.getGridView().performItemClick(null, 1, 1);
        waitRequest("classroom/activitys");
        assertEquals("", ((TextView) a.findViewById(R.id.tv_select2)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_no_data).getVisibility());
        assertNull(SchoolServer.last("classroom/list_parent"));
    }
}
