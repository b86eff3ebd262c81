/*
 * Shared helpers for the Robolectric tests: they start and clear SchoolServer, run the main looper
 * until the app's answers have been handled, drive activities by view id, and log in through the
 * real area and login screens. click, waitRequest and waitFor all idle the main looper, so a test
 * can assert right after them without more waiting. login and as clear SchoolServer's records, so
 * later calls to SchoolServer.last and asked see only the requests made after that point.
 */
package ralletor.com.mobile_middle3_android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import ralletor.com.mobile_middle3_android.activity.main.LoginActivity;
import ralletor.com.mobile_middle3_android.activity.main.SelectAreaActivity;
import standin.SchoolServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in server, waiting for its answers, and logging in through the app. */
public final class Stand {
    /**
     * No instances: every member is static.
     */
    private Stand() {
    }

    /** Starts the stand-in server (once) and forgets earlier requests and failures. */
    public static void server() {
        try {
            // start throws the checked IOException, which is rethrown unchecked so that tests need
            // no throws clause.
            SchoolServer.start();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        // clear runs on every call, even when the server was already running, so each test starts
        // with no recorded requests and no failures set.
        SchoolServer.clear();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 20000 ms. The condition is checked after each idle, so work that the
        // looper has just run is seen in the same round; a condition that never holds ends in an
        // AssertionError after roughly 2000 rounds.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                // The 10 ms sleep gives the request threads time to post their answers to the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Waits until the request to a path ending so has been answered on the main looper. */
    public static SchoolServer.Request waitRequest(String pathSuffix) {
        // Seeing the request in SchoolServer's log only shows that it arrived. The looper is idled
        // again, with a 50 ms pause in between, so that the answer posted back to the main thread
        // has been handled before the caller asserts.
        waitFor(() -> SchoolServer.last(pathSuffix) != null);
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
        return SchoolServer.last(pathSuffix);
    }

    /** Waits for the next activity that the given one starts, asserted to be of the given class. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        // peek leaves the Intent queued; getNextStartedActivity then removes it, so each started
        // Intent is taken only once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        // The class name has to match exactly, so a subclass of expected fails; the assertion
        // message is the class that actually started.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        return intent;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through creation to resumed and visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, so the assertion also
        // fails for a view that does not react to clicks.
        assertTrue("no view " + id, view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only sets the text and does not idle the looper; the helpers type before a click, and click
     * idles it.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the area through the login screen, then logs in; returns the login screen. */
    public static LoginActivity login(String account, String password) {
        server();
        // The loop body is empty on purpose: each call removes one queued Intent until none is
        // left, so that started() cannot pick up an activity queued by an earlier test step.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // started activities are queued for the whole app: forget earlier ones
        }
        // The area is chosen first: the area text opens SelectAreaActivity, its first grid item is
        // picked, and after the sys_setting answer that screen finishes.
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_area);
        waitRequest("getServices");
        Intent areas = started(login, SelectAreaActivity.class);
        SelectAreaActivity select = open(SelectAreaActivity.class, areas);
        GridView grid = select.findViewById(R.id.gv_area);
        grid.performItemClick(null, 0, 0);
        waitRequest("sys_setting");
        waitFor(select::isFinishing);
        // A new login screen is opened, not the first one reused, so it is built only after the
        // area screen has finished.
        login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        // Returns once the login answer has been handled; the caller uses started() to check which
        // screen came next.
        waitRequest("/v1/auth/login");
        return login;
    }

    /** How many requests went to paths ending so. */
    public static int asked(String pathSuffix) {
        // Counts across every request recorded since the last clear, matching by suffix, so
        // "login" also counts requests to "/v1/auth/login".
        return (int) SchoolServer.requests().stream().filter(r -> r.path.endsWith(pathSuffix)).count();
    }

    /** Calls the list's refresh listener as a pull from the end (up) or from the start (down) does. */
    public static void pull(com.handmark.pulltorefresh.library.PullToRefreshListView list, boolean up) {
        // Reads the list's private field mOnRefreshListener2 by reflection and calls it directly,
        // skipping touch handling; if the library renames that field, this lookup fails.
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<android.widget.ListView> listener =
                org.robolectric.util.ReflectionHelpers.getField(list, "mOnRefreshListener2");
        if (up) listener.onPullUpToRefresh(list);
        else listener.onPullDownToRefresh(list);
    }

    /**
     * Logs in through the app as teacher, student or parent (password 123456); a parent then picks
     * the child 李明 as the main screen's account. Module screens are then opened as the home tab
     * opens them: an Intent with the extra "title".
     */
    public static void as(String account) {
        LoginActivity login = login(account, "123456");
        // Teacher and student go straight from login to MainActivity; only a parent has a child to
        // pick first.
        if (!account.equals("parent")) {
            started(login, ralletor.com.mobile_middle3_android.activity.main.MainActivity.class);
            SchoolServer.clear();
            return;
        }
        ralletor.com.mobile_middle3_android.activity.main.SelectChildrenActivity children = open(
                ralletor.com.mobile_middle3_android.activity.main.SelectChildrenActivity.class,
                started(login, ralletor.com.mobile_middle3_android.activity.main.SelectChildrenActivity.class));
        android.widget.ListView list = children.findViewById(R.id.listView);
        // The adapter must hold more than one row, because the click below uses position 1, the
        // second row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 1);
        started(children, ralletor.com.mobile_middle3_android.activity.main.MainActivity.class);
        SchoolServer.clear();
    }
}
