/*
 * Exercises the teacher's record screens under Robolectric: sent cards, deductions, entries per
 * crewman, the card query across weeks and the class history. Most screens choose class and week
 * through GridPopupActivity's popup grid and a week view with arrow buttons; the tests check the
 * classId and weekId of each request and that a week chosen by arrow survives a class change or a
 * reload. Revokes and deletes pass through a confirm dialog answered with dialogButton, and a
 * refused reply must leave the row in place. Static companion state on the crewman activities, an
 * update flag and a shared beans list, carries edits back to the lists, so tests set it before
 * acting.
 */
package ralletor.com.mobile_middle3_android.performance;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.performance.tea.CrewmanQueryActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.CrewmanQueryDetailActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.CrewmanQueryDetailEditActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.MyMinusScoreActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.MySendCardActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.MySendCardDetailActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.TeaPerforHisActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.TeaPerforHisDetailActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.TeacherCardQueryActivity;
import ralletor.com.mobile_middle3_android.base.GridPopupActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.performance.TeaPerformanceTest.dialogButton;
import static ralletor.com.mobile_middle3_android.performance.TeaPerformanceTest.row;
import static ralletor.com.mobile_middle3_android.performance.TeaPerformanceTest.text;

/** Teacher's menu screens: sent cards, deductions, crewman entries, the card query and the history. */
@RunWith(RobolectricTestRunner.class)
public class TeaPerforRecordsTest {

    @Test
    public void sentCardsRevokedAndShown() {
        as("teacher");
        MySendCardActivity a = open(MySendCardActivity.class, new Intent());
        // The first list request carries class 501 and week 903, the week the view labels 第3周.
        SchoolServer.Request asked = waitRequest("my_send_card_lists");
        assertEquals("501", asked.params.get("classId"));
        assertEquals("903", asked.params.get("weekId"));
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("第3周", text(a.findViewById(R.id.selectWeekView), R.id.student_text));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("李明(20190701)", text(row(list, 0), R.id.tv_title1));
        assertEquals("文明礼仪卡", text(row(list, 0), R.id.tv_card_name));
        assertEquals("2026-12-14", text(row(list, 0), R.id.tv_time2));

        // tv_title2 in the row is the revoke action; the click first causes a programIsCreatResult
        // request, and the confirm dialog is answered only after that.
        row(list, 0).findViewById(R.id.tv_title2).performClick();
        waitRequest("programIsCreatResult");
        dialogButton("确定");
        assertEquals("7001", waitRequest("revoke_my_send_card").params.get("dsiId"));
        // A successful revoke removes the row locally, so two rows become one without a reload
        // being checked.
        waitFor(() -> list.getAdapter().getCount() == 1);

        // After the removal, position 0 holds what was the second row, and that is the detail
        // checked.
        list.performItemClick(null, 0, 0);
        MySendCardDetailActivity d = open(MySendCardDetailActivity.class, started(a, MySendCardDetailActivity.class));
        assertEquals("张伟", text(d, R.id.tv_stu_name));
        assertEquals("助人为乐卡", text(d, R.id.tv_card_name));
        assertEquals("帮同学补课", text(d, R.id.tv_content));
        // The sender row stays hidden in the teacher's own sent-card detail.
        assertEquals(View.GONE, d.findViewById(R.id.ll_send_name).getVisibility());

        // a week picked by the arrows stays when the class changes
        SchoolServer.clear();
        // The left arrow steps one week back, from 903 to 902, and reloads the list at once.
        a.findViewById(R.id.selectWeekView).findViewById(R.id.left_button).performClick();
        assertEquals("902", waitRequest("my_send_card_lists").params.get("weekId"));
        anotherClassKeepsWeek902(a, "my_send_card_lists");
    }

    @Test
    public void deductionsRevokedAndByWeek() {
        as("teacher");
        MyMinusScoreActivity a = open(MyMinusScoreActivity.class, new Intent());
        assertEquals("903", waitRequest("my_deduct_points").params.get("weekId"));
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("王芳(20190703)", text(row(list, 0), R.id.tv_title1));
        assertEquals("上课讲话", text(row(list, 0), R.id.tv_norm));
        assertEquals("第二节课", text(row(list, 0), R.id.tv_reason));

        // a refused revoke keeps the row
        SchoolServer.fail("revoke_my_deduct", "1", "已归档，不能撤销");
        row(list, 0).findViewById(R.id.tv_title2).performClick();
        waitRequest("programIsCreatResult");
        dialogButton("确定");
        // Row 0's ddiId is still sent; only the reply is refused.
        assertEquals("8001", waitRequest("revoke_my_deduct").params.get("ddiId"));
        waitFor(() -> "已归档，不能撤销".equals(toast()));
        // The row count stays 1, so a refused revoke must not drop the row.
        assertEquals(1, list.getAdapter().getCount());

        // the week before: nothing deducted
        SchoolServer.clear();
        a.findViewById(R.id.selectWeekView).findViewById(R.id.left_button).performClick();
        assertEquals("902", waitRequest("my_deduct_points").params.get("weekId"));
        // An empty week shows view_no_data instead of rows, and the label moves to 第2周.
        waitFor(() -> a.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertEquals("第2周", text(a.findViewById(R.id.selectWeekView), R.id.student_text));
        // another class keeps that week
        anotherClassKeepsWeek902(a, "my_deduct_points");
    }

    @Test
    public void crewmanEntriesEditedAndDeleted() {
        as("teacher");
        // Built with an ActivityController instead of open so that the test can pause and resume
        // this same activity at the end to make it reload.
        ActivityController<CrewmanQueryActivity> shown = Robolectric.buildActivity(CrewmanQueryActivity.class, new Intent()).setup();
        CrewmanQueryActivity a = shown.get();
        assertEquals("903", waitRequest("enter_list").params.get("weekId"));
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("第3周", text(a.findViewById(R.id.selectWeekView), R.id.student_text));
        assertEquals("李明(20190701)", text(row(list, 0), R.id.tv_name));
        assertEquals("2张", text(row(list, 0), R.id.tv_count));
        list.performItemClick(null, 0, 0);
        Intent next = started(a, CrewmanQueryDetailActivity.class);
        // The crewman row passes its dsaId to the detail screen as a string extra.
        assertEquals("6001", next.getStringExtra("dsaId"));
        // the list meanwhile shows the week before, picked by the arrows
        SchoolServer.clear();
        // The list is moved back a week before the detail is opened, so the reload at the end can
        // show that week 902 is kept.
        a.findViewById(R.id.selectWeekView).findViewById(R.id.left_button).performClick();
        assertEquals("902", waitRequest("enter_list").params.get("weekId"));

        CrewmanQueryDetailActivity d = open(CrewmanQueryDetailActivity.class, next);
        SchoolServer.Request asked = waitRequest("enter_detail");
        assertEquals("6001", asked.params.get("dsaId"));
        assertEquals("501", asked.params.get("classId"));
        // The detail loads page by page, starting at pageIndex 1 along with the dsaId and the
        // class.
        assertEquals("1", asked.params.get("pageIndex"));
        ListView rows = ((PullToRefreshListView) d.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // At least three adapter items means the header plus two entries, which the edit and
        // delete steps below both need.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        // the list's header row comes first
        assertEquals("助人为乐卡", text(rows.getAdapter().getView(2, null, rows), R.id.tv_card_name));

        // Position 1 is the first entry, a 文明礼仪卡 with count 1, handed to the edit screen.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        CrewmanQueryDetailEditActivity e = open(CrewmanQueryDetailEditActivity.class, started(d, CrewmanQueryDetailEditActivity.class));
        assertEquals("文明礼仪卡", text(e, R.id.tv_card_name));
        assertEquals("1", text(e, R.id.ed_count));
        // An empty count is refused with a toast, read right after programIsCreatResult is seen.
        type(e, R.id.ed_count, "");
        click(e, R.id.btn_edit);
        waitRequest("programIsCreatResult");
        assertEquals("卡片不能为空", toast());
        // A count of 0 is refused as well, and neither refusal sends the edit submit.
        type(e, R.id.ed_count, "0");
        click(e, R.id.btn_edit);
        waitFor(() -> "卡片不能为0".equals(toast()));
        assertNull(SchoolServer.last("enter_detail_edit_submit"));
        type(e, R.id.ed_count, "3");
        // Cleared so that the isUpdate check after the edit proves the edit set it.
        CrewmanQueryActivity.Companion.setUpdate(false);
        click(e, R.id.btn_edit);
        SchoolServer.Request edit = waitRequest("enter_detail_edit_submit");
        assertEquals("7101", edit.params.get("dsiId"));
        assertEquals("3", edit.params.get("cardNum"));
        waitFor(e::isFinishing);
        // The successful edit writes the new count into the shared static beans list the detail
        // shows, at index 0, the entry that was edited.
        assertEquals("3", CrewmanQueryDetailActivity.Companion.getBeans().get(0).getCardCount());
        assertTrue(CrewmanQueryActivity.Companion.isUpdate());

        // The long-click listener is called directly with position 2, the second entry, which is
        // deleted once the dialog is confirmed.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(2, null, rows), 2, 2);
        dialogButton("确定");
        assertEquals("7102", waitRequest("enter_detail_delete_submit").params.get("dsiId"));
        // After the delete the shared beans list keeps only the edited entry.
        waitFor(() -> CrewmanQueryDetailActivity.Companion.getBeans().size() == 1);

        // pulled down while the reload is refused: the list is told its rows are gone
        SchoolServer.fail("enter_detail", "1", "加载失败");
        PullToRefreshListView pull = d.findViewById(R.id.pullToRefreshListView);
        pull(pull, false);
        // A layout pass with a changed size makes the list lay its children out from the adapter
        // again after the refused reload.
        rows.layout(0, 0, rows.getWidth() + 1, rows.getHeight() + 1);

        // back on the list, the reload keeps the week picked by the arrows
        SchoolServer.clear();
        // Pausing and resuming makes the list screen reload, and its request must still carry week
        // 902 rather than the week first loaded.
        shown.pause().resume();
        assertEquals("902", waitRequest("enter_list").params.get("weekId"));
    }

    @Test
    public void emptyWeekListsLoadNothing() {
        as("teacher");
        // Both week sources answer with empty lists, so no screen has a week to ask for.
        SchoolServer.answer("get_week_enter", "{\"lists\":[]}");
        SchoolServer.answer("performance/get_week", "{\"lists\":[]}");
        open(CrewmanQueryActivity.class, new Intent());
        waitRequest("get_week_enter");
        open(MySendCardActivity.class, new Intent());
        open(MyMinusScoreActivity.class, new Intent());
        // MySendCardActivity and MyMinusScoreActivity each ask performance/get_week once, so the
        // count reaches 2 only when both have asked.
        waitFor(() -> asked("performance/get_week") == 2);
        waitRequest("performance/get_week");
        // With no week available, none of the three screens ever requests its list.
        assertNull(SchoolServer.last("enter_list"));
        assertNull(SchoolServer.last("my_send_card_lists"));
        assertNull(SchoolServer.last("my_deduct_points"));
    }

    @Test
    public void teacherCardsByWeeks() {
        as("teacher");
        TeacherCardQueryActivity a = open(TeacherCardQueryActivity.class, new Intent());
        SchoolServer.Request asked = waitRequest("performance/teacher_send_card");
        // The range starts at 901 and ends at 903 when the screen opens.
        assertEquals("901", asked.params.get("startWeekId"));
        assertEquals("903", asked.params.get("endWeekId"));
        ExpandableListView list = a.findViewById(R.id.expandableListView);
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        assertEquals("王丽", text(groups.getGroupView(0, true, null, list), R.id.tv_name));
        assertEquals("共3张", text(groups.getGroupView(0, true, null, list), R.id.tv_count));
        assertEquals("助人为乐卡", text(groups.getChildView(0, 1, true, null, list), R.id.tv_card_name));
        // Group 1 is expanded without any click.
        assertTrue(list.isGroupExpanded(1));

        SchoolServer.clear();
        click(a, R.id.ll_select2);
        // Position 2 of the start-week grid is 903; a start equal to the end is accepted and
        // reloads.
        a.getGridView().performItemClick(null, 2, 2);
        assertEquals("903", waitRequest("performance/teacher_send_card").params.get("startWeekId"));
        // an end week before the start week is refused
        SchoolServer.clear();
        click(a, R.id.ll_select3);
        // The end grid lists the same weeks, so position 0 is 901, before the start 903: refused
        // with a toast and no request.
        a.getGridView().performItemClick(null, 0, 0);
        assertEquals("起始周应小于终止周", toast());
        assertNull(SchoolServer.last("performance/teacher_send_card"));
    }

    @Test
    public void historyOfClassAndStudent() {
        as("teacher");
        TeaPerforHisActivity a = open(TeaPerforHisActivity.class, new Intent().putExtra("title", "德育表现"));
        // The classes are asked for toolId daily before the history list is loaded.
        assertEquals("daily", waitRequest("get_grade_class").params.get("toolId"));
        SchoolServer.Request asked = waitRequest("history_list");
        assertEquals("21", asked.params.get("ecId"));
        assertEquals("201", asked.params.get("termId"));
        assertEquals("501", asked.params.get("classId"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        // sorted by pinyin after the header row
        View li = list.getAdapter().getView(2, null, list);
        assertEquals("李明(20190701)", text(li, R.id.tv_name));
        assertEquals("L", text(li, R.id.catalog));
        // The score line joins the total, the cards received and the points deducted, separated by
        // two spaces.
        assertEquals("总分3  得卡4  扣分1", text(li, R.id.tv_score));

        // Position 2, the sorted row just checked, passes that student's stuId 3001 to the detail.
        list.performItemClick(null, 2, 2);
        Intent next = started(a, TeaPerforHisDetailActivity.class);
        assertEquals("3001", next.getStringExtra("stuId"));
        TeaPerforHisDetailActivity d = open(TeaPerforHisDetailActivity.class, next);
        SchoolServer.Request cards = waitRequest("history_detail_get_card");
        assertEquals("3001", cards.params.get("stuId"));
        assertEquals("201", cards.params.get("termId"));
        waitRequest("history_detail_deduct");
        // Both tabs reuse the id get_card_detail_plv, so each list is looked up inside its own
        // container, fl_card or fl_minus.
        ListView got = ((PullToRefreshListView) d.findViewById(R.id.fl_card).findViewById(R.id.get_card_detail_plv)).getRefreshableView();
        ListView lost = ((PullToRefreshListView) d.findViewById(R.id.fl_minus).findViewById(R.id.get_card_detail_plv)).getRefreshableView();
        waitFor(() -> got.getAdapter() != null && lost.getAdapter() != null);
        // Position 1 skips the header row of each list.
        assertEquals("文明礼仪卡  1张", text(got.getAdapter().getView(1, null, got), R.id.tv_card_name));
        assertEquals("不穿校服", text(lost.getAdapter().getView(1, null, lost), R.id.tv_card_name));

        SchoolServer.clear();
        click(a, R.id.ll_select3);
        // Position 1 of the third selector changes ecId from 21 to 23 and reloads the list without
        // leaving the screen.
        a.getGridView().performItemClick(null, 1, 1);
        assertEquals("23", waitRequest("history_list").params.get("ecId"));
        assertFalse(a.isFinishing());
    }

    /** Picks the second class and checks that the request for it keeps week 902. */
    private static void anotherClassKeepsWeek902(GridPopupActivity a, String pathSuffix) {
        // Cleared so that the request waited for below is the one this class pick makes.
        SchoolServer.clear();
        click(a, R.id.ll_select2);
        // Position 1 of the class grid is class 502, and the week is expected to stay at 902.
        a.getGridView().performItemClick(null, 1, 1);
        SchoolServer.Request other = waitRequest(pathSuffix);
        assertEquals("502", other.params.get("classId"));
        assertEquals("902", other.params.get("weekId"));
    }
}
