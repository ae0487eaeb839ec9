// Shared by the four ad SDK stand-ins in stubs/ (GDT, Kuaishou, Mintegral and Pangle, none of them
// rebuilt here): they answer on the main Looper's next turn, as the real SDKs do, and fill with a
// plain view. Their common no-fill rule: a position id that starts with 404 answers no fill; where
// an SDK can fill with no ad, one that starts with 204 does so.
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public final class StandIn {
    public static final int NO_FILL = 404;
    public static final String NO_FILL_MSG = "no ad fill";
    /** How long a splash ad shows before it dismisses itself. */
    public static final long SPLASH_MILLIS = 5000;

    private StandIn() {
    }

    public static boolean noFill(Object positionId) {
        return String.valueOf(positionId).startsWith("404");
    }

    public static boolean noAd(Object positionId) {
        return String.valueOf(positionId).startsWith("204");
    }

    public static void post(Runnable task) {
        postDelayed(task, 0);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /**
     * Makes a plain view an ad's view: a click on it is the ad's click and a long click its close
     * (dislike) control, where it has one.
     */
    public static <V extends View> V wire(V view, Runnable click, Runnable close) {
        view.setOnClickListener(v -> click.run());
        if (close != null) {
            view.setOnLongClickListener(v -> {
                close.run();
                return true;
            });
        }
        return view;
    }

    public static FrameLayout adView(Context context, Runnable click, Runnable close) {
        return wire(new FrameLayout(context), click, close);
    }
}
