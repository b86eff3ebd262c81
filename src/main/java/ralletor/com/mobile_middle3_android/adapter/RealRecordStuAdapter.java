/*
 * Turns a list of RealRecordModel entries into list rows, each showing a date header, head icon,
 * text fields, award details, two image grids and the praise and comment lists. getView inflates a
 * row once and caches its child views in a ViewHolder kept as the view's tag. Because rows are
 * reused for other positions, every bind rewrites each text, visibility and click handler. Taps
 * are not handled here: they go to listener objects the host registers through the setters at the
 * bottom, called with the row position and, for comments, the comment index. The constructor's
 * list is held directly, so the host's later changes to it are read on the next bind.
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
import ralletor.com.mobile_middle3_android.tools.SPTools;
import ralletor.com.mobile_middle3_android.view.CommentListView;
import ralletor.com.mobile_middle3_android.view.PraiseListView;

import java.util.ArrayList;
import java.util.List;

public class RealRecordStuAdapter extends BaseAdapter {
    Context context;
    /**
     * Backing list read by getCount and on every getView call; it is the same list object the
     * caller passed in.
     */
    ArrayList<RealRecordModel> mData;
    ArrayList<String> url = new ArrayList<>();

    /**
     * Both arguments are stored as given. The context is later used for Glide loading, the SPTools
     * lookup and the praise and comment list views.
     */
    public RealRecordStuAdapter(Context context, ArrayList<RealRecordModel> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position index itself, not the RealRecordModel at that index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Either a fresh holder filled from the newly inflated layout, or the one stored on a
        // recycled view's tag.
        ViewHolder holder;
        if (view == null){
            holder = new ViewHolder();
            // The parent is passed so the row gets its layout params, but attachToRoot is false
            // because the ListView attaches the row itself.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_real_record_lv_par_01, viewGroup, false);
            holder.tv_top_date = view.findViewById(R.id.tv_top_date);
            holder.iv_head = view.findViewById(R.id.iv_head);
            holder.iv_reward = view.findViewById(R.id.iv_reward);
            holder.name = view.findViewById(R.id.name);

            holder.tv1 = view.findViewById(R.id.tv1);
            holder.tv2 = view.findViewById(R.id.tv2);
            holder.tv3 = view.findViewById(R.id.tv3);
            holder.tv4 = view.findViewById(R.id.tv4);
            holder.tv5 = view.findViewById(R.id.tv5);
            holder.tv6 = view.findViewById(R.id.tv6);

            // 获奖记录
            holder.tv_awardName = view.findViewById(R.id.tv_awardName);
            holder.tv_awardDate = view.findViewById(R.id.tv_awardDate);
            holder.tv_prizeLevelName = view.findViewById(R.id.tv_prizeLevelName);
            holder.tv_selectionUnit = view.findViewById(R.id.tv_selectionUnit);
            holder.tv_awardDesc = view.findViewById(R.id.tv_awardDesc);

            holder.tv_often = view.findViewById(R.id.tv_often);

            holder.tv_praise = view.findViewById(R.id.tv_praise);
            holder.tv_comment = view.findViewById(R.id.tv_comment);

            holder.iv_praise = view.findViewById(R.id.iv_praise);
            holder.iv_comment = view.findViewById(R.id.iv_comment);

            holder.ll_reward = view.findViewById(R.id.ll_reward);

            holder.praiseListView = view.findViewById(R.id.praise);
            holder.commentListView = view.findViewById(R.id.comment);

            holder.ll_praise_comment = view.findViewById(R.id.ll_praise_comment);

            holder.grapeGridview1 = view.findViewById(R.id.grapeGridview_01);
            holder.grapeGridview2 = view.findViewById(R.id.grapeGridview_02);
            holder.ll_enclosure = view.findViewById(R.id.ll_enclosure);
            holder.ll_evidence = view.findViewById(R.id.ll_evidence);
            holder.ll_head = view.findViewById(R.id.ll_head);

            // Storing the holder on the view lets later binds of this recycled view skip every
            // findViewById lookup.
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // The same default head image is shown while the icon loads and if the load fails.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.record_head).placeholder(R.mipmap.record_head);
        Glide.with(context).load(mData.get(position).getHead_icon()).apply(options).into(holder.iv_head);
        Log.e("zj",mData.get(position).getHead_icon()+"");

        // The listener is replaced on every bind, so the captured position always matches the
        // record now shown in this recycled row.
        holder.ll_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headListener.onHeadClickListener(position,view);
                Log.e("zj","setOnClickListener");
            }
        });

        holder.tv_top_date.setText(mData.get(position).getInsertDate()+"");
        // The date acts as a group heading: it shows for the first row and wherever a row's insert
        // date differs from the row before. Example: dates A, A, B give headers at positions 0 and
        // 2 only. Both branches set visibility because a recycled view may still carry the state
        // from another position.
        if (position > 0){
            Log.e("zj","11111");
            if (mData.get(position).getInsertDate().equals(mData.get(position-1).getInsertDate())){
                Log.e("zj","222222");
                holder.tv_top_date.setVisibility(View.GONE);
            }else {
                Log.e("zj","3333");
                holder.tv_top_date.setVisibility(View.VISIBLE);
            }
        }else {
            holder.tv_top_date.setVisibility(View.VISIBLE);
        }

        // Concatenating with "" turns a null value into the text "null" instead of failing.
        holder.name.setText(mData.get(position).getName()+"");
        holder.tv1.setText(mData.get(position).getTv1()+"");
        holder.tv2.setText(mData.get(position).getTv2()+"");
        holder.tv3.setText(mData.get(position).getTv3()+"");
        holder.tv4.setText(mData.get(position).getTv4()+"");
        holder.tv_often.setText(mData.get(position).getOften()+"");
        // Here a null value becomes an empty string, so these fields show blank rather than
        // "null". The else branch also clears text left over from an earlier binding of this view.
        if (mData.get(position).getXdth() != null ){
            holder.tv5.setText(mData.get(position).getXdth());
        }else {
            holder.tv5.setText("");
        }
        if (mData.get(position).getTv6() != null){
            holder.tv6.setText(mData.get(position).getTv6());
        }else {
            holder.tv6.setText("");
        }

        if (mData.get(position).getAwardDesc() != null){
            holder.tv_awardDesc.setText(mData.get(position).getAwardDesc());
        }else {
            holder.tv_awardDesc.setText("");
        }
        if (mData.get(position).getAwardName() != null){
            holder.tv_awardName.setText(mData.get(position).getAwardName());
        }else {
            holder.tv_awardName.setText("");
        }
        if (mData.get(position).getAwardDate() != null){
            holder.tv_awardDate.setText(mData.get(position).getAwardDate());
        }else {
            holder.tv_awardDate.setText("");
        }
        if (mData.get(position).getPrizeLevelName() != null){
            holder.tv_prizeLevelName.setText(mData.get(position).getPrizeLevelName());
        }else {
            holder.tv_prizeLevelName.setText("");
        }
        if (mData.get(position).getSelectionUnit() != null){
            holder.tv_selectionUnit.setText(mData.get(position).getSelectionUnit());
        }else {
            holder.tv_selectionUnit.setText("");
        }

        // The praise and comment area is always made visible; only its parts are hidden below.
        holder.ll_praise_comment.setVisibility(View.VISIBLE);


        List<PhotoModel> photoModels = mData.get(position).getPhotoModels();
        List<PhotoModel> photoModelAwards = mData.get(position).getPhotoModelAwards();




        // Each photo section is hidden when its model list is null or empty, judged before image
        // filtering. So a list holding only non-image files keeps the section visible with an
        // empty grid.
        if (photoModels == null || photoModels.size() == 0 ){
            holder.ll_enclosure.setVisibility(View.GONE);
        }else {
            holder.ll_enclosure.setVisibility(View.VISIBLE);
        }

        if (photoModelAwards == null || photoModelAwards.size() == 0){
            holder.ll_evidence.setVisibility(View.GONE);
        }else {
            holder.ll_evidence.setVisibility(View.VISIBLE);
        }


        // New lists on each bind. They are created as ArrayList, so the casts passed to
        // PhotoConfigure below succeed.
        List<String> photoUrls = new ArrayList<>();
        List<String> awardPhotoUrls = new ArrayList<>();

        // Only URLs accepted by FileTools.isImgFile are kept; any other attachment is left out of
        // the grid.
        if (photoModels != null && photoModels.size() > 0){
            for (int i = 0; i < photoModels.size(); i++){
                if (FileTools.isImgFile(photoModels.get(i).getUrl())){
                    photoUrls.add(photoModels.get(i).getUrl());
                }
            }
        }

        Log.e("zj","isAward = " + mData.get(position).isAward());

        // Award evidence images are collected only for award records. Otherwise awardPhotoUrls
        // stays empty, and the reward block and badge are hidden.
        if (mData.get(position).isAward()){
            holder.ll_reward.setVisibility(View.VISIBLE);
            holder.iv_reward.setVisibility(View.VISIBLE);
            if (photoModelAwards != null && photoModelAwards.size() > 0){
                for (int i = 0; i < photoModelAwards.size(); i++){
                    if (FileTools.isImgFile(photoModelAwards.get(i).getUrl())){
                        awardPhotoUrls.add(photoModelAwards.get(i).getUrl());
                    }
                }
            }
        }else {
            holder.ll_reward.setVisibility(View.GONE);
            holder.iv_reward.setVisibility(View.GONE);
        }

        Log.e("zj","list = " + photoUrls.toString());

        Log.e("zj","list2 = " + awardPhotoUrls.toString());

        // Both grids get type 0, three columns and their URL list on every bind, including an
        // empty list when nothing qualified.
        holder.grapeGridview1.show(new PhotoConfigure().setType(0).setColnum(3).setList((ArrayList<String>) photoUrls));
        holder.grapeGridview2.show(new PhotoConfigure().setType(0).setColnum(3).setList((ArrayList<String>) awardPhotoUrls));


        List<Praise> praiseItems = mData.get(position).getPraiseList();
        List<CommentItem> commentList = mData.get(position).getCommentList();

        // The praise label becomes "取消" when the value SPTools returns for key "id" (default
        // empty) equals the id of any praise on this record, and "点赞" otherwise. The break stops
        // at the first match, so a later non-matching entry cannot overwrite it. Example: praise
        // ids 5 then 9 with stored id 9: the first pass sets "点赞", the second sets "取消" and stops.
        if (praiseItems != null && praiseItems.size() > 0){
            holder.iv_praise.setVisibility(View.VISIBLE);
            holder.praiseListView.setVisibility(View.VISIBLE);
            for (int i = 0; i < praiseItems.size(); i++){
                if (SPTools.INSTANCE.get(context,"id","").equals(praiseItems.get(i).getId())){
                    holder.tv_praise.setText("取消");
                    break;
                }else {
                    holder.tv_praise.setText("点赞");
                }
            }
        }else {
            holder.iv_praise.setVisibility(View.GONE);
            holder.praiseListView.setVisibility(View.GONE);
            holder.tv_praise.setText("点赞");
        }
        // The comment icon and list appear only when the record has at least one comment.
        if (commentList != null && commentList.size() > 0){
            holder.iv_comment.setVisibility(View.VISIBLE);
            holder.commentListView.setVisibility(View.VISIBLE);
        }else {
            holder.iv_comment.setVisibility(View.GONE);
            holder.commentListView.setVisibility(View.GONE);
        }

        // Taps on individual praise entries do nothing; the parameter here shadows the row
        // position.
        holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        // The data is passed even when null or empty; in that case the view was already hidden
        // above.
        holder.praiseListView.setDatas(praiseItems, context);

        // commentPosition is the comment's index inside this row's comment list. It is passed along
        // with the captured row position so the handler can find both.
        holder.commentListView.setOnDeleteClickListener(new CommentListView.OnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(int commentPosition) {
                onDeleteClickListener.onDeleteClickListener(position,commentPosition);
            }
        });
        holder.commentListView.setOnReplyClickListener(new CommentListView.OnReplyClickListener() {
            @Override
            public void onReplyClickListener(int commentPosition) {
                onReplyClickListener.onReplyClickListener(position,commentPosition);
            }
        });

        // Set after the delete and reply handlers, so the list has its callbacks before it shows
        // the comments.
        holder.commentListView.setDatas(commentList, context);



        holder.tv_praise.getText().toString().trim();
        // The tap forwards only the row position and view. The adapter changes neither the label
        // nor the praise list; the label updates only when the record data changes and the row is
        // bound again.
        holder.tv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                praiseListener.onPraiseClickListener(position,view);

            }
        });

        // Opening a new comment needs only the row position; the comment index is used solely for
        // delete and reply.
        holder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCommentClickListener.onCommentClickListener(position);
            }
        });

        return view;
    }

    /**
     * Holds the child views found once per inflated row, so rebinding a recycled row reuses them.
     */
    class ViewHolder{
        ImageView iv_head;
        ImageView iv1_1;
        ImageView iv_reward;
        TextView name;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;

        TextView tv_del;
        TextView tv_edit;
        TextView tv_awardName;
        TextView tv_awardDate;
        TextView tv_prizeLevelName;
        TextView tv_selectionUnit;
        TextView tv_awardDesc;

        TextView tv_often;

        TextView tv_top_date;
        TextView tv_praise;
        TextView tv_comment;

        PraiseListView praiseListView;
        CommentListView commentListView;
        ImageView iv_praise;
        ImageView iv_comment;

        LinearLayout linearLayout_01;
        LinearLayout linearLayout_02;
        LinearLayout ll_praise_comment;

        CyfRecyclerView grapeGridview1;
        CyfRecyclerView grapeGridview2;

        LinearLayout ll_enclosure;
        LinearLayout ll_evidence;
        LinearLayout ll_reward;
        LinearLayout ll_head;

    }

    //点赞的监听
    public interface onPraiseClickListener{
        /**
         * Receives the row position and the tapped label view.
         */
        void onPraiseClickListener(int position,View view);
    }

    //头像点击监听
    public interface onHeadClickListener{
        /**
         * Receives the row position and the tapped head container.
         */
        void onHeadClickListener(int position,View view);
    }

    /**
     * getView calls this directly on a head tap, so it must be registered before rows can be
     * tapped.
     */
    onHeadClickListener headListener;

    public void setOnHeadClickListener(onHeadClickListener headListener){
        this.headListener = headListener;
    }

    /**
     * Called directly when the praise label is tapped, so it must be registered before such taps.
     */
    onPraiseClickListener praiseListener;

    public void setOnPraiseClickListener(onPraiseClickListener praiseListener){
        this.praiseListener = praiseListener;
    }


    //取消点赞
    public interface onCancelPraiseClickListener{
        void onCancelPraiseClickListener(int position,View view);
    }

    onCancelPraiseClickListener cancelPraiseClickListener;

    public void setOnCancelPraiseClickListener(onCancelPraiseClickListener cancelPraiseClickListener) {
        this.cancelPraiseClickListener = cancelPraiseClickListener;
    }

    public interface onCommentClickListener{
        void onCommentClickListener(int position);
    }

    /**
     * Called directly when the comment label is tapped.
     */
    onCommentClickListener onCommentClickListener;

    public void setOnCommentClickListener(onCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    //删除回复
    public interface onDeleteClickListener{
        /**
         * position is the row; commentPosition is the comment's index in that row's comment list.
         */
        void onDeleteClickListener(int position,int commentPosition);
    }

    //回复
    public interface onReplyClickListener{
        /**
         * Same arguments as the delete callback: the row first, then the comment's index in that
         * row's list.
         */
        void onReplyClickListener(int position,int commentPosition);
    }

    /**
     * Reached through the comment list's delete handler, which adds the row position captured at
     * bind time.
     */
    onDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Reached through the comment list's reply handler, which adds the row position captured at
     * bind time.
     */
    onReplyClickListener onReplyClickListener;

    public void setOnReplyClickListener(onReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }
}
