package com.dalvoto.irtvu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.dalvoto.irtvu.login.LoginActivity;
import com.dalvoto.irtvu.map.service.LocationUpdatesService;
import com.dalvoto.irtvu.standin.StandInServer;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Test helpers: the stand-in server, waiting on the main looper for network results, screen texts. */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the stand-in server (once per JVM) with a fresh copy of its seed data. */
    public static void server() {
        StandInServer.start();
        StandInServer.reset();
    }

    /**
     * A fresh start of the app's process: the stand-in server with its seed data, the app's static
     * preference holder dropped, and the platform's binding of LocationUpdatesService (Robolectric
     * binds no service on its own).
     */
    public static Application freshStart() {
        server();
        try {
            for (String name : new String[]{"instance", "preferences", "editor"}) {
                Field field = SharedPreferenceHelper.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationUpdatesService.class),
                Robolectric.buildService(LocationUpdatesService.class).create().get().onBind(null));
        return app;
    }

    /** Signs in as the seed's user through the log-in screen, as a user would. */
    public static void signIn() {
        final Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText("user@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        login.findViewById(R.id.email_login_btn).performClick();
        until(() -> !SharedPreferenceHelper.getInstance(app).getUserId().isEmpty());
    }

    /** Idles the main looper until the condition holds; network results arrive on other threads. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            } catch (AssertionError e) {
                throw e;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
