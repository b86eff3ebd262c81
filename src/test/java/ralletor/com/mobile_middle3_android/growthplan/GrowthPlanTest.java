/*
 * Robolectric tests for the growth plan screens as student, parent and teacher. Helpers read rows
 * straight from the adapters and operate on the latest dialog, then idle the main looper so that
 * work posted by a click runs before the next assertion. Student tests cover viewing a plan and
 * its comments, commenting, replying and deleting, rating goals where COMPLETED needs a second
 * confirmation, and making a plan through AddNewPlanActivity and AddNewPlan2Activity with a result
 * handed back. Teacher tests cover letter-sorted student lists, paging between students and the
 * history by class and term; the parent test comments on the child's plan and opens its history.
 */
package ralletor.com.mobile_middle3_android.growthplan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.growthplan.par.ParGrowthPlanActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.par.ParGrowthPlanHisActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.stu.AddNewPlan2Activity;
import ralletor.com.mobile_middle3_android.activity.growthplan.stu.AddNewPlanActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.stu.StuGrowthPlanActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.stu.StuGrowthPlanHisActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.tea.TeaGrowthPlanActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.tea.TeaGrowthPlanDetailActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.tea.TeaGrowthPlanHisActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.tea.TeaGrowthPlanHisDetailActivity;
import ralletor.com.mobile_middle3_android.bean.FormulatePlansBean;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralletor.com.mobile_middle3_android.Stand.*;

@RunWith(RobolectricTestRunner.class)
public class GrowthPlanTest {

    private static Intent title() {
        return new Intent().putExtra("title", "成长计划");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The goal at group g, child c as the plan list draws it. */
    private static View goal(Activity a, int g, int c) {
        // Builds the child view fresh from the adapter, so each call reflects the adapter's
        // current data.
        ExpandableListView list = a.findViewById(R.id.expandableListView);
        return list.getExpandableListAdapter().getChildView(g, c, false, null, list);
    }

    private static ListView comments(Activity a) {
        // The comment list is looked up inside the expandable list's own view tree, so this
        // returns null until that view is attached, which is why tests wait for it to be non-null.
        return ((ExpandableListView) a.findViewById(R.id.expandableListView)).findViewById(R.id.listView_growth_plan);
    }

    private static View comment(Activity a, int i) {
        // Builds row i anew on every call, so a row read after a change shows the new data.
        ListView list = comments(a);
        return list.getAdapter().getView(i, null, list);
    }

    /** Clicks the button so labelled in the latest CustomDialog. */
    private static void dialogButton(String label) {
        // Fails the test unless a matching button is found and its click reaches a listener.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(clickIn(dialog.getWindow().getDecorView(), label));
        ShadowLooper.idleMainLooper();
    }

    private static boolean clickIn(View v, String label) {
        // Depth-first search of the view tree: the first Button whose text equals label exactly is
        // clicked, and performClick returns true only when a click listener ran.
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickIn(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** Picks a row of the latest list dialog. */
    private static void pick(int index) {
        // The latest dialog must be a support AlertDialog with a list, otherwise the cast throws
        // and the test fails.
        ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void studentSeesPlanAndComments() {
        as("student");
        StuGrowthPlanActivity a = open(StuGrowthPlanActivity.class, title());
        // The student screen asks for the student's own id 1002; the parent and teacher screens
        // ask for 3001 instead.
        assertEquals("1002", waitRequest("growth_plan/plans").params.get("studentId"));
        waitFor(() -> ((ExpandableListView) a.findViewById(R.id.expandableListView)).getExpandableListAdapter() != null);
        assertEquals("全部", ((TextView) a.findViewById(R.id.tv_select1)).getText().toString());
        ExpandableListAdapter goals = ((ExpandableListView) a.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        assertEquals(2, goals.getGroupCount());
        assertEquals("每周读一本课外书", text(goal(a, 0, 1), R.id.tv_content));
        assertEquals("已完成", text(goal(a, 0, 1), R.id.tv_state));
        assertEquals(3, comments(a).getAdapter().getCount());
        assertEquals("李明 回复 王丽", text(comment(a, 1), R.id.tv_name));
        // own comment can be deleted, the others' answered unless answered already
        assertEquals(View.VISIBLE, comment(a, 1).findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, comment(a, 0).findViewById(R.id.tv_reply).getVisibility());
        assertEquals(View.VISIBLE, comment(a, 2).findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void studentCommentsRepliesAndDeletes() {
        as("student");
        StuGrowthPlanActivity a = open(StuGrowthPlanActivity.class, title());
        waitRequest("growth_plan/plans");
        waitFor(() -> comments(a) != null && comments(a).getAdapter() != null);
        click(a, R.id.btn_send);
        // Sending with an empty input box only shows a toast.
        assertEquals("请填写评论内容", toast());
        assertNull(SchoolServer.last("add_comment"));

        comment(a, 2).findViewById(R.id.tv_reply).performClick();
        // Reply puts the answered person's name into the hint, with a leading space.
        assertEquals(" 回复:李强", ((TextView) a.findViewById(R.id.et_reviewContent)).getHint().toString());
        type(a, R.id.et_reviewContent, "谢谢爸爸");
        click(a, R.id.btn_send);
        SchoolServer.Request sent = waitRequest("growth_plan/add_comment");
        assertEquals("701", sent.params.get("planId"));
        assertEquals("谢谢爸爸", sent.params.get("reviewContent"));
        // A reply carries the plan id and the id of the comment it answers, 803 for row 2.
        assertEquals("803", sent.params.get("reviewId"));
        waitFor(() -> comments(a).getAdapter().getCount() == 4);
        assertEquals("这周的阅读计划已经完成。", text(comment(a, 0), R.id.tv_content));
        // After a successful send the list grows to four, the new own comment offers no reply
        // button, and the input box is emptied.
        assertEquals(View.GONE, comment(a, 3).findViewById(R.id.tv_reply).getVisibility());
        assertEquals("", ((TextView) a.findViewById(R.id.et_reviewContent)).getText().toString());

        // Delete asks for confirmation first; at this point row 2 sends reviewId 802, and the list
        // goes back to three rows.
        comment(a, 2).findViewById(R.id.tv_delete).performClick();
        dialogButton("确定");
        assertEquals("802", waitRequest("growth_plan/delete_comment").params.get("reviewId"));
        waitFor(() -> comments(a).getAdapter().getCount() == 3);
    }

    @Test
    public void failedCommentKeepsText() {
        as("student");
        StuGrowthPlanActivity a = open(StuGrowthPlanActivity.class, title());
        waitRequest("growth_plan/plans");
        waitFor(() -> comments(a) != null && comments(a).getAdapter() != null);
        SchoolServer.fail("growth_plan/add_comment", "1", "评论失败");
        type(a, R.id.et_reviewContent, "加油");
        click(a, R.id.btn_send);
        waitRequest("growth_plan/add_comment");
        waitFor(() -> "评论失败".equals(toast()));
        // On failure the server's message is toasted, no row is added and the typed text stays in
        // the box.
        assertEquals(3, comments(a).getAdapter().getCount());
        assertEquals("加油", ((TextView) a.findViewById(R.id.et_reviewContent)).getText().toString());
    }

    @Test
    public void studentEvaluatesAndDeletesGoals() {
        as("student");
        StuGrowthPlanActivity a = open(StuGrowthPlanActivity.class, title());
        waitRequest("growth_plan/eval_status");
        waitRequest("growth_plan/plans");
        waitFor(() -> ((ExpandableListView) a.findViewById(R.id.expandableListView)).getExpandableListAdapter() != null);
        goal(a, 1, 0).findViewById(R.id.tv_evaluate).performClick();
        // Choice 0 of the rating dialog sends status DOING for goal 7013 at once.
        pick(0);
        SchoolServer.Request sent = waitRequest("growth_plan/evaluate");
        assertEquals("7013", sent.params.get("planGoalId"));
        assertEquals("DOING", sent.params.get("status"));

        // COMPLETED asks once more before it is sent
        SchoolServer.clear();
        goal(a, 0, 0).findViewById(R.id.tv_evaluate).performClick();
        pick(1);
        // Choice 1 first asks programIsCreatResult and sends nothing until the confirmation dialog
        // is accepted.
        waitRequest("programIsCreatResult");
        assertNull(SchoolServer.last("growth_plan/evaluate"));
        dialogButton("确定");
        assertEquals("COMPLETED", waitRequest("growth_plan/evaluate").params.get("status"));

        goal(a, 0, 1).findViewById(R.id.tv_delete).performClick();
        dialogButton("确定");
        // Deleting a goal after confirmation posts delete_plan with that goal's planId, 7012.
        assertEquals("7012", waitRequest("growth_plan/delete_plan").params.get("planId"));
    }

    @Test
    public void studentMakesPlan() {
        as("student");
        StuGrowthPlanActivity plan = open(StuGrowthPlanActivity.class, title());
        click(plan, R.id.iv_right);
        // The menu button opens a popup list; item 0 checks programIsCreatResult before starting
        // AddNewPlanActivity.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop_menu);
        menu.performItemClick(null, 0, 0);
        waitRequest("programIsCreatResult");
        AddNewPlanActivity a = open(AddNewPlanActivity.class, started(plan, AddNewPlanActivity.class));
        waitRequest("formulate_plans");
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Each row shows the category and the goal name separated by a full-width colon.
        assertEquals("学习习惯：每天按时完成作业", text(list.getAdapter().getView(0, null, list), R.id.tv_content));
        click(a, R.id.tv_toolsbar_right);
        Intent next = started(a, AddNewPlan2Activity.class);
        AddNewPlan2Activity add = open(AddNewPlan2Activity.class, next);
        waitRequest("evaluate_content");
        // The second screen loads evaluate_content and preselects the category of the goals just
        // listed.
        waitFor(() -> "学习习惯".equals(((TextView) add.findViewById(R.id.tv_select1)).getText().toString()));
        // Content of spaces only counts as empty: the screen toasts and stays open.
        type(add, R.id.et_content, "  ");
        click(add, R.id.btn_ok);
        assertEquals("评价内容不能为空", toast());
        assertFalse(add.isFinishing());
        type(add, R.id.et_content, "每天练字半小时");
        click(add, R.id.btn_ok);
        assertTrue(add.isFinishing());
        Intent result = shadowOf(add).getResultIntent();
        // A valid entry finishes with a result whose bean has goalType custom.
        assertEquals("custom", ((FormulatePlansBean.GoalsBean) result.getSerializableExtra("bean")).getGoalType());

        // Handing that result back to the first screen adds the custom goal as a fourth row.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, result);
        waitFor(() -> list.getAdapter().getCount() == 4);
        // the required goal stays, the optional school goal is ticked on
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        click(a, R.id.btn_ok);
        String body = waitRequest("save_plans").body;
        // The save body starts with the plan id 701 followed by the items, and must hold the two
        // school goals and the custom one; after saving the screen finishes.
        assertTrue(body, body.startsWith("{\"planId\":\"701\",\"items\":["));
        assertTrue(body, body.contains("每天按时完成作业") && body.contains("每天锻炼一小时")
                && body.contains("每周读一本课外书") && body.contains("每天练字半小时"));
        waitFor(a::isFinishing);
    }

    @Test
    public void studentHistoryAsksOwnPlan() {
        as("student");
        StuGrowthPlanActivity a = open(StuGrowthPlanActivity.class, title());
        click(a, R.id.iv_right);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop_menu);
        // Item 1 of the same menu is the history entry, and the history screen keeps the title
        // extra.
        assertEquals("历史记录", menu.getAdapter().getItem(1));
        menu.performItemClick(null, 1, 1);
        Intent next = started(a, StuGrowthPlanHisActivity.class);
        assertEquals("成长计划", next.getStringExtra("title"));
        StuGrowthPlanHisActivity his = open(StuGrowthPlanHisActivity.class, next);
        // The history asks for the student's own id 1002 and waits until term 2026-1 is selected.
        waitFor(() -> {
            SchoolServer.Request r = SchoolServer.last("growth_plan_history/content");
            return r != null && "2026-1".equals(r.params.get("termId"));
        });
        SchoolServer.Request sent = waitRequest("growth_plan_history/content");
        assertEquals("1002", sent.params.get("studentId"));
        waitFor(() -> ((ExpandableListView) his.findViewById(R.id.expandableListView)).getExpandableListAdapter() != null);
        assertEquals("每月参加一次社区服务", text(goal(his, 1, 0), R.id.tv_content));
        // History comments are read-only: no reply button.
        assertEquals(View.GONE, comment(his, 0).findViewById(R.id.tv_reply).getVisibility());
    }

    private static ListView sorted(Activity a, int id) {
        // PullToRefreshListView wraps the actual ListView; its adapter comes back as a
        // HeaderViewListAdapter, so the tests unwrap it to index rows without the header.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    @Test
    public void teacherOpensStudentsPlanByLetter() {
        as("teacher");
        TeaGrowthPlanActivity a = open(TeaGrowthPlanActivity.class, title());
        assertEquals("501", waitRequest("growth_plan_history/student").params.get("classId"));
        ListView list = sorted(a, R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("陈静(20260102)", text(rows.getView(0, null, list), R.id.tv_name));
        assertEquals("已评价", text(rows.getView(1, null, list), R.id.tv_status));
        // Rows are grouped under catalog letters; row 2 starts the Z group.
        assertEquals("Z", text(rows.getView(2, null, list), R.id.catalog));
        list.performItemClick(null, 2, 2);
        Intent next = started(a, TeaGrowthPlanDetailActivity.class);
        // List position 2 counts the header row the wrapper adds, so the detail screen gets
        // student index 1.
        assertEquals(1, next.getIntExtra("position", -1));

        TeaGrowthPlanDetailActivity detail = open(TeaGrowthPlanDetailActivity.class, next);
        assertEquals("3001", waitRequest("growth_plan/plans").params.get("studentId"));
        waitFor(() -> ((ExpandableListView) detail.findViewById(R.id.expandableListView)).getExpandableListAdapter() != null);
        assertEquals("每天按时完成作业", text(goal(detail, 0, 0), R.id.tv_content));
        // The teacher sees a student's plan without the rating button and without reply on row 2.
        assertEquals(View.GONE, goal(detail, 0, 0).findViewById(R.id.tv_evaluate).getVisibility());
        assertEquals(View.GONE, comment(detail, 2).findViewById(R.id.tv_reply).getVisibility());
        SchoolServer.clear();
        // a plan without reviews shows the no-comment text
        SchoolServer.answer("growth_plan/plans", "{\"goals\":[]}");
        click(detail, R.id.right_button);
        // The right arrow moves from student 3001 to the next student, 3003.
        assertEquals("3003", waitRequest("growth_plan/plans").params.get("studentId"));
        waitFor(() -> ((ExpandableListView) detail.findViewById(R.id.expandableListView))
                .findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void teacherHistoryByClassAndTerm() {
        as("teacher");
        TeaGrowthPlanActivity a = open(TeaGrowthPlanActivity.class, title());
        click(a, R.id.tv_toolsbar_right);
        TeaGrowthPlanHisActivity his = open(TeaGrowthPlanHisActivity.class, started(a, TeaGrowthPlanHisActivity.class));
        // The history asks for terms of class 501, then for students once term 2026-1 is selected.
        assertEquals("501", waitRequest("growth_plan_history/term").params.get("classId"));
        waitFor(() -> {
            SchoolServer.Request r = SchoolServer.last("growth_plan_history/student");
            return r != null && "2026-1".equals(r.params.get("termId"));
        });
        ListView list = sorted(his, R.id.sortlist);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(new View(his), 1, 1);
        Intent next = started(his, TeaGrowthPlanHisDetailActivity.class);
        TeaGrowthPlanHisDetailActivity detail = open(TeaGrowthPlanHisDetailActivity.class, next);
        SchoolServer.Request sent = waitRequest("growth_plan_history/content");
        // Row 1 of the history list opens that student, 3002, in the same term 2026-1.
        assertEquals("3002", sent.params.get("studentId"));
        assertEquals("2026-1", sent.params.get("termId"));
        waitFor(() -> ((ExpandableListView) detail.findViewById(R.id.expandableListView)).getExpandableListAdapter() != null);
        assertEquals("上课认真记笔记", text(goal(detail, 0, 0), R.id.tv_content));
        assertEquals("笔记记得很好，社区服务还要加油。", text(comment(detail, 0), R.id.tv_content));
    }

    @Test
    public void parentCommentsOnChildsPlan() {
        as("parent");
        ParGrowthPlanActivity a = open(ParGrowthPlanActivity.class, title());
        assertEquals("3001", waitRequest("growth_plan/plans").params.get("studentId"));
        waitFor(() -> comments(a) != null && comments(a).getAdapter() != null);
        // The parent may delete row 2 of the comments.
        assertEquals(View.VISIBLE, comment(a, 2).findViewById(R.id.tv_delete).getVisibility());
        comment(a, 1).findViewById(R.id.tv_reply).performClick();
        type(a, R.id.et_reviewContent, "明明继续加油");
        click(a, R.id.btn_send);
        SchoolServer.Request sent = waitRequest("growth_plan/add_comment");
        // The parent's reply to row 1 carries that comment's id, 802.
        assertEquals("802", sent.params.get("reviewId"));
        assertEquals("明明继续加油", sent.params.get("reviewContent"));
        waitFor(() -> comments(a).getAdapter().getCount() == 4);

        comment(a, 3).findViewById(R.id.tv_delete).performClick();
        dialogButton("确定");
        // The comment just added, now row 3, is deleted by its id 803, and the list goes back to
        // three rows.
        assertEquals("803", waitRequest("growth_plan/delete_comment").params.get("reviewId"));
        waitFor(() -> comments(a).getAdapter().getCount() == 3);

        click(a, R.id.tv_toolsbar_right);
        ParGrowthPlanHisActivity his = open(ParGrowthPlanHisActivity.class, started(a, ParGrowthPlanHisActivity.class));
        waitFor(() -> SchoolServer.last("growth_plan_history/content") != null);
        // The parent history asks by the child's id 3001.
        assertEquals("3001", waitRequest("growth_plan_history/content").params.get("studentId"));
    }

    @Test
    public void studentWithoutNameIsFiledUnderHash() {
        as("teacher");
        // A student with an empty name goes under # in both the current list and the history list.
        SchoolServer.answer("growth_plan_history/student", "[{\"stuId\":\"3009\",\"stuName\":\"\",\"stuNo\":\"20260109\",\"isEvaluate\":\"0\"}]");
        TeaGrowthPlanActivity a = open(TeaGrowthPlanActivity.class, title());
        ListView list = sorted(a, R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("#", text(rows.getView(0, null, list), R.id.catalog));

        click(a, R.id.tv_toolsbar_right);
        TeaGrowthPlanHisActivity his = open(TeaGrowthPlanHisActivity.class, started(a, TeaGrowthPlanHisActivity.class));
        ListView hisList = sorted(his, R.id.sortlist);
        waitFor(() -> hisList.getAdapter() != null && hisList.getAdapter().getCount() > 0);
        rows = ((android.widget.HeaderViewListAdapter) hisList.getAdapter()).getWrappedAdapter();
        assertEquals("#", text(rows.getView(0, null, hisList), R.id.catalog));
    }

    @Test
    public void teacherHistoryClassWithoutTermsClearsTheTerm() {
        as("teacher");
        TeaGrowthPlanHisActivity his = open(TeaGrowthPlanHisActivity.class, title());
        waitRequest("growth_plan_history/student");
        SchoolServer.clear();
        // A body of null for the terms of the class at grid position 1 leaves no term.
        SchoolServer.answer("growth_plan_history/term", "null");
        click(his, R.id.ll_select1);
        his.getGridView().performItemClick(new View(his), 1, 1);
        assertEquals("502", waitRequest("growth_plan_history/term").params.get("classId"));
        // With no term the term label is cleared, no data is shown and no student request is made
        // for class 502.
        assertEquals("", ((TextView) his.findViewById(R.id.tv_select2)).getText().toString());
        assertEquals(View.VISIBLE, his.findViewById(R.id.view_no_data).getVisibility());
        assertNull(SchoolServer.last("growth_plan_history/student"));
    }

    @Test
    public void reloadWithoutGoalsKeepsCustomGoal() {
        as("student");
        AddNewPlanActivity a = open(AddNewPlanActivity.class, title());
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        click(a, R.id.tv_toolsbar_right);
        Intent next = started(a, AddNewPlan2Activity.class);
        // From here formulate_plans answers with a plan id but no goals.
        SchoolServer.answer("formulate_plans", "{\"planId\":\"701\"}");
        FormulatePlansBean.GoalsBean goal = new FormulatePlansBean.GoalsBean();
        goal.setGoalType("custom");
        goal.setEcName("学习习惯");
        goal.setGoalName("每天练字半小时");
        // Handing back a custom goal reloads the plan; since the reload brings no goals, the list
        // must hold the custom goal alone, one row, rather than failing on the missing goals.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("bean", goal));
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.measure(0, 0);
        assertEquals("学习习惯：每天练字半小时", text(list.getAdapter().getView(0, null, list), R.id.tv_content));
    }
}
