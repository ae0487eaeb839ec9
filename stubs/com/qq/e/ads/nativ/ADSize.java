// Stand-in for the GDT (Tencent) ad SDK, not rebuilt here: the size asked of a native express ad,
// which the stand-in's plain view does not keep.
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
