/*
 * Drives the student's screens for building a record and committing a feeling, and holds helpers
 * that the other record tests import statically. The build tests fill in each field and choose a
 * category from the shared grid. They open the award declaration, attach pictures by handing file
 * paths straight to the CyfRecyclerView grids, and parse the JSON body sent to
 * commit_record_award. Each commit passes through a confirm dialog whose button is found by its
 * label. New files are uploaded before the commit, and a failed upload means no commit is sent.
 * The feeling tests check that a saved feeling and its attachment load into the editor and are
 * sent back together with a new picture.
 */
package ralletor.com.mobile_middle3_android.realrecord;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cyf.cyfimageselector.model.PhotoConfigure;
import com.cyf.cyfimageselector.recycler.CyfRecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.realrecord.stu.BuildRealRecordActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.stu.CommitMsgActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.pick;

/** Job 1: the student builds a record (with the award declaration and attachments) and commits a feeling. */
@RunWith(RobolectricTestRunner.class)
public class RealRecordBuildTest {

    @Test
    public void studentBuildsRecordWithAwardAndUploadsBothAttachmentLists() throws Exception {
        as("student");
        BuildRealRecordActivity build = open(BuildRealRecordActivity.class, new Intent());
        // Waits for both opening requests so the category and level grids have items when clicked.
        waitRequest("evaluate_content");
        waitRequest("getAwardLevel");
        type(build, R.id.et_name, "市中学生数学竞赛");
        type(build, R.id.et_often, "2.5");
        type(build, R.id.et_adress, "市第一中学");
        type(build, R.id.et_content, "参加初中组比赛");
        pickDate(build, R.id.tv_data_01, 2026, 3, 18);
        pickDate(build, R.id.tv_data_02, 2026, 3, 18);
        // DatePicker months start at 0, so month 3 shows as the fourth month, zero-padded in the
        // field.
        assertEquals("2026-04-18", text(build, R.id.tv_data_01));

        // 学业竞赛 may carry an award: the declaration appears, submit waits for it
        click(build, R.id.tv_select1);
        // Position 1 of the category grid is a category that may carry an award, which turns
        // tv_cancel into the toggle for the declaration.
        build.getGridView().performItemClick(null, 1, 1);
        assertEquals("学业竞赛", text(build, R.id.tv_select1));
        assertEquals("获奖申报", text(build, R.id.tv_cancel));
        // ll_record holds the award fields: it stays hidden until tv_cancel is clicked, and that
        // click also swaps the toggle's label.
        assertEquals(View.GONE, build.findViewById(R.id.ll_record).getVisibility());
        click(build, R.id.tv_cancel);
        assertEquals(View.VISIBLE, build.findViewById(R.id.ll_record).getVisibility());
        assertEquals("取消获奖申报", text(build, R.id.tv_cancel));

        type(build, R.id.et_awardName, "数学竞赛二等奖");
        pickDate(build, R.id.tv_data_03, 2026, 3, 20);
        click(build, R.id.tv_levelId);
        build.getGridView().performItemClick(null, 1, 1);
        assertEquals("市级", text(build, R.id.tv_levelId));
        type(build, R.id.et_selectionUnit, "市教育局");
        // grapeGridview1 holds the record's pictures and grapeGridview2 the award evidence; the
        // commit sends them as personalAdjucts and adjunct.
        pictures(build, R.id.grapeGridview1, picture("a.jpg"));
        pictures(build, R.id.grapeGridview2, picture("cert.jpg"));

        click(build, R.id.tv_submit);
        // Submit asks for confirmation first, and the uploads and the commit run only after 确定.
        dialogButton("确定");
        // This commit sends a JSON body rather than the form params the other requests carry, so
        // the body is parsed to check fields.
        JsonObject sent = JsonParser.parseString(waitRequest("commit_record_award").body).getAsJsonObject();
        assertEquals("1002", sent.get("stuId").getAsString());
        assertEquals("市中学生数学竞赛", sent.get("recordName").getAsString());
        assertEquals("12", sent.get("ecId").getAsString());
        assertEquals("2026-04-18", sent.get("startDate").getAsString());
        assertEquals("2.5", sent.get("often").getAsString());
        // asrFlag is "1" here because the award declaration is open.
        assertEquals("1", sent.get("asrFlag").getAsString());
        assertEquals("22", sent.get("levelId").getAsString());
        assertEquals("2026-04-20", sent.get("awardDate").getAsString());
        JsonObject file = sent.getAsJsonArray("personalAdjucts").get(0).getAsJsonObject();
        assertEquals("a.jpg", file.get("fileName").getAsString());
        // A new local file is uploaded first, and the commit carries the path under upload/ that
        // the upload answer gave.
        assertTrue(file.get("filePath").getAsString().startsWith("upload/"));
        assertEquals("cert.jpg", sent.getAsJsonArray("adjunct").get(0).getAsJsonObject().get("fileName").getAsString());
        waitFor(build::isFinishing);
        assertEquals("操作成功", toast());
    }

    @Test
    public void emptyFieldsAndMissingEvidenceAreToldAndFailedUploadStopsTheCommit() throws Exception {
        as("student");
        BuildRealRecordActivity build = open(BuildRealRecordActivity.class, new Intent());
        waitRequest("getAwardLevel");
        // Saving with every field empty stops at the first check, the record name.
        click(build, R.id.tv_save);
        assertEquals("请填写记录名称", toast());

        type(build, R.id.et_name, "社区义务植树");
        type(build, R.id.et_often, "3");
        type(build, R.id.et_adress, "滨河社区公园");
        type(build, R.id.et_content, "种树");
        pickDate(build, R.id.tv_data_01, 2026, 2, 12);
        pickDate(build, R.id.tv_data_02, 2026, 2, 12);
        click(build, R.id.tv_select1);
        build.getGridView().performItemClick(null, 1, 1);
        click(build, R.id.tv_cancel);
        type(build, R.id.et_awardName, "优秀志愿者");
        pickDate(build, R.id.tv_data_03, 2026, 2, 20);
        click(build, R.id.tv_levelId);
        build.getGridView().performItemClick(null, 0, 0);
        type(build, R.id.et_selectionUnit, "团区委");
        click(build, R.id.tv_submit);
        // With the declaration open and no picture attached, submit stops with a request for
        // evidence and sends nothing.
        assertEquals("请添加佐证资料", toast());

        // without the award the record goes alone; a failed upload commits nothing
        click(build, R.id.tv_cancel);
        pictures(build, R.id.grapeGridview1, picture("b.jpg"));
        // The upload path now fails, so 确定 leads to an upload request and its error toast, and no
        // commit request follows.
        SchoolServer.fail("file/upload/", "1", "上传失败");
        click(build, R.id.tv_save);
        dialogButton("确定");
        waitRequest("file/upload/");
        waitFor(() -> "上传失败".equals(toast()));
        assertNull(SchoolServer.last("commit_record_award"));
    }

    @Test
    public void feelingIsLoadedKeptAttachmentAndNewPictureAreCommitted() throws Exception {
        as("student");
        // The activity id arrives as the actId extra and is used to fetch the saved feeling.
        CommitMsgActivity msg = open(CommitMsgActivity.class, new Intent().putExtra("actId", "6001"));
        waitRequest("getFeeling");
        assertEquals("运动会上我跑完了800米，坚持就是胜利。", text(msg, R.id.et_content));
        CyfRecyclerView grid = msg.findViewById(R.id.grapeGridview);
        // Attachments from the answer are shown as full URLs.
        assertEquals(Arrays.asList("http://app.schoolapp.example/files/upload/feel/run.jpg"), grid.getSelectList());

        // Copies the shown list, adds one local file and shows the grid again, as picking a
        // picture would.
        ArrayList<String> list = new ArrayList<>(grid.getSelectList());
        list.add(picture("finish.png"));
        grid.show(new PhotoConfigure().setType(1).setColnum(3).setList(list));
        type(msg, R.id.et_content, "跑完800米，我很高兴。");
        click(msg, R.id.btn_submit);
        dialogButton("确定");
        JsonObject sent = JsonParser.parseString(waitRequest("commitFeeling").body).getAsJsonObject();
        assertEquals("6001", sent.get("actId").getAsString());
        // rsafId is taken from the loaded feeling answer and sent back with the commit.
        assertEquals("5001", sent.get("rsafId").getAsString());
        assertEquals("跑完800米，我很高兴。", sent.get("feelContent").getAsString());
        // The kept attachment goes back as its server-relative path with the URL prefix removed,
        // ahead of the new file.
        assertEquals("upload/feel/run.jpg", sent.getAsJsonArray("personalAdjucts").get(0).getAsJsonObject().get("filePath").getAsString());
        assertEquals("finish.png", sent.getAsJsonArray("personalAdjucts").get(1).getAsJsonObject().get("fileName").getAsString());
        waitFor(msg::isFinishing);
    }

    @Test
    public void feelingNotYetWrittenOpensAnEmptyBox() {
        as("student");
        // Replaces the getFeeling answer before the screen opens with one that has an empty rsafId
        // and no attachments.
        SchoolServer.answer("getFeeling", q("{'actId':'6002','rsafId':'','personalAdjucts':[]}"));
        CommitMsgActivity msg = open(CommitMsgActivity.class, new Intent().putExtra("actId", "6002"));
        waitRequest("getFeeling");
        assertEquals("", text(msg, R.id.et_content));
    }

    /** The JSON with single quotes taken as double ones. */
    static String q(String json) {
        // Only the quote character is swapped, so the texts inside must not contain an apostrophe.
        return json.replace('\'', '"');
    }

    /** A page of n plain records of the student so numbered, as the record lists answer it. */
    static String page(int n, String stuId) {
        // Ids run upward from 9100, so a page of 20 holds 9100 to 9119; every record has
        // deleteFlag 1 and the same name and insert date.
        StringBuilder s = new StringBuilder("{'content':[");
        for (int i = 0; i < n; i++) {
            s.append(i == 0 ? "" : ",").append("{'rsrId':'").append(9100 + i).append("','stuId':'").append(stuId)
                    .append("','stuName':'张华','recordName':'读书','insertDate':'2026-04-21','deleteFlag':'1'}");
        }
        return q(s.append("]}").toString());
    }

    /** Row i drawn into the row view given, as a scrolling list reuses it. */
    static View reuse(android.widget.ListView list, int i, View old) {
        // Passing old as convertView makes the adapter rebind that view, which shows whether state
        // left from the earlier row is cleared.
        return shown(list).getView(i, old, list);
    }

    /** The adapter that the list shows, without its header and footer. */
    static android.widget.ListAdapter shown(android.widget.ListView list) {
        // ListView wraps its adapter in HeaderViewListAdapter when header or footer views are
        // added; unwrapping it keeps those rows out of counts and indexes.
        android.widget.ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** An empty activity answer for the second term empties the shown list and tells it. */
    static void noActivitiesForTheSecondTerm(ralletor.com.mobile_middle3_android.base.BaseActivity activity, android.widget.ListView list) {
        // The answer body is the JSON literal null, not an empty list.
        SchoolServer.answer("getSchoolActivity_teacher", "null");
        // pick, from TermRemarkTest, chooses entry 1 of the term selector, the second term.
        pick(activity, R.id.ll_select2, 1);
        waitFor(() -> activity.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        // A layout pass makes the list take up the emptied adapter before it is counted.
        layout(list);
        assertEquals(0, count(list));
    }

    /** Gives answers that have come in the time to arrive on the main looper. */
    static void settle() {
        // The fixed sleep gives background replies time to be posted to the main looper, and
        // idling then runs them; an interrupt is rethrown unchecked because callers declare no
        // exception.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out again, as a scroll or a change around it does. */
    static void layout(android.widget.ListView list) {
        // Extending the bottom by one pixel changes the bounds, so the layout pass is not skipped
        // as unchanged.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
    }

    /** Row i as the list's adapter draws it. */
    static View row(android.widget.ListView list, int i) {
        // Row indexes count data rows only, because the adapter is unwrapped first.
        return shown(list).getView(i, null, list);
    }

    static int count(android.widget.ListView list) {
        android.widget.ListAdapter adapter = shown(list);
        // A list with no adapter yet counts as 0, so waitFor conditions can poll before the first
        // answer.
        return adapter == null ? 0 : adapter.getCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String picture(String name) throws Exception {
        // Writes into the JVM temp directory under the given name, replacing any earlier file of
        // that name, and returns the path that the grids are given.
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few fixed bytes, so the file exists and is not empty for the upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file.getPath();
    }

    static void pictures(android.app.Activity activity, int id, String... paths) {
        CyfRecyclerView grid = activity.findViewById(id);
        // The paths are copied into an ArrayList so the grid receives a list it can change.
        grid.show(new PhotoConfigure().setType(1).setColnum(3).setList(new ArrayList<>(Arrays.asList(paths))));
    }

    static void pickDate(android.app.Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        // The dialog is read after the click, so it must be the one the click opened; updateDate
        // sets the picker before 确定 confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.picker)).updateDate(year, month, day);
        dialogButton("确定");
    }

    /** Clicks the view, waits for the dialog it brings (maybe after an answer) and clicks its button. */
    static void clickThenDialog(View view, String label) {
        // Records the dialog shown before the click, so the wait ends only when a new one appears,
        // even if it comes after a server answer.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        dialogButton(label);
    }

    /** Clicks the button so labelled in the dialog shown last. */
    static void dialogButton(String label) {
        Button button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        // Fails with the label in the message when no button matches or the button has no click
        // listener.
        assertTrue("no button " + label, button != null && button.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static Button find(View view, String label) {
        // contentEquals compares the button's CharSequence directly, without building a String.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = find(((ViewGroup) view).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }
}
