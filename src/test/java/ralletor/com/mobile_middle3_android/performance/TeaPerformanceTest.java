/*
 * Drives the teacher's performance screens under Robolectric: the class list with its letter
 * index, sending a card, deducting points and the dictionary picker. Most tests start with
 * overview(), which logs in as the teacher, resets the shared static flag, opens the list screen
 * and blocks until the student list request and its adapter exist. The tests then click views and
 * read the requests that SchoolServer recorded through waitRequest and last. They use started and
 * open from Stand to launch each Intent a screen fired as a live activity. Dialog buttons are
 * found by their label, by walking the dialog's view tree.
 */
package ralletor.com.mobile_middle3_android.performance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.performance.tea.MinusScoreActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.SelectDictionaryActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.SendCardActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.TeaPerformanceActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ralletor.com.mobile_middle3_android.Stand.*;

/** Teacher: the class list with its letter index, sending a card, deducting, the dictionary picker. */
@RunWith(RobolectricTestRunner.class)
public class TeaPerformanceTest {

    /**
     * Casts the found view to TextView, so the id must name a TextView or a subclass inside v; an
     * id that is absent gives null and the getText call throws.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for row i with no convertView, so a new row is inflated from the current
     * data rather than read off the screen; clicks on its children run whatever listeners getView
     * attached.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Formats in the default time zone, so it gives the same day the date dialog starts on when
     * pickToday confirms it unchanged.
     */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Clicks the button so labelled in the latest dialog (CustomDialog). */
    static void dialogButton(String label) {
        // getLatestDialog returns the dialog shown most recently; the assertion fails the test
        // when no button in it carries the label or the button has no click listener.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(clickIn(dialog.getWindow().getDecorView(), label));
        // Runs the main-looper tasks the click queued, so its effects (dismissal, callbacks, new
        // requests) have happened before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth-first in child order and stops at the first Button whose text equals the
     * label; it returns performClick's result, which is true only when a listener ran.
     */
    private static boolean clickIn(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickIn(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** Opens the date dialog by the given row and confirms the date it starts on (today). */
    static void pickToday(Activity a, int row) {
        click(a, row);
        dialogButton("确定");
    }

    /**
     * Shared setup: the student list request for class 501 is sent before the adapter is set, and
     * the wait ends only once the adapter exists, so callers can read rows at once.
     */
    private static TeaPerformanceActivity overview() {
        as("teacher");
        TeaPerformanceActivity.Companion.setFlag(false); // static: an earlier test's send may have set it
        TeaPerformanceActivity a = open(TeaPerformanceActivity.class, new Intent().putExtra("title", "德育表现"));
        // waitRequest returns the recorded request for that path; its classId shows which class
        // the screen chose on opening.
        assertEquals("501", waitRequest("performance/student_list").params.get("classId"));
        ListView list = a.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null);
        return a;
    }

    @Test
    public void teacherSendsCardToChosenStudents() {
        TeaPerformanceActivity a = overview();
        ListView list = a.findViewById(R.id.country_lvcountry);
        // The first grade and the first class are chosen on load, and the monthly remaining count
        // comes from the list answer.
        assertEquals("初一", text(a, R.id.tv_select1));
        assertEquals("初一(1)班", text(a, R.id.tv_select2));
        assertEquals(" 本月剩余发卡数量：2张", text(a, R.id.tv_count));
        // sorted by the pinyin of the names, a letter heads each group, the number follows the name
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("陈静", text(row(list, 0), R.id.tv_name));
        assertEquals("C", text(row(list, 0), R.id.catalog));
        assertEquals("李明(20190701)", text(row(list, 1), R.id.tv_name));
        assertEquals("张伟(20190702)", text(row(list, 3), R.id.tv_name));
        // the letter index jumps to the first row of a letter
        assertEquals(3, ((android.widget.SectionIndexer) list.getAdapter()).getPositionForSection('Z'));
        // 'Z' maps to row 3, the first Z row after the C, L and W rows; no student's name starts
        // with B, so that section gives -1 rather than a nearby row.
        assertEquals(-1, ((android.widget.SectionIndexer) list.getAdapter()).getPositionForSection('B'));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom).getVisibility());

        // Even with nobody ticked, the send first asks programIsCreatResult and only then refuses
        // with a toast.
        click(a, R.id.tv_send);
        waitRequest("programIsCreatResult");
        assertEquals("请选择发卡同学", toast());

        // Tapping a row's ll_view toggles that student's selection; rows 1 and 3 are chosen here.
        row(list, 1).findViewById(R.id.ll_view).performClick();
        row(list, 3).findViewById(R.id.ll_view).performClick();
        // Clears the recorded requests so the next waitRequest can match only the request from
        // this second send.
        SchoolServer.clear();
        click(a, R.id.tv_send);
        assertEquals("501", waitRequest("programIsCreatResult").params.get("classId"));
        // started returns the Intent the overview fired, and open starts SendCardActivity with it,
        // extras included.
        SendCardActivity send = open(SendCardActivity.class, started(a, SendCardActivity.class));
        // The card list is requested with grade id 7.
        assertEquals("7", waitRequest("performance/get_cards").params.get("gradeId"));
        // The first card's name shows only after the get_cards answer arrives, so this wait also
        // waits for that answer.
        waitFor(() -> "文明礼仪卡".equals(text(send, R.id.tv_select1)));
        // Receivers are the ticked names, without their numbers, joined by commas in list order.
        assertEquals("李明,张伟", text(send, R.id.tv_receiver));
        assertEquals("文明礼仪", text(send, R.id.tv_ecName));

        click(send, R.id.btn_commit);
        assertEquals("请选择发卡日期", toast());
        // The missing date is caught before any request goes out, so nothing is recorded for
        // send_card_submit.
        assertNull(SchoolServer.last("send_card_submit"));

        // another card from the list
        click(send, R.id.ll_select1);
        // Position 1 of the card grid chooses the second card, and the shown category follows it.
        send.getGridView().performItemClick(null, 1, 1);
        assertEquals("团结互助", text(send, R.id.tv_ecName));
        pickToday(send, R.id.ll_select2);
        assertEquals(today(), text(send, R.id.tv_select2));
        type(send, R.id.et_remark, "热心帮助同学");
        // Clears the static flag just before the commit, so the final assertion proves that the
        // successful send set it.
        TeaPerformanceActivity.Companion.setFlag(false);
        click(send, R.id.btn_commit);
        SchoolServer.Request sent = waitRequest("send_card_submit");
        // Each chosen student id is followed by a comma, the last one included, in the order the
        // rows are listed.
        assertEquals("3001,3002,", sent.params.get("stuIds"));
        assertEquals("12", sent.params.get("cardId"));
        assertEquals("1", sent.params.get("cardNum"));
        assertEquals("501", sent.params.get("classId"));
        assertEquals(today(), sent.params.get("sendingDate"));
        assertEquals("热心帮助同学", sent.params.get("remark"));
        // The send screen finishes after the success answer.
        waitFor(send::isFinishing);
        // the overview reloads its list when it shows again
        assertTrue(TeaPerformanceActivity.Companion.getFlag());
    }

    @Test
    public void cardLimitAndClosedClass() {
        TeaPerformanceActivity a = overview();
        ListView list = a.findViewById(R.id.country_lvcountry);
        // Ticks three students while the overview reports two cards left, so the send is refused
        // with the over-limit toast.
        for (int i = 0; i < 3; i++) row(list, i).findViewById(R.id.ll_view).performClick();
        click(a, R.id.tv_send);
        waitRequest("programIsCreatResult");
        assertEquals("超出发卡限额", toast());
        // a student ticked twice is off again: two left, within the limit
        row(list, 2).findViewById(R.id.ll_view).performClick();
        click(a, R.id.tv_send);
        // The remaining two students reach SendCardActivity as a serializable list under the "stu"
        // extra.
        Intent next = started(a, SendCardActivity.class);
        assertEquals(2, ((java.util.List<?>) next.getSerializableExtra("stu")).size());

        // the other class: sending closed, the server's message instead of the count
        SchoolServer.clear();
        // Opens the class selector; position 1 of its grid is the second class, which reloads the
        // list for class 502.
        click(a, R.id.ll_select2);
        a.getGridView().performItemClick(null, 1, 1);
        assertEquals("502", waitRequest("performance/student_list").params.get("classId"));
        waitFor(() -> "本月发卡已截止".equals(text(a, R.id.tv_count)));
        // Sending is closed by making the button unclickable, not by hiding it.
        assertFalse(a.findViewById(R.id.tv_send).isClickable());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void failedSendStaysOpen() {
        TeaPerformanceActivity a = overview();
        ListView list = a.findViewById(R.id.country_lvcountry);
        row(list, 1).findViewById(R.id.ll_view).performClick();
        click(a, R.id.tv_send);
        SendCardActivity send = open(SendCardActivity.class, started(a, SendCardActivity.class));
        waitRequest("performance/get_cards");
        pickToday(send, R.id.ll_select2);
        // fail makes the next send_card_submit answer carry the given code and message, which the
        // screen shows as its toast.
        SchoolServer.fail("send_card_submit", "1", "发卡失败");
        click(send, R.id.btn_commit);
        waitRequest("send_card_submit");
        waitFor(() -> "发卡失败".equals(toast()));
        // A failed answer leaves the send screen open so the card can be sent again.
        assertFalse(send.isFinishing());
    }

    @Test
    public void teacherDeductsWithChosenNorm() {
        TeaPerformanceActivity a = overview();
        ListView list = a.findViewById(R.id.country_lvcountry);
        // Deducting with no one ticked is refused after the same program-state request.
        click(a, R.id.tv_minus);
        waitRequest("programIsCreatResult");
        assertEquals("请选择扣分同学", toast());
        row(list, 2).findViewById(R.id.ll_view).performClick();
        click(a, R.id.tv_minus);
        MinusScoreActivity m = open(MinusScoreActivity.class, started(a, MinusScoreActivity.class));
        // Only the ticked row's name appears as the receiver.
        assertEquals("王芳", text(m, R.id.tv_receiver));

        click(m, R.id.btn_commit);
        // With neither a custom nor a chosen norm, commit stops at this first check and sends
        // nothing.
        assertEquals("请自定义或者选择扣分指标", toast());

        // the norm library: content 文明礼仪 first, its norms listed
        click(m, R.id.btn_norm);
        Intent pick = started(m, SelectDictionaryActivity.class);
        // The norm button opens the picker with type "1", the norm library.
        assertEquals("1", pick.getStringExtra("type"));
        SelectDictionaryActivity d = open(SelectDictionaryActivity.class, pick);
        // Norms are requested with ecId 21, the content the picker starts on.
        assertEquals("21", waitRequest("target_lists").params.get("ecId"));
        ListView norms = d.findViewById(R.id.listView);
        waitFor(() -> norms.getAdapter() != null);
        assertEquals("文明礼仪", text(d, R.id.tv_select1));
        assertEquals("说脏话", text(row(norms, 1), R.id.tv_name));
        // Choosing row 0 finishes the picker and hands that norm, with its content, back to the
        // deduct screen.
        norms.performItemClick(null, 0, 0);
        assertTrue(d.isFinishing());
        assertEquals("不穿校服", text(m, R.id.tv_norm));
        assertEquals("文明礼仪", text(m, R.id.tv_select1));

        click(m, R.id.btn_commit);
        // The checks run in order, norm first, then the lesson or break text, then the date; each
        // failing check shows its toast and stops the commit.
        assertEquals("课节/课间不能为空", toast());
        type(m, R.id.et_deductDes, "早操");
        click(m, R.id.btn_commit);
        assertEquals("请选择扣分日期", toast());
        assertNull(SchoolServer.last("performance/deduct_points"));
        pickToday(m, R.id.ll_select2);
        type(m, R.id.et_remark, "第二次提醒");
        click(m, R.id.btn_commit);
        SchoolServer.Request sent = waitRequest("performance/deduct_points");
        // stuIds ends with a comma even for a single student, as with card sending.
        assertEquals("3003,", sent.params.get("stuIds"));
        // ddiId 41 and its name come from the norm picked at row 0, and ecId 21 from its content.
        assertEquals("41", sent.params.get("ddiId"));
        assertEquals("不穿校服", sent.params.get("ddiName"));
        assertEquals("21", sent.params.get("ecId"));
        assertEquals("文明礼仪", sent.params.get("ecName"));
        assertEquals("早操", sent.params.get("deductDes"));
        assertEquals(today(), sent.params.get("deductDate"));
        assertEquals("第二次提醒", sent.params.get("remark"));
        waitFor(m::isFinishing);
    }

    @Test
    public void dictionaryByContent() {
        as("teacher");
        // remarks: another content reloads its remarks
        SelectDictionaryActivity d = open(SelectDictionaryActivity.class, new Intent().putExtra("title", "选择备注库")
                .putExtra("type", "2").putExtra("gradeId", "7").putExtra("classId", "501"));
        // Type "2" makes the picker load remark_lists for the content it starts on.
        waitRequest("remark_lists");
        ListView list = d.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("已提醒改正", text(row(list, 0), R.id.tv_name));
        SchoolServer.clear();
        click(d, R.id.ll_select1);
        d.getGridView().performItemClick(null, 1, 1);
        // Choosing the second content sends remark_lists again with ecId 23, and the list is
        // refilled from that answer.
        assertEquals("23", waitRequest("remark_lists").params.get("ecId"));
        waitFor(() -> "上课讲话".equals(text(row(list, 0), R.id.tv_name)));

        // norms: a content without norms says so
        SelectDictionaryActivity n = open(SelectDictionaryActivity.class, new Intent().putExtra("title", "选择指标库")
                .putExtra("type", "1").putExtra("gradeId", "7").putExtra("classId", "501"));
        waitRequest("target_lists");
        SchoolServer.clear();
        click(n, R.id.ll_select1);
        // The second content's norm answer has no items, so the no-data view replaces the list and
        // asks for a custom entry.
        n.getGridView().performItemClick(null, 1, 1);
        waitRequest("target_lists");
        waitFor(() -> n.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertEquals("当前评价内容没有设置扣分指标，请自定义输入",
                text(n.findViewById(R.id.view_no_data), R.id.textView));

        // contents: no content row, the contents themselves listed
        SelectDictionaryActivity c = open(SelectDictionaryActivity.class, new Intent().putExtra("title", "选择评价内容")
                .putExtra("type", "3").putExtra("gradeId", "7").putExtra("classId", "501"));
        assertEquals("7", waitRequest("performance/evaluate_content").params.get("gradeId"));
        // Type "3" lists the contents themselves, so the content selector row ll_select02 is
        // hidden.
        assertEquals(View.GONE, c.findViewById(R.id.ll_select02).getVisibility());
        ListView contents = c.findViewById(R.id.listView);
        waitFor(() -> contents.getAdapter() != null);
        assertEquals("课堂纪律", text(row(contents, 1), R.id.tv_name));

        // launched by score type and reason code, without grade or class
        SchoolServer.clear();
        // selectDictionaryByScoreType runs on a new instance but starts the picker from activity
        // c, with a score type and a reason code and no grade or class; the callback does nothing
        // here.
        new SelectDictionaryActivity().selectDictionaryByScoreType(c, "选择评价内容", "1", "01", "3", bean -> { });
        SelectDictionaryActivity s = open(SelectDictionaryActivity.class, started(c, SelectDictionaryActivity.class));
        waitRequest("performance/evaluate_content");
        // Without grade and class extras, the picker still requests the contents and stays open.
        assertFalse(s.isFinishing());
    }
}
