package ralletor.com.mobile_middle3_android.winningthat;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.winningthat.par.ParWinningThatActivity;
import ralletor.com.mobile_middle3_android.activity.winningthat.tea.TeaWinningThatActivity;
import ralletor.com.mobile_middle3_android.activity.winningthat.tea.TeaWinningThatHistoryDetailActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.pick;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.text;

@RunWith(RobolectricTestRunner.class)
public class WinningThatTest {

    @Test
    public void teacherFiltersAwardsByStatusAndReadsTheAudits() {
        as("teacher");
        TeaWinningThatActivity screen = open(TeaWinningThatActivity.class, new Intent().putExtra("title", "获奖"));
        SchoolServer.Request list = waitRequest("award_history/list");
        assertEquals("501", list.params.get("classId"));
        assertEquals("22", list.params.get("termId"));
        // The first list request carries an empty status, and the next assertion ties that empty
        // status to the label shown in tv_select2.
        assertEquals("", list.params.get("status"));
        assertEquals("全部", text(screen, R.id.tv_select2));
        ListView awards = screen.findViewById(R.id.listView);
        assertEquals(2, awards.getAdapter().getCount());
        View row = awards.getAdapter().getView(0, null, awards);
        assertEquals("市中学生作文大赛一等奖", field(row, R.id.tv_awardName));
        assertEquals("通过", field(row, R.id.tv_status));
        assertEquals("学生：李明", field(row, R.id.tv_stuNames));

        SchoolServer.clear();
        pick(screen, R.id.ll_select2, 6);
        assertEquals("pass", waitRequest("award_history/list").params.get("status"));
        assertEquals("通过", text(screen, R.id.tv_select2));

        awards.performItemClick(row, 0, 0);
        Intent intent = started(screen, TeaWinningThatHistoryDetailActivity.class);
        TeaWinningThatHistoryDetailActivity detail = open(TeaWinningThatHistoryDetailActivity.class, intent);
        assertEquals("2512", waitRequest("award_history/detail").params.get("asrId"));
        assertEquals("市级", text(detail, R.id.tv_honorLevelName));
        assertEquals("60", text(detail, R.id.tv_point));
        LinearLayout audits = detail.findViewById(R.id.ll_opinion);
        assertEquals(2, audits.getChildCount());
        assertEquals("孙校长", field(audits.getChildAt(1), R.id.tv2));
    }

    @Test
    public void parentSeesChildsAwardsWithoutNamesAndAFailedAnswer() {
        as("parent");
        ParWinningThatActivity screen = open(ParWinningThatActivity.class, new Intent().putExtra("title", "获奖"));
        SchoolServer.Request list = waitRequest("award_history/list_student");
        assertEquals("22", list.params.get("termId"));
        ListView awards = screen.findViewById(R.id.listView);
        assertEquals(1, awards.getAdapter().getCount());
        View row = awards.getAdapter().getView(0, null, awards);
        assertEquals(View.GONE, row.findViewById(R.id.tv_stuNames).getVisibility());
        awards.performItemClick(row, 0, 0);
        // The parent screen opens the same detail activity as the teacher screen and passes the
        // row's id as the asrId extra, the value the teacher's detail request sent above.
        assertEquals("2512", started(screen, TeaWinningThatHistoryDetailActivity.class).getStringExtra("asrId"));

        // a failed answer leaves the list as it was and shows why
        SchoolServer.fail("award_history/list_student", "1", "查询失败");
        // Picking the term filter queries again with termId 21 while the planted failure is still
        // registered, so this request gets code 1 instead of a list.
        pick(screen, R.id.ll_select1, 1);
        assertEquals("21", waitRequest("award_history/list_student").params.get("termId"));
        waitFor(() -> "查询失败".equals(toast()));
        assertEquals(1, awards.getAdapter().getCount());
    }

    @Test
    public void noTermMeansNoAwardList() {
        as("student");
        // This failure is set before the screen opens, so the very first term request fails.
        SchoolServer.fail("award_history/term_student", "1", "暂无学期");
        open(ParWinningThatActivity.class, new Intent().putExtra("title", "获奖"));
        waitRequest("award_history/term_student");
        waitFor(() -> "暂无学期".equals(toast()));
        // last returns null only when no logged request path ends with list_student, so the screen
        // must not ask for awards after the failed term lookup.
        assertNull(SchoolServer.last("award_history/list_student"));
    }

    /**
     * A missing id makes findViewById return null, so this throws NullPointerException; a view
     * that is not a TextView throws ClassCastException.
     */
    public static String field(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
