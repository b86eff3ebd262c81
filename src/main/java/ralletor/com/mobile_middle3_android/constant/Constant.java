/*
 * Holds the string keys under which login, service, student, class and school values are cached,
 * plus filledData, which turns an array of names into SortModel entries grouped by the first
 * letter of their pinyin. filledData builds each entry from the name and its array index, converts
 * at most the first 10 characters through the HanziToPinyin singleton, and keeps only the first
 * letter of the result. That letter becomes the entry's group, or "#" when it is not A–Z.
 */
package ralletor.com.mobile_middle3_android.constant;

import ralletor.com.mobile_middle3_android.view.SortNameListView.HanziToPinyin;
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    /**
     * 缓存TOKEN的key
     */
    public static final String TOKEN = "token";
    /**
     * 缓存登录人信息的key
     */
    public static final String LOGINMAIN = "loginMain";
    /**
     * 缓存登注册协议key
     */
    public static final String REGISTER_READ_ME = "registerReadMe";
    /**
     * 商品ID
     */
    public static final String PRODUCTID = "YOUR_PRODUCT_ID";
    /**
     * 缓存文件上传地址的key
     */
    public static final String FILE_UPLOAD_URL = "file_upload_url";
    /**
     * 缓存文件浏览地址的key
     */
    public static final String FILE_ACCESS_HOST = "file_access_host";
    /**
     * 服务器返回时间的key
     */
    public static final String TIME = "time";
    /**
     * 登录返回的用户头像url的key
     */
    public static final String HEADURL = "headUrl";
    /**
     * 登录返回的用户的用户角色的key
     */
    public static final String USERTYPE = "userType";
    /**
     * 登录返回的组织id的key
     */
    public static final String ORGID = "orgId";
    /**
     * 登录返回的用户id的key
     */
    public static final String ID = "id";
    /**
     * 学校id的key
     */
    public static final String SCHOOLID = "schoolId";
    /**
     * 登录返回的用户名称的key
     */
    public static final String NAME = "name";
    /**
     * 登录返回的手机号码的key
     */
    public static final String PHONE = "phone";
    /**
     * 登录返回的真实姓名的key
     */
    public static final String TRUENAME = "trueName";
    /**
     * 登录返回的性别的key
     */
    public static final String SEX = "sex";
    /**
     * 登录返回的是否已签到的key
     */
    public static final String WORK = "work";
    /**
     * 服务的图片数据的key
     */
    public static final String SERVICEDATA = "service_data";
    /**
     * 服务的id的key
     */
    public static final String SERVICEID = "serviceId";
    /**
     * 服务的url的key
     */
    public static final String SERVICEURL = "serviceUrl";
    /**
     * 服务的名称的key
     */
    public static final String SERVICENAME = "serviceName";
    /**
     * 学生名称的key
     */
    public static final String STUNAME = "stuName";
    /**
     * 学生id的key
     */
    public static final String STUID = "stuId";
    /**
     * 学生学号的key
     */
    public static final String STUNO = "stuNo";
    /**
     * 班级id的key
     */
    public static final String CLASSID = "classId";
    /**
     * 班级名称的key
     */
    public static final String CLASSNAME = "className";
    /**
     * 学校名称的key
     */
    public static final String SCHOOLNAME = "school";
    /**
     * 年级id的key
     */
    public static final String GRADEID = "gradeId";

    /**
     * 转换中文为拼音
     */
    public static List<SortModel> filledData(String[] names) {
        // The result has one entry per input name, in input order; names itself must not be null,
        // since the loop reads its length.
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < names.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(names[i]);
            // The id is the array index as a string, so the third name gets "2" and its original
            // position survives any later reordering of the list.
            sortModel.setId("" + i);
            ArrayList<HanziToPinyin.Token> tokens;
            // Only the first letter of the pinyin is used below, so a name longer than 10
            // characters is cut to characters 0–9 before conversion; a 12-character name converts
            // just its first 10.
            if (names[i] != null && names[i].length() > 10) {
                //name 姓名字符串
                tokens = HanziToPinyin.getInstance().get(names[i].substring(0, 10));
            } else {
                tokens = HanziToPinyin.getInstance().get(names[i]);
            }
            //汉字转换成拼音
            String pinyin = "";
            // Concatenates each token's target in order; for example, tokens "zhang" and "san"
            // give "zhangsan", whose first letter decides the group.
            for (int j = 0; j < tokens.size(); j++) {
                HanziToPinyin.Token token = tokens.get(j);
                pinyin += token.target;
            }

            // An empty or null name gives no tokens and is grouped under "#". For "zhang" this
            // gives "Z".
            String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";

            // Any first character outside A–Z, such as a digit, sends the entry to the "#" group
            // instead of a letter group.
            if (sortString.matches("[A-Z]")) {// 正则表达式
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }

        return mSortList;
    }
}
