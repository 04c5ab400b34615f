package com.dalvoto.irtvu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.dalvoto.irtvu.deps.DaggerDeps;
import com.dalvoto.irtvu.deps.Deps;
import com.dalvoto.irtvu.networking.NetworkModule;
import com.dalvoto.irtvu.util.ImageLoader;
import com.dalvoto.irtvu.util.localeUtil.LocaleHelper;

import java.io.File;

/**
 * Base of every screen: the saved language, the shared dependency graph, the image loader and the
 * toolbar helpers. BaseFragment and BaseFragmentDialog reach the same graph through obtainDeps.
 */
public class BaseApp extends AppCompatActivity {

    /**
     * One graph for the whole process, so every injected screen gets the same Service, Retrofit
     * and response cache. Built by the first screen that asks for it; the context is read only
     * then.
     */
    private static Deps deps;

    protected ImageLoader imageLoader;

    static synchronized Deps obtainDeps(Context context) {
        if (deps == null) {
            // The HTTP cache lives in the app's cache directory, under "responses".
            File cacheFile = new File(context.getCacheDir(), "responses");
            deps = DaggerDeps.builder().networkModule(new NetworkModule(cacheFile)).build();
        }
        return deps;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language has to be applied to the base context before any resource is read.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass's onCreate body runs, so it can load images right away.
        imageLoader = new ImageLoader(this);
    }

    public Deps getDeps() {
        return obtainDeps(this);
    }

    public void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The layout's Toolbar with the id "toolbar", or null when the layout has none.
     */
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    /**
     * Makes the layout's Toolbar the action bar with an Up arrow. The listener is set after
     * setSupportActionBar, which installs a navigation listener of its own.
     */
    public void setToolbarAsUp(View.OnClickListener clickListener) {
        Toolbar toolbar = getToolbar();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(clickListener);
    }

    public CollapsingToolbarLayout getCollapsingToolbar() {
        return findViewById(R.id.collapsing_toolbar);
    }

    public void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Acts like Back, so a screen's own onBackPressed (an exit animation, for example) still runs.
     * Every caller gives no parent screen.
     */
    public void navigateUpOrBack(Activity currentActivity, Class<? extends Activity> parentActivity) {
        currentActivity.onBackPressed();
    }
}
