/*
 * Lists schools by organization name using the item_add_children row layout, which is shared with
 * AddChildrenAdapter. On every bind it hides the avatar, name and checkbox, so only the school
 * text line shows. Rows are recycled through a Holder kept in the view tag.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.SchOrStuBean;

import java.util.List;

public class AddSchoolAdapter extends BaseAdapter {
	private Context context;
	private List<SchOrStuBean.SchoolBean> list;
	private String name;

	public AddSchoolAdapter(List<SchOrStuBean.SchoolBean> list, String name, Context context) {
		this.list = list;
		this.context = context;
		this.name = name;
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
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Hiding happens on each bind, not only at inflation, so every row in this list keeps the
		// same reduced look.
		holder.iv_head.setVisibility(View.GONE);
		holder.cb_state.setVisibility(View.GONE);
		holder.tv_name.setVisibility(View.GONE);
		// The organization name goes into the school text view; tv_class is not set here and keeps
		// the layout's own content.
		holder.tv_school.setText(list.get(position).getOrgName());
		return convertView;
	}

	public class Holder {
		public ImageView iv_head;
		public TextView tv_name;
		public TextView tv_school;
		public TextView tv_class;
		public CheckBox cb_state;
	}
}
