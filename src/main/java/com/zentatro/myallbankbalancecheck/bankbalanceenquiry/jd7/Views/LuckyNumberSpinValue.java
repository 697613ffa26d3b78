/*
 * Models the lucky number wheel as a list of reward and probability pairs, and builds the fixed
 * eight-slice wheel that callers pick from.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Views;

import java.util.ArrayList;
import java.util.List;

/** One slice of the lucky number wheel: the number it shows and the chance of landing on it. */
public class LuckyNumberSpinValue {
    private final int reward;
    private final double probability;

    public LuckyNumberSpinValue(int reward, double probability) {
        this.reward = reward;
        this.probability = probability;
    }

    public int LuckySpin_GetReward() {
        return reward;
    }

    public double LuckySpin_GetProbability() {
        return probability;
    }

    /** The wheel's 8 slices in order, numbers 1 to 8, each with the same chance (total 1). */
    public static List<LuckyNumberSpinValue> LuckySpin__GetPrize() {
        List<LuckyNumberSpinValue> prizes = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            // 0.125 is exact in binary, so the eight chances add to exactly 1.0; each call builds
            // a new list, so changing one caller's copy does not affect another's.
            prizes.add(new LuckyNumberSpinValue(i, 0.125));
        }
        return prizes;
    }
}
