/*
 * Builds the detail screen from two fragments, one for cards received and one for deductions. Each
 * fragment gets the same stuId, ecId and termId from the intent extras, passed in that order
 * through initData before it is added.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.os.Bundle

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.fragment.GetCardDetailFragment
import ralletor.com.mobile_middle3_android.fragment.MinusScoreDetailFragment

/**
 * 德育表现历史详情：一名学生在所选学期、评价内容下的得卡和扣分记录
 */
class TeaPerforHisDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_perfor_his_detail)
        setLeftBtn(true)
        setTextTitle("详情")
        val stuId = "" + intent.getStringExtra("stuId")
        val ecId = "" + intent.getStringExtra("ecId")
        val termId = "" + intent.getStringExtra("termId")
        val cardFragment = GetCardDetailFragment()
        cardFragment.initData(stuId, ecId, termId)
        val minusFragment = MinusScoreDetailFragment()
        minusFragment.initData(stuId, ecId, termId)
        // Both fragments are added in a single commit, so the two panels appear together in
        // fl_card and fl_minus.
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_card, cardFragment)
                .add(R.id.fl_minus, minusFragment)
                .commit()
    }
}
