/*
 * Walks the app from the activity declared as launcher, through the guide and then logins as
 * teacher, student and parent, and prints the visible text of every screen it reaches to standard
 * output. Its only checks are the ones the Stand helpers make along the way (that the expected
 * activity starts, that views can be clicked, that waits end in time), so it fails when navigation
 * breaks but not when wording changes. The launcher is looked up from the package manager, so the
 * walk starts wherever the manifest points.
 */
package ralletor.com.mobile_middle3_android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import ralletor.com.mobile_middle3_android.activity.main.BootPageActivity;
import ralletor.com.mobile_middle3_android.activity.main.LoginActivity;
import ralletor.com.mobile_middle3_android.activity.main.MainActivity;
import ralletor.com.mobile_middle3_android.activity.main.SelectChildrenActivity;

import static ralletor.com.mobile_middle3_android.Stand.*;

/**
 * The start command (see README): runs the launcher activity named in the manifest in Robolectric
 * against the stand-in server, and prints what each screen shows on the way from the guide
 * through login as a teacher, a student and a parent to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("ralletor.com.mobile_middle3_android");
        // get(0) takes the first match and throws if the package declares no launcher activity.
        String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Activity boot = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        show(boot);
        click(boot, R.id.btn_next);
        // This login screen is only printed; each pass of the loop logs in through a fresh one
        // opened by login().
        show(open(LoginActivity.class, started(boot, LoginActivity.class)));
        for (String account : new String[]{"teacher", "student", "parent"}) {
            System.out.println("-- " + account + " logs in");
            LoginActivity login = login(account, "123456");
            if (account.equals("parent")) {
                SelectChildrenActivity children = open(SelectChildrenActivity.class, started(login, SelectChildrenActivity.class));
                ListView list = children.findViewById(R.id.listView);
                waitFor(() -> list.getAdapter() != null);
                show(children);
                // Position 1 is the second row of the children list, the same row that Stand.as
                // picks.
                list.performItemClick(null, 1, 1);
                main(started(children, MainActivity.class));
            } else {
                main(started(login, MainActivity.class));
            }
        }
    }

    /** The main screen once its home tab has loaded the modules and tasks. */
    private static void main(Intent intent) {
        MainActivity main = open(MainActivity.class, intent);
        waitRequest("rotate_image");
        show(main);
    }

    private static void show(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is GONE or INVISIBLE is skipped together with all its children, so text on a
        // hidden button adds nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is added as " [text]"; for two labels A and B the line ends ":"
            // followed by " [A] [B]".
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            // Children are walked depth-first in child order, so the printed order follows the
            // layout tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
