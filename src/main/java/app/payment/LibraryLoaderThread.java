/*
 * Runs on its own thread to queue one load task for a file in the app's files directory and then
 * wait a bounded time for it. run resolves the canonical files path. It joins that path with
 * decoded strings, baseName and extension into a one-entry path array for LoadOptions. It then
 * enqueues the task on the shared Dispatcher and calls waitQuietly. decodeString turns an encoded
 * string back into text, and an IOException while resolving the path skips the load.
 */
package app.payment;

import android.content.Context;

import java.io.IOException;

public class LibraryLoaderThread extends Thread {

    Context context;
    String extension;
    String baseName;

    private static int flowState = 1;
    private static int flowMarker;
    /**
     * Passed to CharPairMixer.mix as dummyChar3, dummyChar2, dummyChar4, dummyChar1 for every
     * pair.
     */
    private static char dummyChar1 = '\u68b0';
    private static char dummyChar2 = '\u3c52';
    private static char dummyChar3 = '\u4e08';
    private static char dummyChar4 = '\ub8e8';
    private static final String thisShouldBeNull = null;

    // Decodes the chars pair by pair with the fixed key chars; the first decoded char holds the length.
    private static String decodeString(String encodedP) {
        int startState = flowState + 37;
        flowMarker = startState % 128;
        int startParity = startState % 2;
        char[] pArr;
        pArr = encodedP != null ? encodedP.toCharArray()
                : (char[]) null;

        // Each pass reads chars i and i + 1, so the input needs an even length; the first decoded
        // char must not exceed the count of chars after it.
        char[] originalList = new char[pArr.length];
        char[] tempList = new char[2];
        int i = 0;

        while ((i < pArr.length ? 0 : 1) == 0) {
            int loopState = flowState + 125;
            flowMarker = loopState % 128;
            int loopParity = loopState % 2;
            tempList[0] = pArr[i];
            int next = i + 1;
            tempList[1] = pArr[next];

            CharPairMixer.mix(tempList, dummyChar3, dummyChar2, dummyChar4,
                    dummyChar1);
            originalList[i] = tempList[0];
            originalList[next] = tempList[1];
            i = i + 2;

            int endState = flowMarker + 111;
            flowState = endState % 128;
            int endParity = endState % 2;
        }
        char length = originalList[0];
        return new String(originalList, 1, length);
    }

    public LibraryLoaderThread(Context context, String baseName,
                               String extension) {
        this.context = context;
        this.baseName = baseName;
        this.extension = extension;
    }

    private void waitQuietly(LoadOptions task) {
        try {
            // The reflective call runs while holding the task's monitor and only when the task is
            // not yet done.
            synchronized (task) {
                try {
                    if (!task.isDone()) {
                        try {
                            // calls the decoded Object method with a 2000 ms argument
                            Object.class
                                    .getMethod(decodeString("").intern(),
                                            Long.TYPE)
                                    .invoke(task, 2000L);
                        } catch (Throwable e) {
                            // Method.invoke wraps what the target throws in
                            // InvocationTargetException; rethrowing its cause lets an
                            // InterruptedException reach the handler below.
                            Throwable throwable = e.getCause();
                            if (throwable != null) {
                                throw throwable;
                            }
                            throw e;
                        }
                    }
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any other throwable unchanged, checked ones included, without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void run() {
        int startState = flowMarker + 89;
        flowState = startState % 128;
        int odd = startState % 2 == 0 ? 0 : 1;

        String path;
        try {
            if (odd == 0) {
                context.getFilesDir().getCanonicalPath();
                throw null;
            }
            path = context.getFilesDir().getCanonicalPath();
            int pathState = flowMarker;
            int maskedState = pathState & 0x61;
            // Equals flowMarker + 97: the xor with 0x61 plus twice the shared bits.
            int nextState = ((pathState | 0x61) & ~maskedState) - ~(maskedState << 1) - 1;
            flowState = nextState % 128;
            int pathParity = nextState % 2;
        } catch (IOException e) {
            String tag = LogHelper.TAG;
            e.printStackTrace();
            int errorState = flowState;
            int xorState = errorState & ~0x39 | ~errorState & 0x39;
            int andState = (errorState & 0x39) << 1;
            int nextMarker = (xorState ^ andState) + ((andState & xorState) << 1);
            flowMarker = nextMarker % 128;
            int errorParity = nextMarker % 2;
            path = null;
        }

        // A failed path lookup leaves path null, so no task is built or queued.
        if (path != null) {
            try {
                // The single path is the canonical directory, decoded text, baseName, decoded text
                // and extension, joined in that order.
                LoadOptions loadTask = new LoadOptions(0, false,
                        new String[]{path + decodeString("").intern()
                                + baseName
                                + decodeString("").intern()
                                + extension});
                // Enqueued first, then waited on; any Exception from either step is dropped by the
                // catch below.
                Dispatcher.getInstance().enqueue(loadTask);

                waitQuietly(loadTask);
                int loadState = flowMarker;
                int loadResult = ((loadState | 0x1b) << 1) - (loadState ^ 0x1b);
                flowState = loadResult % 128;
                int loadParity = loadResult % 2;
            } catch (Exception e) {
                // failures of the task are ignored
            }
        }

        int endState = flowMarker + 89;
        flowState = endState % 128;
        if ((endState % 2 != 0 ? 1 : 0) == 1) {
            return;
        }
        throw null;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the cast does no check and any
     * throwable passes; the RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
