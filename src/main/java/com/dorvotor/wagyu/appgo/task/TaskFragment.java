/*
 * Shows the daily task grid and runs the rewarded-video flow behind it. onCreate fetches the video
 * reward config and subscribes to the EventBus, and onCreateView builds the grid from the
 * remote-config task items, with enabled banners spanning both columns. The server's count of
 * today's plays sets offset, which refreshTasks turns into finished flags so that only the last
 * rows stay open. A clicked row posted back by TaskAdapter either opens an offerwall or is checked
 * against its finished state, offset and installed offers before a rewarded video plays. Closing
 * the video reports the view, refreshes the list and shows the coins dialog.
 */
package com.dorvotor.wagyu.appgo.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellevio.offerquest.manager.offerquest.OfferManager;
import com.tellevio.offerquest.network.OfferBean;
import com.dorvotor.wagyu.appgo.BaseApplication;
import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.module.ads.BaseRewardedVideo;
import com.dorvotor.wagyu.appgo.module.ads.RewardedVideoManager;
import com.dorvotor.wagyu.appgo.module.offerwall.OfferwallManager;
import com.dorvotor.wagyu.appgo.widget.dialog.GetCoinsDialog;
import com.dorvotor.wagyu.appgo.widget.RequestErrorDialog;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.result.ErrorResult;
import com.evsavel.giftcommon.util.ImageUtils;
import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.api.ServiceLocator;
import com.brimevia.gameservice.net.ApiException;
import com.brimevia.gameservice.service.game.GameService;
import com.brimevia.gameservice.service.game.response.PlayVideoChestResponse;
import com.brimevia.gameservice.service.game.pojo.GameConfig;
import com.brimevia.gameservice.service.game.pojo.BaseGameItem;
import com.brimevia.gameservice.service.user.pojo.TaskItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskFragment extends Fragment {

    /**
     * Context from onAttach, used by claimReward for its progress and coins dialogs.
     */
    private Context activityContext;
    private View rootView;
    private RecyclerView recyclerView;
    private List<TaskItem> taskItems;
    private TaskAdapter adapter;
    private GridLayoutManager layoutManager;

    private boolean hasStock = true;
    private int cooldownRemain = 0;
    /**
     * Number of rows at the end of the list that stay unfinished. It starts at 0, so every row
     * shows as finished until the config arrives.
     */
    private int offset = 0;
    /**
     * Number of type 1 (video) rows, recounted on every refreshTasks call.
     */
    private int videoTaskCount = 0;

    /**
     * Game key sent both when fetching the config and when reporting a watched video.
     */
    private String videoRewardKey = "VideoReward";

    public TaskFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch starts before any view exists, which is why its callback checks adapter for
        // null.
        loadGameConfig();
        // The fragment subscribes here to receive TaskItem clicks posted by the adapter, until
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreate, so task clicks stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activityContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tasks, container, false);

        initViews(rootView);

        return rootView;
    }

    /**
     * Reloads the task list from the remote UI config, recounts the video rows and rewrites every
     * finished flag from offset. With seven rows and offset 3, rows 6, 5 and 4 are reopened and
     * rows 0 to 3 stay finished.
     */
    private void refreshTasks() {
        taskItems = BaseApplication.getInstance().getRemoteConfig().uiParamsConfig.taskItemsList;
        videoTaskCount = 0;
        for(int i = 0; i < taskItems.size(); i++) {
            if (taskItems.get(i).type == 1) {
                videoTaskCount++;
            }
        }
        // The reset pass is needed because a row reopened under an earlier, larger offset would
        // otherwise stay open.
        for(int i = 0; i < taskItems.size(); i++) {
            taskItems.get(i).finished = true;
        }
        // Unmarks the last offset items from the end, so open tasks are always the tail of the
        // list. An offset larger than the size would index below zero.
        for(int i = 0; i < offset; i++) {
            if (i < taskItems.size()) {
                taskItems.get(taskItems.size() - i - 1).finished = false;
            } else {
                taskItems.get(taskItems.size() - i - 1).finished = true;
            }
        }
    }

    private void initViews(View rootView) {
        // taskItems must be filled before the adapter is built around it.
        refreshTasks();

        recyclerView = rootView.findViewById(R.id.tasks_list);
        adapter = new TaskAdapter(getActivity(), taskItems);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // An enabled banner takes the full span count of two columns, and every other row
                // takes one column, so video rows sit two to a line.
                return (taskItems.size() > 0 && (taskItems.get(position).type == 0) && (taskItems.get(position).enable) ? layoutManager.getSpanCount() : 1);
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Every item gets 10 dp on each side, so neighbouring items end up 20 dp apart.
        recyclerView.addItemDecoration(new SpacingDecoration(10));

    }

    /**
     * Receives the TaskItem posted by TaskAdapter. Under EventBus's default thread mode it runs on
     * the posting thread, here the UI thread of the click. The checks run in order (banner,
     * finished, past the day's count, too few installed offers, ad not ready), and only a row that
     * passes all of them plays a video.
     */
    @Subscribe
    public void onTaskClicked(TaskItem item) {
        if (item.type == 0) {
            EventTracker.logEvent("tasks", "click", "banner");

            // Banners pick an offerwall by exact title; a banner with any other title only logs
            // the tracking event.
            if (item.title.equals("fyber")) {
                OfferwallManager.getInstance().showFyber();
            } else if (item.title.equals("ironsource")) {
                OfferwallManager.getInstance().showIronSource();
            }
        } else if (item.finished) {
            EventTracker.logEvent("tasks", "click", item.title + "_finished");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.video_task_guide_title)
                    .setMessage(getActivity().getString(R.string.video_task_finished_desc))
                    .setPositiveButton(R.string.ok, null)
                    .create().show();
        } else if (item.videoIndex + offset > videoTaskCount) {
            EventTracker.logEvent("tasks", "click", item.title + "_unavailable");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.video_task_guide_title)
                    .setMessage(getActivity().getString(R.string.video_task_guide_desc, item.videoIndex))
                    .setPositiveButton(R.string.ok, null)
                    .create().show();
        } else {
            int numOffersInstalled = countOffers();
            // Each installed offer unlocks two videos. With one offer, videoIndex 0 and 1 pass,
            // but videoIndex 2 gives 3 > 2 and the dialog asks for 2 / 2 + 1 = 2 offers.
            if (item.videoIndex + 1 > numOffersInstalled * 2) {
                EventTracker.logEvent("task", "click", item.title + "_offer_not");
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.video_task_guide_title)
                        .setMessage(getActivity().getString(R.string.video_task_offer_not_enough, item.videoIndex / 2 + 1))
                        .setPositiveButton(R.string.video_task_go_to_apps, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Rather than navigating itself, the button posts an ErrorResult
                                // tagged BACK_TO_APPS on the bus.
                                EventBus.getDefault().post(new ErrorResult("BACK_TO_APPS"));
                            }
                        })
                        .create().show();
            } else {
                EventTracker.logEvent("tasks", "click", item.title + "_available");
                // Showing a dialog and returning here means showAd is only reached once the
                // manager reports a loaded ad.
                if (!RewardedVideoManager.getInstance().isReady()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getActivity().getString(R.string.video_not_ready))
                            .setPositiveButton(R.string.ok, null)
                            .create().show();

                    EventTracker.logEvent("tasks", "video", "not_ready");
                    return;
                }
                RewardedVideoManager.getInstance().showAd(new BaseRewardedVideo.VideoListener() {
                    @Override
                    public void onAdLoaded(BaseRewardedVideo ad) {

                    }

                    @Override
                    public void onAdOpened(BaseRewardedVideo ad) {
                        EventTracker.logEvent("tasks", "video", "show");
                    }

                    @Override
                    public void onAdClosed(BaseRewardedVideo ad) {
                        // The reward is reported when the ad closes. The load, click and error
                        // callbacks do nothing.
                        claimReward();
                    }

                    @Override
                    public void onAdClicked(BaseRewardedVideo ad) {

                    }

                    @Override
                    public void onAdError(BaseRewardedVideo ad) {

                    }
                }, false);
            }
        }
    }

    /**
     * Asks only for the video reward game item of the current user. On success it derives offset
     * from today's play count and redraws; on failure it only logs.
     */
    private void loadGameConfig() {
        ArrayList<String> gameKeys = new ArrayList<>();
        gameKeys.add(videoRewardKey);
        String userId = BaseApplication.getInstance().getUserId();
        ServiceLocator.create(GameService.class).fetchGameConfig(userId, gameKeys, new ResultCallback<GameConfig>() {
            @Override
            public void onSuccess(GameConfig result) {
                // The video count comes from refreshTasks, which may not have run yet; after this
                // sets offset, refreshTasks recomputes the finished flags, and the list is redrawn
                // if the view already exists.
                refreshTasks();
                cooldownRemain = result.videoReward.gameItem.coolDownRemainTime;
                // 计算开始增加今日任务列表的索引与今日总次数的差值
                if (videoTaskCount >= result.videoReward.gameItem.totalPlayTimesToday) {
                    // With 5 video tasks and 2 plays today, offset is 3, so the last three rows
                    // stay open. A play count at or above the video count gives 0, and every row
                    // shows as finished.
                    offset = videoTaskCount - result.videoReward.gameItem.totalPlayTimesToday;
                } else {
                    offset = 0;
                }

                if (result.videoReward.gameItem.availableStackTimes <= 0) {
                    hasStock = false;
                } else {
                    hasStock = true;
                }

                refreshTasks();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiException e) {
                Log.e("TASK", e.getErrorMessage());
            }
        });
    }

    /**
     * 提交看完视频事件到后台
     */
    private void claimReward() {
        // The spinner is shown before the request and dismissed in both callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(activityContext);
        progressDialog.show();

        String userId = BaseApplication.getInstance().getUserId();
        ServiceLocator.create(GameService.class).reportVideoReward(userId, videoRewardKey, new ResultCallback<PlayVideoChestResponse>() {
            @Override
            public void onSuccess(PlayVideoChestResponse response) {
                BaseGameItem gameItem = response.gameItem;
                if (gameItem.availableStackTimes <= 0) {
                    hasStock = false;
                }
                cooldownRemain = gameItem.coolDownRemainTime;
                // 计算开始增加今日任务列表的索引与今日总次数的差值
                if (videoTaskCount >= gameItem.totalPlayTimesToday) {
                    // This is the same rule as in loadGameConfig, so each play closes one more
                    // row: 5 videos and 3 plays give offset 2.
                    offset = videoTaskCount - gameItem.totalPlayTimesToday;
                } else {
                    offset = 0;
                }
                refreshTasks();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                BaseApplication.getInstance().saveUserInfo(response.user);
                // The user returned by the server is saved first, then RewardRefreshEvent tells
                // its subscribers to refresh.
                EventBus.getDefault().post(new RewardRefreshEvent());

                // 奖励弹窗
                GetCoinsDialog dialog = new GetCoinsDialog(activityContext);
                // The third argument is the current balance minus this reward, e.g. a balance of
                // 150 and a reward of 20 give 130.
                dialog.setReward("", response.reward, BaseApplication.getInstance().getCoins() - response.reward);
                dialog.show();

                progressDialog.dismiss();
            }

            @Override
            public void onError(ApiException e) {
                RequestErrorDialog.showErrorDialog(getContext(), "Get Reward Failed.", null);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Counts distinct non-null offers whose installed value is anything but "NONE", so a null
     * installed value counts as installed. Duplicates are found through List.contains, which
     * relies on OfferBean.equals and scans the whole list for each offer.
     */
    private int countOffers() {
        List<OfferBean> deduplicatedOffers = new ArrayList<>();

        for (OfferBean offer : OfferManager.getInstance().getOffers()) {
            if (offer != null && !"NONE".equals(offer.installed) && !deduplicatedOffers.contains(offer)) {
                deduplicatedOffers.add(offer);
            }
        }
        return deduplicatedOffers.size();
    }

    /**
     * It is an inner class so the constructor can call getActivity() and convert dp to pixels
     * once, which means it must be built while the fragment is attached.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            super();
            this.spacing = ImageUtils.dpToPx(getActivity(), spacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // This replaces whatever the super call set with the same pixel gap on all four sides.
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }

}
