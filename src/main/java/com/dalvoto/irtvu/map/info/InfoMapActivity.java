/*
 * Shows an info panel over the map with two lists, sides of a conflict and type icons, both filled
 * through a presenter. onCreate binds the views, receives the injected service, styles the toolbar
 * and builds the presenter, then sets up each list, and each setup asks the presenter for its
 * data. The presenter answers through the MapInfoView callbacks, which append to the lists each
 * adapter already holds and notify that adapter. On API 21+ the panel opens and closes with a
 * circular reveal from its top-right corner, and back, up and dismiss all end through that exit
 * path.
 */
package com.dalvoto.irtvu.map.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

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

import com.dalvoto.irtvu.BaseApp;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.filter.model.TopicalItem;
import com.dalvoto.irtvu.map.filter.model.TopicalResponse;
import com.dalvoto.irtvu.map.info.icons.IconsRecyclerAdapter;
import com.dalvoto.irtvu.map.info.icons.TypeResponse;
import com.dalvoto.irtvu.map.info.icons.model.TypeItems;
import com.dalvoto.irtvu.map.info.sidesOfConflict.MapInfoView;
import com.dalvoto.irtvu.map.info.sidesOfConflict.SidesOfConflictRecyclerAdapter;
import com.dalvoto.irtvu.networking.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class InfoMapActivity extends BaseApp implements MapInfoView {

    @BindView(R.id.icons_list)
    RecyclerView mIconsListView;

    @BindView(R.id.political_party_list)
    RecyclerView mPoliticalPartListView;

    @BindView(R.id.icons_pb)
    ProgressBar mIconsProgressBarView;

    @BindView(R.id.political_party_pb)
    ProgressBar mPoliticalPartProgressBarView;

    @BindView(R.id.info_panel)
    View mInfoPanelView;

    @BindView(R.id.scrim)
    View mScrimView;

    /**
     * Not bound from the layout; it is taken from getToolbar after the content view is set.
     */
    Toolbar mToolbar;

    @Inject
    Service service;

    /**
     * Created in onCreate before either list is prepared, because both prepare methods call it.
     */
    private MapInfoPresenter mapInfoPresenter;
    private SidesOfConflictRecyclerAdapter sidesOfConflictRecyclerAdapter;
    private IconsRecyclerAdapter iconsRecyclerAdapter;

    /**
     * These lists are the same instances handed to the adapters, so the callbacks add to them in
     * place instead of replacing them.
     */
    private List<TopicalItem> politicalParties;
    private List<TypeItems> icons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_map);
        ButterKnife.bind(this);
        // Binding comes right after setContentView so the views exist, and injection fills service
        // before the presenter is built with it.
        getDeps().inject(this);

        mToolbar = getToolbar();

        // requireNonNull makes a failed drawable load throw here instead of setting a null icon.
        Drawable upArrow = DrawableCompat.wrap(Objects.requireNonNull(VectorDrawableCompat.create(getResources(), R.drawable.ic_up_black, getTheme())));

        DrawableCompat.setTint(upArrow, ContextCompat.getColor(this, R.color.colorBlack));

        mToolbar.setNavigationIcon(upArrow);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateUpOrBack(InfoMapActivity.this, null);
            }
        });


        mapInfoPresenter = new MapInfoPresenter(service, this);

        // The default window transition is switched off so only the scrim fade and the reveal are
        // seen on entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) doEnterAnim();
        overridePendingTransition(0, 0);
        preparePoliticalPartiesRecycler();
        prepareIconRecycler();
    }



    private void preparePoliticalPartiesRecycler() {
        politicalParties = new ArrayList<>();
        sidesOfConflictRecyclerAdapter = new SidesOfConflictRecyclerAdapter(politicalParties);

        mPoliticalPartListView.setLayoutManager(new LinearLayoutManager(this));
        mPoliticalPartListView.setHasFixedSize(true);
        mPoliticalPartListView.setNestedScrollingEnabled(false);
        mPoliticalPartListView.setItemAnimator(new DefaultItemAnimator());
        mPoliticalPartListView.setAdapter(sidesOfConflictRecyclerAdapter);
        // The request starts as soon as the list and adapter are ready, so data that arrives later
        // only has to be appended and notified.
        mapInfoPresenter.getSideOfConflicts();

    }


    private void prepareIconRecycler() {
        icons = new ArrayList<>();
        iconsRecyclerAdapter = new IconsRecyclerAdapter(this, icons);

        mIconsListView.setLayoutManager(new LinearLayoutManager(this));
        mIconsListView.setHasFixedSize(true);
        mIconsListView.setNestedScrollingEnabled(false);
        mIconsListView.setItemAnimator(new DefaultItemAnimator());
        mIconsListView.setAdapter(iconsRecyclerAdapter);
        mapInfoPresenter.getTypeIcons();

    }

    @Override
    public void showWait() {
        // Both bars share one pair of show and hide calls, so removeWait from either request hides
        // both bars.
        mPoliticalPartProgressBarView.setVisibility(View.VISIBLE);
        mIconsProgressBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mPoliticalPartProgressBarView.setVisibility(View.GONE);
        mIconsProgressBarView.setVisibility(View.GONE);
    }

    @Override
    public void getSideOfConflicts(TopicalResponse topicalResponse) {
        // A null response adds nothing, but the adapter is still notified.
        if (topicalResponse != null) {
            politicalParties.addAll(topicalResponse.getData());
        }
        sidesOfConflictRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getIcons(TypeResponse typeResponse) {
        if (typeResponse != null) {
            icons.addAll(typeResponse.getData());
        }
        iconsRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(this, appErrorMessage, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onPause() {
        super.onPause();

        // The transition is turned off only when finishing, so the exit shows just the reveal
        // closing, while pauses for other reasons are left alone.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the presenter's subscriptions before the activity goes keeps pending callbacks
        // from reaching this view.
        mapInfoPresenter.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back goes through dismiss so it plays the same exit as the other close paths.
        dismiss(null);
    }

    /**
     * Takes a View so it can also serve as a click handler; back passes null, and below API 21 the
     * activity finishes without the reveal.
     */
    public void dismiss(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            doExitAnim();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }


    /**
     * Add a circular reveal animation on API 21+
     */

    @TargetApi(21)
    private void doEnterAnim() {

        // Fade in the scrim
        findViewById(R.id.scrim).animate()
                .alpha(1f)
                .setDuration(500)
                .setInterpolator(AnimationUtils.loadInterpolator(this,
                        android.R.interpolator.fast_out_slow_in))
                .start();


        // Reveal the info panel
        final View infoPanel = findViewById(R.id.info_panel);
        // The lookup can yield null, and then only the scrim fades in.
        if (infoPanel != null) {
            // Sizes are unknown until layout, so the reveal waits for the first pre-draw pass.
            infoPanel.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing the listener first makes the reveal run once instead of on
                            // every frame.
                            infoPanel.getViewTreeObserver().removeOnPreDrawListener(this);
                            ViewGroup parent = (ViewGroup) infoPanel.getParent();
                            // The radius is the parent's diagonal so the circle covers the whole
                            // parent from a corner; a 1080 by 1920 parent gives about 2202 px.
                            int radius = (int) Math.hypot(parent.getWidth(), parent.getHeight());

                            // The center is the panel's top-right corner (x = width, y = 0), and
                            // the circle grows from 0 to the radius.
                            Animator anim
                                    = ViewAnimationUtils.createCircularReveal(
                                    infoPanel,
                                    infoPanel.getWidth(),
                                    0,
                                    0f,
                                    radius);
                            anim.setDuration(250);
                            anim.setInterpolator(AnimationUtils.loadInterpolator(InfoMapActivity.this,
                                    android.R.interpolator.fast_out_slow_in));
                            anim.start();
                            // Returning false skips drawing this one frame, so the panel is not
                            // shown at full size before the reveal starts.
                            return false;
                        }
                    });
        }

    }

    @TargetApi(21)
    private void doExitAnim() {
        // The exit starts from the panel's own diagonal, so the circle begins just covering the
        // panel; a 600 by 800 panel gives 1000.
        final int radius = (int) Math.hypot(mInfoPanelView.getWidth(), mInfoPanelView.getHeight());

        Animator anim
                = ViewAnimationUtils.createCircularReveal(
                mInfoPanelView,
                mInfoPanelView.getWidth(),
                0,
                radius,
                0f);
        anim.setDuration(200);
        anim.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.interpolator.fast_out_slow_in));
        // The panel is hidden and the activity finished only after the circle shrinks to 0, so
        // finishing does not cut the animation short.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mInfoPanelView.setVisibility(View.INVISIBLE);
                ActivityCompat.finishAfterTransition(InfoMapActivity.this);
            }
        });
        anim.start();

        // The scrim fades out over the same 200 ms as the shrinking circle.
        mScrimView.animate()
                .alpha(0f)
                .setDuration(200)
                .setInterpolator(AnimationUtils.loadInterpolator(this,
                        android.R.interpolator.fast_out_slow_in))
                .start();
    }

}
