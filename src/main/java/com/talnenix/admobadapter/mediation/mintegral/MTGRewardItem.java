/*
 * Holds a reward type and amount fixed at construction and returns them through the AdMob
 * `RewardItem` getters, with no setters.
 */
package com.talnenix.admobadapter.mediation.mintegral;

import com.google.android.gms.ads.reward.RewardItem;

public class MTGRewardItem implements RewardItem {

    private String mRewardType;
    private int mRewardAmount;

    public MTGRewardItem(String rewardType, int rewardAmount) {
        super();
        this.mRewardType = rewardType;
        this.mRewardAmount = rewardAmount;
    }

    @Override
    public String getType() {
        return mRewardType;
    }

    @Override
    public int getAmount() {
        return mRewardAmount;
    }

}
