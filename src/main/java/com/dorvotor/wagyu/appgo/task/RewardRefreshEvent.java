/*
 * Empty marker event that TaskFragment posts once a video reward has been saved.
 */
package com.dorvotor.wagyu.appgo.task;

public class RewardRefreshEvent {

    public RewardRefreshEvent() {}
}
