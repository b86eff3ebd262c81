/*
 * Gson type token for parsing the one-step content response into SelectDictionaryBean rows.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.bean.SelectDictionaryBean

import java.util.ArrayList

class SelectDictionaryContentTypeToken : TypeToken<ArrayList<SelectDictionaryBean>>()
