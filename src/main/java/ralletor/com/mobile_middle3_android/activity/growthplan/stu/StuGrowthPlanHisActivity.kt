package ralletor.com.mobile_middle3_android.activity.growthplan.stu

import ralletor.com.mobile_middle3_android.activity.growthplan.par.ParGrowthPlanHisActivity

/**
 * 学生历史成长计划：与家长的历史页相同，学生身份时按自己的 id 查询。
 */
class StuGrowthPlanHisActivity : ParGrowthPlanHisActivity()
