/*
 * Drives the student's record screens: the class feed of records with its tab for school
 * activities, the student's own records, and the comments on an activity's feelings. The tests
 * reach the ListView inside each PullToRefreshListView and read rows through helpers from
 * RealRecordBuildTest. Those helpers unwrap the header adapter and inflate each row either afresh
 * or into a reused view. Praise, comment, reply and delete are checked by the requests they
 * record. The paging tests pull more pages of 20 built by page, and after each change of term, tab
 * or lifecycle the count is expected to fall back to the first page.
 */
package ralletor.com.mobile_middle3_android.realrecord;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyf.cyfimageselector.recycler.CyfRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.realrecord.stu.BuildRealRecordActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.stu.CommitMsgActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.stu.MyRealRecordStuActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.stu.RealRecordStuActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.tea.CommentTeaActivity;
import ralletor.com.mobile_middle3_android.bean.RealRecordTeaBean;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ralletor.com.mobile_middle3_android.Stand.*;
import static ralletor.com.mobile_middle3_android.realrecord.RealRecordBuildTest.*;
import static ralletor.com.mobile_middle3_android.termremark.TermRemarkTest.pick;

/** Job 2: the student's class records and school activities, and the student's own records. */
@RunWith(RobolectricTestRunner.class)
public class RealRecordStuTest {

    @Test
    public void studentSeesClassRecordsPraisesCommentsRepliesAndOpensSchoolActivities() {
        as("student");
        RealRecordStuActivity act = open(RealRecordStuActivity.class, new Intent().putExtra("title", "写实记录"));
        // getRefreshableView gives the inner ListView whose adapter the helpers read.
        ListView lv = ((PullToRefreshListView) act.findViewById(R.id.lv)).getRefreshableView();
        // the first load goes out from onResume before the class and term have come back
        waitFor(() -> SchoolServer.last("getRecords_student") != null
                && "501".equals(SchoolServer.last("getRecords_student").params.get("classId")));
        // The three records of class 501 are shown once their answer arrives.
        waitFor(() -> count(lv) == 3);
        assertEquals("初一(1)班", text(act, R.id.tv_select1));
        assertEquals("2025-2026学年第二学期", text(act, R.id.tv_select2));
        SchoolServer.Request request = SchoolServer.last("getRecords_student");
        assertEquals("501", request.params.get("classId"));
        assertEquals("202602", request.params.get("termId"));

        // Each row is inflated on its own, yet clicks on its parts still act on the activity.
        View award = row(lv, 0), other = row(lv, 1), tree = row(lv, 2);
        assertEquals("李明", text(award, R.id.name));
        assertEquals("市中学生数学竞赛", text(award, R.id.tv1));
        assertEquals(View.VISIBLE, award.findViewById(R.id.ll_reward).getVisibility());
        assertEquals("市级", text(award, R.id.tv_prizeLevelName));
        assertEquals(View.VISIBLE, award.findViewById(R.id.ll_evidence).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.tv_top_date).getVisibility()); // same day as the row above
        assertEquals("取消", text(other, R.id.tv_praise)); // 李明 praised it
        // A record's start and end are shown joined by 至.
        assertEquals("2026-03-12 至 2026-03-12", text(tree, R.id.tv3));
        assertEquals(Arrays.asList("http://app.schoolapp.example/files/upload/record/tree.jpg"),
                ((CyfRecyclerView) tree.findViewById(R.id.grapeGridview_01)).getSelectList());
        // Each comment child shows the author's name, a colon and the text.
        assertEquals("王丽：做得很好，继续保持！",
                ((android.widget.TextView) ((ViewGroup) tree.findViewById(R.id.comment)).getChildAt(0)).getText().toString());

        other.findViewById(R.id.tv_praise).performClick();
        // Praising sends the record's rsrId.
        assertEquals("9003", waitRequest("praiseRecord").params.get("rsrId"));

        award.findViewById(R.id.tv_comment).performClick();
        waitFor(() -> act.findViewById(R.id.ll_edit).getVisibility() == View.VISIBLE);
        type(act, R.id.circleEt, "祝贺！");
        click(act, R.id.sendIv);
        request = waitRequest("realRecord/sendComment");
        // Commenting on a record opens the shared edit bar; the request carries the record's id as
        // criticismId with type "1".
        assertEquals("9002", request.params.get("criticismId"));
        assertEquals("祝贺！", request.params.get("criticismContent"));
        assertEquals("1", request.params.get("criticismType"));

        // 王丽's comment is not the student's own: a tap replies to it
        ((ViewGroup) tree.findViewById(R.id.comment)).getChildAt(0).performClick();
        waitFor(() -> act.findViewById(R.id.ll_edit).getVisibility() == View.VISIBLE);
        type(act, R.id.circleEt, "谢谢老师");
        click(act, R.id.sendIv);
        // Waits on the content, because last can still return the earlier comment request.
        waitFor(() -> "谢谢老师".equals(SchoolServer.last("realRecord/sendComment").params.get("criticismContent")));
        request = SchoolServer.last("realRecord/sendComment");
        // A reply carries the comment's id instead of the record's, with type "2".
        assertEquals("7001", request.params.get("criticismId"));
        assertEquals("2", request.params.get("criticismType"));

        // 李明's own comment on another's record: a tap asks, then deletes it
        ((ViewGroup) other.findViewById(R.id.comment)).getChildAt(0).performClick();
        // Tapping one's own comment asks first, and only 删除 sends the delete with its rsrcId.
        dialogButton("删除");
        assertEquals("7002", waitRequest("realRecord/deleteComment").params.get("rsrcId"));

        tree.findViewById(R.id.ll_head).performClick();
        // Tapping a row's head opens that student's own records, passing the stuId.
        assertEquals("1002", started(act, MyRealRecordStuActivity.class).getStringExtra("stuId"));

        // the other tab: school activities of the class and term
        click(act, R.id.ll_select3);
        // Position 1 of the tab grid is the school activities tab, loaded for the same class and
        // term.
        act.getGridView().performItemClick(null, 1, 1);
        waitFor(() -> count(lv) == 2);
        request = SchoolServer.last("getSchoolActivity_teacher");
        assertEquals("501", request.params.get("classId"));
        assertEquals("202602", request.params.get("termId"));
        View sport = row(lv, 0);
        assertEquals("春季运动会", text(sport, R.id.tv_actName));
        sport.findViewById(R.id.tv_commit_file).performClick();
        // Both actions on an activity row pass its actId to the screen they open.
        assertEquals("6001", started(act, CommitMsgActivity.class).getStringExtra("actId"));
        sport.findViewById(R.id.tv_comment).performClick();
        assertEquals("6001", started(act, CommentTeaActivity.class).getStringExtra("actId"));
    }

    @Test
    public void actionsWaitForTheProgramStateAndItsFailureIsTold() {
        as("student");
        RealRecordStuActivity act = open(RealRecordStuActivity.class, new Intent().putExtra("title", "写实记录"));
        ListView lv = ((PullToRefreshListView) act.findViewById(R.id.lv)).getRefreshableView();
        waitFor(() -> count(lv) == 3);
        // The program-state check runs before a praise; when it fails, its message is shown and
        // praiseRecord is never sent.
        SchoolServer.fail("programIsCreatResult", "1", "毕业鉴定已生成，不能操作");
        row(lv, 0).findViewById(R.id.tv_praise).performClick();
        waitRequest("programIsCreatResult");
        waitFor(() -> "毕业鉴定已生成，不能操作".equals(toast()));
        assertNull(SchoolServer.last("praiseRecord"));
    }

    @Test
    public void ownRecordsOfferEditAndDeleteByFlagsAndEditOpensTheRecordFilledIn() {
        as("student");
        // The termId extra is passed on so the own-record list is asked for that term.
        MyRealRecordStuActivity my = open(MyRealRecordStuActivity.class,
                new Intent().putExtra("stuId", "1002").putExtra("termId", "202602"));
        ListView lv = ((PullToRefreshListView) my.findViewById(R.id.lv)).getRefreshableView();
        waitFor(() -> count(lv) == 2);
        assertEquals("1002", SchoolServer.last("getMyRecord").params.get("stuId"));
        View award = row(lv, 0), tree = row(lv, 1);
        assertEquals("李明", text(award, R.id.tv_name));
        // Edit and delete show by the record's flags; the trailing note gives the flag that hides
        // delete.
        assertEquals(View.VISIBLE, award.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, award.findViewById(R.id.tv_del).getVisibility()); // deleteFlag 0
        assertEquals(View.VISIBLE, tree.findViewById(R.id.tv_del).getVisibility());
        assertEquals("数学竞赛二等奖", text(award, R.id.tv_awardName));

        // clickThenDialog waits for the confirm dialog and then presses 确定.
        clickThenDialog(tree.findViewById(R.id.tv_del), "确定");
        assertEquals("9001", waitRequest("deleteRecord").params.get("rsrId"));
        // With the delete now failing, the server's message is shown as a toast.
        SchoolServer.fail("deleteRecord", "1", "记录已审核，不能删除");
        clickThenDialog(tree.findViewById(R.id.tv_del), "确定");
        waitFor(() -> "记录已审核，不能删除".equals(toast()));

        award.findViewById(R.id.tv_edit).performClick();
        Intent edit = started(my, BuildRealRecordActivity.class);
        // Edit passes the record as a serializable ContentBean under "contentBean".
        assertEquals("9002", ((RealRecordTeaBean.ContentBean) edit.getSerializableExtra("contentBean")).getRsrId());
        BuildRealRecordActivity build = open(BuildRealRecordActivity.class, edit);
        waitRequest("getAwardLevel");
        // Waiting for the level name means the level answer has already filled in the form.
        waitFor(() -> "市级".equals(text(build, R.id.tv_levelId)));
        assertEquals("市中学生数学竞赛", text(build, R.id.et_name));
        assertEquals("数学竞赛二等奖", text(build, R.id.et_awardName));
        // The award section opens by itself for a record that carries an award.
        assertEquals(View.VISIBLE, build.findViewById(R.id.ll_record).getVisibility());
        assertEquals(Arrays.asList("http://app.schoolapp.example/files/upload/award/cert.jpg"),
                ((CyfRecyclerView) build.findViewById(R.id.grapeGridview2)).getSelectList());
        click(build, R.id.tv_save);
        dialogButton("确定");
        com.google.gson.JsonObject sent = com.google.gson.JsonParser.parseString(waitRequest("commit_record_award").body).getAsJsonObject();
        // The commit carries the loaded record's rsrId, asrId and auditState.
        assertEquals("9002", sent.get("rsrId").getAsString());
        assertEquals("8001", sent.get("asrId").getAsString());
        assertEquals("zero", sent.get("auditState").getAsString());
        assertEquals("upload/award/cert.jpg", sent.getAsJsonArray("adjunct").get(0).getAsJsonObject().get("filePath").getAsString());
        assertNull(SchoolServer.last("file/upload/")); // kept attachments are not uploaded again
    }

    @Test
    public void studentPraisesCommentsAndDeletesOnActivityFeelings() {
        as("student");
        CommentTeaActivity comments = open(CommentTeaActivity.class, new Intent().putExtra("actId", "6001"));
        ListView lv = comments.findViewById(R.id.lv);
        waitFor(() -> count(lv) == 2);
        View mine = row(lv, 0);
        // A scored feeling shows its score, and an unscored one shows a notice in place of the
        // number.
        assertEquals("5", text(mine, R.id.tv_count));
        assertEquals("创建活动教师未进行赋分", text(row(lv, 1), R.id.tv_count));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_praise_comment).getVisibility());

        mine.findViewById(R.id.tv_praise).performClick();
        // Praising a feeling sends the actId and a stuId.
        SchoolServer.Request request = waitRequest("praiseRecord_school");
        assertEquals("6001", request.params.get("actId"));
        assertEquals("1002", request.params.get("stuId"));

        mine.findViewById(R.id.tv_comment).performClick();
        type(comments, R.id.et, "大家都很棒");
        click(comments, R.id.iv_send);
        request = waitRequest("sendComment_school");
        // A new comment on a feeling sends its rsafId as recordId with commentType "1".
        assertEquals("5001", request.params.get("recordId"));
        assertEquals("大家都很棒", request.params.get("commentContent"));
        assertEquals("1", request.params.get("commentType"));

        // the second comment is the student's own: a tap asks, then deletes it
        ((ViewGroup) mine.findViewById(R.id.comment)).getChildAt(1).performClick();
        dialogButton("删除");
        // The delete, confirmed with 删除, sends the comment's rsacId.
        assertEquals("4002", waitRequest("deleteComment_school").params.get("rsacId"));
    }

    @Test
    public void feelingsOpenAStudentsRecordsWithoutATerm() {
        as("student");
        CommentTeaActivity comments = open(CommentTeaActivity.class, new Intent().putExtra("actId", "6001"));
        ListView lv = comments.findViewById(R.id.lv);
        waitFor(() -> count(lv) == 2);
        row(lv, 0).findViewById(R.id.iv_head).performClick();
        Intent intent = started(comments, MyRealRecordStuActivity.class);
        open(MyRealRecordStuActivity.class, intent);
        // Opened from a feeling, the records screen gets no termId extra and asks getMyRecord with
        // an empty termId.
        SchoolServer.Request request = waitRequest("getMyRecord");
        assertEquals(intent.getStringExtra("stuId"), request.params.get("stuId"));
        assertEquals("", request.params.get("termId"));
    }

    @Test
    public void recordsStartAgainFromPageOneAndListsChangeWithNotice() {
        as("student");
        // Every records request gets the same 20-record page, so each further page adds another 20
        // rows.
        SchoolServer.answer("getRecords_student", page(20, "1005"));
        RealRecordStuActivity act = open(RealRecordStuActivity.class, new Intent().putExtra("title", "写实记录"));
        PullToRefreshListView ptr = act.findViewById(R.id.lv);
        ListView lv = ptr.getRefreshableView();
        waitFor(() -> asked("getRecords_student") == 2); // onResume's, then the class and term's
        // settle lets any late reply land before paging, so the count stays at 20.
        settle();
        waitFor(() -> count(lv) == 20);
        // pull with true loads the next page, taking the count from 20 to 40; pull with false
        // refreshes from the top.
        pull(ptr, true);
        waitFor(() -> count(lv) == 40);
        // a praise reloads the first page, not the second again
        row(lv, 0).findViewById(R.id.tv_praise).performClick();
        waitFor(() -> count(lv) == 20);
        // The reload after a praise asked for pageIndex 1.
        assertEquals("1", SchoolServer.last("getRecords_student").params.get("pageIndex"));
        // another term starts from its first page
        pull(ptr, true);
        waitFor(() -> count(lv) == 40);
        // Choosing the second term reloads from page one, so the two loaded pages give way to 20
        // rows.
        pick(act, R.id.ll_select2, 1);
        waitFor(() -> count(lv) == 20);
        assertEquals("1", SchoolServer.last("getRecords_student").params.get("pageIndex"));
        // a pull-down empties the list at once, and tells it
        pull(ptr, false);
        // A layout pass makes the list take up the emptied adapter before the refreshed page fills
        // it.
        layout(lv);
        waitFor(() -> count(lv) == 20);

        // the activities, and the records again, start from the first page
        pull(ptr, true);
        waitFor(() -> count(lv) == 40);
        // Tab 1 shows the two activities; going back to tab 0 reloads the records from page one.
        pick(act, R.id.ll_select3, 1);
        waitFor(() -> count(lv) == 2);
        pick(act, R.id.ll_select3, 0);
        waitFor(() -> count(lv) == 20);
        pull(ptr, true);
        waitFor(() -> count(lv) == 40);
        // an answer of its own, so that the wait ends only once it is shown
        SchoolServer.answer("getSchoolActivity_teacher", q("[{'actId':'6003','actName':'读书节'},{'actId':'6004','actName':'运动会'},{'actId':'6005','actName':'艺术节'}]"));
        pick(act, R.id.ll_select3, 1);
        waitFor(() -> count(lv) == 3);
        // A different answer size for each pick lets each wait tell its own load apart from the
        // one before.
        SchoolServer.answer("getSchoolActivity_teacher", q("[{'actId':'6003','actName':'读书节'}]"));
        pick(act, R.id.ll_select2, 0);
        waitFor(() -> count(lv) == 1);
        // an empty answer empties the list and tells it
        noActivitiesForTheSecondTerm(act, lv);
    }

    @Test
    public void reusedRowsShowNoEditOrFeelingOfTheRecordBefore() {
        as("student");
        // The own record and another student's both have deleteFlag 1, so only ownership separates
        // them.
        SchoolServer.answer("getMyRecord", q("{'content':[{'rsrId':'9001','stuId':'1002','stuName':'李明','insertDate':'2026-04-21',"
                + "'deleteFlag':'1'},{'rsrId':'9003','stuId':'1005','stuName':'张华','insertDate':'2026-04-21','deleteFlag':'1'}]}"));
        MyRealRecordStuActivity my = open(MyRealRecordStuActivity.class, new Intent().putExtra("stuId", "1002"));
        ListView mine = ((PullToRefreshListView) my.findViewById(R.id.lv)).getRefreshableView();
        waitFor(() -> count(mine) == 2);
        View own = row(mine, 0);
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_del).getVisibility());
        // Rebinding the own row's view for the other student's record must hide edit and delete,
        // so the adapter resets them rather than keeping the earlier row's state.
        View other = reuse(mine, 1, own);
        assertEquals(View.GONE, other.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.tv_del).getVisibility());

        // The second feeling has null content.
        SchoolServer.answer("getFeelingList", q("[{'rsafId':'5001','stuId':'1002','stuName':'李明','feelContent':'很开心'},"
                + "{'rsafId':'5002','stuId':'1005','stuName':'张华','feelContent':null}]"));
        CommentTeaActivity comments = open(CommentTeaActivity.class, new Intent().putExtra("actId", "6001"));
        ListView feelings = comments.findViewById(R.id.lv);
        waitFor(() -> count(feelings) == 2);
        // The reused row shows empty text, neither the earlier feeling nor the word null.
        assertEquals("", text(reuse(feelings, 1, row(feelings, 0)), R.id.tv_feeling));
    }

    @Test
    public void ownRecordsStartAgainFromPageOneOnReturnAndAnAnswerWithoutRecordsShowsNoData() {
        as("student");
        SchoolServer.answer("getMyRecord", page(20, "1002"));
        // Keeps the controller from buildActivity(...).setup() so the lifecycle can be driven
        // later.
        ActivityController<MyRealRecordStuActivity> controller = Robolectric.buildActivity(MyRealRecordStuActivity.class,
                new Intent().putExtra("stuId", "1002")).setup();
        MyRealRecordStuActivity my = controller.get();
        PullToRefreshListView ptr = my.findViewById(R.id.lv);
        ListView lv = ptr.getRefreshableView();
        waitFor(() -> count(lv) == 20);
        pull(ptr, true);
        waitFor(() -> count(lv) == 40);
        controller.pause().resume(); // back from the edit screen
        // Resuming reloads from pageIndex 1, so the count falls back to 20.
        waitFor(() -> count(lv) == 20);
        assertEquals("1", SchoolServer.last("getMyRecord").params.get("pageIndex"));

        // An answer with no content field at all.
        SchoolServer.answer("getMyRecord", "{}");
        pull(ptr, false);
        layout(lv);
        // The no-data view shows and the list counts 0.
        waitFor(() -> my.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, count(lv));
    }
}
