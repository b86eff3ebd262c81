/*
 * Robolectric tests for the democracy evaluation screens as parent, student and teacher.
 * ParDemocracyEvaActivity serves both parent and student: the role decides whether dqType is
 * parent or self. It loads quotas, keeps each score within its maximum, fills full marks on
 * request and posts the scores as JSON to democratic/edu_stu. The history screens narrow from term
 * to activity to evaluation type before asking for scores. The teacher screens list students under
 * a catalog letter and open one student's scores read-only. Failures set up with SchoolServer.fail
 * are checked through the toast showing the server's message.
 */
package ralletor.com.mobile_middle3_android.democracy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.democracyevaluation.par.ParDemocracyEvaActivity;
import ralletor.com.mobile_middle3_android.activity.democracyevaluation.par.ParDemocracyEvaHistoryActivity;
import ralletor.com.mobile_middle3_android.activity.democracyevaluation.tea.TeaDemocracyEvaActivity;
import ralletor.com.mobile_middle3_android.activity.democracyevaluation.tea.TeaDemocracyEvaDetailActivity;
import ralletor.com.mobile_middle3_android.activity.democracyevaluation.tea.TeaDemocracyEvaHistoryActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralletor.com.mobile_middle3_android.Stand.*;

@RunWith(RobolectricTestRunner.class)
public class DemocracyEvaTest {

    /**
     * Every screen here is opened with the same title extra.
     */
    private static Intent title() {
        return new Intent().putExtra("title", "民主评价");
    }

    /**
     * Reads a TextView under row as a String; a missing id gives a NullPointerException and a
     * non-TextView a ClassCastException, either of which fails the test.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the child view for group g, child c straight from the adapter with no recycled view,
     * so it shows the adapter's current data, not what happens to be on screen.
     */
    private static View quota(ExpandableListView list, int g, int c) {
        return list.getExpandableListAdapter().getChildView(g, c, false, null, list);
    }

    @Test
    public void parentScoresAndSubmits() {
        as("parent");
        ParDemocracyEvaActivity a = open(ParDemocracyEvaActivity.class, title());
        assertEquals("parent", waitRequest("democratic/get_evaluate_student").params.get("dqType"));
        ExpandableListView list = a.findViewById(R.id.expandableListView_democracy_eva);
        // The adapter is only set once the quota answer arrives, so checks on it must wait.
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals("活动名称：2025-2026学年第二学期民主评价", text(a.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // an empty score is shown and sent as 0
        assertEquals("0", ((EditText) quota(list, 0, 0).findViewById(R.id.et_score)).getText().toString());
        assertEquals(View.VISIBLE, quota(list, 1, 0).findViewById(R.id.iv_show).getVisibility());
        EditText score = quota(list, 1, 0).findViewById(R.id.et_score);
        // The quota at group 1, child 0 has a maximum of 20 (see the submitted maxScore), so
        // typing 25 is cut back to 20 while 18 is kept.
        score.setText("25");
        assertEquals("20", score.getText().toString());
        score.setText("18");

        click(a, R.id.tv_submit);
        String body = waitRequest("democratic/edu_stu").body;
        assertTrue(body, body.contains("\"dqType\":\"parent\""));
        // The check depends on the key order dqId, dqName, dqDescribe, dsScore in the posted JSON,
        // and on an empty description staying an empty string.
        assertTrue(body, body.contains("\"dqId\":\"611\",\"dqName\":\"诚实守信\",\"dqDescribe\":\"\",\"dsScore\":\"0\""));
        assertTrue(body, body.contains("\"dsScore\":\"18\",\"maxScore\":\"20\""));

        SchoolServer.clear();
        // Full marks sets every quota to its own maximum, 10 of 10 and 20 of 20, so no lower score
        // such as 8 survives into the second body.
        click(a, R.id.tv_fullscore);
        click(a, R.id.tv_submit);
        body = waitRequest("democratic/edu_stu").body;
        assertTrue(body, body.contains("\"dsScore\":\"10\",\"maxScore\":\"10\"") && body.contains("\"dsScore\":\"20\",\"maxScore\":\"20\""));
        assertTrue(body, !body.contains("\"dsScore\":\"8\""));
    }

    @Test
    public void studentEvaluatesSelfAndFailureIsShown() {
        as("student");
        ParDemocracyEvaActivity a = open(ParDemocracyEvaActivity.class, title());
        // The same activity sends dqType self when the signed-in role is student.
        assertEquals("self", waitRequest("democratic/get_evaluate_student").params.get("dqType"));
        waitFor(() -> ((ExpandableListView) a.findViewById(R.id.expandableListView_democracy_eva)).getExpandableListAdapter() != null);
        // The failure code and message are returned for the submit only; the message must reach
        // the toast unchanged.
        SchoolServer.fail("democratic/edu_stu", "1", "评价活动已结束");
        click(a, R.id.tv_submit);
        assertTrue(waitRequest("democratic/edu_stu").body.contains("\"dqType\":\"self\""));
        waitFor(() -> "评价活动已结束".equals(toast()));
    }

    @Test
    public void noActivityShowsHint() {
        as("parent");
        // When the first load fails, the server's message is toasted and the quota list never gets
        // an adapter.
        SchoolServer.fail("democratic/get_evaluate_student", "1", "当前不存在民主评价活动");
        ParDemocracyEvaActivity a = open(ParDemocracyEvaActivity.class, title());
        waitRequest("democratic/get_evaluate_student");
        waitFor(() -> "当前不存在民主评价活动".equals(toast()));
        assertNull(((ExpandableListView) a.findViewById(R.id.expandableListView_democracy_eva)).getExpandableListAdapter());
    }

    @Test
    public void parentHistoryByTermActivityAndType() {
        as("parent");
        ParDemocracyEvaActivity a = open(ParDemocracyEvaActivity.class, title());
        click(a, R.id.tv_toolsbar_right);
        ParDemocracyEvaHistoryActivity his = open(ParDemocracyEvaHistoryActivity.class, started(a, ParDemocracyEvaHistoryActivity.class));
        // Polls the latest student_evaluate request until it carries activity 951 and type
        // teacher, the selections the history screen settles on after loading term, activity and
        // type.
        waitFor(() -> {
            SchoolServer.Request r = SchoolServer.last("democratic_history/student_evaluate");
            return r != null && "951".equals(r.params.get("activityId")) && "teacher".equals(r.params.get("dqType"));
        });
        assertEquals("2026-1", waitRequest("democratic_history/student_evaluate").params.get("termId"));
        ListView list = his.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("按时完成作业", text(row, R.id.tv_01));
        assertEquals("17", text(row, R.id.tv_03));
        // The date line joins the activity's start and end dates after a fixed prefix.
        assertEquals("活动日期:2026-06-10至2026-06-25", ((TextView) his.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void teacherOpensEvaluatedStudents() {
        as("teacher");
        TeaDemocracyEvaActivity a = open(TeaDemocracyEvaActivity.class, title());
        SchoolServer.Request sent = waitRequest("democratic/get_evaltea_students");
        // The teacher screen asks by the teacher's class 501 and grade 7.
        assertEquals("501", sent.params.get("classId"));
        assertEquals("7", sent.params.get("gradeId"));
        ListView list = a.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("活动名称：2025-2026学年第二学期民主评价", ((TextView) a.findViewById(R.id.tv_daName)).getText().toString());
        // Each row shows the name followed by the student number in brackets, and the status field
        // holds the student's total, 36 here.
        assertEquals("李明(20260101)", text(list.getAdapter().getView(1, null, list), R.id.tv_name));
        assertEquals("36", text(list.getAdapter().getView(1, null, list), R.id.tv_status));

        // Row 2 is a student not yet evaluated: clicking it only toasts and starts no detail
        // screen.
        list.performItemClick(null, 2, 2);
        assertEquals("您还未对该学生进行评价，请到电脑端进行评价操作", toast());
        list.performItemClick(null, 1, 1);
        TeaDemocracyEvaDetailActivity detail = open(TeaDemocracyEvaDetailActivity.class, started(a, TeaDemocracyEvaDetailActivity.class));
        // Row 1 opens the detail screen, which asks for that student, 3001, within activity 951.
        sent = waitRequest("democratic/get_evaltea_student");
        assertEquals("3001", sent.params.get("stuId"));
        assertEquals("951", sent.params.get("daId"));
        ExpandableListView quotas = detail.findViewById(R.id.expandableListView_democracy_eva);
        waitFor(() -> quotas.getExpandableListAdapter() != null);
        assertEquals("17", ((TextView) quota(quotas, 1, 0).findViewById(R.id.et_score)).getText().toString());
        // In the read-only detail the iv_show icon is hidden for quota 0, 0.
        assertEquals(View.GONE, quota(quotas, 0, 0).findViewById(R.id.iv_show).getVisibility());
    }

    @Test
    public void teacherHistoryScores() {
        as("teacher");
        TeaDemocracyEvaHistoryActivity his = open(TeaDemocracyEvaHistoryActivity.class, title());
        SchoolServer.Request sent = waitRequest("democratic_history/student");
        assertEquals("501", sent.params.get("classId"));
        assertEquals("951", sent.params.get("activityId"));
        ListView list = his.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("陈静(20260102)", text(row, R.id.tv_name));
        // A history row shows the total and the teacher score, and hides the self score row for
        // this answer.
        assertEquals("总分：38", text(row, R.id.tv_total));
        assertEquals("教师评：28", text(row, R.id.tv_teacher));
        assertEquals(View.GONE, row.findViewById(R.id.tv_self).getVisibility());
    }

    @Test
    public void parentHistoryTermWithoutActivitiesClearsTheActivity() {
        as("parent");
        ParDemocracyEvaHistoryActivity his = open(ParDemocracyEvaHistoryActivity.class, title());
        waitRequest("democratic_history/student_evaluate");
        waitFor(() -> ((ListView) his.findViewById(R.id.listView)).getAdapter() != null);
        SchoolServer.clear();
        // The term at grid position 1 is answered with no activities.
        SchoolServer.answer("democratic_history/get_activity_student", "{\"lists\":[]}");
        click(his, R.id.ll_select1);
        his.getGridView().performItemClick(null, 1, 1);
        assertEquals("2025-2", waitRequest("democratic_history/get_activity_student").params.get("termId"));
        // Even with no activity the screen still asks for evaluation types, but it clears the
        // activity label, leaves the date line at its bare prefix, shows no data and never asks
        // for scores.
        waitRequest("democratic_history/get_eval_type");
        assertEquals("", text(his.getWindow().getDecorView(), R.id.tv_select3));
        assertEquals("活动日期:", text(his.getWindow().getDecorView(), R.id.tv_date));
        assertEquals(View.VISIBLE, his.findViewById(R.id.view_no_data).getVisibility());
        assertNull(SchoolServer.last("democratic_history/student_evaluate"));
    }

    @Test
    public void studentsWithoutNameAreFiledUnderHash() {
        as("teacher");
        // A student whose name is empty cannot be sorted by letter; both the teacher list and the
        // teacher history must file it under the catalog heading #.
        SchoolServer.answer("democratic/get_evaltea_students", "{\"daId\":\"951\",\"daName\":\"民主评价\",\"studentView\":["
                + "{\"stuId\":\"3009\",\"stuName\":\"\",\"stuNo\":\"20260109\",\"isEval\":\"false\",\"stuTotalScore\":\"\"}]}");
        SchoolServer.answer("democratic_history/student", "[{\"stuId\":\"3009\",\"stuName\":\"\",\"stuNo\":\"20260109\",\"totalScore\":\"30\"}]");
        TeaDemocracyEvaActivity a = open(TeaDemocracyEvaActivity.class, title());
        ListView list = a.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("#", text(list.getAdapter().getView(0, null, list), R.id.catalog));

        TeaDemocracyEvaHistoryActivity his = open(TeaDemocracyEvaHistoryActivity.class, title());
        ListView hisList = his.findViewById(R.id.country_lvcountry);
        waitFor(() -> hisList.getAdapter() != null);
        assertEquals("#", text(hisList.getAdapter().getView(0, null, hisList), R.id.catalog));
    }
}
