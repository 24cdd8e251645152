package app.payment;

/**
 * A load of native libraries from the given files, which LibraryLoaderThread hands to the
 * {@link Dispatcher} and waits on: once it has run, it is done and wakes whoever waits on it.
 * The order and flag it was made with are kept as given.
 */
public class LoadOptions implements Runnable {

    final int order;
    final boolean flag;
    final String[] paths;
    private boolean done;

    public LoadOptions(int order, boolean flag, String[] paths) {
        this.order = order;
        this.flag = flag;
        this.paths = paths;
    }

    @Override
    public void run() {
        try {
            for (String path : paths) {
                System.load(path);
            }
        } finally {
            synchronized (this) {
                done = true;
                notifyAll();
            }
        }
    }

    public synchronized boolean isDone() {
        return done;
    }
}
