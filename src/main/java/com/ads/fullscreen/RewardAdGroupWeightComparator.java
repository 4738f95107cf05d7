/*
 * Orders map entries of group key to reward-ad list by the weight of each list's first ad, highest
 * first. Entries that are null, have null or empty lists, or have a null first ad compare as equal
 * to anything.
 */
package com.ads.fullscreen;

import com.ads.bridge.StringDecoder;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 权重比较器，按每组首个广告的权重排序
 */
public class RewardAdGroupWeightComparator implements Comparator<Object> {
  @Override
  public int compare(Object o1, Object o2) {
    Map.Entry<String, List<MMRewardVideoAd>> m1 =
        (Map.Entry<String, List<MMRewardVideoAd>>) o1;
    Map.Entry<String, List<MMRewardVideoAd>> m2 =
        (Map.Entry<String, List<MMRewardVideoAd>>) o2;
    if ((m1 == null) || (m2 == null)) {
      return 0;
    }
    List<MMRewardVideoAd> ads1 = m1.getValue();
    List<MMRewardVideoAd> ads2 = m2.getValue();
    if ((ads1 == null) || (ads1.size() <= 0) || (ads2 == null) || (ads2.size() <= 0)) {
      return 0;
    }
    MMRewardVideoAd adA = ads1.get(0);
    MMRewardVideoAd adB = ads2.get(0);
    if (adA == null || adB == null) {
      return 0;
    }
    // Weights are converted with StringDecoder.toLong. For example, A at 30 and B at 10 gives
    // Long.compare(10, 30) = -1, so A sorts first.
    long weightA = StringDecoder.toLong(adA.getWeight());
    long weightB = StringDecoder.toLong(adB.getWeight());
    return Long.compare(weightB, weightA); // 高权重在前（降序排序）
  }
}
