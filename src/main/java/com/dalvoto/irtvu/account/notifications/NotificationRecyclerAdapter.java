/*
 * Shows one switch per topical item on a notification settings screen. onBindViewHolder works out
 * each switch's checked state from the stored topic preferences and writes it into the item's
 * selected flag. Each holder's switch listener updates that flag and reports the change, with the
 * row's position, to the NotificationInterface passed in. The list is kept by reference, so the
 * caller's list sets the row count and order.
 */
package com.dalvoto.irtvu.account.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.filter.model.TopicalItem;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;

import java.util.List;

public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationRecyclerAdapter.ViewHolder> {

    /**
     * Taken from the parent in each onCreateViewHolder call.
     */
    private Context context;
    private final List<TopicalItem> parties;
    /**
     * Created once from the first parent's context and reused for every later holder.
     */
    private LayoutInflater layoutInflater;
    private final NotificationInterface notificationInterface;
    private final SharedPreferenceHelper sharedPreferenceHelper;

    public NotificationRecyclerAdapter( List<TopicalItem> parties,
                                       NotificationInterface notificationInterface) {
        this.parties = parties;
        this.notificationInterface = notificationInterface;
        sharedPreferenceHelper =SharedPreferenceHelper.getInstance(context);
    }

    @NonNull
    @Override
    public NotificationRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }
        View view = layoutInflater.inflate(R.layout.adapter_notifications, parent, false);
        return new ViewHolder(view, notificationInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationRecyclerAdapter.ViewHolder holder, final int position) {
        final TopicalItem party = getItem(position);
        holder.bindContent(party);
        holder.mSwitchView.setText(party.getName());
        // on when the global topic or this item's topic is enabled
        if(sharedPreferenceHelper.getGlobalFcmTopic() == 1){
            party.setSelected(true);
        }else if (sharedPreferenceHelper.getChildFcmTopics(party.getId())== 1){
            party.setSelected(true);
        }else {
            party.setSelected(false);
        }
        // If this differs from the switch's current state, the listener runs and reports a change
        // to notificationInterface during binding. bindContent above must run first so that the
        // listener sees this row's item.
        holder.mSwitchView.setChecked(party.isSelected());
    }

    @Override
    public int getItemCount() {
        return parties.size();
    }

    private TopicalItem getItem(int position) {
        return parties.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.switch_pp_notification)
        Switch mSwitchView;

        /**
         * Item this holder currently shows. It is replaced on each bind and read by the switch
         * listener.
         */
        private TopicalItem topicalItem;

        ViewHolder(View view, final NotificationInterface notificationInterface) {
            super(view);
            ButterKnife.bind(this, view);
            mSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // getLayoutPosition is read when the change happens, so the reported position
                    // matches the current layout rather than the position at creation.
                    topicalItem.setSelected(isChecked);
                    if (notificationInterface != null) {
                        notificationInterface.onNotificationSwitched(
                                topicalItem,
                                getLayoutPosition(),
                                isChecked
                        );
                    }

                }
            });
        }
        void bindContent(TopicalItem topicalItem) {
            this.topicalItem = topicalItem;
        }

    }
}
