/*
 * Adapts a list of CouStuListBean rows to a ListView, one course result per row. Each row fills
 * five text views in order: course, score, score level, then the getClassIndex and getGradeIndex
 * values. Inflated rows are recycled by keeping a Holder of their views in the view tag.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.AchievementQueryBean;

import java.util.ArrayList;

public class AchievementQueryAdapter extends BaseAdapter {
	private ArrayList<AchievementQueryBean.CouStuListBean> list;
	private Context context;

	public AchievementQueryAdapter(ArrayList<AchievementQueryBean.CouStuListBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list yields an empty view rather than an exception.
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
		// Only a freshly inflated row runs findViewById; a recycled row gets its Holder back from
		// the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_achievement_query, parent, false);
			holder.tv_1 = convertView.findViewById(R.id.tv_1);
			holder.tv_2 = convertView.findViewById(R.id.tv_2);
			holder.tv_3 = convertView.findViewById(R.id.tv_3);
			holder.tv_4 = convertView.findViewById(R.id.tv_4);
			holder.tv_5 = convertView.findViewById(R.id.tv_5);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Every row's five fields are rewritten on each bind, so a recycled row shows nothing from
		// its previous item.
		holder.tv_1.setText(list.get(position).getCourse());
		holder.tv_2.setText(list.get(position).getScore());
		holder.tv_3.setText(list.get(position).getScoreLevel());
		holder.tv_4.setText(list.get(position).getClassIndex());
		holder.tv_5.setText(list.get(position).getGradeIndex());
		return convertView;
	}

	/**
	 * Holds the five text views of one inflated row, so binding skips the view lookups.
	 */
	public class Holder {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
		public TextView tv_5;
	}
}
