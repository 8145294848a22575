package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The run command (see README): launches the app from its launcher intent, lets each screen run,
 * follows every activity it starts, prints each screen's visible texts and saves a PNG of each
 * (and of each further tab of a paged screen) under target/screens/. -Ddata=JSON passes a "data"
 * extra, as a push does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    private static StandInServer server;

    /** Before Robolectric creates the Application, so that App.onCreate's requests find the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.PORT, new File("stubs/server")).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        // With paused frames, a looping animation draws one frame per frame delay instead of all
        // at once.
        ShadowChoreographer.setPaused(true);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String data = System.getProperty("data");
        if (data != null) {
            intent.putExtra("data", data);
        }
        File screens = new File("target/screens");
        screens.mkdirs();
        // At most four screens; the loop stops early when an activity starts no other.
        for (int step = 1; intent != null && step <= 4; step++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            String name = step + "-" + activity.getClass().getSimpleName();
            // A condition that never holds runs every round. That gives 0.6 s of looper time
            // before the first shot, then 7.4 s more, 8 s in all.
            MainLooper.waitFor(6, () -> false);
            show(name, activity.getWindow().getDecorView(), screens);
            MainLooper.waitFor(74, () -> false);
            View pager = activity.findViewById(R.id.viewPager);
            // Page 0 is already saved; each further tab gets 5 s of looper time before its shot.
            for (int page = 1; pager instanceof ViewPager && page < ((ViewPager) pager).getAdapter().getCount(); page++) {
                ((ViewPager) pager).setCurrentItem(page, false);
                MainLooper.waitFor(50, () -> false);
                show(name + "-tab" + page, activity.getWindow().getDecorView(), screens);
            }
            // The latest dialog may belong to an earlier screen, so it is saved only while still
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(name + "-dialog", dialog.getWindow().getDecorView(), screens);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(String name, View root, File screens) throws Exception {
        System.out.println("== " + name);
        printTexts(root);
        save(root, new File(screens, name + ".png"));
    }

    private static void printTexts(View view) {
        // Off-screen views are skipped along with all their children.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // At least 1 × 1, since createBitmap throws on a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
