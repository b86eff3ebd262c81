/*
 * Shows the home page's to-do tasks, each row giving the task name and its time. A row is reused
 * when one is offered and is rebound on every call.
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
import ralletor.com.mobile_middle3_android.bean.HomeBean;

/**
 * 首页待办任务：名称和时间
 */
public class OrderTaskAdapter extends BaseAdapter {
    private final List<HomeBean.TodoTaskBean> list;
    private final Context context;

    public OrderTaskAdapter(List<HomeBean.TodoTaskBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The size is read directly from the list, so the list passed in must not be null.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_task, parent, false);
        }
        // No holder is cached, so both text views are looked up again on each bind.
        HomeBean.TodoTaskBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_task_name)).setText(bean.getTodoTaskName());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getTime());
        return convertView;
    }
}
