/*
 * Shows one day of the timetable in a plain ListView. A host calls initData with the weekday, then
 * onCreateView inflates the layout and fires the request at once. The saved userType picks the
 * teacher or the student endpoint. The Gson-parsed reply becomes one text row per course, and an
 * empty result switches the view to the no-class notice.
 */
package ralletor.com.mobile_middle3_android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.base.BaseFragment;
import ralletor.com.mobile_middle3_android.bean.BaseBean;
import ralletor.com.mobile_middle3_android.bean.CourseBean;
import ralletor.com.mobile_middle3_android.tools.NetTools;
import ralletor.com.mobile_middle3_android.tools.SPTools;
import ralletor.com.mobile_middle3_android.url.Urls;

/**
 * 我的课表中一天的课：老师看自己的课，学生和家长看学生的课
 */
public class MyScheduleFragment extends BaseFragment {
    /** 星期几："1" 周一 到 "7" 周日 */
    private String week = "";
    private ListView listView;

    /**
     * Has to run before onCreateView, because the request is sent from there; if it is not called,
     * week is sent as an empty string.
     */
    public void initData(String week) {
        this.week = week;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_my_schedule, container, false);
        listView = mView.findViewById(R.id.listView);
        // The request starts on every view creation, so recreating the view fetches the day again.
        net_getCourseList();
        return mView;
    }

    private void net_getCourseList() {
        Map<String, String> map = new HashMap<>();
        map.put("week", week);
        // Only the stored userType "1" counts as teacher. Any other value, a missing one included,
        // takes the student path.
        final boolean isTeacher = "1".equals(SPTools.INSTANCE.get(getActivity(), "userType", ""));
        String url;
        if (isTeacher) {
            url = new Urls().course_teacher;
        } else {
            // Teachers are identified by the session alone; the student path also needs stuId, and
            // sends an empty string when none is stored.
            map.put("stuId", "" + SPTools.INSTANCE.get(getActivity(), "stuId", ""));
            url = new Urls().course_student;
        }
        NetTools.net(map, url, getActivity(), new NetTools.MyCallBack() {
            @Override
            public void getData(BaseBean bean) {
                // The reply can arrive after the fragment has left its activity; without this
                // check getActivity could be null when the adapter is built.
                if (!isAdded()) {
                    return;
                }
                // A reply whose data parses to nothing gives a null list, which the null check
                // below treats the same as an empty day.
                List<CourseBean> list = new Gson().fromJson(bean.getData(), new TypeToken<List<CourseBean>>() {
                }.getType());
                List<String> rows = new ArrayList<>();
                if (list != null) {
                    for (CourseBean course : list) {
                        // Row text is section, time, course name and then the class name for a
                        // teacher or the teacher name for a student, with two spaces between
                        // parts, for example 1  08:00  Math  Class 3.
                        rows.add(course.getSection() + "  " + course.getTime() + "  " + course.getCourseName() + "  "
                                + (isTeacher ? course.getClassName() : course.getTeacherName()));
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
                // Passes 0 when there are no rows and 1 otherwise, together with the no-class text
                // and icon.
                setListToastView(rows.size() == 0 ? 0 : 1, "今天没有课", R.mipmap.ic_no_data);
            }
        });
    }
}
