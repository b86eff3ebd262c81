/*
 * Checks the teacher and parent score screens against SchoolServer. Opening a screen sets off a
 * chain of requests: the exam list for the current class and term, then the scores of the first
 * exam. The test waits for each request in turn. The right button steps to the next exam, and
 * picking a class or term from a selector runs the chain again. Between phases
 * SchoolServer.clear() drops earlier requests, so waitRequest and last see only the requests sent
 * after it.
 */
package ralletor.com.mobile_middle3_android.achievement;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.achievement.ParAchievementQueryActivity;
import ralletor.com.mobile_middle3_android.activity.achievement.TeaAchievementQueryActivity;
import ralletor.com.mobile_middle3_android.activity.achievement.TeaAchievementQueryDetailActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.pick;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.text;
import static ralletor.com.mobile_middle3_android.winningthat.WinningThatTest.field;

@RunWith(RobolectricTestRunner.class)
public class AchievementQueryTest {

    @Test
    public void teacherStepsThroughExamsAndOpensAStudent() {
        as("teacher");
        TeaAchievementQueryActivity screen = open(TeaAchievementQueryActivity.class, new Intent().putExtra("title", "成绩查询"));
        SchoolServer.Request exams = waitRequest("score/examInfo_tea");
        // waitRequest matches on a fragment of the path, while the recorded path carries the full
        // school prefix.
        assertEquals("/school/v1/score/examInfo_tea", exams.path);
        assertEquals("501", exams.params.get("classId"));
        assertEquals("22", exams.params.get("termId"));
        // The scores of the first exam in the list are requested as soon as the list arrives.
        assertEquals("9001", waitRequest("score/classStuScore").params.get("examId"));
        // The header names the exam and its position, here 1 of 2.
        assertEquals("期中考试(1/2)", text(screen, R.id.student_text));
        ListView students = ((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        waitFor(() -> rows(students) == 2);
        // Student rows start at position 1 because position 0 is the pull-to-refresh header.
        View first = students.getAdapter().getView(1, null, students);
        assertEquals("学号:20260101 总得分:274 A", field(first, R.id.tv_num) + " " + field(first, R.id.tv_score) + " " + field(first, R.id.tv_status));
        // The second student has no number, and the row still shows the label with nothing after
        // it.
        assertEquals("学号:", field(students.getAdapter().getView(2, null, students), R.id.tv_num));

        SchoolServer.clear();
        click(screen, R.id.right_button);
        // The right button moves to the second exam, 9002, which has only one student.
        assertEquals("9002", waitRequest("score/classStuScore").params.get("examId"));
        waitFor(() -> rows(students) == 1);
        // Clicking the first student starts the detail screen, passing the exam name as its title.
        students.performItemClick(students.getAdapter().getView(1, null, students), 1, 1);
        Intent intent = started(screen, TeaAchievementQueryDetailActivity.class);
        assertEquals("第一次月考", intent.getStringExtra("title"));
        TeaAchievementQueryDetailActivity detail = open(TeaAchievementQueryDetailActivity.class, intent);
        SchoolServer.Request score = waitRequest("score/teaGetStuScore");
        assertEquals("9002", score.params.get("examId"));
        assertEquals("3001", score.params.get("stuId"));
        assertEquals("总分:274", text(detail, R.id.tv_totalScore));
        assertEquals("学号:20260101", text(detail, R.id.tv_num));
        ListView courses = detail.findViewById(R.id.listView);
        assertEquals(3, courses.getAdapter().getCount());
        assertEquals("1", field(courses.getAdapter().getView(1, null, courses), R.id.tv_4));

        // a class without terms asks for no exams
        SchoolServer.clear();
        // Class 502 has no terms in the server's answer, so after the term request no exam list is
        // asked for.
        pick(screen, R.id.ll_select1, 1);
        assertEquals("502", waitRequest("score/term_tea").params.get("classId"));
        assertNull(SchoolServer.last("score/examInfo_tea"));
    }

    @Test
    public void parentSeesTheChildsScoresExamByExam() {
        as("parent");
        ParAchievementQueryActivity screen = open(ParAchievementQueryActivity.class, new Intent().putExtra("title", "成绩查询"));
        // The parent chain uses the student endpoints: the exams for the term, then the child's
        // scores in the first exam.
        assertEquals("22", waitRequest("score/examInfo_stu").params.get("termId"));
        assertEquals("9001", waitRequest("score/getStuScore").params.get("examId"));
        assertEquals("总分:274", text(screen, R.id.tv_score));
        ListView courses = screen.findViewById(R.id.listView);
        // row() joins the five columns, so one assert covers course, score, grade and the last two
        // fields.
        assertEquals("数学 98 A 1 4", row(courses, 1));

        SchoolServer.clear();
        click(screen, R.id.right_button);
        assertEquals("9002", waitRequest("score/getStuScore").params.get("examId"));
        assertEquals("总分:281", text(screen, R.id.tv_score));
        assertEquals("第一次月考(2/2)", text(screen, R.id.student_text));

        SchoolServer.clear();
        // Term 21 has no exams: the exam header is hidden, the total loses its number and the
        // course list empties.
        pick(screen, R.id.ll_select01, 1);
        assertEquals("21", waitRequest("score/examInfo_stu").params.get("termId"));
        waitFor(() -> screen.findViewById(R.id.student_text).getVisibility() == View.GONE);
        assertEquals("总分:", text(screen, R.id.tv_score));
        assertEquals(0, courses.getAdapter().getCount());
    }

    /** Rows of a pull-to-refresh list, without its loading header and footer. */
    private static int rows(ListView list) {
        // For example, one loading header, two students and one footer give a count of 4 and 2
        // rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Joins five text fields with single spaces, so one assertEquals checks a whole course row.
     */
    private static String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        return field(view, R.id.tv_1) + " " + field(view, R.id.tv_2) + " " + field(view, R.id.tv_3) + " "
                + field(view, R.id.tv_4) + " " + field(view, R.id.tv_5);
    }
}
