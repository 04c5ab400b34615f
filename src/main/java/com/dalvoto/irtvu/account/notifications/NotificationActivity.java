/*
 * Lets the user turn Firebase Cloud Messaging topic subscriptions on and off, with one master
 * switch and one switch for each item the presenter loads. The presenter fetches the items into
 * parties and calls back showWait, removeWait, getSideOfConflicts or onFailure. Each item switch
 * subscribes to or unsubscribes from the topic named by the item's id and records that state in
 * SharedPreferenceHelper. The master switch joins or leaves the "0" topic; when the user flips it,
 * it applies the same change to every item. isChildActive tells the user's flips apart from the
 * code's own.
 */
package com.dalvoto.irtvu.account.notifications;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dalvoto.irtvu.BaseApp;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.filter.model.TopicalItem;
import com.dalvoto.irtvu.map.filter.model.TopicalResponse;
import com.dalvoto.irtvu.map.info.MapInfoPresenter;
import com.dalvoto.irtvu.map.info.icons.TypeResponse;
import com.dalvoto.irtvu.map.info.sidesOfConflict.MapInfoView;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationActivity extends BaseApp implements MapInfoView {

    @BindView(R.id.switch_notification)
    Switch mToggleNotification;

    @BindView(R.id.notification_list)
    RecyclerView mListView;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBarView;

    @BindView(R.id.view_divider)
    View mDividerView;


    @Inject
    Service service;

    private MapInfoPresenter mapInfoPresenter;
    private NotificationRecyclerAdapter notificationRecyclerAdapter;
    private List<TopicalItem> parties;
    private SharedPreferenceHelper sharedPreferenceHelper;

    /**
     * Cleared for a moment while an item's switch turns the master switch off, so the master
     * listener leaves the "0" topic without turning off every other item.
     */
    private boolean isChildActive = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTheme().applyStyle(new Preferences(this).getFontStyle().getResId(), true);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        // Fills service, which must be set before the presenter is built with it.
        getDeps().inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.notifications);

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);

        mapInfoPresenter = new MapInfoPresenter(service, this);

        // prepareRecycler has to come first, because it creates parties and the adapter that the
        // master switch listener uses.
        prepareRecycler();
        toggleMainSwitch();


    }

    /**
     * Required by MapInfoView; this screen does not use icons.
     */
    @Override
    public void getIcons(TypeResponse response) {

    }


    private void prepareRecycler() {
        parties = new ArrayList<>();
        notificationRecyclerAdapter = new NotificationRecyclerAdapter(parties, new NotificationInterface() {
            @Override
            public void onNotificationSwitched(TopicalItem topicalItem, int position, boolean isChecked) {

                // Turning one item on leaves the master switch as it is.
                if (isChecked) {
                    subscribeToTopics(topicalItem.getId());

                } else {

                    unSubscribeToTopics(topicalItem.getId());
                    // Turning one item off also stores the master state as off and unchecks the
                    // master switch; with isChildActive false, the listener then only leaves the
                    // "0" topic and refreshes the list.
                    sharedPreferenceHelper.alterGlobalFcmTopic(0);
                    isChildActive = false;
                    mToggleNotification.setChecked(false);
                    // Can be restored right away, because setChecked calls the listener before
                    // returning when the state changes.
                    isChildActive = true;
                }

            }
        });
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(false);
        mListView.setNestedScrollingEnabled(false);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(notificationRecyclerAdapter);

        // Items arrive later in getSideOfConflicts; until then parties is empty, so flipping the
        // master switch changes no items.
        mapInfoPresenter.getSideOfConflicts();

    }

    private void toggleMainSwitch() {


        // Restores the saved state before the listener is attached, so setting the switch here
        // subscribes to nothing and changes no items.
        updateView();

        mToggleNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    FirebaseMessaging.getInstance().subscribeToTopic("0");

                    if (isChildActive) {
                        sharedPreferenceHelper.alterGlobalFcmTopic(1);
                        selectAll();
                    }

                } else {

                    FirebaseMessaging.getInstance().unsubscribeFromTopic("0");

                    if (isChildActive) {
                        sharedPreferenceHelper.alterGlobalFcmTopic(0);
                        unSelectAll();
                    }


                }

                // Rebinds the rows after selectAll or unSelectAll has changed their items.
                notificationRecyclerAdapter.notifyDataSetChanged();

            }
        });
    }

    private void updateView() {

        // Any stored value other than 1 leaves the switch off.
        if (sharedPreferenceHelper.getGlobalFcmTopic() == 1) {
            mToggleNotification.setChecked(true);
        } else {
            mToggleNotification.setChecked(false);
        }

    }

    private void selectAll() {

        for (int i = 0; i < parties.size(); i++) {
            parties.get(i).setSelected(true);
            subscribeToTopics(parties.get(i).getId());
        }
    }

    private void unSelectAll() {

        for (int i = 0; i < parties.size(); i++) {
            parties.get(i).setSelected(false);
            unSubscribeToTopics(parties.get(i).getId());
        }
    }


    /**
     * Stores 1 for the topic before subscribing, and the unsubscribe below stores 0, so the saved
     * state and the Firebase call change together.
     */
    private void subscribeToTopics(String topic) {

        sharedPreferenceHelper.saveChildFcmTopics(topic, 1);
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    private void unSubscribeToTopics(String topic) {

        sharedPreferenceHelper.saveChildFcmTopics(topic, 0);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }


    @Override
    public void showWait() {
        // Hides the master switch and divider while loading, so the master switch can't be flipped
        // before the items arrive.
        mToggleNotification.setVisibility(View.GONE);
        mDividerView.setVisibility(View.GONE);
        mProgressBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mToggleNotification.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        mProgressBarView.setVisibility(View.GONE);
    }

    @Override
    public void getSideOfConflicts(TopicalResponse topicalResponse) {

        if (topicalResponse != null) {
            // Each call adds to the items already held; a null response adds nothing, but the list
            // is still refreshed.
            parties.addAll(topicalResponse.getData());
        }

        notificationRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        // After a failure the master switch and divider stay hidden, leaving only the message.
        mToggleNotification.setVisibility(View.GONE);
        mDividerView.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate acts like Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Hides the progress bar when the screen pauses, and again on resume, whatever a pending
        // request last showed.
        if (null != mProgressBarView) {
            mProgressBarView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != mProgressBarView) {
            mProgressBarView.setVisibility(View.GONE);
        }
    }
}
