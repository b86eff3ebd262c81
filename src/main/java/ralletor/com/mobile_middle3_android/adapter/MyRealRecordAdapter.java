/*
 * Binds RealRecordModel records to a feed of record rows. Each row has an author head image, a
 * date header, score text fields, free text, award details, two image grids, and praise and
 * comment lists. getView inflates a row and caches its views in a ViewHolder, then rebinds every
 * field. It shows or hides sections based on the record's data and on user values read through
 * SPTools, and installs click handlers that capture the row position. Taps on edit, delete,
 * praise, cancel-praise, comment, comment-delete and comment-reply go to listener fields that the
 * owning screen sets through the setOn methods, so those setters must run before the user can tap.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyf.cyfimageselector.model.PhotoConfigure;
import com.cyf.cyfimageselector.recycler.CyfRecyclerView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.CommentItem;
import ralletor.com.mobile_middle3_android.bean.PhotoModel;
import ralletor.com.mobile_middle3_android.bean.Praise;
import ralletor.com.mobile_middle3_android.bean.RealRecordModel;
import ralletor.com.mobile_middle3_android.bean.RealRecordTeaBean;
import ralletor.com.mobile_middle3_android.tools.FileTools;
import ralletor.com.mobile_middle3_android.tools.SPTools;
import ralletor.com.mobile_middle3_android.view.CommentListView;
import ralletor.com.mobile_middle3_android.view.PraiseListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长个人中心-我的纪实卡
 * 教师个人中心-我的发表
 */

public class MyRealRecordAdapter extends BaseAdapter {

    /**
     * The rows shown, held by reference, so the caller's edits appear after notifyDataSetChanged.
     */
    ArrayList<RealRecordModel> mData;
    ArrayList<String> url = new ArrayList<>();
    Context context;
    List<RealRecordTeaBean.ContentBean> cbList;

    public void setCbList(List<RealRecordTeaBean.ContentBean> cbList) {
        this.cbList = cbList;
    }

    /**
     * Builds the adapter without a ContentBean list; setCbList can supply one later.
     */
    public MyRealRecordAdapter(Context context, ArrayList<RealRecordModel> mData) {
        this.context = context;
        this.mData = mData;

    }

    public MyRealRecordAdapter(Context context, ArrayList<RealRecordModel> mData, List<RealRecordTeaBean.ContentBean> cbList) {
        this.context = context;
        this.mData = mData;
        this.cbList = cbList;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record, so callers that need the record read mData
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating against parent with attachToRoot false gives the row layout params from
            // the parent, while the list still attaches the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_record_lv_stu_01, parent, false);
            viewHolder.name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_top_date = convertView.findViewById(R.id.tv_top_date);
            viewHolder.iv_head = convertView.findViewById(R.id.iv_head);
            viewHolder.iv_reward = convertView.findViewById(R.id.iv_reward);

            viewHolder.tv1 = convertView.findViewById(R.id.tv1);
            viewHolder.tv2 = convertView.findViewById(R.id.tv2);
            viewHolder.tv3 = convertView.findViewById(R.id.tv3);
            viewHolder.tv4 = convertView.findViewById(R.id.tv4);
            viewHolder.tv5 = convertView.findViewById(R.id.tv5);
            viewHolder.tv6 = convertView.findViewById(R.id.tv6);

            viewHolder.tv_awardName = convertView.findViewById(R.id.tv_awardName);
            viewHolder.tv_awardDate = convertView.findViewById(R.id.tv_awardDate);
            viewHolder.tv_prizeLevelName = convertView.findViewById(R.id.tv_prizeLevelName);
            viewHolder.tv_selectionUnit = convertView.findViewById(R.id.tv_selectionUnit);
            viewHolder.tv_awardDesc = convertView.findViewById(R.id.tv_awardDesc);
            viewHolder.tv_often = convertView.findViewById(R.id.tv_often);
            viewHolder.tv_edit = convertView.findViewById(R.id.tv_edit);
            viewHolder.tv_del = convertView.findViewById(R.id.tv_del);
            viewHolder.tv_praise = convertView.findViewById(R.id.tv_praise);
            viewHolder.tv_comment = convertView.findViewById(R.id.tv_comment);

            viewHolder.iv_praise = convertView.findViewById(R.id.iv_praise);
            viewHolder.iv_comment = convertView.findViewById(R.id.iv_comment);

            viewHolder.ll_reward = convertView.findViewById(R.id.ll_reward);
            viewHolder.praiseListView = convertView.findViewById(R.id.praise);
            viewHolder.commentListView = convertView.findViewById(R.id.comment);
            viewHolder.ll_praise_comment = convertView.findViewById(R.id.ll_praise_comment);

            viewHolder.grapeGridview1 = convertView.findViewById(R.id.item_grid1);
            viewHolder.grapeGridview2 = convertView.findViewById(R.id.item_grid2);
            viewHolder.ll_enclosure = convertView.findViewById(R.id.ll_enclosure);
            viewHolder.ll_evidence = convertView.findViewById(R.id.ll_evidence);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(mData.get(position).getName());


        // The head image falls back to record_head both while it loads and when loading fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.record_head)
                .placeholder(R.mipmap.record_head);

        Glide.with(context).load(mData.get(position).getHead_icon())
                .apply(requestOptions)
                .into(viewHolder.iv_head);

        viewHolder.tv_top_date.setText("" + mData.get(position).getInsertDate());
        // A date header appears only on the first row of each run of equal insertDate values. For
        // example, dates A, A, B show headers on rows 0 and 2 and hide the header on row 1. The
        // list must already be grouped by date, and getInsertDate must be non-null for every row
        // after the first, since equals is called on it.
        if (position > 0) {
            if (mData.get(position).getInsertDate().equals(mData.get(position - 1).getInsertDate())) {
                viewHolder.tv_top_date.setVisibility(View.GONE);
            } else {
                viewHolder.tv_top_date.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tv_top_date.setVisibility(View.VISIBLE);
        }


        viewHolder.name.setText("" + mData.get(position).getName());
        viewHolder.tv1.setText("" + mData.get(position).getTv1());
        viewHolder.tv2.setText("" + mData.get(position).getTv2());
        viewHolder.tv3.setText("" + mData.get(position).getTv3());
        viewHolder.tv4.setText("" + mData.get(position).getTv4());
        viewHolder.tv5.setText("" + mData.get(position).getXdth());
        viewHolder.tv6.setText("" + mData.get(position).getTv6());
        viewHolder.tv_often.setText("" + mData.get(position).getOften());//内容



        viewHolder.tv_awardName.setText(""+mData.get(position).getAwardName());
        viewHolder.tv_awardDate.setText(""+mData.get(position).getAwardDate());
        viewHolder.tv_awardDesc.setText(""+mData.get(position).getAwardDesc());
        viewHolder.tv_prizeLevelName.setText(""+mData.get(position).getPrizeLevelName());
        viewHolder.tv_selectionUnit.setText(""+mData.get(position).getSelectionUnit());

        // userType is read back as an Object with a default and compared with equals; only the
        // value "1" changes the praise and comment block here.
        Object userType = SPTools.INSTANCE.get(context, "userType", "");
        if (userType.equals("1")) {//家长
            viewHolder.ll_praise_comment.setVisibility(View.GONE);
        }

        List<PhotoModel> photoModels = mData.get(position).getPhotoModels();
        List<PhotoModel> photoModelAwards = mData.get(position).getPhotoModelAwards();

        // Section visibility counts every attachment, while the grid below receives only the URLs
        // that FileTools.isImgFile accepts.
        if (photoModels == null || photoModels.size() == 0){//附件
            viewHolder.ll_enclosure.setVisibility(View.GONE);
        }else {
            viewHolder.ll_enclosure.setVisibility(View.VISIBLE);
        }

        if (photoModelAwards == null || photoModelAwards.size() == 0){//收发评获奖证明
            viewHolder.ll_evidence.setVisibility(View.GONE);
        }else {
            viewHolder.ll_evidence.setVisibility(View.VISIBLE);
        }

        // A new list on each bind keeps a recycled row from showing the previous record's images.
        ArrayList<String> photoUrls = new ArrayList<>();
        if (photoModels != null && photoModels.size() > 0) {
            for (int i = 0; i < photoModels.size(); i++) {
                if (FileTools.isImgFile(photoModels.get(i).getUrl())) {
                    photoUrls.add(photoModels.get(i).getUrl());
                }
            }
        }


        ArrayList<String> awardPhotoUrls = new ArrayList<>();
        Log.e("zj", "isAward = " + mData.get(position).isAward());
        // Award proof images are collected only for award records. Otherwise awardPhotoUrls stays
        // empty and the award views are hidden.
        if (mData.get(position).isAward()) {
            // Award rows show both the award block and the reward marker. Non-award rows hide
            // both, which also clears them from a recycled row that last showed an award.
            viewHolder.ll_reward.setVisibility(View.VISIBLE);
            viewHolder.iv_reward.setVisibility(View.VISIBLE);
            if (photoModelAwards != null && photoModelAwards.size() > 0) {
                for (int i = 0; i < photoModelAwards.size(); i++) {
                    if (FileTools.isImgFile(photoModelAwards.get(i).getUrl())) {
                        awardPhotoUrls.add(photoModelAwards.get(i).getUrl());
                    }
                }
            }
        } else {
            viewHolder.ll_reward.setVisibility(View.GONE);
            viewHolder.iv_reward.setVisibility(View.GONE);
        }
        Log.e("zj", "1111111111111122 getDeleteFlag= " + mData.get(position).getDeleteFlag());
        Log.e("zj", "1111111111111111 getAuditState= " + mData.get(position).getAuditState());



        // Both grids are refilled on every bind with type 0 and 3 columns. An empty list is passed
        // when a record has no accepted image URLs.
        viewHolder.grapeGridview1.show(new PhotoConfigure()
                .setType(0)
                .setColnum(3)
                .setList(photoUrls));

        viewHolder.grapeGridview2.show(new PhotoConfigure()
                .setType(0)
                .setColnum(3)
                .setList(awardPhotoUrls));


        final List<Praise> praiseList = mData.get(position).getPraiseList();//赞列表


        final List<CommentItem> commentList = mData.get(position).getCommentList();//评论列表

        // The label shows whether the stored user id is among the praisers. The loop sets "点赞" on
        // each non-match and stops at the first match with "取消". So praisers [other, self] end on
        // "取消", and [other] ends on "点赞".
        if (praiseList != null && praiseList.size() > 0) {
            viewHolder.iv_praise.setVisibility(View.VISIBLE);
            viewHolder.praiseListView.setVisibility(View.VISIBLE);
            for (int i = 0; i < praiseList.size(); i++) {
                if (SPTools.INSTANCE.get(context, "id", "").equals(praiseList.get(i).getId())) {
                    viewHolder.tv_praise.setText("取消");
                    break;
                } else {
                    viewHolder.tv_praise.setText("点赞");
                }
            }
        } else {
            viewHolder.iv_praise.setVisibility(View.GONE);
            viewHolder.praiseListView.setVisibility(View.GONE);
            viewHolder.tv_praise.setText("点赞");
        }

        // Both the comment marker and the comment list are hidden when the record's comment list
        // is null or empty.
        if (commentList != null && commentList.size() > 0) {
            viewHolder.iv_comment.setVisibility(View.VISIBLE);
            viewHolder.commentListView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_comment.setVisibility(View.GONE);
            viewHolder.commentListView.setVisibility(View.GONE);
        }

        viewHolder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
            @Override
            public void onClick(int i) {
            }
        });
        viewHolder.praiseListView.setDatas(praiseList, context);
        // Comment-level taps report the row position captured here and the comment's index within
        // the row, so the owner can find the exact comment in mData. onDeleteClickListener and
        // onReplyClickListener must be set before a comment is tapped.
        viewHolder.commentListView.setOnDeleteClickListener(new CommentListView.OnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(int commentPosition) {
                onDeleteClickListener.onDeleteClickListener(position, commentPosition);
            }
        });

        viewHolder.commentListView.setOnReplyClickListener(new CommentListView.OnReplyClickListener() {
            @Override
            public void onReplyClickListener(int commentPosition) {
                onReplyClickListener.onReplyClickListener(position, commentPosition);
            }
        });
        // The list passed here may be null when the record has no comments; the view was hidden
        // above in that case.
        viewHolder.commentListView.setDatas(commentList, context);


        // Edit and delete apply only to userType "2" when the stored id equals this record's stuId,
        // and are hidden on any other record. deleteFlag "1" shows delete and "0" hides it; any
        // other value leaves delete's visibility unchanged.
        if (SPTools.INSTANCE.get(context, "userType", "").toString().equals("2") &&
                SPTools.INSTANCE.get(context, "id", "").toString().equals(mData.get(position).getStuId())) {

            if ("0".equals(mData.get(position).getDeleteFlag())) {
                viewHolder.tv_del.setVisibility(View.GONE);
            } else if ("1".equals(mData.get(position).getDeleteFlag())) {
                viewHolder.tv_del.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_edit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_del.setVisibility(View.GONE);
            viewHolder.tv_edit.setVisibility(View.GONE);
        }

        // Edit and delete handlers are installed even when those controls are hidden. They pass
        // only the row position, and editListener and onItemDeleteListener must be set before the
        // controls can show.
        viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.onEditClickListener(position);
            }
        });

        viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemDeleteListener.onItemDeleteListener(position);
            }
        });

        // The callback is chosen by the record's isPraise flag, not by the label text set above.
        // After a praise or a cancel, the owner must keep isPraise consistent with the praise
        // list.
        viewHolder.tv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mData.get(position).isPraise()) {
                    praiseListener.onPraiseClickListener(position, v);
                } else {
                    cancelPraiseClickListener.onCancelPraiseClickListener(position, v);
                }

            }
        });
        // Reports only the row position; onCommentClickListener must be set before the control is
        // tapped.
        viewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClickListener.onCommentClickListener(position);
            }
        });
        return convertView;
    }

    /**
     * Used in place of praiseListener when the record's isPraise flag is already true.
     */
    onCancelPraiseClickListener cancelPraiseClickListener;

    public void setOnEditClickListener(onEditClickListener editListener) {
        this.editListener = editListener;
    }

    public void setOnPraiseClickListener(onPraiseClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setOnCancelPraiseClickListener(onCancelPraiseClickListener listener) {
        this.cancelPraiseClickListener = listener;
    }


    public void setOnCommentClickListener(onCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public void setOnDeleteClickListener(onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnReplyClickListener(onReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }


    public void setOnItemDeleteListener(onItemDeleteListener onDeleteListener) {
        this.onItemDeleteListener = onDeleteListener;
    }

    /**
     * Callbacks invoked directly from getView's click handlers without null checks; each stays
     * null until its setter is called.
     */
    onEditClickListener editListener;
    onPraiseClickListener praiseListener;
    onCommentClickListener onCommentClickListener;
    onDeleteClickListener onDeleteClickListener;
    onReplyClickListener onReplyClickListener;
    onItemDeleteListener onItemDeleteListener;


    public interface onEditClickListener {
        void onEditClickListener(int position);
    }

    public interface onPraiseClickListener {
        void onPraiseClickListener(int position, View view);
    }

    public interface onCancelPraiseClickListener {
        void onCancelPraiseClickListener(int position, View view);
    }

    public interface onCommentClickListener {
        void onCommentClickListener(int position);
    }
    /**
     * Deletes a single comment: position is the record's row, and commentPosition is the comment's
     * index in that record's list.
     */
    public interface onDeleteClickListener {
        void onDeleteClickListener(int position, int commentPosition);
    }

    public interface onReplyClickListener {
        void onReplyClickListener(int position, int commentPosition);
    }


    /**
     * Deletes a whole record, identified only by its row position.
     */
    public interface onItemDeleteListener {
        void onItemDeleteListener(int position);
    }

    /**
     * Per-row cache of view lookups, filled once when the row is inflated and reused through the
     * row's tag on every later bind.
     */
    class ViewHolder {
        LinearLayout linearLayout_01;
        LinearLayout linearLayout_02;
        TextView name;
        TextView tv_top_date;
        ImageView iv_head;


        ImageView iv1_1;//水平横线
        TextView tv1;//德
        TextView tv2;//智
        TextView tv3;//体
        TextView tv4;//美
        TextView tv5;//劳
        TextView tv6;//加分
        TextView tv_awardName;//获奖名称
        TextView tv_awardDate;//获奖时间
        TextView tv_prizeLevelName;//奖励级别
        TextView tv_selectionUnit;//表彰单位
        TextView tv_awardDesc;//奖励说明

        ImageView iv_reward;
        LinearLayout ll_reward;
        PraiseListView praiseListView;
        CommentListView commentListView;
        LinearLayout ll_praise_comment;

        CyfRecyclerView grapeGridview1;
        CyfRecyclerView grapeGridview2;


        ImageView iv_praise, iv_comment;
        LinearLayout ll_enclosure,ll_evidence;
        TextView tv_often, tv_edit, tv_del, tv_praise, tv_comment;
    }

}
