/*
 * Robolectric tests that drive the community assessment screens as a teacher and as a parent. They
 * check the parameters each screen sends to SchoolServer and what it draws from the answers. The
 * teacher test moves through weeks with the arrow buttons and the week grid, opens one item's
 * score details, then covers a body of null and a term with no weeks. The parent test checks the
 * child's rows, the total and a week change. Each later step starts with SchoolServer.clear, and
 * the waitRequest checks after it read the request made by that step's action.
 */
package ralletor.com.mobile_middle3_android.community;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.communityAssessment.par.ParCommunityAssessmentActivity;
import ralletor.com.mobile_middle3_android.activity.communityAssessment.tea.TeaCommunityAssessmentActivity;
import ralletor.com.mobile_middle3_android.activity.communityAssessment.tea.TeaScoreDetailsActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.pick;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.text;
import static ralletor.com.mobile_middle3_android.winningthat.WinningThatTest.field;

@RunWith(RobolectricTestRunner.class)
public class CommunityAssessmentTest {

    @Test
    public void teacherStepsThroughWeeksAndOpensAnItemsScores() {
        as("teacher");
        TeaCommunityAssessmentActivity screen = open(TeaCommunityAssessmentActivity.class, new Intent().putExtra("title", "社区考核"));
        assertEquals("2026", waitRequest("commonWealthEvaluate/get_term").params.get("joinYear"));
        // The screen first asks for terms by join year 2026, then lists grade 7, term 22, week 15;
        // every later week number is counted from 15.
        SchoolServer.Request lists = waitRequest("commonWealthEvaluate/lists");
        assertEquals("7", lists.params.get("gradeId"));
        assertEquals("22", lists.params.get("termId"));
        assertEquals("15", lists.params.get("weekNum"));
        assertEquals("第15周 (2026-12-14 到 2026-12-20)", text(screen, R.id.student_text));
        ExpandableListView classes = screen.findViewById(R.id.expandableListView);
        assertEquals(8, classes.getAdapter().getCount());
        View item = classes.getAdapter().getView(5, null, classes);
        assertEquals("文明礼仪", field(item, R.id.tv_name));
        assertEquals("8分", field(item, R.id.tv_score));

        SchoolServer.clear();
        // The left arrow steps back one week: 15 becomes 14, and both dates in the label move back
        // seven days, 12-14 to 12-07 and 12-20 to 12-13.
        click(screen, R.id.left_button);
        assertEquals("14", waitRequest("commonWealthEvaluate/lists").params.get("weekNum"));
        assertEquals("第14周 (2026-12-07 到 2026-12-13)", text(screen, R.id.student_text));

        SchoolServer.clear();
        click(screen, R.id.ll_stu);
        // ll_stu opens the week grid; from week 14, grid position 0 asks for week 13, whose answer
        // leaves the no-data view showing.
        screen.getGridView().performItemClick(null, 0, 0);
        assertEquals("13", waitRequest("commonWealthEvaluate/lists").params.get("weekNum"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_no_data).getVisibility());

        click(screen, R.id.right_button);
        // The right arrow returns to week 14; waiting for eight rows makes sure its answer has
        // replaced the empty week 13 before a row is clicked.
        waitFor(() -> classes.getAdapter().getCount() == 8);
        classes.performItemClick(classes.getAdapter().getView(6, null, classes), 6, 6);
        // Clicking group 6 starts the details screen with that item's classRateEpId and classId;
        // the week and grade it asks for, 14 and 7, come from the list screen's current selection.
        Intent intent = started(screen, TeaScoreDetailsActivity.class);
        assertEquals("5022", intent.getStringExtra("classRateEpId"));
        assertEquals("502", intent.getStringExtra("classId"));
        TeaScoreDetailsActivity details = open(TeaScoreDetailsActivity.class, intent);
        SchoolServer.Request detail = waitRequest("commonWealthEvaluate/score_detail");
        assertEquals("14", detail.params.get("weekNum"));
        assertEquals("7", detail.params.get("gradeId"));
        ListView rows = details.findViewById(R.id.lv);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("理由：参加社区清扫", field(rows.getAdapter().getView(1, null, rows), R.id.tv_scoreRemark));

        // a week answered with no body, then a week picked from the popup
        SchoolServer.clear();
        SchoolServer.answer("commonWealthEvaluate/lists", "null");
        click(screen, R.id.right_button);
        // From week 14 the right arrow asks for week 15, and a body that is the literal null is
        // drawn as no data rather than failing.
        assertEquals("15", waitRequest("commonWealthEvaluate/lists").params.get("weekNum"));
        waitFor(() -> screen.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        SchoolServer.clear();
        click(screen, R.id.ll_stu);
        screen.getGridView().performItemClick(null, 1, 1);
        assertEquals("14", waitRequest("commonWealthEvaluate/lists").params.get("weekNum"));
        // Grid position 1, picked while on week 15, asks for week 14, whose normal answer hides
        // the no-data view again.
        waitFor(() -> screen.findViewById(R.id.view_no_data).getVisibility() == View.GONE);

        // a term without weeks shows no week and no assessment
        SchoolServer.clear();
        SchoolServer.answer("commonWealthEvaluate/get_week", "{\"lists\":[]}");
        pick(screen, R.id.tv_select2, 1);
        // Picking the second term sends termId 21 to get_week; an empty lists array leaves no week
        // to load, so the no-data view shows and the week label is hidden.
        assertEquals("21", waitRequest("commonWealthEvaluate/get_week").params.get("termId"));
        waitFor(() -> screen.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.student_text).getVisibility());
    }

    @Test
    public void parentSeesTheChildsWeekAndItsTotal() {
        as("parent");
        ParCommunityAssessmentActivity screen = open(ParCommunityAssessmentActivity.class, new Intent().putExtra("title", "社区考核"));
        // The parent screen keys its requests by the child's studentId 3001 instead of grade and
        // class, and opens on week 15.
        assertEquals("3001", waitRequest("commonWealthEvaluate/get_term_student").params.get("studentId"));
        SchoolServer.Request lists = waitRequest("commonWealthEvaluate/lists_student");
        assertEquals("15", lists.params.get("weekNum"));
        assertEquals("3001", lists.params.get("studentId"));
        assertEquals("总分:28分", text(screen, R.id.tv_totalCount));
        ListView rows = screen.findViewById(R.id.listView);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("9分", field(rows.getAdapter().getView(1, null, rows), R.id.tv_integral));

        SchoolServer.clear();
        // Row 1 of the rl_2 picker is week 14: the total drops from 28 to 26 and the picker label
        // takes that week's dates.
        pick(screen, R.id.rl_2, 1);
        assertEquals("14", waitRequest("commonWealthEvaluate/lists_student").params.get("weekNum"));
        assertEquals("总分:26分", text(screen, R.id.tv_totalCount));
        assertEquals("第14周 (2026-12-07 到 2026-12-13)", text(screen, R.id.tv_select2));
    }
}
