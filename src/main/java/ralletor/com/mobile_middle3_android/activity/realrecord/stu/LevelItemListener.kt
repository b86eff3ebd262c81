/*
 * Handles a pick in the level popup. It shows the chosen levelList entry's name in tv_levelId,
 * stores its id as levelId, and then dismisses the shared popupWindow.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import ralletor.com.mobile_middle3_android.R

// 级别 选项 listener
internal class LevelItemListener(private val levelClick: LevelClick) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val activity = levelClick.activity
        // position must index levelList, the list that LevelClick installed in the adapter.
        activity.findViewById<TextView>(R.id.tv_levelId).text = activity.levelList[position].name
        activity.levelId = activity.levelList[position].id
        activity.popupWindow!!.dismiss()
    }
}
