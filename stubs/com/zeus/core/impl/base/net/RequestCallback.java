// Stand-in for the Zeus host (not rebuilt here): the answer to a request of the host's server.
package com.zeus.core.impl.base.net;

public interface RequestCallback {
    void onSuccess(String data);

    void onFailed(int errCode, String message);
}
