/*
 * Checks the term-remark screens. A teacher's history lists students by letter and opens each
 * one's remarks, with stepping between students. A parent writes and submits a remark per remark
 * type, an empty or refused submit shows a message, and a student reads the history of a picked
 * term. Requests are checked by endpoint and parameters after each step. The class also holds the
 * text, row and pick helpers that the other feature tests import statically, so a change to them
 * changes what those tests read and click.
 */
package ralletor.com.mobile_middle3_android.termremark;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.termremark.par.ParTermRemarkActivity;
import ralletor.com.mobile_middle3_android.activity.termremark.par.ParTermRemarkHisActivity;
import ralletor.com.mobile_middle3_android.activity.termremark.tea.TeaTermRemarkHistoryActivity;
import ralletor.com.mobile_middle3_android.activity.termremark.tea.TermRemarkHisDetailActivity;
import ralletor.com.mobile_middle3_android.base.BaseActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ralletor.com.mobile_middle3_android.Stand.*;

@RunWith(RobolectricTestRunner.class)
public class TermRemarkTest {

    @Test
    public void teacherSeesStudentsByLetterAndEachOnesRemarks() {
        as("teacher");
        TeaTermRemarkHistoryActivity history = open(TeaTermRemarkHistoryActivity.class, new Intent().putExtra("title", "学期评语"));
        SchoolServer.Request students = waitRequest("term_send_word_history/student");
        assertEquals("501", students.params.get("gradeAndClassId"));
        assertEquals("22", students.params.get("termId"));
        // The default type is typeId 1, the end-of-term remark shown as 期末评语, for class 501 in
        // term 22.
        assertEquals("1", students.params.get("typeId"));
        assertEquals("初一(1)班", text(history, R.id.tv_select));
        assertEquals("2026-2027学年 第一学期", text(history, R.id.tv_select1));
        assertEquals("期末评语", text(history, R.id.tv_select2));
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.rv)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        // Rows start at position 1 and follow letter order, each first row of a letter ending with
        // that letter.
        assertEquals("陈静(20260103) 已评价 C", row(list, 1));
        assertEquals("李明(20260101) 已评价 L", row(list, 2));
        assertEquals("张伟(20260102) 未评价 Z", row(list, 3));

        // List position 2 opens 李明 and is passed as extra position 1, and the detail shows him as
        // 2/3.
        list.performItemClick(null, 2, 2);
        Intent intent = started(history, TermRemarkHisDetailActivity.class);
        assertEquals(1, intent.getIntExtra("position", -1));
        TermRemarkHisDetailActivity detail = open(TermRemarkHisDetailActivity.class, intent);
        assertEquals("3001", waitRequest("content_teacher").params.get("studentId"));
        assertEquals("李明(2/3)", text(detail, R.id.student_text));
        ListView remarks = detail.findViewById(R.id.listView);
        assertEquals(2, remarks.getAdapter().getCount());
        View first = remarks.getAdapter().getView(0, null, remarks);
        assertEquals("本学期德育总评", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        SchoolServer.clear();
        // Stepping right goes to 张伟, id 3003, who has no remarks, so the no-data view shows.
        click(detail, R.id.right_button);
        assertEquals("3003", waitRequest("content_teacher").params.get("studentId"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_no_data).getVisibility());

        // a student without a name is listed under "#"
        SchoolServer.clear();
        SchoolServer.answer("term_send_word_history/student", "[{\"stuId\":\"3005\",\"stuName\":\"\",\"stuNo\":\"20260105\",\"isEvaluate\":\"0\"}]");
        pick(history, R.id.ll_select2, 0);
        waitRequest("term_send_word_history/student");
        // The wait is on the row text itself, because the old three rows stay until the new answer
        // is applied.
        waitFor(() -> row(list, 1).startsWith("("));
        assertEquals("(20260105) 未评价 #", row(list, 1));
    }

    @Test
    public void parentWritesTheRemarkForTheChild() {
        as("parent");
        ParTermRemarkActivity screen = open(ParTermRemarkActivity.class, new Intent().putExtra("title", "学期评语"));
        assertEquals("1", waitRequest("term_send_word/detail").params.get("typeId"));
        assertEquals("期末评语", text(screen, R.id.tv_select));
        assertEquals("本学期进步很大。", text(screen, R.id.contentEdit));
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());

        type(screen, R.id.contentEdit, "孩子在家主动做家务。");
        click(screen, R.id.submit_area);
        SchoolServer.Request submit = waitRequest("term_send_word/submit");
        assertEquals("1", submit.params.get("typeId"));
        assertEquals("3001", submit.params.get("studentId"));
        // 801 is the id of the remark already loaded for this type; the next type has none and
        // sends an empty string.
        assertEquals("801", submit.params.get("hsccId"));
        assertEquals("孩子在家主动做家务。", submit.params.get("content"));
        waitFor(() -> "操作成功".equals(toast()));

        // another type has no record yet: no hsccId, and its form is empty
        pick(screen, R.id.ll_select01, 1);
        // The type label and the list of one entry are awaited separately, as they update on their
        // own.
        waitFor(() -> text(screen, R.id.tv_select).equals("毕业评语"));
        waitFor(() -> list.getAdapter().getCount() == 1);
        type(screen, R.id.contentEdit, "祝前程似锦。");
        SchoolServer.clear();
        click(screen, R.id.submit_area);
        assertEquals("", waitRequest("term_send_word/submit").params.get("hsccId"));
    }

    @Test
    public void parentRemarkIsRefusedWhenEmptyAndShowsAFailedAnswer() {
        // Runs as a student on the same screen; empty text is refused before any submit is sent.
        as("student");
        ParTermRemarkActivity screen = open(ParTermRemarkActivity.class, new Intent().putExtra("title", "学期评语"));
        waitRequest("term_send_word/detail");
        type(screen, R.id.contentEdit, "");
        click(screen, R.id.submit_area);
        // Waiting on the programIsCreatResult request marks the click as handled; the toast and
        // the missing submit request are checked after it.
        waitRequest("programIsCreatResult");
        assertEquals("评语内容不能为空", toast());
        assertNull(SchoolServer.last("term_send_word/submit"));

        // The next submit fails with this message, which the screen must show as a toast.
        SchoolServer.fail("term_send_word/submit", "1", "评语已锁定，不能修改");
        type(screen, R.id.contentEdit, "我会继续努力。");
        click(screen, R.id.submit_area);
        assertEquals("1002", waitRequest("term_send_word/submit").params.get("studentId"));
        waitFor(() -> "评语已锁定，不能修改".equals(toast()));
    }

    @Test
    public void studentReadsRemarkHistoryOfAPickedTerm() {
        as("student");
        ParTermRemarkHisActivity screen = open(ParTermRemarkHisActivity.class, new Intent().putExtra("title", "历史评语"));
        SchoolServer.Request content = waitRequest("term_send_word_history/content");
        assertEquals("1002", content.params.get("studentId"));
        assertEquals("1", content.params.get("typeId"));
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());

        SchoolServer.clear();
        pick(screen, R.id.ll_select1, 1);
        // Changing the term fetches that term's types first and then its content, both for term
        // 21.
        assertEquals("21", waitRequest("term_send_word_history/type_student").params.get("termId"));
        assertEquals("21", waitRequest("term_send_word_history/content").params.get("termId"));
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("要多锻炼身体。", ((TextView) second.findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * Casts the found view to TextView, so an id of any other view type throws ClassCastException.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A student row as shown: name, status and, on a section's first row, its letter. */
    public static String row(ListView list, int position) {
        // getView with no view to reuse builds the row from the adapter's current data, whether or
        // not the list has been laid out.
        View view = list.getAdapter().getView(position, null, list);
        TextView letter = view.findViewById(R.id.catalog);
        // The letter is added only when its view is visible, which the adapter allows just on a
        // section's first row, e.g. 陈静 ends with C.
        return ((TextView) view.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) view.findViewById(R.id.tv_status)).getText()
                + (letter.getVisibility() == View.VISIBLE ? " " + letter.getText() : "");
    }

    /** Opens a picker row and picks an entry, as the user does. */
    public static void pick(BaseActivity activity, int row, int position) {
        click(activity, row);
        android.widget.GridView grid = activity.getGridView();
        // The grid item is clicked with a real row view at the given position, which also serves
        // as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }
}
