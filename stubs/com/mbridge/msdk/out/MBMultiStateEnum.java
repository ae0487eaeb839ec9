// Stand-in for the Mintegral ad SDK, not rebuilt here: a switch's state.
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive, negative
}
