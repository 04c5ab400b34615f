package com.dalvoto.irtvu;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.dalvoto.irtvu.deps.Deps;

/**
 * Base of the tab fragments: the process-wide dependency graph and a snackbar helper.
 */
public class BaseFragment extends Fragment {

    public Deps getDeps() {
        // getContext() may be null in a late callback (MapFragment's service connection); it is only
        // needed while the graph does not exist yet.
        return BaseApp.obtainDeps(getContext());
    }

    public void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
