/*
 * Drives MainActivity's home tab under Robolectric for each role set with as, checking which
 * module tiles appear, which activity each tile starts, and how the to-do task panel behaves.
 * openMain blocks until the models_todoTasks request is seen, and modules then waits for the grid
 * adapter, so every check reads the grid only after the home data is applied. open looks a tile up
 * by module name and clicks its position. The school-change case depends on the static update flag
 * on SelectSchoolActivity being set before the tabs are switched and reset afterwards, because
 * static state lives on into later tests.
 */
package ralletor.com.mobile_middle3_android.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.achievement.ParAchievementQueryActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.par.ParGrowthPlanActivity;
import ralletor.com.mobile_middle3_android.activity.growthplan.stu.StuGrowthPlanActivity;
import ralletor.com.mobile_middle3_android.activity.main.MainActivity;
import ralletor.com.mobile_middle3_android.activity.main.OrderTaskActivity;
import ralletor.com.mobile_middle3_android.activity.main.SelectSchoolActivity;
import ralletor.com.mobile_middle3_android.activity.performance.tea.TeaPerformanceActivity;
import ralletor.com.mobile_middle3_android.bean.HomeBean;
import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static ralletor.com.mobile_middle3_android.Stand.*;

/** The home tab: the modules the app knows, opened by role, and the to-do tasks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Returns the module grid only once an adapter is attached, so callers can call getCount and
     * getItem without hitting a null adapter.
     */
    private static GridView modules(MainActivity main) {
        GridView grid = main.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Clicks the module with this name and returns the screen it asks for. */
    private static Intent open(MainActivity main, String name, Class<? extends android.app.Activity> expected) {
        GridView grid = modules(main);
        // Compares getModelName of each HomeBean.ModelsBean and clicks the first match, so a
        // duplicated name always opens the lower position.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((HomeBean.ModelsBean) grid.getAdapter().getItem(i)).getModelName())) {
                // The clicked view is null and position and id are both i, so the click handler
                // has to work from the position alone.
                grid.performItemClick(null, i, i);
                return started(main, expected);
            }
        }
        // Reached when no item carries that name, including when the grid is empty.
        throw new AssertionError("no module " + name);
    }

    @Test
    public void teacherSeesKnownModulesAndTasksAndOpensThem() {
        as("teacher");
        MainActivity main = openMain();
        // the stand-in lists twelve modules; 通知公告 is not one the app knows
        assertEquals(11, modules(main).getAdapter().getCount());
        // The tile's module name is handed on as the title extra of the screen it starts.
        assertEquals("德育表现", open(main, "德育表现", TeaPerformanceActivity.class).getStringExtra("title"));

        // The badge shows the number of to-do tasks from the first home reply, two here.
        TextView count = main.findViewById(R.id.tv_count);
        assertEquals("2", count.getText().toString());
        // ll_order_task toggles the task grid: this click shows it and the second click below
        // hides it again.
        click(main, R.id.ll_order_task);
        GridView tasks = main.findViewById(R.id.gridView2);
        assertEquals(View.VISIBLE, tasks.getVisibility());
        tasks.performItemClick(null, 1, 1);
        assertEquals("7002", started(main, OrderTaskActivity.class).getStringExtra("todoTaskId"));
        click(main, R.id.ll_order_task);
        assertEquals(View.GONE, tasks.getVisibility());

        // after a school change the home tab reloads: the new school's tasks are listed and opened
        SchoolServer.clear();
        // The reload reply lists no modules and a single task, 7101, so the count check below
        // tells new data from old.
        SchoolServer.answer("models_todoTasks", "{\"models\":[],\"todoTask\":[{\"todoTaskId\":\"7101\",\"todoTaskName\":\"学期总结\",\"time\":\"2026-12-20\"}]}");
        // With the update flag set, leaving the home tab for tab 2 and selecting tab 0 again makes
        // it request its data anew.
        SelectSchoolActivity.Companion.setUpdate(true);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        tabs.getTabAt(0).select();
        waitRequest("models_todoTasks");
        // Reset so that no later test starts with a pending reload.
        SelectSchoolActivity.Companion.setUpdate(false);
        assertEquals(1, tasks.getAdapter().getCount());
        tasks.performItemClick(null, 0, 0);
        assertEquals("7101", started(main, OrderTaskActivity.class).getStringExtra("todoTaskId"));
    }

    @Test
    public void carouselShowsTheServersPictures() {
        Glide.tearDown(); // Glide outlives a test: a fresh one loads for this one
        as("student");
        MainActivity main = openMain();
        View carousel = main.findViewById(R.id.ss_app_view);
        // Passes only once both banner files have been requested and some ImageView inside the
        // carousel holds a BitmapDrawable.
        waitFor(() -> SchoolServer.last("/files/banner1.png") != null && SchoolServer.last("/files/banner2.png") != null
                && showsPicture(carousel));
    }

    /**
     * Depth-first search for any ImageView that shows a BitmapDrawable; for a view that is neither
     * an image nor a group, the loop condition fails at once and the result is false.
     */
    private static boolean showsPicture(View view) {
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() instanceof BitmapDrawable;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsPicture(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void studentAndParentOpenTheirOwnScreens() {
        as("student");
        MainActivity main = openMain();
        // A student gets the student growth plan and also the achievement query screen.
        open(main, "成长计划", StuGrowthPlanActivity.class);
        open(main, "成绩查询", ParAchievementQueryActivity.class);

        // The same module name opens the parent's growth plan once the role is parent and
        // MainActivity is opened again.
        as("parent");
        main = openMain();
        open(main, "成长计划", ParGrowthPlanActivity.class);
    }

    private static MainActivity openMain() {
        // Named in full because the class's own open method hides the statically imported ones of
        // the same name.
        MainActivity main = ralletor.com.mobile_middle3_android.Stand.open(MainActivity.class, new Intent());
        // Waits for the home data so that callers can read the grid and the task count.
        waitRequest("models_todoTasks");
        return main;
    }
}
