/*
 * Binds a list of MySendCard records to rows built from the item_my_minus_card_child layout,
 * showing student, category, date, remark, reason and ddiName in each row. getView inflates a row
 * once, caches its views in a Holder stored as the row's tag, and rebinds every shown field on
 * each call. Tapping a row's tv_title2 passes an id and the row position to the OnDeleteClick
 * callback registered through setOnDelete. The type string given to the constructor chooses which
 * id field is sent.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.MySendCard;

import java.util.ArrayList;

/**
 * 减分卡
 */

public class MyMinusScoreAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored by reference, not copied, so the caller's later edits to this list appear once the
     * adapter is told its data changed.
     */
    private ArrayList<MySendCard> list;
    /**
     * Chooses the id a tap sends: "1" sends getDsiId, "2" sends getDdiId, and any other value
     * makes the tap do nothing. It must be non-null, because the click handler calls equals on it.
     */
    private String type;

    public MyMinusScoreAdapter(Context context, String type, ArrayList<MySendCard> list) {
        this.context = context;
        this.type = type;
        this.list = list;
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
        // The row id is the position itself, so an id follows the slot, not the record, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        // Views are inflated and looked up only for a new row; a recycled convertView already
        // carries its Holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_minus_card_child, null);
            holder = new Holder();
            holder.tv_title = convertView.findViewById(R.id.tv_title1);
            holder.tv_title2 = convertView.findViewById(R.id.tv_title2);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_card_name = convertView.findViewById(R.id.tv_card_name);
            holder.tv_time1 = convertView.findViewById(R.id.tv_time1);
            holder.tv_time2 = convertView.findViewById(R.id.tv_time2);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_reason = convertView.findViewById(R.id.tv_reason);
            holder.tv_norm = convertView.findViewById(R.id.tv_norm);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // An empty student number shows the name alone. Otherwise the number is added in
        // parentheses, so name X with number 12 shows as "X(12)".
        if ("".equals(list.get(position).getStuNo())) {
            holder.tv_title.setText("" + list.get(position).getStuName());
        } else {
            holder.tv_title.setText(list.get(position).getStuName() + "(" + list.get(position).getStuNo() + ")");
        }

        // The listener is replaced on every bind so the captured position matches this row.
        // setOnDelete must be called before any icon is clicked.
        holder.tv_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("1")){//减分卡
                    onDeleteClick.setOnDelete(list.get(position).getDsiId(), position);
                }else if (type.equals("2")){//撤销减分卡
                    onDeleteClick.setOnDelete(list.get(position).getDdiId(), position);
                }
            }
        });
        // Prefixing "" turns each value into a String, so setText always gets text, whatever type
        // the getter returns.
        holder.tv_type.setText("" + list.get(position).getEcName());
        holder.tv_time2.setText("" + list.get(position).getDeductDate());
        holder.tv_content.setText("" + list.get(position).getRemarkContent());
        holder.tv_reason.setText("" + list.get(position).getDeductDes());
        holder.tv_norm.setText("" + list.get(position).getDdiName());//规范登记
        return convertView;
    }

    public void setOnDelete(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    /**
     * This stays null until setOnDelete runs, and the click handler calls it without a check.
     */
    OnDeleteClick onDeleteClick;

    public interface OnDeleteClick {
        void setOnDelete(String id, int position);
    }


    /**
     * Per-row cache of view lookups, filled once when the row is inflated and reused through the
     * row's tag on every later bind.
     */
    public class Holder {
        TextView tv_title;//标题
        TextView tv_title2;//标题 撤销图标
        TextView tv_type;//减分卡类别
        TextView tv_card_name;//卡名
        TextView tv_time1;
        TextView tv_time2;//日期
        TextView tv_content;//寄语内容
        TextView tv_reason;//减分原因
        TextView tv_norm;//规范登记
    }

}
