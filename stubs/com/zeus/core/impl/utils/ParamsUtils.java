// Stand-in for the Zeus host (not rebuilt here): the params the host was set up with.
package com.zeus.core.impl.utils;

import java.util.HashMap;
import java.util.Map;

public class ParamsUtils {
    private static Map<String, String> sParams = new HashMap<>();

    public static void setParams(Map<String, String> params) {
        sParams = params;
    }

    public static String getString(String key) {
        return sParams.get(key);
    }
}
