/*
 * Holds the four views a task row binds: the title, the coin label, a text view whose background
 * is coloured per task, and the area that takes clicks. Each view is looked up once per holder, so
 * rebinding a recycled row reuses it.
 */
package com.dorvotor.wagyu.appgo.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvotor.wagyu.appgo.R;

public class TaskViewHolder extends RecyclerView.ViewHolder{

    public TextView titleView;
    public TextView coinsView;
    public TextView backgroundView;
    public View clickArea;

    public TaskViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.task_title);
        coinsView = itemView.findViewById(R.id.task_coins);
        backgroundView = itemView.findViewById(R.id.task_background);
        clickArea = itemView.findViewById(R.id.click_area);
    }
}
