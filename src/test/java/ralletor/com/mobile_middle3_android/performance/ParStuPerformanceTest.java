/*
 * Runs the parent's and student's performance card screens under Robolectric against SchoolServer,
 * checking list rows, detail screens, the send-card form and the parameters of each request. Row
 * and text helpers, pickToday and today come from TeaPerformanceTest, and request parameters are
 * read from the SchoolServer.Request that waitRequest returns. Sending depends on the static flag
 * on ParPerformanceActivity: it is cleared before submitting and expected to be set afterwards,
 * which is how the list screen learns it must reload. find digs the ListView out of a dialog's
 * view tree.
 */
package ralletor.com.mobile_middle3_android.performance;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.performance.par.ParPerforDetailActivity;
import ralletor.com.mobile_middle3_android.activity.performance.par.ParPerformanceActivity;
import ralletor.com.mobile_middle3_android.activity.performance.par.ParSendCardActivity;
import ralletor.com.mobile_middle3_android.activity.performance.par.StuPerformanceActivity;
import ralletor.com.mobile_middle3_android.activity.performance.par.StuPerformanceDetailActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.performance.TeaPerformanceTest.pickToday;
import static ralletor.com.mobile_middle3_android.performance.TeaPerformanceTest.row;
import static ralletor.com.mobile_middle3_android.performance.TeaPerformanceTest.text;
import static ralletor.com.mobile_middle3_android.performance.TeaPerformanceTest.today;

/** Parent: the cards they sent and sending one; student (and parent): cards got and deductions. */
@RunWith(RobolectricTestRunner.class)
public class ParStuPerformanceTest {

    @Test
    public void parentSeesSentCardsAndSendsOne() {
        as("parent");
        // The title extra becomes the toolbar title on the student's screen; the parent's view of
        // that screen shows another title, checked at the end.
        ParPerformanceActivity a = open(ParPerformanceActivity.class, new Intent().putExtra("title", "德育表现"));
        waitRequest("list_parent");
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("家务小能手", text(row(list, 0), R.id.tv_card_name));
        list.performItemClick(null, 0, 0);
        // The detail screen is built from the Intent the list click produced, so it shows exactly
        // what the list put there.
        ParPerforDetailActivity d = open(ParPerforDetailActivity.class, started(a, ParPerforDetailActivity.class));
        assertEquals("家庭劳动", text(d, R.id.tv_type));
        assertEquals("主动洗碗", text(d, R.id.tv_content));
        // The student row stays hidden in a detail opened from the parent's list.
        assertEquals(View.GONE, d.findViewById(R.id.ll_stu).getVisibility());

        ParSendCardActivity s = open(ParSendCardActivity.class, new Intent());
        waitRequest("get_parent_remainder");
        waitRequest("get_cards_parent");
        // Both replies have been applied once the first card type appears in tv_select1, so the
        // remainder and receiver can be checked right after.
        waitFor(() -> "家务小能手".equals(text(s, R.id.tv_select1)));
        assertEquals("本月剩余卡数：3张", text(s, R.id.tv_count));
        assertEquals("李明", text(s, R.id.tv_receiver));
        // Committing without a sending date must only toast and send nothing.
        click(s, R.id.btn_commit);
        assertEquals("请选择发卡日期", toast());
        click(s, R.id.ll_select1);
        // Position 1 of the card grid; its category is shown in tv_ecName.
        s.getGridView().performItemClick(null, 1, 1);
        assertEquals("孝亲敬老", text(s, R.id.tv_ecName));
        pickToday(s, R.id.ll_select2);
        type(s, R.id.et_remark, "给奶奶捶背");
        // Cleared here so the check after finishing proves that the successful submit set it.
        ParPerformanceActivity.Companion.setFlag(false);
        click(s, R.id.btn_commit);
        SchoolServer.Request sent = waitRequest("send_card_parent_submit");
        assertEquals("32", sent.params.get("dccId"));
        // cardNum is sent as 1 although no count was typed into the form.
        assertEquals("1", sent.params.get("cardNum"));
        assertEquals(today(), sent.params.get("sendingDate"));
        assertEquals("给奶奶捶背", sent.params.get("remark"));
        // The screen finishes only after a successful send; the next test shows it stays open when
        // the send is refused.
        waitFor(s::isFinishing);
        assertTrue(ParPerformanceActivity.Companion.getFlag());

        // the child's own screen, titled for the parent
        StuPerformanceActivity c = open(StuPerformanceActivity.class, new Intent().putExtra("title", "德育表现"));
        // The same activity shows 查看孩子 for the parent role even though the title extra says 德育表现.
        assertEquals("查看孩子", text(c, R.id.tv_toolsbar_title));
    }

    @Test
    public void failedParentSendStaysOpen() {
        as("parent");
        ParSendCardActivity s = open(ParSendCardActivity.class, new Intent());
        waitRequest("get_cards_parent");
        pickToday(s, R.id.ll_select2);
        // The submit is answered with code 1 and a message, which must come back as the toast.
        SchoolServer.fail("send_card_parent_submit", "1", "本月发卡已用完");
        click(s, R.id.btn_commit);
        waitRequest("send_card_parent_submit");
        waitFor(() -> "本月发卡已用完".equals(toast()));
        assertTrue(!s.isFinishing());
    }

    @Test
    public void studentSeesCardsAndDeductions() {
        as("student");
        StuPerformanceActivity a = open(StuPerformanceActivity.class, new Intent().putExtra("title", "德育表现"));
        assertEquals("德育表现", text(a, R.id.tv_toolsbar_title));
        // The card list is requested for term 201, the same term used by the detail request
        // further down.
        assertEquals("201", waitRequest("list_student").params.get("termId"));
        GridView grid = a.findViewById(R.id.gridView_per);
        waitFor(() -> grid.getAdapter() != null);
        // The filter starts on 得卡, so the card grid is shown first.
        assertEquals("得卡", text(a, R.id.tv_select2));
        assertEquals(2, grid.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so its texts can be read without a
        // layout pass.
        View card = grid.getAdapter().getView(0, null, grid);
        assertEquals("文明礼仪卡", text(card, R.id.tv_card_name));
        assertEquals("2张", text(card, R.id.tv_time));

        // "?" lists the count by content
        click(a, R.id.tv_toolsbar_right);
        // The dialog opened by the toolbar button is the latest one, and its list is found by
        // walking its decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView contents = find(dialog.getWindow().getDecorView());
        assertEquals("家庭劳动", text(row(contents, 1), R.id.tv_card_name));
        assertEquals("1张", text(row(contents, 1), R.id.tv_time));
        dialog.dismiss();

        // Opening the first card asks for its entries with that card's dccId and the same term.
        grid.performItemClick(null, 0, 0);
        Intent next = started(a, StuPerformanceDetailActivity.class);
        StuPerformanceDetailActivity d = open(StuPerformanceDetailActivity.class, next);
        SchoolServer.Request asked = waitRequest("list_detail_student");
        assertEquals("11", asked.params.get("dccId"));
        assertEquals("201", asked.params.get("termId"));
        ListView got = d.findViewById(R.id.listView);
        waitFor(() -> got.getAdapter() != null);
        assertEquals(2, got.getAdapter().getCount());
        assertEquals("礼貌待人", text(row(got, 1), R.id.tv_content));
        // Each entry opens the parent's detail screen, carrying the entry as a MySendCard in the
        // bean extra.
        got.performItemClick(null, 0, 0);
        assertEquals("主动问好", ((ralletor.com.mobile_middle3_android.bean.MySendCard)
                started(d, ParPerforDetailActivity.class).getSerializableExtra("bean")).getRemark());

        // Cleared so the final assertNull shows that switching to deductions makes no new
        // list_student request.
        SchoolServer.clear();
        click(a, R.id.ll_select2);
        // Position 1 of the filter grid switches to deductions: the card grid and the toolbar
        // button are hidden and the plain list shows what was deducted.
        a.getGridView().performItemClick(null, 1, 1);
        assertEquals("201", waitRequest("deduct_points_student").params.get("termId"));
        ListView lost = a.findViewById(R.id.listView);
        waitFor(() -> lost.getAdapter() != null);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_toolsbar_right).getVisibility());
        assertEquals("不穿校服", text(row(lost, 0), R.id.tv_card_name));
        assertNull(SchoolServer.last("list_student"));
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree has none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
