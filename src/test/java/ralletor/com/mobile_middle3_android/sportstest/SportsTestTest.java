/*
 * Checks the sports-test screens for a teacher and for a parent. The teacher sees the class list
 * grouped by initial letter and a per-student detail with its item list, and can step between
 * students; the parent sees the child's test for one picked term. Each step waits for a named
 * request, asserts its parameters and then reads the views. SchoolServer.clear is called before
 * any step whose request must be told apart from an earlier one to the same endpoint. Picker, row
 * and field reads are shared helpers from TermRemarkTest and WinningThatTest.
 */
package ralletor.com.mobile_middle3_android.sportstest;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.sportstest.par.ParSportsTestActivity;
import ralletor.com.mobile_middle3_android.activity.sportstest.tea.TeaSportsTestActivity;
import ralletor.com.mobile_middle3_android.activity.sportstest.tea.TeaSportsTestDetailActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.pick;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.row;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.text;
import static ralletor.com.mobile_middle3_android.winningthat.WinningThatTest.field;

@RunWith(RobolectricTestRunner.class)
public class SportsTestTest {

    @Test
    public void teacherSeesScoresByLetterAndStepsThroughStudentsDetails() {
        as("teacher");
        TeaSportsTestActivity screen = open(TeaSportsTestActivity.class, new Intent().putExtra("title", "体育测试"));
        // Opening the screen loads the list for class 501 and term 22, and the plan name of that
        // term's test shows above it.
        SchoolServer.Request list = waitRequest("sports_test/list");
        assertEquals("501", list.params.get("classId"));
        assertEquals("22", list.params.get("termId"));
        assertEquals("方案名称：2026年秋季体质测试", text(screen, R.id.tv_planName));
        ListView students = ((PullToRefreshListView) screen.findViewById(R.id.lv)).getRefreshableView();
        // Rows are read from position 1 and come in letter order C, L, Z; a student not yet rated
        // shows 未评价 where the score would be.
        assertEquals("陈静(20260103) 92 C", row(students, 1));
        assertEquals("李明(20260101) 85.5 L", row(students, 2));
        assertEquals("张伟(20260102) 未评价 Z", row(students, 3));

        // Position 2 is 李明, and the detail request for that row carries student id 3001 with the
        // same term 22.
        students.performItemClick(null, 2, 2);
        Intent intent = started(screen, TeaSportsTestDetailActivity.class);
        TeaSportsTestDetailActivity detail = open(TeaSportsTestDetailActivity.class, intent);
        SchoolServer.Request request = waitRequest("sports_test/detail");
        assertEquals("3001", request.params.get("studentId"));
        assertEquals("22", request.params.get("termId"));
        assertEquals("总得分:85.5", text(detail, R.id.tv_totalScore));
        assertEquals("等级:良好", text(detail, R.id.tv_level));
        ListView items = detail.findViewById(R.id.listView);
        // The detail lists four test items; the last one's score field holds 否 rather than a
        // number.
        assertEquals(4, items.getAdapter().getCount());
        View first = items.getAdapter().getView(0, null, items);
        assertEquals("7.8秒", field(first, R.id.tv_result));
        assertEquals("优秀", field(first, R.id.tv_level));
        assertEquals("否", field(items.getAdapter().getView(3, null, items), R.id.tv_score));

        // Clearing first means the next detail request seen is the one the right button causes,
        // not the earlier one.
        SchoolServer.clear();
        click(detail, R.id.right_button);
        // Stepping right moves from the second student to the third, 张伟 at 3/3, who has no test
        // result, so the no-data view shows together with one list footer.
        assertEquals("3003", waitRequest("sports_test/detail").params.get("studentId"));
        assertEquals("张伟(3/3)", text(detail, R.id.student_text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_no_data).getVisibility());
        assertEquals(1, items.getFooterViewsCount());
        assertEquals("是", field(items.getAdapter().getView(0, null, items), R.id.tv_score));

        // a term without a sports test activity shows so
        SchoolServer.clear();
        // Term 21 has no sports-test activity, so the plan name hides and the no-data view shows
        // its own message.
        pick(screen, R.id.ll_select2, 1);
        assertEquals("21", waitRequest("sports_test/list").params.get("termId"));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_planName).getVisibility());
        View noData = screen.findViewById(R.id.view_no_data);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("暂无体育测试活动", ((TextView) noData.findViewById(R.id.textView)).getText().toString());

        // a student without a name is listed under "#"
        SchoolServer.clear();
        // The answer gives one student with an empty name, so the row starts with the bracketed
        // number and its letter falls back to #.
        SchoolServer.answer("sports_test/list", "{\"saId\":\"41\",\"students\":[{\"stuId\":\"3005\",\"stuName\":\"\",\"stuNo\":\"20260105\",\"isEvaluate\":\"0\"}]}");
        pick(screen, R.id.ll_select2, 0);
        waitRequest("sports_test/list");
        // The wait is on the no-data view hiding, because it stays visible from term 21 until this
        // answer is applied.
        waitFor(() -> noData.getVisibility() == View.GONE);
        assertEquals("(20260105) 未评价 #", row(students, 1));

        // a class without terms shows no students
        SchoolServer.clear();
        // A literal null answer for the terms leaves nothing to load, so the no-data view returns.
        SchoolServer.answer("sports_test/term", "null");
        pick(screen, R.id.ll_select1, 1);
        waitRequest("sports_test/term");
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void parentSeesTheChildsTestOfAPickedTerm() {
        as("parent");
        ParSportsTestActivity screen = open(ParSportsTestActivity.class, new Intent().putExtra("title", "体育测试"));
        // The parent screen loads the child's test for term 22 as soon as it opens, and shows its
        // standard and converted score.
        assertEquals("22", waitRequest("sports_test/detail_student").params.get("termId"));
        assertEquals("测试标准：国家学生体质健康标准", text(screen, R.id.tv_testStandardName));
        assertEquals("转换后分数:17.1", text(screen, R.id.tv_convertScore));
        ListView items = screen.findViewById(R.id.listView);
        assertEquals(4, items.getAdapter().getCount());

        SchoolServer.clear();
        // The second term, 21, yields three items; the first has title and score that read
        // together as 跳绳 95.
        pick(screen, R.id.ll_select1, 1);
        assertEquals("21", waitRequest("sports_test/detail_student").params.get("termId"));
        assertEquals("等级:优秀", text(screen, R.id.tv_level));
        assertEquals(3, items.getAdapter().getCount());
        View custom = items.getAdapter().getView(0, null, items);
        assertEquals("跳绳 95", field(custom, R.id.tv_title) + " " + field(custom, R.id.tv_score));
        assertEquals("是", field(items.getAdapter().getView(2, null, items), R.id.tv_score));
    }
}
