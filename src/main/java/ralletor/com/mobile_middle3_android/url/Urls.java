/*
 * Holds the server endpoint addresses the app calls, as string fields. The static fields are set
 * when the class loads. base_service and the two paths built from it are compile-time constants.
 * base_url, file_upload_url and file_access_host are mutable shared strings that start empty.
 * Except appCheckUpdate, which is a complete literal, each instance field appends a relative
 * "v1/..." path to base_url. Each Urls object therefore keeps whatever base_url held when it was
 * constructed. base_url must be assigned before an instance is created, because an object built
 * earlier keeps the old prefix, or none, for its whole life.
 */
package ralletor.com.mobile_middle3_android.url;

/**
 * Instances hold nothing but final strings that are fixed during construction. Two objects built
 * while base_url has the same value carry equal addresses. Building a new object is the only way
 * to pick up a later change to base_url. An existing object's fields cannot be reassigned, so
 * callers that cache an instance will keep using the prefix that was current when it was made.
 */
public class Urls  {
    /**
     * This is the shared prefix for almost every endpoint. It is static and not final, so one
     * assignment affects every Urls object created afterwards and none created before. The
     * appended paths have no leading slash, so the value needs a trailing one. For example, with
     * base_url "P/", getAppList becomes "P/v1/homePage/models_todoTasks". With "P" it becomes
     * "Pv1/homePage/models_todoTasks". While it is still "", each derived field is only the bare
     * relative path, such as "v1/auth/login".
     */
    public static String base_url ="";

    /**
     * This prefix does not depend on base_url, so the endpoints built from it are complete before
     * base_url is assigned. Its trailing slash is what lets the appended "mobile/v1/..." paths
     * join with exactly one separator. It is a static final literal, which makes it a compile-time
     * constant. Java inlines its value into any class compiled against it, so changing it requires
     * recompiling those classes.
     */
    public static final String base_service = "http://app.schoolapp.example/base_service/";
    /**
     * This is computed once, when the class is initialized. Both operands are constants, so the
     * result is a constant expression as well: the base_service value followed by
     * "mobile/v1/getServices". Unlike the instance fields below, it stays the same for the life of
     * the process and needs no Urls object to read.
     */
    public final static String getServices = Urls.base_service + "mobile/v1/getServices";
    /**
     * This uses the same fixed prefix as getServices, so it is also ready before base_url is
     * known. With the current prefix it evaluates to the base_service value followed by
     * "mobile/v1/getStatus". Because it is a compile-time constant, a change to base_service only
     * shows up here after recompiling.
     */
    public final static String getStatus = Urls.base_service + "mobile/v1/getStatus";


    /**
     * This is a mutable shared string that starts as "". No field in this class is derived from
     * it. Assigning it therefore changes nothing stored in existing or future Urls objects. It
     * only changes what any code reads from this field at the moment it reads. A read made before
     * any assignment gets the empty string.
     */
    public static String file_upload_url = "";
    /**
     * Like file_upload_url, this is a shared mutable string that starts empty and feeds no other
     * field here. Each read sees the most recent assignment, and a read made before any assignment
     * gets "".
     */
    public static String file_access_host = "" ;


    /**
     * 设置中的检查新版本服务端接口
     */
    public  final String appCheckUpdate = "http://app.schoolapp.example/base_service/mobile/v1/getNewVersion";



    /**
     * 登陆地址
     */
    public final String auth_login = base_url+"v1/auth/login";

    /**
     * Like the other instance fields, this is evaluated once per construction. It reads base_url
     * as it stands at that moment. Instance initializers run in textual order, but each one reads
     * only the static base_url and no other instance field, so reordering these declarations does
     * not change any value. Example: with base_url set to "P/" before "new Urls()", this field
     * holds "P/v1/homePage/models_todoTasks". If base_url is reassigned afterwards, the field
     * keeps that value.
     */
    public final String getAppList = base_url+"v1/homePage/models_todoTasks";

    /**
     * /班级成绩单老师
     * */
    public final String comment_get_Class_Grade = base_url+"v1/term_send_word/get_grade_class";

    /**
     * 首页轮播图获取列表接口
     */
    public final String getCarouselList = base_url+"v1/homePage/rotate_image";

    /**
     * 修改密码接口
     */
    public final String auth_updatePwd = base_url+"v1/auth/set_pwd";

    /**
     * 头像上传接口
     */
    public final  String uploadHead = base_url + "v1/user/save_portrait";





    /**
     * 获取家长或学生的众多学生或学校列表
     */
    public final String getSchOrStuListByUser = base_url +"v1/auth/schools_children";


    /**
     *家长管理 添加家长
     *
     */

    public final String parent_add_user = base_url + "v1/parent/add_user";

    /**
     * 切换用户接口
     */
    public final String   user_list= base_url + "v1/user/list";
    /**
     * 解除绑定的孩子接口
     */
    public final String parent_child = base_url + "v1/parent/child";

    /**
     * 获取学校列表接口
     */
    public final String getSchoolList = base_url +"v1/school/list";

    /**
     * 选择学校接口
     */
    public final String selectSchool = base_url +"v1/school/select";

    /*
     * 选择学生接口
     * */
    public final String selectStu = base_url +"v1/user/select";

    /**
     * 用手机号注册用户（教师，家长）
     * 获取验证码的接口
     */
    public final String common_verCode = base_url + "v1/auth/phone_registered";

    /**
     *绑定手机号
     */
    public final String auth_bindPhone = base_url+"v1/auth/bind_phone";


    /**
     * 判断手机号是否存在
     */
    public final String common_phone_exists = base_url + "v1/auth/phone_exists";

    /**
     * 判断验证码
     */
    public final String validate_phone = base_url + "v1/auth/validate_phone";
    /*
     *
     *绑定账号
     */
    public final String auth_bindAccount= base_url + "v1/auth/register/parent_teacher";

    /**
     * 查看该手机号是否注册
     */
    public final String phonecode_isexists = base_url + "v1/auth/phonecode_isexists";

    /**
     * 通过手机号找回密码
     */
    public final String auth_findPwd= base_url+"v1/auth/phone_pwd";


    /***
     * 注销
     */
    public final String auth_logout = base_url +"v1/auth/logout";

    /**
     * 意见反馈
     */
    public final String feedback = base_url +"v1/setting/feedback";

    /**
     * 获取上次反馈内容
     */
    public final String getLastFeedback = base_url +"v1/setting/getLastFeedback";

    /**
     * 获取待办任务首页
     */
    public final String getTodoTask = base_url +"v1/homePage/getTodoTask";

    //服务端人员的学生检测
    public final String programIsCreatResult = base_url +"v1/core/result/programIsCreatResult";


    /******************************************************************************************/
    //传送门开始




    /*************************************************************************************/ //体能检测模块  开始

    /*学年、学期
     * */
    public  final String sports_test_get_Term = base_url + "v1/sports_test/term";


    /*
     *（老师）体能检测列表
     * */
    public final String sports_test_stuList =base_url + "v1/sports_test/list";


    /*
     *“详情”获取的学生的某次体能的测试记录
     * */
    public final String sports_test_detail =base_url + "v1/sports_test/detail";




    /*
     *( 家长学生)  成绩管理-体能检测列表 列表地址
     * */
    public final String sports_test_get_Term_student =base_url +"v1/sports_test/term_student";


    /*
     *（家长或学生）学生某次体能检测详情地址
     * */
    public final String sports_test_detail_student= base_url + "v1/sports_test/detail_student";

    //体能检测模块  结束
    /*************************************************************************************/ //体能检测模块  结束






    /*************************************************************************************/ //学业考试模块  开始
    /*（老师）学业考试-学年学期获取地址 */
    public final  String study_test_get_term_tea= base_url + "v1/scholl_work_test/term_tea";

    /* （家长或学生）学业考试-学年学期获取*/
    public final  String study_test_get_term_stu= base_url + "v1/scholl_work_test/term_stu";

    /*
     *（老师）获取学业考试记录学生列表地址 */
    public final  String study_test_tea_list= base_url + "v1/scholl_work_test/list";


    /*
     * 学业考试详情各个类型的列表 地址 */
    public final  String study_test_detail_type= base_url + "v1/scholl_work_test/detail_type";

    /*
     * （老师）学业描述列表地址
     * 学年学期-老师获取各个类型成绩 地址 */
    public final  String study_test_detail1= base_url + "v1/scholl_work_test/detail_1";

    /*（老师）【智育】学业统计查看）地址*/
    public final  String study_test_detail2= base_url + "v1/scholl_work_test/detail_2";

    /*（老师）（体育成绩查看）地址*/
    public final  String study_test_detail3= base_url + "v1/scholl_work_test/detail_3";





    //学业考试模块  结束
    /*************************************************************************************/ //学业考试模块  结束



    /*************************************************************************************/ //指导评语模块  开始

    /*（）老师-学年学期*/
    public final String term_tremark_get_term_tea = base_url + "v1/term_send_word_history/term";

    /*
     * 老师-分类*/
    public final String term_tremark_get_type = base_url + "v1/term_send_word_history/type";

    /**
     *（老师）
     * 毕业生评语页面-获取学生列表地址*/
    public final String term_send_word_history_stuList = base_url + "v1/term_send_word_history/student";

    /*
     *（老师）
     * 毕业生评语页面-获取评语内容地址 */
    public final String term_send_word_history_content_teacher = base_url + "v1/term_send_word_history/content_teacher";

    /*（家长、学生） 学年学期*/
    public final String term_tremark_get_term_student = base_url+"v1/term_send_word_history/term_student";

    /*（家长、学生）班任评语分类获取地址*/
    public final String term_tremark_get_type_student = base_url + "v1/term_send_word/type_student";

    /*（家长、学生）评语详情地址 */
    public final String term_tremark_get_detail = base_url+ "v1/term_send_word/detail";


    /*
     * (家长、学生）毕业生评语页面-获取毕业生评语地址 */
    public final String term_send_word_history_type_student = base_url + "v1/term_send_word_history/type_student";



    /*
     * (家长、学生）毕业生评语页面详情 地址 */
    public final String term_send_word_history_content = base_url + "v1/term_send_word_history/content";

    /*（老师）
     * 提交数据
     * */
    public final String term_tremark_submit= base_url + "v1/term_send_word/submit";


    //指导评语模块  结束
    /*************************************************************************************/ //指导评语模块  结束





    /*************************************************************************************/ //CKCF量化管评模块  开始
    /*（老师）课堂量化-获取学年学期 */
    public final String term_classroom_tea = base_url + "v1/classroom/term";

    /*课堂表现列表 地址 */
    public final String classroom_activity= base_url + "v1/classroom/activitys";

    /*课堂表现列表-获取对应活动地址 */
    public final String classroom_activity_courses_tea = base_url + "v1/classroom/activity_courses";

    /*（老师）课堂量化-课堂效果 地址*/
    public final String classroom_list_tea = base_url + "v1/classroom/list";

    /*（老师）课堂量化模块-活动评价列表地址（课堂自评） */
    public final String classroom_detail_tea= base_url + "v1/classroom/detail";


    /*（家长、学生）课堂量化结果地址*/
    public final String classroom_term_student= base_url + "v1/classroom/term_student";


    /*（家长、学生）课堂量化（各项评价）列表地址 */
    public final String classroom_detail_type_student = base_url + "v1/classroom/detail_type_student";


    /* （家长、学生）课堂量化-课堂效果 地址*/
    public final String classroom_list_parent= base_url + "v1/classroom/list_parent";

    /*（家长、学生）课堂量化模块-活动评价列表地址（课堂自评） */
    public final String classroom_detail_self_evaluate_student = base_url + "v1/classroom/detail_self_evaluate_student";

    /*（家长、学生）获取各项评价内容 地址*/
    public final String classroom_get_each_evaluate_list= base_url + "v1/classroom/get_each_evaluate_list";

    /* （家长、学生）课堂量化模块-活动评价列表地址（课堂自评）提交*/
    public final String detail_self_evaluate_submit_student= base_url + "v1/classroom/detail_self_evaluate_submit_student";

    /* （家长、学生）课堂量化模块-活动评价列表地址（各项评价）提交*/
    public final String detail_each_evaluate_submit_student= base_url + "v1/classroom/detail_each_evaluate_submit_student";
    //CKCF量化管评模块  结束
    /*************************************************************************************/ //CKCF量化管评模块  结束



    /*************************************************************************************/ //行为表现模块  开始
    /*（老师）学年*/
    public final String performance_get_grade = base_url + "v1/performance/get_grade";

    /*（老师）班级列表*/
    public final String performance_get_class = base_url + "v1/performance/get_class";


    /*
    （老师）班级学生列表
    */
    public final String performance_student_list = base_url + "v1/performance/student_list";

    /*（老师）可发送的卡片 地址*/
    public final String performance_get_cards = base_url + "v1/performance/get_cards";

    /* （老师）发卡 地址*/
    public final String performance_send_card_submit = base_url + "v1/performance/send_card_submit";


    /*（老师）发卡/扣分获取评价内容 地址*/
    public final String performance_evaluate_content = base_url + "v1/performance/evaluate_content";

    /* （老师）发卡获取评价内容-对应目标列表 地址*/
    public final String performance_evaluate_content_target = base_url + "v1/performance/evaluate_content_target";


    /*（老师）发卡目标-目标列表 地址*/
    public final String performance_evaluate_target_lists = base_url + "v1/performance/target_lists";


    /*（老师）扣分获取评价内容-对应标签列表地址*/
    public final String performance_evaluate_content_remark = base_url + "v1/performance/evaluate_content_remark";


    /* （老师）发卡目标-标签列表 地址*/
    public final String performance_evaluate_remark_lists = base_url + "v1/performance/remark_lists";


    /* （老师）扣分提交 地址*/
    public final String performance_deduct_points = base_url + "v1/performance/deduct_points";


    /* （老师）获取周 地址*/
    public final String performance_get_week = base_url + "v1/performance/get_week";


    /*  （老师）我的扣分 地址*/
    public final String performance_my_deduct_points = base_url + "v1/performance/my_deduct_points";


    /*（老师）我的发卡 地址*/
    public final String performance_my_send_card_lists = base_url + "v1/performance/my_send_card_lists";

    /*（老师）撤销-（我的发卡） 地址*/
    public final String performance_revoke_my_send_card = base_url + "v1/performance/revoke_my_send_card";


    /*（老师）撤销-（我的扣分） 地址*/
    public final String performance_revoke_my_deduct = base_url + "v1/performance/revoke_my_deduct";

    /*（老师）老师获取周发卡列表 地址*/
    public final String get_week_teacher_send_card = base_url + "v1/performance/get_week_teacher_send_card";

    /*（老师）老师发卡列表 地址*/
    public final String teacher_send_card = base_url + "v1/performance/teacher_send_card";

    /*（老师）老师入场获取周 地址*/
    public final String get_week_enter = base_url + "v1/performance/get_week_enter";


    /* （老师）老师入场列表 地址*/
    public final String enter_list = base_url + "v1/performance/enter_list";


    /*（老师）老师入场详情 地址*/
    public final String enter_detail = base_url + "v1/performance/enter_detail";

    /*（老师）老师入场详情-删除 地址*/
    public final String enter_detail_delete_submit = base_url + "v1/performance/enter_detail_delete_submit";

    /*（老师）老师入场详情-修改 地址*/
    public final String enter_detail_edit_submit = base_url + "v1/performance/enter_detail_edit_submit";


    //获取学年学期数据（学年、学期）
    public final String performance_term = base_url + "v1/performance/term";



    /*（家长、学生）行为表现(记录)各项评价列表 地址*/
    public final String history_evaluate_content = base_url + "v1/performance/history_evaluate_content";

    /*（家长、学生）学年学期获取 历史记录 地址*/
    public final String history_list = base_url + "v1/performance/history_list";


    /*（家长、学生）获取行为表现(记录)发卡记录 地址*/
    public final String history_detail_get_card = base_url + "v1/performance/history_detail_get_card";

    /*（家长、学生）获取行为表现记录扣分记录 地址*/
    public final String history_detail_deduct = base_url + "v1/performance/history_detail_deduct";


    /*（家长）行为表现列表 地址*/
    public final String list_parent = base_url + "v1/performance/list_parent";

    /*（家长）获取家长可发送的卡片 地址*/
    public final String get_cards_parent = base_url + "v1/performance/get_cards_parent";


    /*  （家长）发卡-提交地址*/
    public final String send_card_parent_submit = base_url + "v1/performance/send_card_parent_submit";

    /*（家长）剩余的卡片数 地址*/
    public final String get_parent_remainder = base_url + "v1/performance/get_parent_remainder";

    /* 学年学期数据-学年，学期 地址*/
    public final String term_student = base_url + "v1/performance/term_student";


    /*各项评价的类型分类列表 地址*/
    public final String get_card_deduct = base_url + "v1/performance/get_card_deduct";


    /*（学生）各项评价的类型分类列表 地址*/
    public final String list_student = base_url + "v1/performance/list_student";

    /*（学生）各项详情列表 地址*/
    public final String list_detail_student = base_url + "v1/performance/list_detail_student";

    /*（学生）扣分获取扣分表 地址*/
    public final String deduct_points_student = base_url + "v1/performance/deduct_points_student";

    /*
    （老师)
     判断当前登录老师的身份   地址
     */
    public final String is_master = base_url + "v1/performance/is_master";

    //家长发卡字样接口
    public final String parent_send_card_rule = base_url + "v1/performance/parent_send_card_rule";

    /*************************************************************************************/ //行为表现  结束





















    /*************************************************************************************/ /*爱集体】民主评价开始*/
    /*（老师）获取年级列表  地址*/
    public final String get_eval_grades = base_url + "v1/democratic/get_eval_grades";

    /*（老师）班级列表 地址*/
    public final String get_eval_class = base_url + "v1/democratic/get_eval_class";


    /*（老师）爱集体部分 学生列表*/
    public final String get_evaltea_students = base_url + "v1/democratic/get_evaltea_students";

    /*（老师）爱集体部分 学生详情*/
    public final String get_evaltea_student = base_url + "v1/democratic/get_evaltea_student";

    /*（老师）民主评价记录-获取活动名称列表（教学课程）*/
    public final String democratic_history_get_activity = base_url + "v1/democratic_history/get_activity_teacher";

    /*（老师）民主评价记录-获取学生列表*/
    public final String democratic_history_stus = base_url + "v1/democratic_history/student";

    /*（老师）班级民主评议  学生详情*/
    public final String democratic_get_evaluate_student = base_url + "v1/democratic/get_evaluate_student";

    /*爱集体部分 学生*/
    public final String democratic_edu_stu = base_url + "v1/democratic/edu_stu";



    /*学年学期获取*/
    public final String democratic_term = base_url + "v1/democratic_history/term";

    /*（家长、学生）民主评价记录-获取活动名称列表（教学课程）*/
    public final String democratic_get_activity_student = base_url + "v1/democratic_history/get_activity_student";


    /*民主评价记录-评价类型获取*/
    public final String democratic_get_eval_type = base_url + "v1/democratic_history/get_eval_type";

    /*班级民主评价记录-各项评价学生详情*/
    public final String democratic_get_student_evaluate = base_url + "v1/democratic_history/student_evaluate";



    /*【德育】普通评语学年学期  */
    public final String comment_get_term = Urls.base_url + "v1/classroom/term";




    /******************************************************************************************/
    /*爱集体】民主评价结束*/

    /**
     * 【德育】常规评价学年
     */
    public final String commonWealthEvaluate_get_grade = base_url + "v1/commonWealthEvaluate/get_grade";
    /**
     * 【德育】常规评价学期
     */
    public final String commonWealthEvaluate_get_term = base_url + "v1/commonWealthEvaluate/get_term";
    /**
     * 【德育】常规评价周
     */
    public final String commonWealthEvaluate_get_week = base_url + "v1/commonWealthEvaluate/get_week";
    /**
     * 【德育】老师获取常规评价记录列表学生
     */
    public final String commonWealthEvaluate_get_lists = base_url + "v1/commonWealthEvaluate/lists";
    /**
     * 【德育】老师获取班级学生详情
     */
    public final String commonWealthEvaluate_score_detail = base_url + "v1/commonWealthEvaluate/score_detail";
    /**
     * 【德育】学生获取学年学期
     */
    public final String commonWealthEvaluate_get_term_student = base_url + "v1/commonWealthEvaluate/get_term_student";
    /**
     * 【德育】学生获取常规评价记录列表学生
     */
    public final String commonWealthEvaluate_lists_student = base_url + "v1/commonWealthEvaluate/lists_student";


    /*************************************************************************************/ //【智育】课程表开始

    /**
     * 学生获取课程
     */
    public final String course_student = base_url + "v1/getStuCourseList";


    /**
     * 【智育】老师获取课程
     */
    public final String course_teacher = base_url + "v1/getTeaCourseList";


    //课程表结束
    /*************************************************************************************/ //【智育】课程表结束







    /**
     *（老师、家长、学生） 奖惩记录
     * */
    /***获取学年 学期*/
    public final String award_history_term = base_url + "v1/award_history/term";

    /*（老师）*奖惩量化记录列表*/
    public final String award_history_list = base_url + "v1/award_history/list";

    /*（老师）奖惩量化记录列表项（详情描述）*/
    public final String award_history_detail = base_url + "v1/award_history/detail";


    /*（家长或学生）
     * 奖惩量化记录学年学期
     */
    public final String award_history_term_student = base_url + "v1/award_history/term_student";


    /*（家长或学生）
     * 奖惩量化记录列表
     */
    public final String award_history_list_student = base_url + "v1/award_history/list_student";


    ///////////////////////////////////////


    /**
     * 获取记录列表接口
     */

    public final String real_record_getRecords =  base_url + "v1/realRecord/getRecords_student";

    /**
     * 记录模块（发送奖励）
     */
    public final String real_record_commit_record_award = base_url + "v1/realRecord/commit_record_award";

    /**
     * 记录模块（发送点滴之事）
     */
    public final String real_record_commit_feeling = base_url + "v1/realRecord/commitFeeling";

    /**
     * 移除 评论 删除的该记录的评论信息
     */
    public final String real_record_delete_comment = base_url + "v1/realRecord/deleteComment";

    /**
     * 增加 评论
     */
    public final String real_record_send_comment = base_url + "v1/realRecord/sendComment";

    /**
     * 记录列表里面的点赞服务接口
     */
    public final String real_record_praise_record = base_url+"v1/realRecord/praiseRecord";

    /**
     * 删除记录
     */
    public final String real_record_delete_record = base_url +"v1/realRecord/deleteRecord";


    /**
     * 移除 评论 删除的该记录的评论信息（全校）
     */
    public final String real_record_delete_comment_school = base_url + "v1/realRecord/deleteComment_school";

    /**
     * 增加 评论（全校）
     */
    public final String real_record_send_comment_school = base_url + "v1/realRecord/sendComment_school";

    /**
     * 记录列表里面的点赞服务接口（全校）
     */
    public final String real_record_praise_record_school = base_url+"v1/realRecord/praiseRecord_school";


    /**
     * 获取常规数据学年
     */
    public final String real_record_term_school = base_url + "v1/realRecord/term_school";

    /***获取全校常规活动年级列表*/
    public final String real_record_getGradeSchool = base_url + "v1/realRecord/get_grade_school";

    /**
     * 我的记录
     */
    public final String real_record_my = base_url + "v1/realRecord/getMyRecord";


    /**
     * 个人记录看 全校学年学期
     */
    public final String real_record_term_student = base_url + "v1/realRecord/term_student";

    /*
     *（老师）个人记录看 全校学年学期
     */
    public final String real_record_term = base_url + "v1/realRecord/term";







    ////////////////////////////////////////////////////////////////////////

     /*
     *记录模块(发送常规活动)
     */
    public final String real_record_school_activity = base_url  + "v1/realRecord/getSchoolActivity_teacher";

    /*
     * 老师记录模块(行为习惯养成评语-发送点滴之事-获取年级-班级列表)
     */
    public final String real_record_get_grade_class = base_url +"v1/realRecord/get_grade_class";


    /*
     * 记录模块（发送一件事获取评价内容）
     */
    public final String real_record_get_feeling = base_url  + "v1/realRecord/getFeeling";


    /*
     * 记录模块（发送一件事获取评价内容-单子列表）
     */
    public final String real_record_getFeelingList= base_url  + "v1/realRecord/getFeelingList";

   /*
     * 记录模块（发送奖励获取评价内容）
     */
    public final String real_record_getAwardLevel = base_url +"v1/realRecord/getAwardLevel";

    /*
     *记录模块（行为习惯养成评语--获取评价内容）
     */
    public final String real_record_evaluate_content = base_url  + "v1/realRecord/evaluate_content";



    /*
     *（老师）记录模块（我的记录-获取年级-班级列表）
     */
    public final String get_stu_grade_class = base_url  + "v1/realRecord/get_stu_grade_class";


    /**
     * （老师）记录模块（获取被评学生的记录列表）
     */
    public final String real_record_get_record_tea = base_url + "v1/realRecord/getRecords_teacher";
    /*
    * 家长或学生 成长计划列表
    * */
    public final String growth_plan_list_student = base_url + "v1/growth_plan_history/student";

    /*
    * 家长或学生 获取本学期成长计划的评价状态
    * */
    public final String growth_plan_eval_state = base_url + "v1/growth_plan/eval_state";

    /*
    * 家长或学生 成长计划历史计划列表
    * */
    public final String growth_plan_plans = base_url + "v1/growth_plan/plans";
    /*
    * （成长计划历史）获取学年学期
    * */
    public final String growth_plan_history_term = base_url + "v1/growth_plan_history/term";
    /*
    * 老师获取学生
    * */
    public final String growth_plan_history_student = base_url + "v1/growth_plan_history/student";
    /*
    * （成长计划历史）
    * 获取学生成长计划详情
    * */
    public final String growth_plan_history_content = base_url + "v1/growth_plan_history/content";
    /*
   * 家长或学生 获取学年学期
   * */
    public final String growth_plan_history_term_student = base_url + "v1/growth_plan_history/term_student";
    /*
  * 添加、修改评价
  * */
    public final String growth_plan_add_comment = base_url + "v1/growth_plan/add_comment";

    /*
  * 删除评价
  * */
    public final String growth_plan_delete_comment = base_url + "v1/growth_plan/delete_comment";

    /*
    * (老师)获取成长计划记录的评价状态
    * */
    public final String growth_plan_eval_status = base_url + "v1/growth_plan/eval_status";

    /*
    * 删除计划
    * */
    public final String growth_plan_delete_plan = base_url + "v1/growth_plan/delete_plan";

    /*
    * 老师评价当前成长计划
    * */
    public final String growth_plan_evaluate = base_url + "v1/growth_plan/evaluate";

    /*
    * 老师  制定成长计划-获取计划列表
    * */
    public final String growth_plan_formulate_plans = base_url + "v1/growth_plan/formulate_plans";
    /*
    * 老师  保存计划
    * */
    public final String growth_plan_save_plans = base_url + "v1/growth_plan/save_plans";
    /*
    * 老师  成长计划-获取评价方面
    * */
    public final String growth_plan_evaluate_content = base_url + "v1/growth_plan/evaluate_content";
    /*
    * 老师  添加成长计划规划
    * */
    public final String growth_plan_add_plan = base_url + "v1/growth_plan/add_plan";

    /**
     * 老师获取年级-班级列表（成绩管理）
     */
    public final String achievement_tea_get_grade_class = base_url + "v1/score/get_grade_class";

    /**
     * 成绩管理（老师-学年、学期）
     */
    public final String achievement_tea_term_list = base_url + "v1/score/term_tea";

    /**
     * 老师获取考试信息列表
     */
    public final String achievement_tea_exam_info = base_url + "v1/score/examInfo_tea";

    /**
     * 老师（获取学生班级各科目成绩）
     */
    public final String achievement_classStuScore = base_url + "v1/score/classStuScore";

    /**
     * 老师（获取考试基本信息与班级排名）
     */
    public final String achievement_getTeaGetStuScore = base_url + "v1/score/teaGetStuScore";

    /**
     * 家长或学生 （获取学生学年学期）
     */
    public final String achievement_term_stu = base_url + "v1/score/term_stu";

    /**
     * 家长或学生 (获取考试信息)
     */
    public final String achievement_examInfo_stu = base_url + "v1/score/examInfo_stu";

    /**
     * 家长或学生 （获取学生考试基本信息与班级排名）
     */
    public final String achievement_getStuScore = base_url + "v1/score/getStuScore";



    //传送门结束

}
