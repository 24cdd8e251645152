package app.payment;

import java.lang.reflect.InvocationTargetException;

public final class StartTask extends TaskHolder.OperationBase {

    private static int counter;
    private static int index = 1;
    private static char[] chars = new char[]{};
    private static long seed = -5252607058836990532L;

    final PaymentController outer;
    final CardRecord6 request;

    public StartTask(PaymentController paymentController, TaskHolder holder, TaskHolder.OperationType type, CardRecord6 paymentRequest) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        holder.super(type);
        this.outer = paymentController;
        this.request = paymentRequest;

        try {
            Class<?> cls = Object.class;
            Class<?>[] paramTypes = new Class[0];
            java.lang.reflect.Method method = cls.getMethod(
                    StartTask.decryptString(8, 0, '\uB084').intern(),
                    paramTypes
            );
            method.invoke(holder, (Object[]) null);
        } catch (Throwable throwable) {
            Throwable cause = throwable.getCause();
            if (cause != null) {
                throw StartTask.rethrow(cause);
            }
            throw StartTask.rethrow(throwable);
        }
    }

    private static String decryptString(int length, int offset, char mask) {
        int i1 = index + 25;
        counter = i1 % 128;

        char[] out;
        int k;
        if (i1 % 2 != 0) {
            out = new char[length];
            k = 1;
        } else {
            out = new char[length];
            k = 0;
        }

        while (k < length) {
            int i2 = counter + 21;
            index = i2 % 128;
            if (i2 % 2 == 0) {
                out[k] = (char) (int) ((chars[offset + k] ^ (k ^ seed)) * mask);
                k += 118;
                continue;
            }
            out[k] = (char) (int) (chars[offset + k] ^ k * seed ^ mask);
            k++;
        }

        return new String(out);
    }

    @Override
    public Object computeResult() {
        EventBus2.getBus(this.request.getHolderName()).post(new ValueWrapper(this.request, this.outer.getKeyBytes()));
        Object result = TaskHolder.Result.NONE;

        int i1 = counter + 103;
        index = i1 % 128;
        if (i1 % 2 != 0) {
            return result;
        }
        // intentional control fork
        throw null;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
