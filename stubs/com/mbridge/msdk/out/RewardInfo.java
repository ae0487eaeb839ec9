// Stand-in for the Mintegral ad SDK, not rebuilt here: a reward video's reward.
package com.mbridge.msdk.out;

public class RewardInfo {
}
