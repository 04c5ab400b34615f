/*
 * Shows a filter screen with two single-choice lists, topical items and regions, loads both
 * through FilterPresenter, and hands the choice back to the caller as an activity result. The
 * previous selection arrives in the starting intent and seeds both adapters, and their selection
 * callbacks update it. The apply button returns the selection only when at least one index is set,
 * while reset returns an empty topical id. FilterPresenter reports back through the FilterView
 * methods, which append into the same lists the adapters display. On API 21 and up the panel opens
 * and closes with a circular reveal over a fading scrim.
 */
package com.dalvoto.irtvu.map.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalvoto.irtvu.BaseApp;
import com.dalvoto.irtvu.MainActivity;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.filter.model.RegionItem;
import com.dalvoto.irtvu.map.filter.model.RegionResponse;
import com.dalvoto.irtvu.map.filter.model.TopicalItem;
import com.dalvoto.irtvu.map.filter.model.TopicalResponse;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class FilterActivity extends BaseApp implements FilterView {

    /**
     * Set by getDeps().inject in onCreate; it must be set before init builds the presenter from
     * it.
     */
    @Inject
    Service service;

    private FilterPresenter filterPresenter;

    @BindView(R.id.scrim)
    View mScrimView;
    @BindView(R.id.filter_panel)
    View filterPanel;

    @BindView(R.id.reset_filter)
    TextView mReset;
    @BindView(R.id.apply_filter_btn)
    FrameLayout mSubmit;
    @BindView(R.id.topical_list)
    RecyclerView mTopicalList;
    @BindView(R.id.region_list)
    RecyclerView mRegionsList;
    @BindView(R.id.topical_list_pb)
    ProgressBar tProgressBar;
    @BindView(R.id.regions_list_pb)
    ProgressBar rProgressBar;

    private Intent intent;

    /**
     * Id of the chosen topical item and its row index; the index is -1 when nothing is chosen,
     * which hasSelectedFilter reads as no topical filter.
     */
    private String selectedTopical;
    private int selectedTopicalItem;
    /**
     * Row index of the chosen region, -1 for none; paired with selectedCountry, which holds that
     * region's id.
     */
    private int selectedCountryItem;
    private String selectedCountry;

    private List<TopicalItem> topicalItemList;
    private List<RegionItem> regionItemList;

    private TopicalRecyclerAdapter topicalRecyclerAdapter;
    private RegionRecyclerAdapter regionRecyclerAdapter;
    /**
     * Taken from BaseApp's getToolbar in onCreate rather than bound by view injection.
     */
    Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Preferences preferences = new Preferences(this);
        // The font style goes into the theme before setContentView so the inflated views pick it
        // up.
        getTheme().applyStyle(preferences.getFontStyle().getResId(), true);
        setContentView(R.layout.activity_region_dates_layout);

        // Views and the Service must both be ready before init, which subscribes to button clicks
        // and builds the presenter from the service.
        ButterKnife.bind(this);
        getDeps().inject(this);

        mToolbar = getToolbar();
        Drawable upArrow = VectorDrawableCompat
                .create(getResources(), R.drawable.ic_up_black, getTheme());
        // VectorDrawableCompat.create can return null, so requireNonNull fails here at once rather
        // than later inside wrap; the wrapped drawable is tinted black for the up arrow.
        Drawable wrapped = DrawableCompat.wrap(Objects.requireNonNull(upArrow));
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(this, R.color.colorBlack));
        mToolbar.setNavigationIcon(wrapped);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateUpOrBack(FilterActivity.this, null);
            }
        });

        // Order matters: init reads the previous selection and creates filterPresenter, and both
        // recycler setups pass that selection to their adapters and call the presenter.
        init();
        prepareTopicalRecycler();
        prepareCountryRecycler();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            doEnterAnim();
        }
        // Turns off the default window transition so only the reveal animation is seen.
        overridePendingTransition(0, 0);
    }

    @SuppressLint("CheckResult")
    private void init() {
        // Missing extras fall back to null ids and -1 indexes, meaning no selection.
        intent = getIntent();
        if (intent != null) {
            selectedTopical = intent.getStringExtra("selected_topical");
            selectedTopicalItem = intent.getIntExtra("selected_topical_item", -1);
            selectedCountry = intent.getStringExtra("selected_country");
            selectedCountryItem = intent.getIntExtra("selected_country_item", -1);
        }

        filterPresenter = new FilterPresenter(service, this);

        RxView.clicks(mSubmit)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object click) {
                        // The result carries both ids and both indexes, including -1 for a list
                        // left unset; setResult returns it to the activity that started this one,
                        // so the component class set on it does not route it anywhere.
                        if (hasSelectedFilter()) {
                            Intent intent = new Intent(FilterActivity.this, MainActivity.class);
                            intent.putExtra("selected_topical", selectedTopical);
                            intent.putExtra("selected_topical_item", selectedTopicalItem);
                            intent.putExtra("selected_country", selectedCountry);
                            intent.putExtra("selected_country_item", selectedCountryItem);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Nothing chosen in either list, so the screen stays open.
                            Toast.makeText(FilterActivity.this, R.string.empty_filter, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        RxView.clicks(mReset)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object click) {
                        // Reset returns only an empty topical id, with no index or country extras,
                        // and closes without the exit animation.
                        Intent intent = new Intent(FilterActivity.this, MainActivity.class);
                        intent.putExtra("selected_topical", "");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

    }

    /**
     * True when either index is 0 or above. Example: opened with no extras and no row tapped, both
     * are -1, so apply shows the empty-filter toast; tapping region row 3 sets selectedCountryItem
     * to 3 and apply succeeds.
     */
    private boolean hasSelectedFilter() {
        boolean isTopical = false;
        boolean isCountry = false;
        if (selectedCountryItem > -1) {
            isCountry = true;
        }
        if (selectedTopicalItem > -1) {
            isTopical = true;
        }
        return (isCountry || isTopical);
    }

    private void prepareTopicalRecycler() {
        // The adapter holds this same list, which getItTopicalList fills in place. Replace it and
        // the adapter stops seeing new data.
        topicalItemList = new ArrayList<>();

        // The adapter starts with the previous index checked; its callback stores the tapped row's
        // position and reads the id from this activity's list at that position.
        topicalRecyclerAdapter = new TopicalRecyclerAdapter(topicalItemList, selectedTopicalItem, new FilterTopicalInterface() {
            @Override
            public void onTopicalItemSelected(TopicalItem topicalItem, int position) {
                selectedTopical = topicalItemList.get(position).getId();
                selectedTopicalItem = position;
            }
        });

        mTopicalList.setLayoutManager(new LinearLayoutManager(this));
        mTopicalList.setHasFixedSize(true);
        mTopicalList.setNestedScrollingEnabled(false);
        mTopicalList.setItemAnimator(new DefaultItemAnimator());

        mTopicalList.setAdapter(topicalRecyclerAdapter);

        // Loads asynchronously; rows appear when getItTopicalList appends them.
        filterPresenter.getTopicalList();
    }

    private void prepareCountryRecycler() {
        // Same shared-list arrangement as the topical list: getItRegionList appends into this
        // instance.
        regionItemList = new ArrayList<>();

        regionRecyclerAdapter = new RegionRecyclerAdapter(regionItemList, selectedCountryItem, new FilterRegionInterface() {
            @Override
            public void onRegionItemSelected(RegionItem regionItem, int position) {
                // position comes from the adapter's getLayoutPosition, so it indexes the list as
                // currently laid out.
                selectedCountry = regionItemList.get(position).getId();
                selectedCountryItem = position;
            }
        });

        mRegionsList.setLayoutManager(new LinearLayoutManager(this));
        mRegionsList.setHasFixedSize(true);
        mRegionsList.setNestedScrollingEnabled(false);
        mRegionsList.setItemAnimator(new DefaultItemAnimator());

        mRegionsList.setAdapter(regionRecyclerAdapter);

        filterPresenter.getRegionList();
    }

    /**
     * Both progress bars are toggled together whichever list is loading, so the result or error of
     * either request hides both.
     */
    @Override
    public void showAndWait() {
        tProgressBar.setVisibility(View.VISIBLE);
        rProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        tProgressBar.setVisibility(View.GONE);
        rProgressBar.setVisibility(View.GONE);
    }

    /**
     * Receives the NetworkError message from either request and shows it as a short toast; the
     * affected list stays as it was.
     */
    @Override
    public void onFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getItTopicalList(TopicalResponse topicalResponse) {
        // Appends rather than replaces, then notifyDataSetChanged rebinds every row so the preset
        // checked index shows once its row exists.
        topicalItemList.addAll(topicalResponse.getData());
        topicalRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItRegionList(RegionResponse regionResponse) {
        // Same append-and-rebind as the topical list, for regions.
        regionItemList.addAll(regionResponse.getData());
        regionRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the activity is closing, the default exit transition is turned off too,
        // matching the zero transition set in onCreate.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes any list request still pending before the activity is torn down.
        filterPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back takes the same dismiss path, so the exit animation plays instead of an immediate
        // finish.
        dismiss(null);
    }

    /**
     * Takes a View so it fits a click-handler signature; the argument is not used. Below API 21 it
     * finishes without the reveal.
     */
    public void dismiss(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            doExitAnim();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * The scrim fades to full opacity over 500 ms; the panel reveal waits for a pre-draw pass so
     * the panel's and its parent's sizes are known.
     */
    @TargetApi(21)
    private void doEnterAnim() {
        // Fade in a background scrim
        findViewById(R.id.scrim).animate()
                .alpha(1f)
                .setDuration(500L)
                .setInterpolator(AnimationUtils.loadInterpolator(this,
                        android.R.interpolator.fast_out_slow_in))
                .start();

        // Reveal the filter panel from its top right corner
        final View filterPanel = findViewById(R.id.filter_panel);
        // The listener removes itself so the reveal runs once, and returns false to cancel this
        // frame so the panel is not drawn in full before the reveal starts.
        if (filterPanel != null) {
            filterPanel.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            filterPanel.getViewTreeObserver().removeOnPreDrawListener(this);
                            ViewGroup parent = (ViewGroup) filterPanel.getParent();
                            // The radius is the parent's diagonal so the circle grown from the
                            // panel's top-right corner (width, 0) covers it; e.g. a 1080 by 1920
                            // parent gives hypot ≈ 2202 px.
                            int parentDiagonal = (int) Math.hypot(parent.getWidth(),
                                    parent.getHeight());
                            Animator animator = ViewAnimationUtils.createCircularReveal
                                    (filterPanel,
                                            filterPanel.getWidth(),
                                            0,
                                            0 /* startRadius */,
                                            parentDiagonal);
                            animator.setDuration(250L);
                            animator.setInterpolator(AnimationUtils.loadInterpolator(
                                    FilterActivity.this,
                                    android.R.interpolator.fast_out_slow_in));
                            animator.start();
                            return false;
                        }
                    });
        }
    }

    /**
     * Reverses the enter reveal: the circle shrinks from the panel's own diagonal to 0 at its
     * top-right corner over 200 ms while the scrim fades out over the same 200 ms.
     */
    @TargetApi(21)
    private void doExitAnim() {
        // Panel diagonal, e.g. a 900 by 1200 panel gives 1500.
        int radius = (int) Math.hypot(filterPanel.getWidth(), filterPanel.getHeight());

        Animator reveal = ViewAnimationUtils.createCircularReveal(filterPanel,
                filterPanel.getWidth(),
                0, radius, 0f);
        reveal.setDuration(200L);
        reveal.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.interpolator.fast_out_slow_in));
        // Setting INVISIBLE on end keeps the panel from drawing again unclipped once the reveal's
        // clip is gone, before the finish takes effect.
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                filterPanel.setVisibility(View.INVISIBLE);
                ActivityCompat.finishAfterTransition(FilterActivity.this);
            }
        });

        reveal.start();
        mScrimView.animate()
                .alpha(0f)
                .setDuration(200L)
                .setInterpolator(
                        AnimationUtils.loadInterpolator(this,
                                android.R.interpolator.fast_out_slow_in))
                .start();
    }

}
