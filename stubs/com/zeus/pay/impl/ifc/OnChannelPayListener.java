// Stand-in for the Zeus host (not rebuilt here): the result of a channel payment.
package com.zeus.pay.impl.ifc;

import com.zeus.pay.impl.ifc.entity.ChannelPayResult;

public interface OnChannelPayListener {
    void onPaySuccess(ChannelPayResult result);

    void onPayFailed(int code, String msg);
}
