package testing;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Listeners of any interface that record the calls they get, and the few moves that the tests
 * share: run the main Looper, read a log tag, reset a singleton that outlives a test.
 */
public class Recorder {
    private final List<String> names = new ArrayList<>();
    private final Map<String, Object[]> lastArgs = new HashMap<>();
    private final Map<String, Runnable> hooks = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T of(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("toString")) {
                return "recorder";
            }
            synchronized (this) {
                names.add(name);
                lastArgs.put(name, args);
                notifyAll();
            }
            if (hooks.containsKey(name)) {
                hooks.get(name).run();
            }
            return null;
        });
    }

    public synchronized List<String> names() {
        return new ArrayList<>(names);
    }

    public synchronized void clear() {
        names.clear();
        lastArgs.clear();
    }

    /** The argument i of the last call of that name. */
    public synchronized Object arg(String name, int i) {
        return lastArgs.get(name)[i];
    }

    /** Runs the hook inside each call of that name. */
    public void on(String name, Runnable hook) {
        hooks.put(name, hook);
    }

    /** Waits up to the given seconds for a call of that name from another thread. */
    public synchronized void await(String name, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!names.contains(name) && System.currentTimeMillis() < end) {
            wait(end - System.currentTimeMillis());
        }
    }

    public static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages logged under that tag in this test. */
    public static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    public static void setStatic(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
