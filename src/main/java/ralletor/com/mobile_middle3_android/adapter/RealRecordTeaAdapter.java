/*
 * Binds a list of RealRecordModel rows into one inflated item per row, showing a head image, text
 * fields, an award block, two photo grids, and praise and comment lists. getView reuses a
 * ViewHolder cached on each row view, then resets every part from mData at that position, because
 * recycled views keep whatever the last row set. No click changes data here. Each click is
 * forwarded with the row position to one of the listener fields that callers fill through the
 * setOn... methods, so a listener must be set before its action is tapped.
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
import ralletor.com.mobile_middle3_android.tools.FileTools;
import ralletor.com.mobile_middle3_android.view.CommentListView;
import ralletor.com.mobile_middle3_android.view.PraiseListView;

import java.util.ArrayList;
import java.util.List;

public class RealRecordTeaAdapter extends BaseAdapter{
    /**
     * Stored by reference from the constructor and read on every call, so changes the caller makes
     * to this list show up the next time rows are bound.
     */
    ArrayList<RealRecordModel> mData;

    ArrayList<String> url = new ArrayList<>();

    /**
     * Used for Glide loads and passed to the praise and comment list views; inflation uses the
     * parent's context instead.
     */
    Context context;
    /**
     * 构造函数
     *
     * @param context
     * @param mData
     */
    public RealRecordTeaAdapter(Context context, ArrayList<RealRecordModel> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // Row count is the list size, so mData must not be null.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself boxed as an Integer, not the RealRecordModel: getItem(2)
        // gives 2, and the row's model is only reachable through mData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so row 4 has id 4 and ids shift when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh view is inflated and searched with findViewById; storing the holder as its
        // tag lets later binds of a recycled view skip those lookups.
        if (convertView ==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_record_lv_par_01,parent,false);
            holder.iv_head = convertView.findViewById(R.id.iv_head);
            holder.iv_reward = convertView.findViewById(R.id.iv_reward);
            holder.tv_top_date = convertView.findViewById(R.id.tv_top_date);
            holder.name = convertView.findViewById(R.id.name);
            holder.tv1 = convertView.findViewById(R.id.tv1);
            holder.tv2 = convertView.findViewById(R.id.tv2);
            holder.tv3 = convertView.findViewById(R.id.tv3);
            holder.tv4 = convertView.findViewById(R.id.tv4);
            holder.tv5 = convertView.findViewById(R.id.tv5);
            holder.tv6 = convertView.findViewById(R.id.tv6);
            holder.tv_awardName = convertView.findViewById(R.id.tv_awardName);
            holder.tv_awardDate = convertView.findViewById(R.id.tv_awardDate);
            holder.tv_prizeLevelName = convertView.findViewById(R.id.tv_prizeLevelName);
            holder.tv_selectionUnit = convertView.findViewById(R.id.tv_selectionUnit);
            holder.tv_awardDesc = convertView.findViewById(R.id.tv_awardDesc);
            holder.tv_praise = convertView.findViewById(R.id.tv_praise);
            holder.tv_comment = convertView.findViewById(R.id.tv_comment);
            holder.iv_praise = convertView.findViewById(R.id.iv_praise);
            holder.iv_comment = convertView.findViewById(R.id.iv_comment);
            holder.ll_reward = convertView.findViewById(R.id.ll_reward);
            holder.praiseListView = convertView.findViewById(R.id.praise);
            holder.commentListView = convertView.findViewById(R.id.comment);
            holder.grapeGridview1 = convertView.findViewById(R.id.photo1);
            holder.grapeGridview2 = convertView.findViewById(R.id.photo2);

            holder.ll_head = convertView.findViewById(R.id.ll_head);
            holder.ll_enclosure = convertView.findViewById(R.id.ll_enclosure);
            holder.ll_evidence = convertView.findViewById(R.id.ll_evidence);
            holder.ll_praise = convertView.findViewById(R.id.ll_praise);
            holder.ll_comment = convertView.findViewById(R.id.ll_comment);

            holder.tv_often = convertView.findViewById(R.id.tv_often);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The header text is set on every bind; only its visibility depends on the neighbouring
        // row.
        holder.tv_top_date.setText(""+mData.get(position).getInsertDate());

        // the date header is shown only on the first item of each date
        if (position >0){
            Log.e("zj","11111");
            // Example: dates A, A, B at rows 0 to 2 give a header on rows 0 and 2 and none on row
            // 1. equals is called on getInsertDate of every row after the first, so that value
            // must not be null there.
            if(mData.get(position).getInsertDate().equals(mData.get(position-1).getInsertDate())){
                Log.e("zj","222222");
                holder.tv_top_date.setVisibility(View.GONE);
            }else {
                Log.e("zj","3333");
                holder.tv_top_date.setVisibility(View.VISIBLE);
            }
        }else {
            holder.tv_top_date.setVisibility(View.VISIBLE);
        }

        // Placeholder and error both use the default head image, so a missing or failed head_icon
        // load still shows a head.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.record_head);
        options.placeholder(R.mipmap.record_head);
        Glide.with(context).load(mData.get(position).getHead_icon()).apply(options).into(holder.iv_head);
        Log.e("zj","getHead_icon = "+mData.get(position).getHead_icon());
        // A new listener is made on each bind so the captured position always matches the row now
        // shown. headListener must be set before the user can tap a row.
        holder.ll_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headListener.onHeadClickListener(position,v);
            }
        });


        holder.name.setText(mData.get(position).getName());
        // Concatenating with an empty string turns any value into text, and a null becomes the
        // text "null"; tv5, the award description, the prize level and the selection unit instead
        // fall back to an empty string on null.
        holder.tv1.setText(""+mData.get(position).getTv1());
        holder.tv2.setText(""+mData.get(position).getTv2());
        holder.tv3.setText(""+mData.get(position).getTv3());
        holder.tv4.setText(""+mData.get(position).getTv4());
        holder.tv_often.setText(""+mData.get(position).getOften());

        if(mData.get(position).getXdth()!=null){
            holder.tv5.setText(mData.get(position).getXdth());
        }else {
            holder.tv5.setText("");
        }

        holder.tv6.setText(""+mData.get(position).getTv6());
        holder.tv_awardName.setText(mData.get(position).getAwardName());
        holder.tv_awardDate.setText(mData.get(position).getAwardDate());
        if(mData.get(position).getAwardDesc()==null){
            holder.tv_awardDesc.setText("");
        }else {
            holder.tv_awardDesc.setText(mData.get(position).getAwardDesc());
        }

        if (mData.get(position).getPrizeLevelName()!=null){
            holder.tv_prizeLevelName.setText(mData.get(position).getPrizeLevelName());
        }else {
            holder.tv_prizeLevelName.setText("");
        }

        if (mData.get(position).getSelectionUnit()!=null){
            holder.tv_selectionUnit.setText(mData.get(position).getSelectionUnit());
        }else {
            holder.tv_selectionUnit.setText("");
        }

        List<PhotoModel> photoModels=mData.get(position).getPhotoModels();
        List<PhotoModel> photoModelAwards=mData.get(position).getPhotoModelAwards();

        // Each visibility is set in both branches because a recycled row would otherwise keep the
        // state of the row it showed before.
        if (photoModels==null||photoModels.size()==0){
            holder.ll_enclosure.setVisibility(View.GONE);
        }else {
            holder.ll_enclosure.setVisibility(View.VISIBLE);
        }
        if(photoModelAwards==null||photoModelAwards.size()==0){
            holder.ll_evidence.setVisibility(View.GONE);
        }else {
            holder.ll_evidence.setVisibility(View.VISIBLE);
        }

        List<String> photoUrls=new ArrayList<>();
        // Only URLs that FileTools.isImgFile accepts reach the grid. Other attachments are
        // dropped, so ll_enclosure can be visible while the grid is empty.
        if(photoModels!=null&&photoModels.size()>0){
            for (int i=0;i<photoModels.size();i++){
                if(FileTools.isImgFile(photoModels.get(i).getUrl())){   //是否是图片
                    photoUrls.add(photoModels.get(i).getUrl());
                }
            }
        }


        List<String> awardPhotoUrls=new ArrayList<>();
        Log.e("zj","isAward = "+mData.get(position).isAward());
        // Award photos are collected only for awarded records. Otherwise awardPhotoUrls stays empty
        // and the second grid shows nothing, even if ll_evidence is visible.
        if (mData.get(position).isAward()){
            holder.ll_reward.setVisibility(View.VISIBLE);
            holder.iv_reward.setVisibility(View.VISIBLE);
            if(photoModelAwards!=null&&photoModelAwards.size()>0){
                for (int i=0;i<photoModelAwards.size();i++){
                    if(FileTools.isImgFile(photoModelAwards.get(i).getUrl())){
                        awardPhotoUrls.add(photoModelAwards.get(i).getUrl());
                    }
                }
            }
        }else {
            holder.ll_reward.setVisibility(View.GONE);
            holder.iv_reward.setVisibility(View.GONE);
        }


        // Both lists are created as new ArrayLists above, so the casts hold; each grid gets three
        // columns, type 0 and a list that may be empty.
        holder.grapeGridview1.show(new PhotoConfigure().setType(0).setColnum(3).setList((ArrayList<String>) photoUrls));
        holder.grapeGridview2.show(new PhotoConfigure().setType(0).setColnum(3).setList((ArrayList<String>) awardPhotoUrls));



        final List<Praise> praiseList = mData.get(position).getPraiseList();
        final  List<CommentItem> commentList =mData.get(position).getCommentList();


        // Hides the whole praise block when the list is null or empty; setDatas below still
        // receives that list.
        if (praiseList!=null&&praiseList.size()>0){
            holder.ll_praise.setVisibility(View.VISIBLE);
        }else {
            holder.ll_praise.setVisibility(View.GONE);
        }

        if (commentList!=null&&commentList.size()>0){
            holder.ll_comment.setVisibility(View.VISIBLE);
        }else {
            holder.ll_comment.setVisibility(View.GONE);
        }

        // An empty handler, so tapping an entry in the praise list does nothing here.
        holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });
        holder.praiseListView.setDatas(praiseList,context);

        // CommentListView reports only the comment index; the row position captured from getView
        // is added so the outer listener knows which record the comment belongs to.
        // onDeleteClickListener must be set before a delete is tapped.
        holder.commentListView.setOnDeleteClickListener(new CommentListView.OnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(int commentPosition) {
                onDeleteClickListener.onDeleteClickListener(position,commentPosition);
            }
        });

        // Same pairing for replies: row position plus comment index, and onReplyClickListener must
        // be set before a reply is tapped.
        holder.commentListView.setOnReplyClickListener(new CommentListView.OnReplyClickListener() {
            @Override
            public void onReplyClickListener(int commentPosition) {
                onReplyClickListener.onReplyClickListener(position,commentPosition);
            }
        });

        holder.commentListView.setDatas(commentList,context);

        // The label follows isPraise at bind time.
        if (mData.get(position).isPraise()){
            holder.tv_praise.setText("取消");
        }else {
            holder.tv_praise.setText("点赞");
        }
        holder.tv_praise.getText().toString().trim();
        // The click reads isPraise again at tap time. False goes to praiseListener and true to
        // cancelPraiseClickListener, so whichever applies must be set.
        holder.tv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mData.get(position).isPraise()){
                    praiseListener.onPraiseClickListener(position,v);
                }else {

                    cancelPraiseClickListener.onCancelPraiseClickListener(position,v);
                }

            }
        });

        // Forwards only the row position, and onCommentClickListener must be set before the button
        // is tapped.
        holder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onCommentClickListener.onCommentClickListener(position);
            }
        });


        return convertView;
    }

    /**
     * Caches the views of one inflated row. It is created once per new view and fetched back from
     * the view tag on reuse.
     */
    class ViewHolder {
        ImageView iv_head;
        ImageView iv_reward;
        TextView name;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        TextView tv_awardName;
        TextView tv_awardDate;
        TextView tv_prizeLevelName;
        TextView tv_selectionUnit;
        TextView tv_awardDesc;


        TextView tv_comment;
        TextView tv_praise;
        ImageView iv_praise;
        ImageView iv_comment;
        LinearLayout ll_reward;

        PraiseListView praiseListView;
        CommentListView commentListView;

        CyfRecyclerView grapeGridview1, grapeGridview2;
        ImageView iv1_1;
        LinearLayout linearLayout_01;
        LinearLayout linearLayout_02;

        TextView tv_del;
        TextView tv_edit;

        TextView tv_top_date;

        LinearLayout ll_head;
        LinearLayout ll_enclosure;
        LinearLayout ll_evidence;
        LinearLayout ll_praise;
        LinearLayout ll_comment;

        TextView tv_often;

    }

    /**
     * Head taps report the row position and the tapped ll_head view.
     */
    public interface onHeadClickListener{
        void onHeadClickListener(int pos, View v);
    }

    onHeadClickListener headListener;

    /**
     * Each setter keeps one listener; a later call replaces the earlier one.
     */
    public void setOnHeadClickListener(onHeadClickListener headListener){
        this.headListener=headListener;
    }

    /**
     * Called from the praise button while the row's isPraise is false.
     */
    public interface onPraiseClickListener{
        void onPraiseClickListener(int pos, View v);
    }

    onPraiseClickListener praiseListener;

    public void setOnPraiseClickListener(onPraiseClickListener praiseListener){
        this.praiseListener=praiseListener;
    }


    /**
     * Called from the same button instead of the praise listener while the row's isPraise is true.
     */
    public interface onCancelPraiseClickListener{
        void onCancelPraiseClickListener(int pos, View v);
    }

    onCancelPraiseClickListener cancelPraiseClickListener;

    public void setOnCancelPraiseClickListener(onCancelPraiseClickListener cancelPraiseClickListener){
        this.cancelPraiseClickListener=cancelPraiseClickListener;
    }

    /**
     * Receives only the row position of the tapped comment button.
     */
    public interface onCommentClickListener{
        void onCommentClickListener(int pos);
    }

    onCommentClickListener onCommentClickListener;

    public void setOnCommentClickListener(RealRecordTeaAdapter.onCommentClickListener onCommentClickListener){
        this.onCommentClickListener=onCommentClickListener;
    }


    /**
     * position is the row position; commentPosition is the comment's index within that row's comment
     * list.
     */
    public interface onDeleteClickListener{
        void onDeleteClickListener(int position,int commentPosition);
    }

    onDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(RealRecordTeaAdapter.onDeleteClickListener onDeleteClickListener){
        this.onDeleteClickListener=onDeleteClickListener;
    }

    /**
     * position is the row position; commentPosition is the index of the comment being replied
     * to.
     */
    public interface onReplyClickListener{
        void onReplyClickListener(int position,int commentPosition);
    }

    onReplyClickListener onReplyClickListener;

    public void setOnReplyClickListener(RealRecordTeaAdapter.onReplyClickListener onReplyClickListener){
        this.onReplyClickListener=onReplyClickListener;
    }
}
