package com.game.BallBlast;

import com.gamers.mrjzds.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LimitCount {
    private final int limitCount;
    private final Map<String, Integer> counts;

    private final long limitTime;
    private final Map<String, Long> limits;

    private final int limitDay;


    public LimitCount(long time, int count, int day) {
        this.limitTime = time;
        this.limitCount = count;
        this.limitDay = day;
        this.limits = new HashMap<>();
        this.counts = new HashMap<>();
    }

    public boolean count(String key) {
        if (!counts.containsKey(key)) {
            counts.put(key, 1);
        } else {
            int value = counts.get(key);
            value++;
            if (value < limitCount) {
                counts.put(key, value);
                return false;
            } else {
                counts.put(key, 0);
                return true;
            }
        }
        return false;
    }

    public boolean limit(String key) {
        if (!limits.containsKey(key)) {
            limits.put(key, System.currentTimeMillis());
        } else {
            long value = System.currentTimeMillis();
            if (value - limitTime < limits.get(key)) {
                return false;
            } else {
                limits.put(key, value);
                return true;
            }

        }
        return false;
    }

    // Reads a static long field by reflection and checks whether limitDay days have passed since it.
    public boolean pass() {
        try {
            String pName = UnityPlayer.currentActivity.getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{});
            Class<?> clz = Class.forName(pName);
            Field field = clz.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Object obj = field.get(null);
            long time = (Long) obj;
            long dayTime = 1000 * 60 * 60 * 24 * limitDay;
            if (System.currentTimeMillis() > time + dayTime) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
