// Stand-in for the GDT (Tencent) ad SDK, not rebuilt here: the size asked of a native express ad.
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
