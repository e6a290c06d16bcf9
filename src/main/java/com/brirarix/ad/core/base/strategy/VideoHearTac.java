/*
 * Holds four int settings from lowercase keys, with id and ad slot fields from Tactic. Each is 0
 * when its key is missing, and none is checked or converted here.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

//听书阅读时间（在线时长间隙奖励）
public class VideoHearTac extends Tactic {
    @JSONField(name = "onetimerewardtime")
    private int oneTimeRewardTime;
    @JSONField(name = "rewardtimepreone")
    private int rewardTimePreOne;
    /**
     * The key consecoccurs maps to maxConsecutiveOccurrences here, while VideoMoreTac binds the
     * same key to consecutiveOccurrences.
     */
    @JSONField(name = "consecoccurs")
    private int maxConsecutiveOccurrences;
    /**
     * Stored as given, with no unit conversion like the millisecond getters in ScreenTac.
     */
    @JSONField(name = "watchcooltime")
    private int watchCoolTime;

    public int getMaxConsecutiveOccurrences() {
        return maxConsecutiveOccurrences;
    }

    public int getOneTimeRewardTime() {
        return oneTimeRewardTime;
    }

    public int getRewardTimePreOne() {
        return rewardTimePreOne;
    }

    public int getWatchCoolTime() {
        return watchCoolTime;
    }

    public void setMaxConsecutiveOccurrences(int maxConsecutiveOccurrences) {
        this.maxConsecutiveOccurrences = maxConsecutiveOccurrences;
    }

    public void setOneTimeRewardTime(int oneTimeRewardTime) {
        this.oneTimeRewardTime = oneTimeRewardTime;
    }

    public void setRewardTimePreOne(int rewardTimePreOne) {
        this.rewardTimePreOne = rewardTimePreOne;
    }

    public void setWatchCoolTime(int watchCoolTime) {
        this.watchCoolTime = watchCoolTime;
    }

    @Override
    public String toString() {
        // Wraps the first two values in single quotes even though both are ints; the last two
        // print bare.
        return "VideoHearTac{" +
                "oneTimeRewardTime='" + oneTimeRewardTime + '\'' +
                ", rewardTimePreOne='" + rewardTimePreOne + '\'' +
                ", maxConsecutiveOccurrences=" + maxConsecutiveOccurrences +
                ", watchCoolTime=" + watchCoolTime +
                '}';
    }
}
