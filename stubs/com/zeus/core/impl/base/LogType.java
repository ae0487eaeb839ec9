// Stand-in for the Zeus host (not rebuilt here): the kinds of debug log.
package com.zeus.core.impl.base;

public enum LogType {
    PAY_PLAT
}
