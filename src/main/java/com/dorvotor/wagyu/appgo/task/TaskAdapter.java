/*
 * Turns a list of TaskItem rows into RecyclerView rows and reports clicks on the default EventBus.
 * getItemViewType passes each item's type to createTaskViewHolder, which inflates a banner or
 * video layout into a TaskViewHolder. bindViewHolder fills the title, background colour and coin
 * label for non-banner rows, then attaches a click handler that posts the item. The constructor
 * stores the caller's list reference rather than a copy, so the fragment's later changes to those
 * items show after notifyDataSetChanged.
 */
package com.dorvotor.wagyu.appgo.task;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotor.wagyu.appgo.R;
import com.brimevia.gameservice.service.user.pojo.TaskItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TaskItem> taskItems;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds TaskViewHolder instances.
        bindViewHolder((TaskViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createTaskViewHolder(parent, viewType);
    }

    public TaskAdapter(Context context, List<TaskItem> taskItems) {
        this.context = context;
        this.taskItems = taskItems;
    }

    // view type 0: banner item, 1: video item
    public TaskViewHolder createTaskViewHolder(ViewGroup parent, int viewType) {
        TaskViewHolder taskViewHolder = null;

        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_task_banner, parent, false);
            taskViewHolder = new TaskViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_task_video, parent, false);
            taskViewHolder = new TaskViewHolder(view);
        }

        return taskViewHolder;
    }

    public void bindViewHolder(TaskViewHolder holder, int position) {
        final TaskItem item = taskItems.get(position);
        // Banner rows (type 0) keep their layout as inflated and only get the click handler.
        // Color.parseColor throws IllegalArgumentException on a malformed colour string.
        if (item.type != 0) {
            holder.titleView.setText(item.title);
            holder.backgroundView.setBackgroundColor(Color.parseColor(item.background));

            // An open row shows its bonus in orange, e.g. " +50" for a bonus of 50, while a
            // finished row shows the grey finished label instead.
            if (!item.finished) {
                holder.coinsView.setTextColor(Color.parseColor("#fd7200"));
                holder.coinsView.setText(" +" + item.bonus);
            } else {
                holder.coinsView.setTextColor(Color.parseColor("#787878"));
                holder.coinsView.setText(" " + context.getString(R.string.finished));
            }
        }

        // A new listener is attached on every bind, so a recycled holder always reports the item
        // it currently shows.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoIndex is written into the TaskItem itself at click time, so the subscriber
                // reads it from the posted object.
                if (item.type == 1) {
                    // The video index counts video rows only: the banners before the row are
                    // subtracted, so with two leading banners a video at position 3 becomes index 1.
                    item.videoIndex = position;
                    for (int i = 0; i < position; i++) {
                        if (taskItems.get(i).type == 0) {
                            item.videoIndex--;
                        }
                    }
                }
                postTaskEvent(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskItems.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The item's type doubles as the view type, which createTaskViewHolder maps to a layout.
        return taskItems.get(position).type;
    }

    private void postTaskEvent(TaskItem item) {
        EventBus.getDefault().post(item);
    }
}
