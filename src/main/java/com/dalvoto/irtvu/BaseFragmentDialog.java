package com.dalvoto.irtvu;

import androidx.fragment.app.DialogFragment;

import com.dalvoto.irtvu.deps.Deps;

/**
 * Base of the dialogs: the same process-wide dependency graph as the activities, whatever the
 * host activity is.
 */
public class BaseFragmentDialog extends DialogFragment {

    public Deps getDeps() {
        // getContext() may be null in a late callback (MapFragment's service connection); it is only
        // needed while the graph does not exist yet.
        return BaseApp.obtainDeps(getContext());
    }
}
