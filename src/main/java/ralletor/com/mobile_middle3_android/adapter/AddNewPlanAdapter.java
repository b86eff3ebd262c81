/*
 * Lists plan goals grouped under goal-type headers, with checkbox images marking selected,
 * required and fixed goals. Deletable custom goals get a delete button. Tapping it passes the row
 * position to the OnDeleteClick callback given to the constructor, which does any removal. A
 * header appears only where the type name changes from the row before, so each type's goals must
 * sit next to each other to form one group.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.FormulatePlansBean;

import java.util.List;

public class AddNewPlanAdapter extends BaseAdapter {
	private List<FormulatePlansBean.GoalsBean> list;
	private Context context;
	private OnDeleteClick click;

	/**
	 * Receives the adapter position of the row whose delete button was tapped.
	 */
	public interface OnDeleteClick {
		void setOnDelete(int position);
	}

	public AddNewPlanAdapter(List<FormulatePlansBean.GoalsBean> list, Context context, OnDeleteClick click) {
		this.list = list;
		this.context = context;
		this.click = click;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_add_new_plan, parent, false);
			holder.iv_check = convertView.findViewById(R.id.iv_check);
			holder.iv_check_state = convertView.findViewById(R.id.iv_check_state);
			holder.iv_check_top = convertView.findViewById(R.id.iv_check_top);
			holder.tv_title = convertView.findViewById(R.id.tv_title);
			holder.tv_content = convertView.findViewById(R.id.tv_content);
			holder.tv_delete = convertView.findViewById(R.id.tv_delete);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_title.setText(list.get(position).getGoalTypeName());
		// The header shows on row 0 and wherever the type name differs from the row above.
		// Example: names A, A, B give headers on rows 0 and 2 only.
		if (position == 0) {
			holder.tv_title.setVisibility(View.VISIBLE);
		} else {
			if (!list.get(position).getGoalTypeName().equals(list.get(position - 1).getGoalTypeName())) {
				holder.tv_title.setVisibility(View.VISIBLE);
			} else {
				holder.tv_title.setVisibility(View.GONE);
			}
		}
		// This sets the starting check image only; the needed and fixed checks below can still
		// force it to checked.
		if ("1".equals(list.get(position).getSelect())) {
			holder.iv_check.setImageResource(R.drawable.ic_checkbox3_checked);
		} else {
			holder.iv_check.setImageResource(R.drawable.ic_checkbox3_uncheck);
		}
		// A required goal ("1") shows the state marker and is always drawn checked.
		if ("1".equals(list.get(position).getNeeded())) {
			holder.iv_check_state.setVisibility(View.VISIBLE);
			holder.iv_check.setImageResource(R.drawable.ic_checkbox3_checked);
		} else {
			holder.iv_check_state.setVisibility(View.INVISIBLE);
		}
		// A custom goal never shows the state marker, even when it is also required.
		if ("custom".equals(list.get(position).getGoalType())) {
			holder.iv_check_state.setVisibility(View.INVISIBLE);
		}
		// Goals that are required, custom, or school goals with canDelete "0" are drawn checked
		// with the top overlay. Example: a school goal with canDelete "1" and select "0" stays
		// unchecked with no overlay.
		if ("1".equals(list.get(position).getNeeded()) || "custom".equals(list.get(position).getGoalType()) || ("school".equals(list.get(position).getGoalType()) && "0".equals(list.get(position).getCanDelete()))) {
			holder.iv_check.setImageResource(R.drawable.ic_checkbox3_checked);
			holder.iv_check_top.setVisibility(View.VISIBLE);
		} else {
			holder.iv_check_top.setVisibility(View.GONE);
		}
		// Delete shows only for custom goals whose canDelete is anything but "0", null included.
		if ("custom".equals(list.get(position).getGoalType()) && !"0".equals(list.get(position).getCanDelete())) {
			holder.tv_delete.setVisibility(View.VISIBLE);
		} else {
			holder.tv_delete.setVisibility(View.GONE);
		}
		// Content is ecName and goalName joined by a full-width colon.
		holder.tv_content.setText(list.get(position).getEcName() + "：" + list.get(position).getGoalName());
		// The listener is rebound on each bind so a recycled row reports its current position,
		// captured from the final parameter.
		holder.tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click.setOnDelete(position);
			}
		});
		return convertView;
	}

	public class Holder {
		public ImageView iv_check;
		public ImageView iv_check_state;
		public ImageView iv_check_top;
		public TextView tv_title;
		public TextView tv_content;
		public TextView tv_delete;
	}
}
