package com.elvatix.adunion.model;

/**
 * Size of a native ad in dp: width -1 fills the parent and height -2 wraps the content, which leaves
 * the platform's default.
 */
public class NativeAdSize {
    private final int width;
    private final int height;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
