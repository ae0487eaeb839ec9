// Stand-in for the Zeus host (not rebuilt here): string helpers.
package com.zeus.core.impl.utils;

import java.util.Arrays;

public class StringUtils {
    public static boolean contain(String[] values, String value) {
        return values != null && Arrays.asList(values).contains(value);
    }
}
