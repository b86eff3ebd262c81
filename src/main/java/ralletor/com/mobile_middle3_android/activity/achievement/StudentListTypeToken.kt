/*
 * Captures ArrayList<StudentBean> as a Gson type, so student-score JSON is parsed into typed beans
 * instead of generic maps.
 */
package ralletor.com.mobile_middle3_android.activity.achievement

import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.bean.StudentBean

import java.util.ArrayList

class StudentListTypeToken : TypeToken<ArrayList<StudentBean>>()
