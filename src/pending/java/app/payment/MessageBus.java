package app.payment;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's message bus of one channel (and, for a card's bus, one card id). A posted message goes
 * to every handler of the registered subscribers: a public one-argument method that carries a
 * subscription annotation and whose parameter takes the message; handlers whose annotation names a
 * higher {@code priority} run first. Messages nobody handles go to the default subscribers. A
 * sticky bus keeps the last message of each class and hands it to subscribers registered later.
 * A request ({@link #request}) is posted the same way and keeps what its handlers return, for the
 * caller to read with {@link Response#resolveAs}.
 */
public class MessageBus {
    private final int channelId;
    private final String id;
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final List<Object> defaultSubscribers = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> stickyMessages = Collections.synchronizedMap(new HashMap<Class<?>, Object>());
    private final Map<Integer, Object> items = Collections.synchronizedMap(new HashMap<Integer, Object>());
    private volatile boolean sticky;

    public MessageBus(int channelId) {
        this(channelId, null);
    }

    public MessageBus(int channelId, String id) {
        this.channelId = channelId;
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getId() {
        return id;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void register(Object subscriber) {
        if (subscribers.contains(subscriber)) {
            return;
        }
        subscribers.add(subscriber);
        if (sticky) {
            List<Object> kept;
            synchronized (stickyMessages) {
                kept = new ArrayList<>(stickyMessages.values());
            }
            for (Object message : kept) {
                deliver(subscriber, message);
            }
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** Registers the SDK's fallback subscribers as the handlers of messages nobody else takes. */
    public void registerDefaultSubscriber() {
        for (Object subscriber : EventBus2.getFallbackSubscribers()) {
            if (!defaultSubscribers.contains(subscriber)) {
                defaultSubscribers.add(subscriber);
            }
        }
    }

    public void post(Object message) {
        post(message, null);
    }

    /** Keeps the item on the bus under the key, for {@link #getItem} (a later item replaces it). */
    public void post(Integer key, Object item) {
        items.put(key, item);
    }

    /** The item kept under the key, null when none is. */
    @SuppressWarnings("unchecked")
    public <T> T getItem(int key) {
        return (T) items.get(key);
    }

    /** Forgets the sticky messages and the items kept on the bus. */
    public void reset() {
        stickyMessages.clear();
        items.clear();
    }

    /**
     * After the given delay (ms), posts the bus's silent activation task (async when the wallet
     * is to be updated) to this bus.
     */
    public void scheduleInternal(long delayMillis, final boolean updateWallet) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                post(new ActivationTask(getId(), updateWallet, RequestMode.SILENT));
            }
        }, delayMillis);
    }

    /** Posts the message as {@link #post} does and gives what its handlers return. */
    public Response request(Object message) {
        List<Object> answers = new ArrayList<>();
        post(message, answers);
        return new Response(answers);
    }

    private void post(Object message, List<Object> answers) {
        if (message == null) {
            return;
        }
        if (sticky) {
            stickyMessages.put(message.getClass(), message);
        }
        boolean handled = false;
        for (Object subscriber : subscribers) {
            handled |= deliver(subscriber, message, answers);
        }
        if (!handled) {
            for (Object subscriber : defaultSubscribers) {
                deliver(subscriber, message, answers);
            }
        }
    }

    private static boolean deliver(Object subscriber, Object message) {
        return deliver(subscriber, message, null);
    }

    private static boolean deliver(Object subscriber, Object message, List<Object> answers) {
        List<Method> handlers = handlersFor(subscriber.getClass(), message.getClass());
        for (Method handler : handlers) {
            try {
                Object answer = handler.invoke(subscriber, message);
                if (answers != null && answer != null) {
                    answers.add(answer);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
        return !handlers.isEmpty();
    }

    private static List<Method> handlersFor(Class<?> subscriberClass, Class<?> messageClass) {
        List<Method> handlers = new ArrayList<>();
        for (Method method : subscriberClass.getMethods()) {
            if (method.getParameterTypes().length == 1 && !Modifier.isStatic(method.getModifiers())
                    && method.getDeclaredAnnotations().length > 0
                    && method.getParameterTypes()[0].isAssignableFrom(messageClass)) {
                handlers.add(method);
            }
        }
        Collections.sort(handlers, (a, b) -> Integer.compare(priority(b), priority(a)));
        return handlers;
    }

    /** The {@code priority} the handler's annotation names, 0 when it names none. */
    private static int priority(Method method) {
        for (Annotation annotation : method.getDeclaredAnnotations()) {
            try {
                Object value = annotation.annotationType().getMethod("priority").invoke(annotation);
                if (value instanceof Integer) {
                    return (Integer) value;
                }
            } catch (ReflectiveOperationException ignored) {
                // this annotation names no priority
            }
        }
        return 0;
    }

    /** What the handlers of a request returned, in the order they ran. */
    public static final class Response {
        private final List<Object> answers;

        Response(List<Object> answers) {
            this.answers = answers;
        }

        /**
         * The first answer of the given type; when no handler gave one, the first of the defaults
         * (null when none is given).
         */
        public <T> T resolveAs(Class<T> type, T[] defaults) {
            for (Object answer : answers) {
                if (type.isInstance(answer)) {
                    return type.cast(answer);
                }
            }
            return defaults != null && defaults.length > 0 ? defaults[0] : null;
        }
    }
}
