/*
 * Each net_ method builds a String map of parameters, or passes none, and hands it to NetTools.net
 * with an endpoint read from a new Urls instance and the caller's callback. getBean turns a reply
 * string into a flat list of SelectBean rows. Its type number chooses the Gson shape and which
 * fields fill name, id and the spare other1 to other3, code and card slots. Object replies usually
 * copy the reply's default id and name into every row, and bare-array replies carry no default.
 * This class extends DragButtonActivity and is extended by GridPopupActivity, so a screen gets the
 * requests, the drag button and the grid popup together.
 */
package ralletor.com.mobile_middle3_android.base

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.bean.ActivityBean
import ralletor.com.mobile_middle3_android.bean.CardBean
import ralletor.com.mobile_middle3_android.bean.ParCardBean
import ralletor.com.mobile_middle3_android.bean.CardDeductBean
import ralletor.com.mobile_middle3_android.bean.ClassBean
import ralletor.com.mobile_middle3_android.bean.CommentTypeBean
import ralletor.com.mobile_middle3_android.bean.EvalStateBean
import ralletor.com.mobile_middle3_android.bean.EvalTypeBean
import ralletor.com.mobile_middle3_android.bean.EvaluateContentBean
import ralletor.com.mobile_middle3_android.bean.GradeBean
import ralletor.com.mobile_middle3_android.bean.GradeClassBean
import ralletor.com.mobile_middle3_android.bean.ScoreTypeBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.SubjectBean
import ralletor.com.mobile_middle3_android.bean.TermBean
import ralletor.com.mobile_middle3_android.bean.WeekBean
import ralletor.com.mobile_middle3_android.bean.WeekListBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

/**
 * Network helpers for picker lists plus getBean, which flattens each reply shape into SelectBean
 * rows. Every request passes this activity to NetTools as its context.
 */
open class PickerListActivity : DragButtonActivity() {
    //获取毕业鉴定程序化状态
    fun net_programIsCreatResult(classId: String, callback: NetTools.MyCallBack) {
        val keysAndValues = HashMap<String, String>()
        // classId is the only parameter this endpoint takes.
        keysAndValues["classId"] = classId
        NetTools.net(keysAndValues, Urls().programIsCreatResult, this, callback)
    }

    //成绩获取年级
    fun net_comment_get_Grade(callback: NetTools.MyCallBack) {
        // An empty map is passed because this endpoint takes no parameters.
        NetTools.net(HashMap(), Urls().performance_get_grade, this, callback)
    }

    //成绩获取班级
    fun net_comment_get_Class(gradeId: String, callback: NetTools.MyCallBack) {
        // The gradeId key is always present, even when the given id is an empty string.
        val keysAndValues = HashMap<String, String>()
        keysAndValues["gradeId"] = gradeId
        NetTools.net(keysAndValues, Urls().performance_get_class, this, callback)
    }

    //汇总评定年级
    fun net_get_eval_grades(callback: NetTools.MyCallBack) {
        // This endpoint takes no parameters, so an empty map is sent.
        NetTools.net(HashMap(), Urls().get_eval_grades, this, callback)
    }

    //汇总评定班级
    fun net_get_eval_class(gradeId: String, callback: NetTools.MyCallBack) {
        val keysAndValues = HashMap<String, String>()
        keysAndValues["gradeId"] = gradeId
        NetTools.net(keysAndValues, Urls().get_eval_class, this, callback)
    }

    /**
     * toolId is sent together with the stored school id, so this call depends on schoolId having
     * been saved in SPTools earlier.
     */
    fun net_comment_get_Class_Grade(toolId: String, callback: NetTools.MyCallBack) {
        val keysAndValues = HashMap<String, String>()
        keysAndValues["toolId"] = toolId
        // The school id is read from SPTools under "schoolId". If nothing is stored, the ""
        // default is sent as schId.
        keysAndValues["schId"] = SPTools.get(this, "schoolId", "") as String
        NetTools.net(keysAndValues, Urls().comment_get_Class_Grade, this, callback)
    }

    fun net_get_stu_grade_class(callback: NetTools.MyCallBack) {
        // This overload is called without a parameter map.
        NetTools.net(Urls().get_stu_grade_class, this, callback)
    }

    /**
     * This and the neighbouring grade and class calls use the overload without a map, so the
     * requests carry no parameters of their own.
     */
    fun net_real_record_get_class_grade(callback: NetTools.MyCallBack) {
        NetTools.net(Urls().real_record_get_grade_class, this, callback)
    }

    fun net_real_record_get_grade(callback: NetTools.MyCallBack) {
        NetTools.net(Urls().real_record_getGradeSchool, this, callback)
    }

    fun net_achievement_get_class_grade(callback: NetTools.MyCallBack) {
        NetTools.net(Urls().achievement_tea_get_grade_class, this, callback)
    }


    //根据 toolName 选择获取学期的接口
    fun net_comment_get_Term(toolName: String, classId: String, callback: NetTools.MyCallBack) {
        // For example, toolName "performance_term" with classId c1 sends classId=c1 to
        // Urls().performance_term. "achievement_term_tea" maps to achievement_tea_term_list, a
        // field whose name differs from the key.
        val keysAndValues = HashMap<String, String>()
        // Any toolName not listed falls through to comment_get_term, so a misspelt name silently
        // hits the general term endpoint. classId is sent whichever endpoint is picked.
        val url = when (toolName) {
            "term_classroom_tea" -> Urls().term_classroom_tea
            "term_student" -> Urls().term_student
            "sports_test_get_Term_student" -> Urls().sports_test_get_Term_student
            "sports_test_get_Term" -> Urls().sports_test_get_Term
            "study_test_get_term_stu" -> Urls().study_test_get_term_stu
            "study_test_get_term_tea" -> Urls().study_test_get_term_tea
            "performance_term" -> Urls().performance_term
            "term_tremark_get_term_tea" -> Urls().term_tremark_get_term_tea
            "real_record_term" -> Urls().real_record_term
            "real_record_term_student" -> Urls().real_record_term_student
            "classroom_term_student" -> Urls().classroom_term_student
            "growth_plan_history_term" -> Urls().growth_plan_history_term
            "growth_plan_history_term_student" -> Urls().growth_plan_history_term_student
            "democratic_term" -> Urls().democratic_term
            "achievement_term_tea" -> Urls().achievement_tea_term_list
            "achievement_term_stu" -> Urls().achievement_term_stu
            else -> Urls().comment_get_term
        }
        keysAndValues["classId"] = classId
        NetTools.net(keysAndValues, url, this, callback)
    }

    //汇总评定获取活动
    fun net_comment_get_activity(
        toolName: String, gradeId: String, termId: String, callback: NetTools.MyCallBack
    ) {
        // This shares several keys with net_comment_get_Term, but the shared term endpoints
        // receive gradeId and termId here instead of classId.
        val keysAndValues = HashMap<String, String>()
        // Only "eval" selects the activity endpoint. Every other name maps to a term endpoint, and
        // unknown names fall back to comment_get_term. gradeId and termId are sent in all cases.
        val url = when (toolName) {
            "term_classroom_tea" -> Urls().term_classroom_tea
            "term_student" -> Urls().term_student
            "sports_test_get_Term_student" -> Urls().sports_test_get_Term_student
            "study_test_get_term_stu" -> Urls().study_test_get_term_stu
            "study_test_get_term_tea" -> Urls().study_test_get_term_tea
            "performance_term" -> Urls().performance_term
            "eval" -> Urls().democratic_history_get_activity //汇总评定获取活动
            else -> Urls().comment_get_term
        }
        keysAndValues["gradeId"] = gradeId
        keysAndValues["termId"] = termId
        NetTools.net(keysAndValues, url, this, callback)
    }

    //汇总评定获取评定内容
    fun net_comment_get_evaluate_content(classId: String, callback: NetTools.MyCallBack) {
        // The chosen class id is the only parameter.
        val keysAndValues = HashMap<String, String>()
        keysAndValues["classId"] = classId
        NetTools.net(keysAndValues, Urls().history_evaluate_content, this, callback)
    }

    /*获取随堂记录德育常规扣分卡*/
    fun net_get_card_deduct(callback: NetTools.MyCallBack) {
        // No parameters are sent, since the deduct-card list is not narrowed by class or term.
        NetTools.net(Urls().get_card_deduct, this, callback)
    }

    //将字符串转换成列表类型数据(特殊情况下有多重类型的)
    fun getBean(json: String?, type: Int): ArrayList<SelectBean>? {
        // The list is created before any checks, so a null reply or the literal text "null"
        // returns an empty list rather than null, despite the nullable return type.
        val arrayList = ArrayList<SelectBean>()
        if (json == null || json == "null")
            return arrayList
        // A type not listed below matches no branch and also returns the empty list. Gson errors
        // on malformed JSON are not caught here and reach the caller.
        when (type) {
            1 -> {
                // For example, a reply with defaultId d1 and two classes gives two rows, each with
                // other1 d1 and the default name in other2, plus its own class name and id.
                val bean = Gson().fromJson(json, GradeClassBean::class.java)
                // Rows keep the server's list order, so index i here matches index i in the reply.
                val size = bean.lists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    // Every row carries the reply's default id and name in other1 and other2, so
                    // any row is enough for the caller to find the default choice.
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.name = bean.lists[i].gradeAndClassName
                    row.id = bean.lists[i].gradeAndClassId
                    arrayList.add(row)
                }
            }
            2 -> {
                // Term replies use the object shape with a default term and termLists.
                val bean = Gson().fromJson(json, TermBean::class.java)
                // Unlike type 4, a null or empty termLists still yields one row built from the
                // default term, so the picker is never empty here.
                if (bean.termLists != null && bean.termLists.size > 0) {
                    val size = bean.termLists.size
                    for (i in 0 until size) {
                        val row = SelectBean()
                        row.other1 = bean.defaultId
                        row.other2 = bean.defaultName
                        row.name = bean.termLists[i].termName
                        row.id = bean.termLists[i].termId
                        arrayList.add(row)
                    }
                } else {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    // The fallback row reuses the default as both its own name and id, matching
                    // other1 and other2.
                    row.name = bean.defaultName
                    row.id = bean.defaultId
                    arrayList.add(row)
                }
            }
            // Score types come as a bare JSON array rather than an object with a default.
            3 -> {
                // A bare JSON array needs a TypeToken so Gson keeps ScoreTypeBean as the element
                // type. With a plain class literal, the generic type would be erased.
                val list = Gson().fromJson<ArrayList<ScoreTypeBean>>(json,
                    object : TypeToken<ArrayList<ScoreTypeBean>>() {

                    }.type)
                val size = list.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    // Bare-array replies have no default, so other1 and other2 stay unset on these
                    // rows.
                    row.name = list[i].name
                    row.id = list[i].id
                    arrayList.add(row)
                }
            }
            4 -> {
                // When termLists has items, the rows are built exactly as in type 2's normal
                // branch.
                val bean = Gson().fromJson(json, TermBean::class.java)
                // No null or empty check on termLists here, so an empty list gives no rows.
                val size = bean.termLists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.name = bean.termLists[i].termName
                    row.id = bean.termLists[i].termId
                    arrayList.add(row)
                }
            }
            5 -> {
                // This uses the same GradeBean as type 51 but reads only the default id and name.
                // defaultYear and joinYear are left unset here.
                val bean = Gson().fromJson(json, GradeBean::class.java)
                val size = bean.lists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.name = bean.lists[i].gradeName
                    row.id = bean.lists[i].gradeId
                    arrayList.add(row)
                }
            }
            6-> {//体测里的科目获取
                // Subjects follow the type 1 pattern. An empty list gives no rows, so the default
                // is lost along with them.
                val bean = Gson().fromJson(json, SubjectBean::class.java)
                val size = bean.lists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.name = bean.lists[i].subjectName
                    row.id = bean.lists[i].subjectId
                    arrayList.add(row)
                }
            }
            7-> {//德育常规扣分卡获取
                // Cards are read from cardLists, not lists, and the reply's default id and name
                // are still copied into every row.
                val bean = Gson().fromJson(json, CardBean::class.java)
                val size = bean.cardLists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.name = bean.cardLists[i].cardName
                    row.id = bean.cardLists[i].cardId
                    // Deduct-card rows also carry the evaluation content id and name and the card
                    // image URL, which other types leave unset.
                    row.ecId=bean.cardLists[i].ecId
                    row.ecName=bean.cardLists[i].ecName
                    row.cardUrl=bean.cardLists[i].cardUrl
                    arrayList.add(row)
                }
            }
            8->{//汇总评定获取评定内容列表
                // This is a bare array like type 3, so only ecName and ecId are kept and the other
                // slots stay unset.
                val list = Gson().fromJson<ArrayList<EvaluateContentBean>>(json,
                    object : TypeToken<ArrayList<EvaluateContentBean>>() {

                    }.type)
                val size = list.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.name = list[i].ecName
                    row.id = list[i].ecId
                    arrayList.add(row)
                }
            }
            9->{//获取周次
                // Weeks arrive as a bare array with no default. For example, weekNo 5 is stored as
                // "5" in other1.
                val list = Gson().fromJson<ArrayList<WeekBean>>(json,
                    object : TypeToken<ArrayList<WeekBean>>() {

                    }.type)
                val size = list.size
                for (i in 0 until size) {
                    val bean = SelectBean()
                    bean.name = list[i].weekName
                    bean.id = list[i].weekId
                    // weekNo is kept as its string form in other1, since other1 holds text.
                    bean.other1=""+list[i].weekNo
                    arrayList.add(bean)
                }
            }
            10->{//获取周次
                val bean = Gson().fromJson(json, WeekListBean::class.java)
                val size = bean.lists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    // All three default fields depend on defaultId alone. When it is null they
                    // become empty strings rather than the text "null" that string concatenation
                    // would produce.
                    row.other1 = if (bean.defaultId == null) "" else "" + bean.defaultId
                    // For example, defaultId 7 with defaultNo 3 gives other1 "7" and other3 "3". A
                    // null defaultId blanks all three, even if defaultName is present.
                    row.other2 = if (bean.defaultId == null) "" else "" + bean.defaultName
                    row.other3 = if (bean.defaultId == null) "" else "" + bean.defaultNo
                    row.name = bean.lists[i].weekName
                    row.id = bean.lists[i].weekId
                    // Unlike type 9, the week number goes into code here, because other1..other3
                    // hold the defaults.
                    row.code = bean.lists[i].weekNo
                    arrayList.add(row)
                }
            }
            11->{//获取德育常规扣分卡
                // Bare array, so rows carry no defaults. They fill the same ecId, ecName and
                // cardUrl slots that type 7 fills.
                val list = Gson().fromJson<ArrayList<ParCardBean>>(json,
                    object : TypeToken<ArrayList<ParCardBean>>() {

                    }.type)
                val size = list.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.name = list[i].cardName
                    // The row id comes from dccId, not cardId as in type 7, and the image path
                    // comes from getfOriginPath.
                    row.id = list[i].dccId
                    row.ecId = list[i].ecId
                    row.ecName = list[i].ecName
                    row.cardUrl = list[i].getfOriginPath()
                    arrayList.add(row)
                }
            }
            12-> {//录入获取德育扣分项目
                // Bare array. Each element carries its own default name and id, which this branch
                // uses as the row's values.
                val list = Gson().fromJson<ArrayList<CardDeductBean>>(json,
                    object : TypeToken<ArrayList<CardDeductBean>>() {

                    }.type)
                val size = list.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    // Each element's own defaultName and defaultId become the row's name and id.
                    // No shared default is copied to other1 or other2.
                    row.name = list[i].defaultName
                    row.id = list[i].defaultId
                    arrayList.add(row)
                }
            }
            13 -> {//汇总评定获取活动列表
                // Types 13 to 17 differ only in the bean class and the name and id fields they
                // read. Each copies the reply default into other1 and other2 on every row, and
                // none adds a fallback row for an empty list the way types 2 and 51 do.
                val bean = Gson().fromJson(json, ActivityBean::class.java)
                val size = bean.lists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.name = bean.lists[i].activityName
                    row.id = bean.lists[i].activityId
                    arrayList.add(row)
                }
            }
            14-> {//汇总评定获取评定类型
                // An empty type list gives an empty picker, and the default type is not returned
                // anywhere.
                val bean = Gson().fromJson(json, CommentTypeBean::class.java)
                val size = bean.lists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.name = bean.lists[i].typeName
                    row.id = bean.lists[i].typeId
                    arrayList.add(row)
                }
            }
            15->{//汇总评定获取评价类型
                // The same pattern, reading evalTypeName and evalTypeId.
                val bean = Gson().fromJson(json, EvalTypeBean::class.java)
                val size = bean.lists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.name = bean.lists[i].evalTypeName
                    row.id = bean.lists[i].evalTypeId
                    arrayList.add(row)
                }
            }
            16->{//汇总评定获取评定状态
                // The same pattern, reading stateName and stateId. An empty list gives no rows.
                val bean = Gson().fromJson(json, EvalStateBean::class.java)
                val size = bean.lists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.name = bean.lists[i].stateName
                    row.id = bean.lists[i].stateId
                    arrayList.add(row)
                }
            }
            17->{//汇总评定获取班级列表
                // Classes follow the same pattern. Each row's id is the classId taken from the
                // list item, not the default.
                val bean = Gson().fromJson(json, ClassBean::class.java)
                val size = bean.lists.size
                for (i in 0 until size) {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.name = bean.lists[i].className
                    row.id = bean.lists[i].classId
                    arrayList.add(row)
                }
            }
            51 -> {//获取年级(对应到汇总评定)
                val bean = Gson().fromJson(json, GradeBean::class.java)
                // Same fallback as type 2: a missing or empty grade list gives one row built from
                // the default grade. Here defaultYear is also carried in other3 and joinYear.
                if (bean.lists != null && bean.lists.size > 0) {
                    val size = bean.lists.size
                    for (i in 0 until size) {
                        val row = SelectBean()
                        row.other1 = bean.defaultId
                        row.other2 = bean.defaultName
                        row.other3 = bean.defaultYear
                        row.name = bean.lists[i].gradeName
                        row.id = bean.lists[i].gradeId
                        // joinYear belongs to each listed grade, while other3 always holds the
                        // default grade's year. The two match only on the default grade's own row.
                        row.joinYear = bean.lists[i].joinYear
                        arrayList.add(row)
                    }
                } else {
                    val row = SelectBean()
                    row.other1 = bean.defaultId
                    row.other2 = bean.defaultName
                    row.other3 = bean.defaultYear
                    row.name = bean.defaultName
                    row.id = bean.defaultId
                    row.joinYear = bean.defaultYear
                    arrayList.add(row)
                }
            }
        }
        // A new list is returned on every call, so changing it does not affect later parses.
        return arrayList
    }
}
