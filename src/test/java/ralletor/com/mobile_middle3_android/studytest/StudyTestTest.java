/*
 * Checks the academic-test screens. A teacher reads a class list of averages, opens one student's
 * scores by type and steps to another student. A student reads their own scores for a picked term.
 * Each step waits for the named request, checks its student and term ids, then reads labels and
 * ExpandableListView rows through the shared pick, text and field helpers. A literal null answer
 * is used to reach the no-data state.
 */
package ralletor.com.mobile_middle3_android.studytest;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.studytest.par.ParStudyTestActivity;
import ralletor.com.mobile_middle3_android.activity.studytest.tea.TeaStudyTestActivity;
import ralletor.com.mobile_middle3_android.activity.studytest.tea.TeaStudyTestDetailActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.pick;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.text;
import static ralletor.com.mobile_middle3_android.winningthat.WinningThatTest.field;

@RunWith(RobolectricTestRunner.class)
public class StudyTestTest {

    @Test
    public void teacherOpensAStudentsScoresByType() {
        as("teacher");
        TeaStudyTestActivity screen = open(TeaStudyTestActivity.class, new Intent().putExtra("title", "学业考试"));
        // The class list is requested for class 501 and term 22, and each row shows the average
        // and points.
        SchoolServer.Request list = waitRequest("scholl_work_test/list");
        assertEquals("501", list.params.get("classId"));
        assertEquals("22", list.params.get("termId"));
        ListView students = screen.findViewById(R.id.listview);
        View row = students.getAdapter().getView(0, null, students);
        assertEquals("李明(20260101)", field(row, R.id.tv_name));
        assertEquals("平均分:91.5  积分:95", field(row, R.id.tv_score));

        // Clicking position 1 opens the detail for student 3003; the left button later steps back
        // to 3001.
        students.performItemClick(row, 1, 1);
        TeaStudyTestDetailActivity detail = open(TeaStudyTestDetailActivity.class, started(screen, TeaStudyTestDetailActivity.class));
        // The detail opens on the total-score type, served by detail_1, with its average line
        // shown.
        SchoolServer.Request total = waitRequest("scholl_work_test/detail_1");
        assertEquals("3003", total.params.get("stuId"));
        assertEquals("22", total.params.get("termId"));
        assertEquals("总成绩", text(detail, R.id.tv_select1));
        assertEquals("总成绩平均分：84", text(detail, R.id.tv_score1));
        ExpandableListView exams = detail.findViewById(R.id.expandableListView);
        // The expandable list reports four groups here; the first group's total reads 252 with
        // points 88.
        assertEquals(4, exams.getAdapter().getCount());
        assertEquals("总成绩:252  积分:88", field(exams.getAdapter().getView(0, null, exams), R.id.tv_total));

        // Picking the second type switches the request to detail_2, hides the average line and
        // shows three exams instead of four.
        pick(detail, R.id.ll_select1, 1);
        assertEquals("3003", waitRequest("scholl_work_test/detail_2").params.get("stuId"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_score1).getVisibility());
        assertEquals(3, exams.getAdapter().getCount());
        SchoolServer.clear();
        // Stepping left to the previous student keeps the chosen type, so the next request still
        // goes to detail_2.
        click(detail, R.id.left_button);
        assertEquals("3001", waitRequest("scholl_work_test/detail_2").params.get("stuId"));

        SchoolServer.clear();
        // Term 21 of the class list has no students, so the no-data view shows.
        pick(screen, R.id.ll_select2, 1);
        assertEquals("21", waitRequest("scholl_work_test/list").params.get("termId"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_no_data).getVisibility());
    }

    @Test
    public void studentSeesOwnScoresOfAPickedTerm() {
        as("student");
        ParStudyTestActivity screen = open(ParStudyTestActivity.class, new Intent().putExtra("title", "学业考试"));
        // For a student the same detail_1 request is made with the student's own id, 1002.
        SchoolServer.Request total = waitRequest("scholl_work_test/detail_1");
        assertEquals("1002", total.params.get("stuId"));
        assertEquals("22", total.params.get("termId"));
        assertEquals("总成绩平均分：91.5", text(screen, R.id.tv_score1));
        ExpandableListView exams = screen.findViewById(R.id.expandableListView);
        assertEquals(6, exams.getAdapter().getCount());
        assertEquals("成绩:98", field(exams.getAdapter().getView(2, null, exams), R.id.tv_sesScore));

        SchoolServer.clear();
        pick(screen, R.id.ll_select2, 1);
        assertEquals("21", waitRequest("scholl_work_test/detail_1").params.get("termId"));
        // The picked term is shown with a space between school year and term.
        assertEquals("2025-2026学年 第二学期", text(screen, R.id.tv_select2));

        // a term answered with no details shows no data
        SchoolServer.clear();
        // A literal null answer for the term's details must lead to the no-data view rather than
        // an error.
        SchoolServer.answer("scholl_work_test/detail_1", "null");
        pick(screen, R.id.ll_select2, 0);
        assertEquals("22", waitRequest("scholl_work_test/detail_1").params.get("termId"));
        waitFor(() -> screen.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
    }
}
