// Stand-in for the GDT (Tencent) ad SDK, not rebuilt here: whether a loaded reward video may still be shown.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID("valid"), SHOWED("the ad has been shown"), OVERDUE("the ad is overdue"), NONE_CACHE("the video is not cached");

    private final String mMessage;

    VideoAdValidity(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
