/*
 * Shows the featured political parties as a two-column grid and opens the map for a tapped party.
 * Injection supplies the Service. onViewCreated then builds a FeaturedPresenter and the adapter
 * and asks the presenter to load. The presenter calls back showAndWait and removeWait, followed by
 * getFeaturedList or onFailure. The fragment and the adapter share one list, so items added to it
 * appear after notifyDataSetChanged. onDestroyView tells the presenter to drop its pending
 * request.
 */
package com.dalvoto.irtvu.featured;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.BaseFragment;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.featured.model.FeaturedItem;
import com.dalvoto.irtvu.featured.model.FeaturedResponse;
import com.dalvoto.irtvu.map.MapFragment;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class FeaturedFragment extends BaseFragment implements FeaturedView {

    @Inject
    Service service;
    @BindView(R.id.featured_recycler)
    RecyclerView mFeaturedList;
    @BindView(R.id.featured_progress)
    ProgressBar mLoader;
    private FeaturedPresenter featuredPresenter;
    private List<FeaturedItem> featuredItemList;
    private FeaturedRecyclerAdapter featuredRecyclerAdapter;
    /**
     * Argument key that the click handler sets to 1 in the MapFragment's arguments.
     */
    public static final String IS_FEATURED = "is_featured";

    public FeaturedFragment() {
        //Required Empty Public Constructor
    }

    public static FeaturedFragment newInstance() {
        return new FeaturedFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set theme
        Objects.requireNonNull(getActivity()).getTheme().applyStyle(new Preferences(getActivity()).getFontStyle().getResId(), true);
        // Injection must run here, before onViewCreated passes service to the presenter; without
        // it service would still be null.
        getDeps().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_featured, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // prepareRecycler must run before the load is started, so the adapter and its list exist
        // when results come back.
        featuredPresenter = new FeaturedPresenter(service, this);
        prepareRecycler();
        featuredPresenter.getFeaturedList();
    }

    private void prepareRecycler() {
        // A fresh list is made with each view, and the adapter holds this same instance, so addAll
        // in getFeaturedList is what fills the grid.
        featuredItemList = new ArrayList<>();
        OnFeaturedItemClick onFeaturedItemClick = (featuredItem, position) -> {
            Bundle args = new Bundle();
            // The party id and the featured flag go to MapFragment as arguments. The new fragment
            // replaces the contents of the activity's content root and is put on the back stack,
            // so Back returns here.
            args.putInt(IS_FEATURED, 1);
            args.putString("political_party_id", featuredItem.getId());
            Fragment fragment = new MapFragment();
            fragment.setArguments(args);
            Objects.requireNonNull(getFragmentManager()).beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit();
        };
        featuredRecyclerAdapter = new FeaturedRecyclerAdapter(getActivity(), featuredItemList, onFeaturedItemClick);
        mFeaturedList.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        // Declares that item changes do not alter the RecyclerView's own size, so it can skip
        // measuring itself again on each change.
        mFeaturedList.setHasFixedSize(true);
        mFeaturedList.setItemAnimator(new DefaultItemAnimator());
        mFeaturedList.setAdapter(featuredRecyclerAdapter);
    }

    @Override
    public void showAndWait() {
        mFeaturedList.setVisibility(View.GONE);
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mLoader.setVisibility(View.GONE);
        mFeaturedList.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFeaturedList(FeaturedResponse featuredResponse) {
        // An empty data list adds nothing, but the adapter is still notified.
        if (!featuredResponse.getData().isEmpty()) {
            featuredItemList.addAll(featuredResponse.getData());
        }
        featuredRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first, so the pending load stops before the views are released.
        featuredPresenter.onDestroy();
        super.onDestroyView();
    }

}
