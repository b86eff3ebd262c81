/*
 * Carries one student's identifiers, class, per-source scores with a total and evaluation display
 * text, all as nullable strings, in a class that supports Java serialization.
 */
package ralletor.com.mobile_middle3_android.bean

import java.io.Serializable

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * removing fields changes it.
 */
class StudentBean : Serializable {

    var stuId: String? = null
    var stuNo: String? = null
    var stuName: String? = null
    var iconUrl: String? = null
    var className: String? = null
    var stuAlias: String? = null
    var scoreLevel: String? = null
    var stuJp: String? = null
    var examId: String? = null
    var sex: String? = null

    var serScore: String? = null
    var score: String? = null

    var classId: String? = null
    var totalScore: String? = null
    /**
     * Scores are text, so sums or comparisons must parse them and handle null or non-numeric
     * values.
     */
    var teacherScore: String? = null
    var mutualScore: String? = null
    var parentScore: String? = null
    var selfScore: String? = null

    var statusText: String? = null
    var teacherEvalDisplay: String? = null
    var parentEvalDisplay: String? = null
    var eachEvalDisplay: String? = null
    var selfEvalDisplay: String? = null

    var picPath: String? = null

    var isEvaluate: String? = null

    /**
     * Covers every field except scoreLevel, examId, score and picPath; unset ones print as null.
     */
    override fun toString(): String {
        return "StudentBean(stuId=$stuId, stuName=$stuName, iconUrl=$iconUrl, stuNo=$stuNo, statusText=$statusText, stuAlias=$stuAlias, sex=$sex, className=$className, serScore=$serScore, stuJp=$stuJp, classId=$classId, totalScore=$totalScore, teacherScore=$teacherScore, mutualScore=$mutualScore, parentScore=$parentScore, selfScore=$selfScore, teacherEvalDisplay=$teacherEvalDisplay, parentEvalDisplay=$parentEvalDisplay, eachEvalDisplay=$eachEvalDisplay, selfEvalDisplay=$selfEvalDisplay, isEvaluate=$isEvaluate)"
    }


}
