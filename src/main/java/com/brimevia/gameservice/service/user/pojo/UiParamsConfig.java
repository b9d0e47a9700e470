/*
 * Maps a UI settings payload through Gson into nested holders for buttons, chests, scratch cards,
 * redeem rules and special offers, each bound by its SerializedName key. Lists and nested objects
 * stay null when their keys are absent, and primitives take zero or false. ActionButton and
 * SpecialOfferwallConfig order themselves by their order field, so callers can sort them
 * ascending; NewGameBean inherits that ordering and adds promotion details. The inner classes are
 * non-static, so creating one in code needs an enclosing UiParamsConfig instance.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UiParamsConfig {

    @SerializedName("action_button_config")
    public ActionButtonConfig actionButtonConfig;

    @SerializedName("auto_pull_config")
    public AutoPullConfig autoPullConfig;

    @SerializedName("available_game_config")
    public List<AvailableGameConfig> availableGameList;

    /**
     * The key "special" here holds task items, which are separate from special_config below, where
     * banner and offer wall settings live.
     */
    @SerializedName("special")
    public List<TaskItem> taskItemsList;

    @SerializedName("collection_config")
    public List<CollectionCard> collections;

    @SerializedName("is_show_home_so_on_resume")
    public boolean isShowHomePageSoOnEachResume;

    @SerializedName("is_money_user")
    public boolean isMoneyUser;

    @SerializedName("is_show_survey_card")
    public boolean isShowSurveyCard;

    @SerializedName("special_config")
    public SpecialConfig mSpecialConfig;

    @SerializedName("seperate_game_num")
    public int mSeperateGameNum;

    @SerializedName("needRetationAds")
    public boolean needRetationAds;

    @SerializedName("h5_scratch_config")
    public H5ScratchConfig h5ScratchConfig;

    @SerializedName("chest_config")
    public ChestConfig chestConfig;

    @SerializedName("is_show_video_chest_guide")
    public boolean isShowVideoChestGuide;

    @SerializedName("redeem_config")
    public RedeemConfig redeemConfig;

    @SerializedName("is_not_show_ad_words")
    public boolean mISNotShowAdWords;

    @SerializedName("category_config")
    public CategoryConfig mCategoryConfig;

    public class SpecialConfig {

        @SerializedName("click_action")
        public String mBannerClickAction;

        @SerializedName("banner_enable")
        public boolean mBannerEnable;

        @SerializedName("special_token_amount")
        public int mSpecialTokenAmount;

        @SerializedName("special_line_number")
        public int mSpecialLineNumber;

        @SerializedName("special_offerwall_config")
        public List<SpecialOfferwallConfig> mSpecialOfferList;

    }

    public class SpecialOfferwallConfig implements Comparable<SpecialOfferwallConfig> {
        @SerializedName("offer_wall_name")
        public String mOfferwallName;

        @SerializedName("order")
        public int mOfferwallOrder;

        @SerializedName("pic_name")
        public String mOfferwallPicRes;

        /**
         * This is the only constructor and is used when building entries in code; it stores the
         * three values as given.
         */
        public SpecialOfferwallConfig(String name, int order, String draw) {
            this.mOfferwallName = name;
            this.mOfferwallOrder = order;
            this.mOfferwallPicRes = draw;
        }

        @Override
        public int compareTo(SpecialOfferwallConfig specialOfferwallConfig) {
            // Returns a negative value when this order is lower: orders 1 and 3 give 1 - 3 = -2,
            // so the entry with order 1 sorts first.
            return this.mOfferwallOrder - specialOfferwallConfig.mOfferwallOrder;
        }
    }

    public class H5ScratchConfig {

        @SerializedName("enable")
        public boolean enable;
        @SerializedName("scratch_list")
        public List<ScratchInfo> scratchList;
    }

    public class ChestConfig {
        @SerializedName("free_chest")
        public Chest freeChest;
        @SerializedName("video_chest")
        public Chest videoChest;

    }

    public class RedeemConfig {
        @SerializedName("installtime")
        public int installtime;
        @SerializedName("coins")
        public int coins;
        @SerializedName("show")
        public boolean show;

        @Override
        public String toString() {
            // Joins the three values with || separators; for example, installtime 5, coins 100 and
            // show true give RedeemShowConfig||installtime = 5||coins =100||isshow =true.
            return "RedeemShowConfig||" + "installtime = " + installtime + "||coins =" + coins
                    + "||isshow =" + show;
        }
    }

    public class Chest {

        /**
         * Has no SerializedName, so Gson reads it from a key named show.
         */
        public boolean show;
    }

    public class ActionButtonConfig {

        @SerializedName("friends")
        public ActionButton friends;

        @SerializedName("special")
        public ActionButton special;

        @SerializedName("surprise")
        public ActionButton surprise;

        @SerializedName("app_wall")
        public ActionButton appWall;

        @SerializedName("new_game")
        public NewGameBean newGame;

    }

    public class ActionButton implements Comparable<ActionButton> {

        @SerializedName("action_id")
        public String actionId;

        @SerializedName("action_name")
        public String name;

        @SerializedName("order")
        public int order;

        @SerializedName("anim")
        public boolean anim;

        @SerializedName("image_name")
        public String imageName;

        @SerializedName("show")
        public boolean show;

        @Override
        public int compareTo(ActionButton o) {
            // Follows the same ascending rule as the offer wall entries: order 2 against order 5
            // returns -3, which places order 2 earlier.
            return this.order - o.order;
        }

    }

    /**
     * Inherits the ActionButton fields and compareTo, so a new-game button sorts by order
     * alongside the plain buttons.
     */
    public class NewGameBean extends ActionButton {

        @SerializedName("promotion")
        public Promotion promotion;

        public class Promotion {

            @SerializedName("enable")
            public boolean enable;

            @SerializedName("jump_url")
            public String jumpUrl;

            @SerializedName("app_id")
            public String appId;

            /**
             * Held as an int, so it is zero when the payload omits install_time.
             */
            @SerializedName("install_time")
            public int installTime;

        }

    }

}
