/*
 * Shows the accounts a parent can choose between, one row each with a display name and a class
 * name. Views are looked up again on every bind because there is no holder, and a null list shows
 * as empty.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.ParentBean;

/**
 * 家长的账号列表：姓名（学生姓名）和班级
 */
public class SelectChildrenAdapter extends BaseAdapter {
    private final List<ParentBean> list;
    private final Context context;

    public SelectChildrenAdapter(List<ParentBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_children, parent, false);
        }
        // The student name is appended in full-width parentheses only when it is non-null and
        // non-empty. For name X and student Y the row reads X（Y）, while an empty student name
        // leaves just X.
        ParentBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getStudentName() == null || bean.getStudentName().isEmpty()
                ? bean.getName() : bean.getName() + "（" + bean.getStudentName() + "）");
        ((TextView) convertView.findViewById(R.id.tv_class)).setText(bean.getClassName());
        return convertView;
    }
}
