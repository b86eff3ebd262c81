/*
 * Positive-button listener for a date dialog. It dismisses the dialog and writes the picker's date
 * into tvDate as year, month and day joined by hyphens.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.content.DialogInterface
import android.widget.DatePicker
import android.widget.TextView

class SelectDateListener(val datePicker: DatePicker, val tvDate: TextView?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Both dialog and tvDate are dereferenced with !!, so this listener requires a non-null
        // dialog and a non-null tvDate.
        dialog!!.dismiss()

        var day = datePicker.dayOfMonth
        // DatePicker months are zero-based; month and day are zero-padded to two digits, so month
        // index 2 and day 5 give "-03-05" after the year.
        var month = (datePicker.month + 1)

        var month_str: String = ""
        var day_str: String = ""
        if (month < 10) {//最终月份
            month_str = "0" + (month)
        } else {
            month_str = "" + (month)
        }
        if (day < 10) {//最终日期
            day_str = "0" + datePicker.dayOfMonth
        } else {
            day_str = "" + datePicker.dayOfMonth
        }
        // The year is written as it is, with no padding.
        tvDate!!.text = datePicker.year.toString()+"-"+month_str+ "-" +day_str

    }
}
