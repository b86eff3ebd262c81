/*
 * Shows the comment list for one activity id taken from the intent, and lets the user praise a
 * row, comment on a row, reply to a comment inside a row, or delete a comment. onCreate reads the
 * id and creates an empty list, hands that list to the adapter, then fetches the comments. Each
 * write request that returns code "0" re-fetches the whole list into the same mData instance the
 * adapter holds. Comment and reply clicks store their target in comPos, replyPos and type and
 * toggle the input bar, and the send button reads those fields to pick the record id and
 * commentType.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.tea;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.adapter.RecordCommentAdapter;
import ralletor.com.mobile_middle3_android.base.BaseActivity;
import ralletor.com.mobile_middle3_android.bean.BaseBean;
import ralletor.com.mobile_middle3_android.bean.RealCommentTeaBean;
import ralletor.com.mobile_middle3_android.bean.RealRecordModel;
import ralletor.com.mobile_middle3_android.tools.CommonUtils;
import ralletor.com.mobile_middle3_android.tools.DataUtils;
import ralletor.com.mobile_middle3_android.tools.NetTools;
import ralletor.com.mobile_middle3_android.url.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentTeaActivity extends BaseActivity {

    private EditText et;
    private TextView iv_send;

    /**
     * Index into mData of the row the next send targets. It stays -1 until a comment or reply
     * click, and send does nothing while it is -1. No shown line sets it back to -1 after a send.
     */
    private int comPos = -1;
    /**
     * Index into the commentList of the row at comPos; it is only read when type is REPLY.
     */
    private int replyPos = -1;

    private TextView tv_cover;
    private LinearLayout ll_edit;
    /**
     * COMMENT and REPLY are the two values of type, and they make send pass commentType "1" or
     * "2".
     */
    public static final int COMMENT = 1011;
    private static final int REPLY = 1010;

    /**
     * Stays "" unless the intent carries an "actId" extra; it is sent with the list, praise and
     * comment requests.
     */
    private String actId = "";

    /**
     * The one list object shared with the adapter; refreshes clear and refill it rather than
     * replacing it, so the adapter's reference stays current.
     */
    private ArrayList<RealRecordModel> mData;

    private int type;
    private RecordCommentAdapter adapter;
    private ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_par);
        // initData must run first: initView builds the adapter from mData, and the list fetch
        // needs actId.
        initData();
        initView();
        net_comment_list();
    }

    private void initView() {
        setLeftBtn(true);
        setTextTitle("评论");

        ll_edit = findViewById(R.id.ll_edit);
        et = findViewById(R.id.et);
        iv_send = findViewById(R.id.iv_send);
        tv_cover = findViewById(R.id.tv_bg);

        lv = findViewById(R.id.lv);
        adapter = new RecordCommentAdapter(this, mData);
        lv.setAdapter(adapter);

        adapter.setOnPraiseClickListener(new RecordCommentAdapter.onPraiseClickListener() {
            @Override
            public void onPraiseClickListener(int position, View v) {
                // Praise sends the screen's actId with the tapped row's student id; on success the
                // whole list is reloaded.
                net_praise(actId, mData.get(position).getStuId());
            }
        });

        adapter.setOnCommentClickListener(new RecordCommentAdapter.onCommentClickListener() {
            @Override
            public void onCommentClickListener(int position) {
                comPos = position;
                type = COMMENT;
                // A tap toggles the bar, so a second tap on any row hides it again but leaves
                // comPos and type set from that tap.
                if (ll_edit.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE);
                } else
                    updateEditTextBodyVisible(View.VISIBLE);
            }
        });

        iv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a reply click on row 2, comment 0 sets comPos 2, replyPos 0, type
                // REPLY, and send then passes that comment's rsId, row 2's stuId, the typed text
                // and "2". A comment click instead passes the row's getTv2 value and "1".
                if (comPos != -1) {
                    switch (type) {
                        case COMMENT:
                            net_comment(mData.get(comPos).getTv2(), mData.get(comPos).getStuId(), et.getText().toString(), "1", actId);
                            break;
                        case REPLY:
                            net_comment(mData.get(comPos).getCommentList().get(replyPos).getRsId(), mData.get(comPos).getStuId(), et.getText().toString(), "2", actId);
                            break;
                    }
                    // The bar and keyboard are hidden as soon as the request is issued, before any
                    // response; the text field is not cleared on this path.
                    updateEditTextBodyVisible(View.GONE);
                }
            }
        });

        adapter.setOnDeleteClickListener(new RecordCommentAdapter.onDeleteClickListener() {
            @Override
            public void onDeleteClickListener(int position, int commentPos) {
                // The second argument is an index into that row's commentList.
                net_delete_comment(mData.get(position).getCommentList().get(commentPos).getRsId());
            }
        });

        adapter.setOnReplyClickListener(new RecordCommentAdapter.onReplyClickListener() {
            @Override
            public void onReplyClickListener(int position, int commentPos) {
                comPos = position;
                replyPos = commentPos;
                CommentTeaActivity.this.type = REPLY;
                if (ll_edit.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE);
                } else
                    updateEditTextBodyVisible(View.VISIBLE);
            }
        });

        // An empty listener still makes the bar clickable, so taps on it are taken by the bar
        // instead of passing to views behind it.
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    private void initData() {
        if (getIntent().hasExtra("actId"))
            actId = getIntent().getStringExtra("actId");

        mData = new ArrayList<>();
    }

    private void net_comment_list() {
        Map<String, String> map = new HashMap<>();
        map.put("actId", actId);
        NetTools.net(map, new Urls().real_record_getFeelingList, this, new NetTools.MyCallBack() {
            @Override
            public void getData(BaseBean info) {
                Log.e("wyt", info.getData().toString());
                // The data is parsed as a list of RealCommentTeaBean, then DataUtils converts it
                // into the RealRecordModel rows the adapter draws.
                ArrayList<RealCommentTeaBean> datas = new Gson().fromJson(info.getData(), new TypeToken<ArrayList<RealCommentTeaBean>>() {
                }.getType());
                // A null parse result reports a count of 0 to the empty-state view and leaves the
                // old rows in place; otherwise the real size is reported.
                if (datas == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data);
                } else {
                    setListToastView(datas.size(), "暂无数据", R.mipmap.ic_no_data);
                    // Clearing and refilling keeps the adapter's list reference valid, and
                    // notifyDataSetChanged then redraws the rows.
                    mData.clear();
                    mData.addAll(DataUtils.TransformToRealRecordModel(datas));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 编辑框获取焦点，并显示键盘
     */
    public void updateEditTextBodyVisible(int visibility) {
        // VISIBLE also focuses the field and opens the keyboard, and GONE closes it. Any other
        // value, such as INVISIBLE, only changes the bar's visibility.
        ll_edit.setVisibility(visibility);

        if (View.VISIBLE == visibility) {
            et.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(et.getContext(), et);

        } else if (View.GONE == visibility) {

            //隐藏键盘
            CommonUtils.hideSoftInput(et.getContext(), et);

        }
    }

    private void net_praise(String actId, String stuId) {
        Map<String, String> map = new HashMap<>();
        map.put("actId", actId);
        map.put("stuId", stuId);

        NetTools.net(map, new Urls().real_record_praise_record_school, this, new NetTools.MyCallBack() {
            @Override
            public void getData(BaseBean info) {
                // Code "0" counts as success; any other code shows the server's message as a toast
                // and leaves the list as it was.
                if ("0".equals(info.getCode())) {
                    et.setText("");
                    net_comment_list();
                } else {
                    Toast.makeText(CommentTeaActivity.this, info.getMsg().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * recordId is the row's getTv2 value for a comment ("1") or the chosen comment's rsId for a
     * reply ("2").
     */
    private void net_comment(String recordId, String stuId, String commentContent, String commentType, String actId) {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("stuId", stuId);
        map.put("commentContent", commentContent);
        map.put("commentType", commentType);
        map.put("actId", actId);
        NetTools.net(map, new Urls().real_record_send_comment_school, this, new NetTools.MyCallBack() {
            @Override
            public void getData(BaseBean info) {
                if ("0".equals(info.getCode())) {
                    net_comment_list();
                } else {
                    Toast.makeText(CommentTeaActivity.this, info.getMsg().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The comment's rsId is sent under the key "rsacId"; on success the input is cleared and the
     * list reloaded.
     */
    private void net_delete_comment(String rsacId) {
        Map<String, String> map = new HashMap<>();
        map.put("rsacId", rsacId);
        NetTools.net(map, new Urls().real_record_delete_comment_school, this, new NetTools.MyCallBack() {
            @Override
            public void getData(BaseBean info) {
                if ("0".equals(info.getCode())) {
                    et.setText("");
                    net_comment_list();
                } else {
                    Toast.makeText(CommentTeaActivity.this, info.getMsg().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
