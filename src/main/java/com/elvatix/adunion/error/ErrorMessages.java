/*
 * Builds the error strings for ad listeners. formatWithCode goes through format, so
 * formatWithCode("5", 3, "no fill") gives "5 ad error: code=3, no fill".
 */
package com.elvatix.adunion.error;

/**
 * The error messages that the ad loaders hand to their listeners.
 */
public class ErrorMessages {

    public static String format(String adType, String msg) {
        return adType + " ad error: " + msg;
    }

    public static String formatWithCode(String adType, int code, String msg) {
        return format(adType, "code=" + code + ", " + msg);
    }

    public static String classNotFound(String className) {
        return "can not find the class: " + className;
    }

    public static String platformNotSupported(String platformName) {
        return "Not support the ad platform: " + platformName;
    }
}
