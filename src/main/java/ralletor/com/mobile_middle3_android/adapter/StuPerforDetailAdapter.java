/*
 * Reuses ParPerformanceAdapter for one card type's records and changes only the text its type hook
 * returns for each record, which here is the issuing user's name.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;

import java.util.ArrayList;

import ralletor.com.mobile_middle3_android.bean.MySendCard;

/**
 * 学生某类卡的得卡记录：卡图、卡名、发卡人、发卡日期、寄语
 */
public class StuPerforDetailAdapter extends ParPerformanceAdapter {

    public StuPerforDetailAdapter(Context context, ArrayList<MySendCard> list) {
        super(context, list);
    }

    /** 类别一栏显示发卡人 */
    @Override
    protected String type(MySendCard bean) {
        return bean.getOprUserName();
    }
}
