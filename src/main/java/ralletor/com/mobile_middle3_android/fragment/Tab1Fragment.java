/*
 * Builds the home tab. It fetches a module list and a carousel list from the network, keeps only a
 * fixed set of module ids, and shows those modules in one grid. Pending to-do tasks go in a second
 * grid, which slides in and out under a header. Taps open activities chosen by module id and by
 * the stored userType. homeModel is set by the getAppList callback and then read by setHomeData,
 * onClick and onItemClick; initView must run before either request, because both callbacks write
 * into the views it looks up.
 */
package ralletor.com.mobile_middle3_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.achievement.ParAchievementQueryActivity;
import ralletor.com.mobile_middle3_android.activity.achievement.TeaAchievementQueryActivity;
import ralletor.com.mobile_middle3_android.activity.classPerformance.par.ParClassPerformanceActivity;
import ralletor.com.mobile_middle3_android.activity.classPerformance.stu.StuClassPerformanceActivity;
import ralletor.com.mobile_middle3_android.activity.classPerformance.tea.TeaClassPerActivity;
import ralletor.com.mobile_middle3_android.activity.communityAssessment.par.ParCommunityAssessmentActivity;
import ralletor.com.mobile_middle3_android.activity.communityAssessment.tea.TeaCommunityAssessmentActivity;
import ralletor.com.mobile_middle3_android.activity.democracyevaluation.par.ParDemocracyEvaActivity;
import ralletor.com.mobile_middle3_android.activity.democracyevaluation.tea.TeaDemocracyEvaActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.par.ParGrowthPlanActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.stu.StuGrowthPlanActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.tea.TeaGrowthPlanActivity;
import ralletor.com.mobile_middle3_android.activity.main.OrderTaskActivity;
import ralletor.com.mobile_middle3_android.activity.main.SelectSchoolActivity;
import ralletor.com.mobile_middle3_android.activity.performance.par.ParPerformanceActivity;
import ralletor.com.mobile_middle3_android.activity.performance.par.StuPerformanceActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.TeaPerformanceActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.par.RealRecordParActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.stu.RealRecordStuActivity;
import ralletor.com.mobile_middle3_android.activity.realrecord.tea.RealRecordTeaActivity;
import ralletor.com.mobile_middle3_android.activity.sportstest.par.ParSportsTestActivity;
import ralletor.com.mobile_middle3_android.activity.sportstest.tea.TeaSportsTestActivity;
import ralletor.com.mobile_middle3_android.activity.studytest.par.ParStudyTestActivity;
import ralletor.com.mobile_middle3_android.activity.studytest.tea.TeaStudyTestActivity;
import ralletor.com.mobile_middle3_android.activity.termremark.par.ParTermRemarkActivity;
import ralletor.com.mobile_middle3_android.activity.termremark.tea.TeaTermRemarkHistoryActivity;
import ralletor.com.mobile_middle3_android.activity.winningthat.par.ParWinningThatActivity;
import ralletor.com.mobile_middle3_android.activity.winningthat.tea.TeaWinningThatActivity;
import ralletor.com.mobile_middle3_android.adapter.HomeAdapter;
import ralletor.com.mobile_middle3_android.adapter.OrderTaskAdapter;
import ralletor.com.mobile_middle3_android.bean.BaseBean;
import ralletor.com.mobile_middle3_android.bean.CarouselBean;
import ralletor.com.mobile_middle3_android.bean.HomeBean;
import ralletor.com.mobile_middle3_android.tools.NetTools;
import ralletor.com.mobile_middle3_android.tools.SPTools;
import ralletor.com.mobile_middle3_android.url.Urls;
import ralletor.com.mobile_middle3_android.view.SlideShowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */

public class Tab1Fragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Carousel whose image URLs come from each getCarouselList response in net_Advertise.
     */
    private SlideShowView slideShowView;
    private GridView gridView;
    /**
     * Header row; tapping it opens or closes the to-do panel in onClick.
     */
    private LinearLayout ll_order_task;
    /**
     * Container for the to-do panel, shown or hidden together with gridView2 when the header is
     * tapped.
     */
    private RelativeLayout rl_task;
    /**
     * Badge with the number of to-do tasks; setHomeData hides it when the list is empty.
     */
    private TextView tv_count;
    /**
     * mShowAction and mHiddenAction are built once in initView and reused for every slide of the
     * to-do panel.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private ImageView iv_top;
    /**
     * Grid of to-do tasks; its adapter is orderTaskAdapter, which onItemClick uses to tell it
     * apart from the module grid.
     */
    private GridView gridView2;
    /**
     * Overlay shown while the to-do panel is open; tapping it closes the panel.
     */
    private View view_shadow;

    /**
     * Null until the first getAppList response arrives; onClick checks for null before reading the
     * to-do list.
     */
    private HomeBean homeModel;
    /**
     * Rebuilt on each response that has a to-do list; onItemClick compares the clicked grid's
     * adapter to it by reference.
     */
    private OrderTaskAdapter orderTaskAdapter;

    /**
     * Replaced as a whole by each carousel response; the empty list from initView holds only until
     * the first one.
     */
    private List<CarouselBean> advertiseBeanList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_tab1, container, false);
        initView(v);
        net_getAppList();
        net_Advertise();
        return v;
    }

    /**
     * Runs when a show or hide transaction changes this fragment's visibility. Both lists are
     * reloaded only when it becomes visible again and SelectSchoolActivity reports an update; this
     * method does not clear that flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (SelectSchoolActivity.Companion.isUpdate() ) {
                net_Advertise();
                net_getAppList();
            }
        }
    }

    /**
     * Looks up every view, builds the two slide animations and registers this fragment as the
     * click and item-click listener for the header, the shadow and both grids.
     */
    private void initView(View v) {
        ((TextView) v.findViewById(R.id.tv_toolsbar_title)).setText("首页");
        slideShowView = v.findViewById(R.id.ss_app_view);
        gridView = v.findViewById(R.id.gridView);
        ll_order_task = v.findViewById(R.id.ll_order_task);
        rl_task = v.findViewById(R.id.rl_task);
        tv_count = v.findViewById(R.id.tv_count);

        // The start Y delta of -1.0 relative to self means the grid begins one of its own heights
        // above its place and slides down to it; a 300 px tall grid starts 300 px higher and ends
        // at 0 over 500 ms.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        // The reverse of mShowAction: it moves from its place up by its own height, so a 300 px
        // grid ends 300 px higher after 500 ms.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        iv_top = v.findViewById(R.id.iv_top);
        gridView2 = v.findViewById(R.id.gridView2);
        view_shadow = v.findViewById(R.id.view_shadow);

        ll_order_task = v.findViewById(R.id.ll_order_task);
        // Header and shadow clicks both arrive in onClick, which tells them apart by view id.
        ll_order_task.setOnClickListener(this);

        view_shadow.setOnClickListener(this);

        // Both grids share this listener; onItemClick decides which grid was tapped by adapter
        // identity, not by view id.
        gridView.setOnItemClickListener(this);
        gridView2.setOnItemClickListener(this);

        slideShowView.setTimeInterval(5);

        slideShowView.setOnItemClickListener(new SlideShowView.OnSlideShowViewItemClickListener() {//轮播图的监听

            @Override
            public void onItemClick(View v, int pos) {
            }
        });

        // Starts as an empty list so the field is non-null before the first carousel response.
        advertiseBeanList = new ArrayList<>();
    }

    private void setHomeData() {
        // Filters homeModel's module list in place, keeping only the eleven ids that onItemClick
        // handles. For example, [hope, x, award]: i=0 keeps hope; i=1 removes x, giving [hope,
        // award], i is set back to 1, and award is kept. Precondition: homeModel and its module
        // list are non-null.
        for (int i = 0; i < homeModel.getModels().size(); i++) {
            if (!"hope".equals(homeModel.getModels().get(i).getModelId())
                    && !"award".equals(homeModel.getModels().get(i).getModelId())
                    && !"eval".equals(homeModel.getModels().get(i).getModelId())
                    && !"growth".equals(homeModel.getModels().get(i).getModelId())
                    && !"realistic".equals(homeModel.getModels().get(i).getModelId())
                    && !"collective".equals(homeModel.getModels().get(i).getModelId())
                    && !"daily".equals(homeModel.getModels().get(i).getModelId())
                    && !"perform".equals(homeModel.getModels().get(i).getModelId())
                    && !"studies".equals(homeModel.getModels().get(i).getModelId())
                    && !"sport".equals(homeModel.getModels().get(i).getModelId())
                    && !"midScore".equals(homeModel.getModels().get(i).getModelId())) {
                homeModel.getModels().remove(homeModel.getModels().get(i));
                // the next element moved into this index, so check it again
                i--;
            }
        }


        // A new adapter is given the filtered list each time, so a grid position equals the index
        // that onItemClick reads from getModels().
        gridView.setAdapter(new HomeAdapter(homeModel.getModels(), getActivity()));


        // If the response has no to-do list, tv_count and gridView2 keep whatever the previous
        // response set.
        if (homeModel.getTodoTask() != null) {
            if (homeModel.getTodoTask().size() == 0) {
                tv_count.setVisibility(View.GONE);
            } else {
                tv_count.setVisibility(View.VISIBLE);
                // The count is turned into a String first, because setText(int) would treat the
                // number as a resource id; three tasks show the text 3.
                tv_count.setText(homeModel.getTodoTask().size() + "");
            }

            // Each response's task list gets its own adapter, so the grid and onItemClick index the
            // same list.
            orderTaskAdapter = new OrderTaskAdapter(homeModel.getTodoTask(), getActivity());
            gridView2.setAdapter(orderTaskAdapter);
        }
    }

    private void net_getAppList() {

        // Posts an empty parameter map to the app-list URL; the callback parses the payload and
        // rebuilds both grids.
        NetTools.net(new HashMap<>(), new Urls().getAppList, getActivity(), new NetTools.MyCallBack() {
            @Override
            public void getData(BaseBean data) {
                // Logs the raw payload before it is parsed.
                Log.e("zj", "getAppList = " + data.getData());
                // Each response replaces homeModel as a whole. setHomeData then filters this new
                // object.
                homeModel = new Gson().fromJson(data.getData(), HomeBean.class);

                setHomeData();
            }
        });
    }

    private void net_Advertise() {

        // Uses the NetTools.net overload that takes no parameter map.
        NetTools.net(new Urls().getCarouselList, getActivity(), new NetTools.MyCallBack() {

            @Override

            public void getData(BaseBean data) {
                Log.e("zj", "getCarouselList = " + data.getData());
                // A TypeToken is needed because a plain class literal cannot carry the
                // CarouselBean element type of a generic list.
                advertiseBeanList = new Gson().fromJson(data.getData(), new TypeToken<ArrayList<CarouselBean>>() {
                }.getType());

                // Gson returns null for a null payload, so in that case the carousel keeps its
                // previous images.
                if (advertiseBeanList != null) {
                    // One URL per banner, in response order; three banners give an array of three,
                    // where index i is banner i's media URL.
                    String[] mediaUrls = new String[advertiseBeanList.size()];

                    for (int i = 0; i < advertiseBeanList.size(); i++) {
                        mediaUrls[i] = advertiseBeanList.get(i).getMediaUrl();
                    }

                    // The carousel is initialised again on every response that parses to a list.
                    slideShowView.initUI(getActivity(), 2.0f, mediaUrls);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_shadow:
                // The panel slides up and the shadow stays until the slide ends, so the overlay
                // disappears together with the panel.
                gridView2.startAnimation(mHiddenAction);
                gridView2.setVisibility(View.GONE);
                // The 500 ms delay matches mHiddenAction's duration.
                view_shadow.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view_shadow.setVisibility(View.GONE);
                    }
                }, 500);
                // The arrow points down while the panel is closed and up while it is open.
                iv_top.setImageResource(R.mipmap.ic_arr_down);
                break;
            case R.id.ll_order_task:
                // The panel's state is read from gridView2's visibility, so the next tap does the
                // opposite of the last one.
                if (gridView2.getVisibility() == View.VISIBLE) {
                    // Closing also needs a non-empty to-do list; with no list or an empty one,
                    // only the toast appears and the panel stays as it is. This branch also hides
                    // rl_task, which the shadow branch leaves visible.
                    if (homeModel != null && homeModel.getTodoTask() != null) {
                        if (homeModel.getTodoTask().size() > 0) {
                            view_shadow.setVisibility(View.GONE);
                            gridView2.startAnimation(mHiddenAction);
                            gridView2.setVisibility(View.GONE);
                            iv_top.setImageResource(R.mipmap.ic_arr_down);
                            rl_task.setVisibility(View.GONE);
                            rl_task.startAnimation(mHiddenAction);
                        } else {
                            Toast.makeText(getActivity(), "暂无未读待办任务", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), "暂无未读待办任务", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (homeModel != null && homeModel.getTodoTask() != null) {
                        if (homeModel.getTodoTask().size() > 0) {
                            // Opening shows the container, the grid and the shadow at once and
                            // plays the slide-down on the grid only.
                            rl_task.setVisibility(View.VISIBLE);
                            gridView2.setVisibility(View.VISIBLE);
                            gridView2.startAnimation(mShowAction);
                            view_shadow.setVisibility(View.VISIBLE);
                            iv_top.setImageResource(R.mipmap.ic_arr_top);
                        } else {
                            Toast.makeText(getActivity(), "暂无未读待办任务", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "暂无未读待办任务", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only gridView2 holds orderTaskAdapter, and that adapter was built on
        // homeModel.getTodoTask(), so position indexes that same list.
        if (orderTaskAdapter == parent.getAdapter()) {
            Log.e("zj", " homeModel.getTodoTask().get(position) = " + homeModel.getTodoTask().get(position).toString());
            Intent intent = new Intent(getActivity(), OrderTaskActivity.class);
            intent.putExtra("todoTaskId", homeModel.getTodoTask().get(position).getTodoTaskId());
            startActivity(intent);
        } else {
            // The cases here match the ids kept by setHomeData. A module whose id is not listed
            // falls to the toast in default.
            switch (homeModel.getModels().get(position).getModelId()) {
                case "hope":
                    // userType is read from stored preferences with "" as the default, and "1"
                    // selects the Tea-prefixed activity; every other value, including "", takes
                    // the else branch. Each branch passes the module name as the title extra, and
                    // the "" + prefix turns a null name into the text null.
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), TeaTermRemarkHistoryActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ParTermRemarkActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                case "award":
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), TeaWinningThatActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ParWinningThatActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                case "eval":
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), TeaDemocracyEvaActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ParDemocracyEvaActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                // The growth module checks three values, "1", "3" and "2"; any other userType,
                // including the "" default, starts no activity.
                case "growth":
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), TeaGrowthPlanActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("3")) {
                        Intent intent = new Intent(getActivity(), ParGrowthPlanActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);

                    } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("2")) {
                        Intent intent = new Intent(getActivity(), StuGrowthPlanActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                // The same three-way check as growth: any userType other than "1", "3" or "2"
                // starts nothing.
                case "realistic":
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), RealRecordTeaActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("3")) {
                        Intent intent = new Intent(getActivity(), RealRecordParActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);

                    } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("2")) {
                        Intent intent = new Intent(getActivity(), RealRecordStuActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                case "collective":
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), TeaCommunityAssessmentActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ParCommunityAssessmentActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                // Unlike growth, daily has a final else, so every userType other than "1" or "3",
                // including "", opens StuPerformanceActivity.
                case "daily":
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), TeaPerformanceActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("3")) {
                        Intent intent = new Intent(getActivity(), ParPerformanceActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(getActivity(), StuPerformanceActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                // perform uses the three-way check; an unlisted userType starts nothing.
                case "perform":
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), TeaClassPerActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("3")) {
                        Intent intent = new Intent(getActivity(), ParClassPerformanceActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);

                    } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("2")) {
                        Intent intent = new Intent(getActivity(), StuClassPerformanceActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                case "studies":
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), TeaStudyTestActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ParStudyTestActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                case "sport":
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), TeaSportsTestActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ParSportsTestActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                // For midScore, userType "3" and "2" both open ParAchievementQueryActivity; any
                // other value except "1" starts nothing.
                case "midScore":
                    if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
                        Intent intent = new Intent(getActivity(), TeaAchievementQueryActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("3")) {
                        Intent intent = new Intent(getActivity(), ParAchievementQueryActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);

                    } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("2")) {
                        Intent intent = new Intent(getActivity(), ParAchievementQueryActivity.class);
                        intent.putExtra("title", "" + homeModel.getModels().get(position).getModelName());
                        startActivity(intent);
                    }
                    break;
                default:
                    // Shows a short toast for a module id not handled above.
                    Toast.makeText(getActivity(), "功能暂未开放，敬请期待", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

}
