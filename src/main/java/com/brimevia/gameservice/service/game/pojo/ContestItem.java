/*
 * Describes one contest as received in JSON: its identity and display text, entry price, deadline,
 * entry counts, and the bonuses still open to the user. Gson fills the public fields through each
 * SerializedName key. The class implements Serializable so instances can be stored or passed in
 * serialized form.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Set;

public class ContestItem implements Serializable {

    @SerializedName("contest_id")
    public String contestId;

    @SerializedName("cover_url")
    public String coverUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("entry_price")
    public int entryPrice;

    @SerializedName("deadline_timestamp")
    public long deadlineTimestamp;

    @SerializedName("entries_count")
    public long entriesCount;

    @SerializedName("entries_count_change")
    public long entriesCountChange;

    /**
     * The JSON key has no Count suffix. Gson matches on the annotation, not the Java name, so the
     * field can be renamed without breaking parsing.
     */
    @SerializedName("available_video_bonus")
    public int availableVideoBonusCount;

    @SerializedName("available_spin_bonus")
    public int availableSpinBonusCount;

    /**
     * Decoded into a Set, so repeated identifiers in the JSON array collapse to one entry. The
     * field stays null when the key is absent.
     */
    @SerializedName("available_share_bonus")
    public Set<String> availableShareSet;

    @SerializedName("share_bonus_reward")
    public int shareBonusReward;

    @SerializedName("share_cover_url")
    public String shareCoverUrl;

    @SerializedName("share_text")
    public String shareText;


    /**
     * Lists every field except shareBonusReward, so that value never appears in the output.
     */
    @Override
    public String toString() {
        return "ContestItem{" +
                "contestId='" + contestId + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", entryPrice=" + entryPrice +
                ", deadlineTimestamp=" + deadlineTimestamp +
                ", entriesCount=" + entriesCount +
                ", entriesCountChange=" + entriesCountChange +
                ", availableVideoBonusCount=" + availableVideoBonusCount +
                ", availableSpinBonusCount=" + availableSpinBonusCount +
                ", availableShareSet=" + availableShareSet +
                ", shareCoverUrl='" + shareCoverUrl + '\'' +
                ", shareText='" + shareText + '\'' +
                '}';
    }
}
