/*
 * Shows SchOrStuBean.StudentBean entries as rows with avatar, name, school and a grade-plus-class
 * line, with the checkbox hidden. It uses the same item_add_children layout as AddSchoolAdapter,
 * which hides the avatar and name. For that reason this adapter makes both visible again on every
 * bind. Rows are recycled through a Holder kept in the view tag.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.SchOrStuBean;
import ralletor.com.mobile_middle3_android.url.Urls;

import java.util.ArrayList;

public class AddChildrenAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SchOrStuBean.StudentBean> list;

	public AddChildrenAdapter(ArrayList<SchOrStuBean.StudentBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list passed in must not be null.
		return list.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_add_children, parent, false);
			holder.iv_head = convertView.findViewById(R.id.iv_head);
			holder.tv_name = convertView.findViewById(R.id.tv_name);
			holder.tv_school = convertView.findViewById(R.id.tv_school);
			holder.tv_class = convertView.findViewById(R.id.tv_class);
			holder.cb_state = convertView.findViewById(R.id.cb_state);
			holder.ll_name = convertView.findViewById(R.id.ll_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Writes every bound item to the log at error level.
		Log.e("zj", "list.get(position) = " + list.get(position).toString());
		// Both are set visible on each bind so that a row inflated from the shared layout always
		// shows avatar and name here.
		holder.iv_head.setVisibility(View.VISIBLE);
		holder.ll_name.setVisibility(View.VISIBLE);
		// The avatar URL is the file host plus getStuImgUrl; no placeholder or error image is set.
		Glide.with(context).load(Urls.file_access_host+list.get(position).getStuImgUrl()).into(holder.iv_head);
		holder.tv_name.setText(list.get(position).getHumanName());
		holder.tv_school.setText(list.get(position).getSchoolName());
		// Grade and class names are joined with no separator, so "G1" and "C2" display as "G1C2".
		holder.tv_class.setText(list.get(position).getGradeName()+list.get(position).getClassName());
		holder.cb_state.setVisibility(View.GONE);
		return convertView;
	}

	public class Holder {
		public ImageView iv_head;
		public TextView tv_name;
		public TextView tv_school;
		public TextView tv_class;
		public CheckBox cb_state;
		private LinearLayout ll_name;
	}
}
