package com.quasaza.chacha.app.util;

import java.util.Random;

public class RandomUtil {

    private RandomUtil() {
        throw new AssertionError();
    }

    /**
     * @return 生成的随机值取值范围为 >= 0 && < max
     */
    public static int nextInt(int max){
        return RandomUtil.nextIntInRange(0, max);
    }

    /**
     *
     * 生成给定范围的随机数
     *
     * @param min 范围下线，要求<= max
     * @param max 范围上线，要求 >= min
     * @return min <= 随机数 < max
     */
    public static int nextIntInRange(int min, int max){
        // If min > max the result is 0 rather than an exception. If min == max the result is min,
        // which keeps nextInt(0) from throwing. For example, (3, 7) yields a value from 3 to 6.
        if (min > max) return 0;
        if (min == max) return min;
        else return min + new Random().nextInt(max - min);
    }
}
