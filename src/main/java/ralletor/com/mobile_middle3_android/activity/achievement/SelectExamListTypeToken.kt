/*
 * Captures ArrayList<SelectExamBean> as a Gson type, so exam-list JSON is parsed into typed beans
 * instead of generic maps.
 */
package ralletor.com.mobile_middle3_android.activity.achievement

import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.bean.SelectExamBean

import java.util.ArrayList

class SelectExamListTypeToken : TypeToken<ArrayList<SelectExamBean>>()
