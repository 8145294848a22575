/*
 * Keeps one lazily created Component per ComponentSpec in a process-wide singleton. On a miss, get
 * cancels any queued register message for the spec, then creates, initializes and stores a
 * component under a lock. Each new component also gets a message, posted to the main or work
 * looper as its ThreadMode says, that calls release ten seconds later. Register messages reaching
 * a handler take the same locked path as direct calls.
 */
package app.components;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ComponentCache {
    /**
     * volatile lets the double-checked lock publish a fully built instance to threads that skip
     * the synchronized block.
     */
    private static volatile ComponentCache instance;
    private Context appContext;
    private Map<ComponentSpec, Component> instances = new ConcurrentHashMap<>();
    private Map<ComponentSpec, Integer> requestCodes = new ConcurrentHashMap<>();
    /**
     * Only changed while holding the requestCodes lock.
     */
    private int nextCode = 0;
    private ComponentHandler workHandler;
    private ComponentHandler mainHandler;

    public static ComponentCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ComponentCache.class) {
                if (instance == null) {
                    instance = new ComponentCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Gives each spec a stable offset in first-seen order and adds it to base: with base 2000 the
     * first spec seen maps to 2000, the second to 2001.
     */
    private int requestCodeFor(ComponentSpec spec, int base) {
        if (!requestCodes.containsKey(spec)) {
            synchronized (requestCodes) {
                if (!requestCodes.containsKey(spec)) {
                    requestCodes.put(spec, nextCode++);
                }
            }
        }
        return base + requestCodes.get(spec);
    }

    private <T extends Component> T resolve(ComponentSpec spec) {
        // ComponentSpec defines no equals or hashCode, so lookups match the same spec object, not
        // an equal one.
        T result = (T) instances.get(spec);
        if (result == null) {
            if (spec.getThreadMode() == Component.ThreadMode.MAIN_THREAD) {
                // Cancels a queued register message for this spec, since registering right away
                // makes it redundant.
                mainHandler.removeMessages(requestCodeFor(spec, 2000));
            } else {
                workHandler.removeMessages(requestCodeFor(spec, 2000));
            }
            result = (T) registerComponent(spec);
        }
        return result;
    }

    private Component createComponent(ComponentSpec spec) {
        Component component = spec.createInstance();
        component.initialize(appContext, spec.arguments);
        return component;
    }

    /**
     * Synchronized and rechecked so two callers that both missed in resolve still end up sharing
     * one component.
     */
    private synchronized Component registerComponent(ComponentSpec spec) {
        Component component = instances.get(spec);
        if (component == null) {
            component = createComponent(spec);
            instances.put(spec, component);
            Message msg = new Message();
            msg.what = 3000;
            msg.obj = component;
            // 将该组件放入工作线程或主线程去销毁
            if (spec.getThreadMode() == Component.ThreadMode.MAIN_THREAD) {
                mainHandler.sendMessageDelayed(msg, 10000);
            } else {
                workHandler.sendMessageDelayed(msg, 10000);
            }
            return component;
        } else {
            return instances.get(spec);
        }
    }

    private ComponentCache(Context context) {
        appContext = context.getApplicationContext();
        // The thread is started before getLooper, which waits until the thread's looper exists.
        HandlerThread thread = new HandlerThread("work_thread");
        thread.start();
        workHandler = new ComponentHandler(thread.getLooper());
        mainHandler = new ComponentHandler(Looper.getMainLooper());
    }

    public static <T extends Component> T get(Context context, ComponentSpec spec) {
        return getInstance(context).resolve(spec);
    }

    private class ComponentHandler extends Handler {
        ComponentHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes 2000 to 2999 register the spec carried in obj; 3000 releases the component
            // carried in obj.
            if (msg.what >= 2000 && msg.what <= 2999)
                registerComponent((ComponentSpec) msg.obj);
            else if (msg.what == 3000) {
                ((Component) msg.obj).release();
            }
        }
    }
}
