package com.dorritor.shoot;

import static com.dorritor.shoot.AppStart.fillPhoneLogin;
import static com.dorritor.shoot.AppStart.tap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorritor.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the job tests share: the stubs/ server, the activities a test started (ended after it) and
 * the host that saves their screens.
 */
public abstract class JobScreens {
    final List<ActivityController<?>> started = new ArrayList<>();
    final AppStart host = new AppStart();

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @After
    public void close() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        AppStart.idle();
        host.save(c.get());
        return c.get();
    }

    /** Starts the activity the app started last; those that finished end as Android ends them. */
    Activity follow() throws Exception {
        Intent next = AppStart.nextActivity();
        for (ActivityController<?> c : new ArrayList<>(started)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                started.remove(c);
            }
        }
        return launch(next);
    }

    /** From the launcher to the login screen, logged in by phone code: the screen it leads to. */
    Activity loginFromStart(Application app, String phone) throws Exception {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity login = follow();
        fillPhoneLogin(login, phone);
        tap(login, R.id.login_tv);
        return follow();
    }

    /** Taps the view with this id and opens the screen it starts. */
    Activity open(Activity from, int id) throws Exception {
        tap(from, id);
        return follow();
    }
}
