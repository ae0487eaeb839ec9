// Stand-in for the Zeus host (not rebuilt here): the order service. Billing is not rebuilt: every order query
// answers unpaid through onFailed. Only test code may put a paying query in sOrderQuery.
package com.zeus.pay.impl.ifc;

import com.zeus.core.impl.base.net.RequestCallback;

public class ZeusPayManager {
    public interface OrderQuery {
        void query(String zeusOrderId, RequestCallback callback);
    }

    public static OrderQuery sOrderQuery = new OrderQuery() {
        @Override
        public void query(String zeusOrderId, RequestCallback callback) {
            callback.onFailed(-1, "order " + zeusOrderId + " is unpaid");
        }
    };

    public static void queryOrderResult(String zeusOrderId, RequestCallback callback) {
        sOrderQuery.query(zeusOrderId, callback);
    }
}
