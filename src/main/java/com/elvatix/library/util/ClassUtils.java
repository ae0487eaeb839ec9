package com.elvatix.library.util;

public class ClassUtils {

    /**
     * True when the app holds no class of that name, as when an ad platform's SDK is left out.
     */
    public static boolean isClassMissing(String className) {
        try {
            Class.forName(className);
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }
}
