/*
 * Shows a list of comments in a RecyclerView, one inflated row per CommentItem with author, text
 * and a relative timestamp. The adapter keeps the list it was given and inserts into it, so
 * insertComment also changes the caller's list. Rows are created in onCreateViewHolder, where each
 * ViewHolder binds its views. They are filled by position in onBindViewHolder.
 */
package com.dalvoto.irtvu.news.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.news.details.model.CommentItem;
import com.dalvoto.irtvu.util.DateUtil;

import java.util.List;

public class NewsDetailsRecyclerAdapter extends RecyclerView.Adapter<NewsDetailsRecyclerAdapter.ViewHolder> {

    /**
     * Must be non-null and mutable: getItemCount and isEmpty read it, and insertComment adds to
     * its front.
     */
    private final List<CommentItem> commentItemList;
    private LayoutInflater layoutInflater;

    public NewsDetailsRecyclerAdapter(List<CommentItem> commentItemList) {
        this.commentItemList = commentItemList;
    }

    private CommentItem getItem(int position) {
        return commentItemList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null){
            // The inflater is taken from the first parent's context and reused for later rows.
            layoutInflater  = LayoutInflater.from(parent.getContext());
        }
        // Passing false with the parent applies the parent's layout params without attaching the
        // row, which RecyclerView attaches itself.
        View view = layoutInflater.inflate(R.layout.comments_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CommentItem commentItem = getItem(position);

        holder.userName.setText(commentItem.getAccountName());
        holder.userCommentText.setText(commentItem.getText());
        // Without a submit date the timestamp is left empty.
        if (commentItem.getSubmitDate() != null){
            // The submit date is turned into milliseconds and formatted against the current-date
            // string the comment itself carries.
            long dateInMillis = DateUtil.getDateInMillis(commentItem.getSubmitDate());
            String currentDate = commentItem.getCurrentDate();
            String timeStamp = DateUtil.formatDateTimeToRelative(currentDate, dateInMillis);
            holder.mTimeStamp.setText(timeStamp);
        } else {
            // Clearing is needed because holders are reused. A recycled row would otherwise keep
            // showing the previous comment's timestamp.
            holder.mTimeStamp.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return commentItemList.size();
    }

    public boolean isEmpty() {
        return commentItemList.isEmpty();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_stamp)
        TextView mTimeStamp;

        @BindView(R.id.user_name)
        TextView userName;

        @BindView(R.id.user_comment_txt)
        TextView userCommentText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void insertComment(CommentItem item) {
        commentItemList.add(0,item);
        // New comments go to position 0, so the newest appears first. notifyItemInserted(0)
        // updates only that row instead of the whole list.
        notifyItemInserted(0);
    }
}
