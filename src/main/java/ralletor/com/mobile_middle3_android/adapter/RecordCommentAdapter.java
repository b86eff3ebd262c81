/*
 * Binds RealRecordModel rows into a comment-style list item with a head image, name, score text,
 * feeling text, one photo grid, and praise and comment lists. getView caches views in a
 * ViewHolder, then sets each part from mData. Values read from SPTools under "userType" and "id"
 * decide whether the praise and comment actions show and how the praise button is labelled. Head
 * taps start MyRealRecordStuActivity directly; praise, comment, delete and reply taps are
 * forwarded with the row position to listener fields set by the caller.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyf.cyfimageselector.model.PhotoConfigure;
import com.cyf.cyfimageselector.recycler.CyfRecyclerView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.realrecord.stu.MyRealRecordStuActivity;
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

public class RecordCommentAdapter  extends BaseAdapter  {
    /**
     * Stored by reference, so edits the caller makes to this list appear when rows are next bound.
     */
    ArrayList<RealRecordModel> mData;
    private ArrayList<String> url = new ArrayList<>();

    Context context;
    /**
     * 构造函数
     *
     * @param context
     * @param mData
     */
    public RecordCommentAdapter(Context context, ArrayList<RealRecordModel> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // mData must not be null, since its size is the row count.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the model; the id below is the position as well.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up once per inflated row and reused through the tag afterwards.
        if (convertView ==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reord_comment_lv,parent,false);
            holder.name = convertView.findViewById(R.id.tv1);
            holder.iv_head = convertView.findViewById(R.id.iv_head);
            holder.iv_reward = convertView.findViewById(R.id.iv_reward);
            holder.tv_count = convertView.findViewById(R.id.tv_count);
            holder.tv_feeling = convertView.findViewById(R.id.tv_feeling);

            holder.tv_edit = convertView.findViewById(R.id.tv_edit);
            holder.tv_del = convertView.findViewById(R.id.tv_del);

            holder.tv_praise = convertView.findViewById(R.id.tv_praise);
            holder.tv_comment = convertView.findViewById(R.id.tv_comment);

            holder.praiseListView = convertView.findViewById(R.id.praise);
            holder.commentListView = convertView.findViewById(R.id.comment);

            holder.ll_praise_comment = convertView.findViewById(R.id.ll_praise_comment);

            holder.grapeGridview1 = convertView.findViewById(R.id.photo1);
            holder.grapeGridview2 = convertView.findViewById(R.id.photo2);

            holder.iv_praise = convertView.findViewById(R.id.iv_praise);
            holder.iv_comment = convertView.findViewById(R.id.iv_comment);

            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The reward badge is hidden on every row of this list.
        holder.iv_reward.setVisibility(View.GONE);
        Glide.with(context).load(mData.get(position).getHead_icon()).into(holder.iv_head);
        Log.e("wyt",""+mData.get(position).getHead_icon());
        // Opens MyRealRecordStuActivity for this row, passing getStuId as the "stuId" extra.
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, MyRealRecordStuActivity.class);
                intent.putExtra("stuId",mData.get(position).getStuId());
                context.startActivity(intent);
            }
        });
        holder.name.setText(""+mData.get(position).getName());

        // A null tv1 shows a fixed notice text in place of a score.
        if(mData.get(position).getTv1()!=null){
            holder.tv_count.setText(mData.get(position).getTv1());
        }else {
            holder.tv_count.setText("创建活动教师未进行赋分");
        }

        if(mData.get(position).getXdth()!=null){
            holder.tv_feeling.setText(mData.get(position).getXdth());
        }else {
            holder.tv_feeling.setText("");
        }

        // praise and comment actions are only offered to user type "2"
        String role = (String) SPTools.INSTANCE.get(context,"userType","");
        // role defaults to an empty string, so a missing stored "userType" hides the actions.
        if (role.equals("2")){
            holder.ll_praise_comment.setVisibility(View.VISIBLE);
        }else {
            holder.ll_praise_comment.setVisibility(View.GONE);
        }

        List<PhotoModel> photoModels=mData.get(position).getPhotoModels();

        List<String> list=new ArrayList<>();
        // Non-image attachments are filtered out by FileTools.isImgFile before the grid sees them.
        if(photoModels!=null&&photoModels.size()>0){
            for (int i=0;i<photoModels.size();i++){
                if(FileTools.isImgFile(photoModels.get(i).getUrl())){
                    list.add(photoModels.get(i).getUrl());
                }
            }
        }
        // The list is created as an ArrayList above, so the cast holds; only the first grid is
        // filled here.
        holder.grapeGridview1.show(new PhotoConfigure().setType(0).setColnum(3).setList((ArrayList<String>) list));

        final  List<Praise> praiseList = mData.get(position).getPraiseList();
        final  List<CommentItem> commentList =mData.get(position).getCommentList();


        // The label is reset before the scan so a recycled row never keeps the previous row's
        // text. It switches to 取消 when the stored "id" equals any praise's getId. Example: praise
        // ids "5" and "8" with stored id "8" give 取消 on the second check, and the loop stops
        // there.
        if (praiseList!=null&&praiseList.size()>0){
            holder.iv_praise.setVisibility(View.VISIBLE);
            holder.praiseListView.setVisibility(View.VISIBLE);
            holder.tv_praise.setText("点赞");
            for (int i=0;i<praiseList.size();i++){
                String uid= (String) SPTools.INSTANCE.get(context,"id","");
                if (uid.equals(praiseList.get(i).getId())){
                    holder.tv_praise.setText("取消");
                    break;
                }
            }
        }else {
            // With no praises, the label always reads 点赞.
            holder.iv_praise.setVisibility(View.GONE);
            holder.praiseListView.setVisibility(View.GONE);
            holder.tv_praise.setText("点赞");
        }

        // Comment views are shown or hidden in both branches so reused rows match their own data.
        if (commentList!=null&&commentList.size()>0){
            holder.iv_comment.setVisibility(View.VISIBLE);
            holder.commentListView.setVisibility(View.VISIBLE);
        }else {
            holder.iv_comment.setVisibility(View.GONE);
            holder.commentListView.setVisibility(View.GONE);
        }

        // An empty handler, so taps on praise entries do nothing here.
        holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });
        holder.praiseListView.setDatas(praiseList,context);

        // Pairs the row position with the comment index reported by CommentListView;
        // onDeleteClickListener must be set before a delete is tapped.
        holder.commentListView.setOnDeleteClickListener(new CommentListView.OnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(int commentPosition) {
                onDeleteClickListener.onDeleteClickListener(position,commentPosition);
            }
        });

        // Same pairing for replies; onReplyClickListener must be set before use.
        holder.commentListView.setOnReplyClickListener(new CommentListView.OnReplyClickListener() {
            @Override
            public void onReplyClickListener(int commentPosition) {
                onReplyClickListener.onReplyClickListener(position,commentPosition);
            }
        });

        holder.commentListView.setDatas(commentList,context);

        holder.tv_praise.getText().toString().trim();
        // A click always goes to praiseListener, whatever the label says, so that listener must
        // decide between praising and cancelling.
        holder.tv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                praiseListener.onPraiseClickListener(position,v);


            }
        });

        // Forwards the row position only; onCommentClickListener must be set before the button is
        // tapped.
        holder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onCommentClickListener.onCommentClickListener(position);

            }
        });

        return convertView;
    }

    /**
     * Holds one row's views so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        ImageView iv_head;
        ImageView iv_reward;
        TextView name;
        TextView tv_count;
        TextView tv_feeling;

        TextView tv_comment;
        TextView tv_praise;

        ImageView iv_praise;
        ImageView iv_comment;

        PraiseListView praiseListView;
        CommentListView commentListView;

        TextView tv_del;
        TextView tv_edit;

        CyfRecyclerView grapeGridview1, grapeGridview2;

        LinearLayout ll_praise_comment;

    }

    /**
     * The only listener the praise button reaches, for both praising and cancelling.
     */
    public interface onPraiseClickListener{
        void onPraiseClickListener(int pos, View v);
    }

    onPraiseClickListener praiseListener;

    public void setOnPraiseClickListener(onPraiseClickListener praiseListener){
        this.praiseListener=praiseListener;
    }


    public interface onCancelPraiseClickListener{
        void onCancelPraiseClickListener(int pos, View v);
    }

    onCancelPraiseClickListener cancelPraiseClickListener;

    public void setOnCancelPraiseClickListener(onCancelPraiseClickListener cancelPraiseClickListener){
        this.cancelPraiseClickListener=cancelPraiseClickListener;
    }

    public interface onCommentClickListener{
        void onCommentClickListener(int pos);
    }

    onCommentClickListener onCommentClickListener;

    public void setOnCommentClickListener(RecordCommentAdapter.onCommentClickListener onCommentClickListener){
        this.onCommentClickListener=onCommentClickListener;
    }


    /**
     * position is the row; commentPosition indexes that row's comment list.
     */
    public interface onDeleteClickListener{
        void onDeleteClickListener(int position,int commentPosition);
    }

    onDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(RecordCommentAdapter.onDeleteClickListener onDeleteClickListener){
        this.onDeleteClickListener=onDeleteClickListener;
    }

    /**
     * position is the row; commentPosition is the comment being replied to.
     */
    public interface onReplyClickListener{
        void onReplyClickListener(int position,int commentPosition);
    }

    onReplyClickListener onReplyClickListener;

    public void setOnReplyClickListener(RecordCommentAdapter.onReplyClickListener onReplyClickListener){
        this.onReplyClickListener=onReplyClickListener;
    }

}
