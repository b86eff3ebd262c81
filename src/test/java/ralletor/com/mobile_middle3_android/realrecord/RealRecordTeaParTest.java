/*
 * Drives the real-record screens under Robolectric, once as a teacher and once as a parent. Each
 * test opens an activity and waits until its list holds the expected rows. It then checks what the
 * screen shows and the parameters of the last request SchoolServer saw for each endpoint. Steps
 * run in a fixed order, because every later assertion depends on the list and picker state the
 * earlier step left. Picker, row and wait helpers come from Stand, RealRecordBuildTest and
 * TermRemarkTest.pick, so these tests handle pickers the same way as the other feature tests.
 */
package ralletor.com.mobile_middle3_android.realrecord;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.realrecord.par.RealRecordParActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.stu.MyRealRecordStuActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.tea.CommentTeaActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.tea.RealRecordTeaActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.tea.SchoolActTeaActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.realrecord.RealRecordBuildTest.*;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.pick;

/** Jobs 3 and 4: the teacher's review of a class and of school activities, the parent's view. */
@RunWith(RobolectricTestRunner.class)
public class RealRecordTeaParTest {

    @Test
    public void teacherReviewsClassRecordsOpensAStudentAndAnEmptyClassShowsNoData() {
        as("teacher");
        RealRecordTeaActivity tea = open(RealRecordTeaActivity.class, new Intent().putExtra("title", "写实记录"));
        ListView lv = ((PullToRefreshListView) tea.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Waiting for three rows means both the term request and the records request have been
        // made, so their parameters can be read: class 501 for the terms and term 202602 for the
        // records.
        waitFor(() -> count(lv) == 3);
        assertEquals("501", SchoolServer.last("realRecord/term").params.get("classId"));
        assertEquals("202602", SchoolServer.last("getRecords_teacher").params.get("termId"));
        // The first row is an award record, so its reward icon shows and its praise-and-comment
        // bar stays hidden.
        View award = row(lv, 0);
        assertEquals("市中学生数学竞赛", text(award, R.id.tv1));
        assertEquals("2.5", text(award, R.id.tv_often));
        assertEquals(View.VISIBLE, award.findViewById(R.id.iv_reward).getVisibility());
        assertEquals(View.GONE, award.findViewById(R.id.ll_praise_comment).getVisibility());
        assertEquals("李明", text(row(lv, 1), R.id.praise)); // who praised 张华's record
        // The student screen is opened from the row's head area, not from the row itself; the
        // intent carries that record's student id and name.
        award.findViewById(R.id.ll_head).performClick();
        Intent student = started(tea, MyRealRecordStuActivity.class);
        assertEquals("1002", student.getStringExtra("stuId"));
        assertEquals("李明", student.getStringExtra("stuName"));

        click(tea, R.id.ll_select1);
        // No row view is passed here, only position 1, which picks the second class; its answer
        // holds no records, so the no-data view appears and the count drops to zero.
        tea.getGridView().performItemClick(null, 1, 1);
        waitFor(() -> tea.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertEquals("502", SchoolServer.last("getRecords_teacher").params.get("classId"));
        assertEquals(0, count(lv));
        assertEquals("初一(2)班", text(tea, R.id.tv_select1));

        // The toolbar's right button leads to the school-activities screen; only that the intent
        // was started is checked.
        click(tea, R.id.tv_toolsbar_right);
        started(tea, SchoolActTeaActivity.class);
    }

    @Test
    public void teacherSeesSchoolActivitiesOfAGradeAndTheirFeelings() {
        as("teacher");
        SchoolActTeaActivity act = open(SchoolActTeaActivity.class, new Intent());
        ListView lv = act.findViewById(R.id.lv);
        waitFor(() -> count(lv) == 2);
        // The terms are asked for by the grade's year, 2025 for the default grade 7; the
        // activities request then carries grade 7 and term 202602.
        assertEquals("2025", SchoolServer.last("term_school").params.get("creatYear"));
        SchoolServer.Request request = SchoolServer.last("getSchoolActivity_teacher");
        assertEquals("7", request.params.get("gradeId"));
        assertEquals("202602", request.params.get("termId"));
        assertEquals("初一年级", text(act, R.id.tv_select1));
        View sport = row(lv, 0);
        assertEquals("2026-04-10 至 2026-04-11", text(sport, R.id.tv_date));
        // The comment link on the first activity opens the feelings screen with that activity's
        // id, 6001.
        sport.findViewById(R.id.tv_comment).performClick();
        Intent feelings = started(act, CommentTeaActivity.class);
        assertEquals("6001", feelings.getStringExtra("actId"));

        // The started intent is reused to open CommentTeaActivity, so it gets exactly the extras
        // the list passed.
        CommentTeaActivity comments = open(CommentTeaActivity.class, feelings);
        ListView list = comments.findViewById(R.id.lv);
        waitFor(() -> count(list) == 2);
        View first = row(list, 0);
        assertEquals("李明", text(first, R.id.tv1));
        assertEquals("运动会上我跑完了800米，坚持就是胜利。", text(first, R.id.tv_feeling));
        assertEquals(View.GONE, first.findViewById(R.id.ll_praise_comment).getVisibility()); // only students praise

        // another grade: its terms by its year, then its activities
        SchoolServer.fail("getSchoolActivity_teacher", "1", "该年级暂无活动");
        click(act, R.id.ll_select1);
        act.getGridView().performItemClick(act.getGridView().getAdapter().getView(1, null, act.getGridView()), 1, 1);
        waitFor(() -> "该年级暂无活动".equals(toast()));
        // Grade 8 asks for terms by year 2024, one year before grade 7's 2025.
        assertEquals("2024", SchoolServer.last("term_school").params.get("creatYear"));
        assertEquals("8", SchoolServer.last("getSchoolActivity_teacher").params.get("gradeId"));
    }

    @Test
    public void parentSeesTheChildsRecordsAndSchoolActivities() {
        as("parent");
        RealRecordParActivity par = open(RealRecordParActivity.class, new Intent().putExtra("title", "写实记录"));
        ListView lv = ((PullToRefreshListView) par.findViewById(R.id.lv)).getRefreshableView();
        waitFor(() -> count(lv) == 2);
        SchoolServer.Request request = SchoolServer.last("getMyRecord");
        // The parent's records are fetched for the child's id 3001 in term 202602, and the term
        // picker shows that term's label.
        assertEquals("3001", request.params.get("stuId"));
        assertEquals("202602", request.params.get("termId"));
        assertEquals("2025-2026学年第二学期", text(par, R.id.tv_select2));
        assertEquals("数学竞赛二等奖", text(row(lv, 0), R.id.tv_awardName));
        assertEquals("社区义务植树", text(row(lv, 1), R.id.tv1));

        // Picking the second entry of the third picker switches the list from records to school
        // activities for the same term. The list still has two rows, so the wait also needs the
        // activities request to have happened.
        click(par, R.id.ll_select3);
        par.getGridView().performItemClick(null, 1, 1);
        waitFor(() -> count(lv) == 2 && SchoolServer.last("getSchoolActivity_teacher") != null);
        // The row text is awaited on its own, because the count alone cannot tell the old records
        // from the new activities.
        waitFor(() -> "清明祭扫烈士陵园".equals(text(row(lv, 1), R.id.tv_actName)));
        assertEquals("202602", SchoolServer.last("getSchoolActivity_teacher").params.get("termId"));
    }

    @Test
    public void teacherListsTellTheirChanges() {
        as("teacher");
        RealRecordTeaActivity tea = open(RealRecordTeaActivity.class, new Intent().putExtra("title", "写实记录"));
        ListView lv = ((PullToRefreshListView) tea.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        waitFor(() -> count(lv) == 3);
        // another term empties the list at once, and tells it
        pick(tea, R.id.ll_select2, 1);
        // Laying out the list right after the pick checks that the emptying was notified: a
        // ListView throws during layout when its adapter's content changed without a notification.
        layout(lv);
        waitFor(() -> count(lv) == 3);

        // school activities: an empty answer for another term empties the list and tells it
        SchoolActTeaActivity act = open(SchoolActTeaActivity.class, new Intent());
        ListView list = act.findViewById(R.id.lv);
        waitFor(() -> count(list) == 2);
        noActivitiesForTheSecondTerm(act, list);
    }

    @Test
    public void parentsListTellsItsChangesAndActivitiesStartAgainAfterPaging() {
        as("parent");
        // This answer serves the first load, which fills the list with twenty rows.
        SchoolServer.answer("getMyRecord", page(20, "1002"));
        RealRecordParActivity par = open(RealRecordParActivity.class, new Intent().putExtra("title", "写实记录"));
        PullToRefreshListView ptr = par.findViewById(R.id.lv);
        ListView lv = ptr.getRefreshableView();
        waitFor(() -> count(lv) == 20);
        // a pull-down empties the list at once and tells it; an answer without records shows no data
        SchoolServer.answer("getMyRecord", "{}");
        // A pull from the top reloads the first page. Later, pull(ptr, false) brings the count
        // back to 20 and pull(ptr, true) adds the next page, taking it from 20 to 40.
        pull(ptr, false);
        layout(lv);
        waitFor(() -> par.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, count(lv));
        SchoolServer.answer("getMyRecord", page(20, "1002"));
        pull(ptr, false);
        waitFor(() -> count(lv) == 20);
        pull(ptr, true);
        waitFor(() -> count(lv) == 40);

        // Switching to activities replaces the forty paged records with two activities, so no
        // paging offset carries over; the next term then loads the one activity answered for it.
        pick(par, R.id.ll_select3, 1);
        waitFor(() -> count(lv) == 2);
        SchoolServer.answer("getSchoolActivity_teacher", q("[{'actId':'6003','actName':'读书节'}]"));
        pick(par, R.id.ll_select2, 1);
        waitFor(() -> count(lv) == 1);
    }
}
