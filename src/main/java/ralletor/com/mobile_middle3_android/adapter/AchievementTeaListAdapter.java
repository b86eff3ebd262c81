/*
 * Adapts StudentBean entries into rows showing photo, name, student number, total score and score
 * level. A missing number or score shows only its label. Photos load through Glide from the file
 * host plus the student's picture path, and rows are recycled through a Holder kept in the view
 * tag.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.StudentBean;
import ralletor.com.mobile_middle3_android.url.Urls;

import java.util.ArrayList;

public class AchievementTeaListAdapter extends BaseAdapter {
	private ArrayList<StudentBean> list;
	private Context context;

	public AchievementTeaListAdapter(ArrayList<StudentBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tea_achievement_query, parent, false);
			holder.iv_photo = convertView.findViewById(R.id.iv_photo);
			holder.tv_num = convertView.findViewById(R.id.tv_num);
			holder.tv_name = convertView.findViewById(R.id.tv_name);
			holder.tv_status = convertView.findViewById(R.id.tv_status);
			holder.tv_score = convertView.findViewById(R.id.tv_score);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_name.setText(list.get(position).getStuName());
		// The number counts as absent when it is "", the text "null" or null. Example: "null"
		// shows just "学号:" while "15" shows "学号:15". The literal-first equals calls run safely on
		// null before the null test is reached.
		if ("".equals(list.get(position).getStuNo()) || "null".equals(list.get(position).getStuNo()) || list.get(position).getStuNo() == null) {
			holder.tv_num.setText("学号:");
		} else {
			holder.tv_num.setText("学号:" + list.get(position).getStuNo());
		}
		// Same absent-value rule for the score: a null score shows only "总得分:".
		if ("".equals(list.get(position).getScore()) || "null".equals(list.get(position).getScore()) || list.get(position).getScore() == null) {
			holder.tv_score.setText("总得分:");
		} else {
			holder.tv_score.setText("总得分:" + list.get(position).getScore());
		}
		holder.tv_status.setText(list.get(position).getScoreLevel()+"");
		// The colour is set on every bind, so a recycled row never keeps a colour set elsewhere.
		holder.tv_status.setTextColor(context.getResources().getColor(R.color.black));
		// The same portrait image serves as placeholder while loading and as fallback when loading
		// fails.
		RequestOptions options = new RequestOptions();
		options.error(R.mipmap.portrait).placeholder(R.mipmap.portrait);
		// The image URL is Urls.file_access_host followed directly by getPicPath, with no
		// separator added.
		Glide.with(context).load(Urls.file_access_host+list.get(position).getPicPath()).apply(options).into(holder.iv_photo);
		return convertView;
	}

	public class Holder {
		public ImageView iv_photo;
		public TextView tv_name;
		public TextView tv_num;
		public TextView tv_score;
		public TextView tv_status;
	}
}
