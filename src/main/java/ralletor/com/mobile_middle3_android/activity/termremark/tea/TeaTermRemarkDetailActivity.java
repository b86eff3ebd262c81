/*
 * Screen that only inflates its detail layout on creation, reading no intent extras and binding no
 * views or listeners in the code shown here.
 */
package ralletor.com.mobile_middle3_android.activity.termremark.tea;

import android.os.Bundle;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.base.BaseActivity;

/**
 * 教师->学生评语
 */
public class TeaTermRemarkDetailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_term_remark_detail);
	}
}
