package app.payment;

import java.lang.reflect.InvocationTargetException;

/**
 * Task that reports whether the value provider currently has a value.
 */
public final class StatusTask extends TaskHolder.OperationBase {

    private static int index = 1;
    private static int counter = 0;
    private static char[] chars = new char[]{};
    private static char marker = 3;

    final PaymentController outer;

    public StatusTask(PaymentController paymentController, TaskHolder holder, TaskHolder.OperationType type) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        holder.super(type);
        this.outer = paymentController;

        try {
            Class<?> cls = Object.class;
            Class<?>[] paramTypes = new Class[0];
            java.lang.reflect.Method method = cls.getMethod(StatusTask.decryptString((byte) 89, "", 8).intern(), paramTypes);
            method.invoke(holder, (Object[]) null);
        } catch (Throwable throwable) {
            Throwable cause = throwable.getCause();
            if (cause != null) {
                throw StatusTask.rethrow(cause);
            }
            throw StatusTask.rethrow(throwable);
        }
    }

    @Override
    public Object computeResult() {

        int i1 = index + 37;
        counter = i1 % 128;
        int i2 = i1 % 2;

        boolean hasValue = false;
        if (i2 != 0) {
            Object[] values = new Object[0];
            values[1] = ServiceLocator.getValueProvider().fetchValue();

            if ((!ObjectUtils.containsNull(values) ? 0 : 1) == 1) {
                return hasValue;
            }
        } else if ((!ObjectUtils.containsNull(ServiceLocator.getValueProvider().fetchValue()) ? 1 : 0) != 1) {
            return hasValue;
        }

        int i3 = counter + 103;
        index = i3 % 128;
        int i4 = i3 % 2;

        int i5 = index + 63;
        counter = i5 % 128;
        int i6 = i5 % 2;

        hasValue = true;
        return hasValue;
    }

    private static String decryptString(byte shift, String encoded, int length) {
        char[] src = encoded != null ? encoded.toCharArray() : null;
        char[] localChars = chars;
        char localKey = marker;
        char[] result = new char[length];

        if (length % 2 != 0) {
            int i1 = counter + 67;
            index = i1 % 128;
            if ((i1 % 2 == 0 ? 58 : 90) != 90) {
                length += 81;
                result[length] = (char) (src[length] << shift);
            } else {
                length--;
                result[length] = (char) (src[length] - shift);
            }
        }

        if (length > 1) {
            for (int i1 = 0; (i1 < length ? 1 : 0) == 1; i1 += 2) {
                char first = src[i1];
                int i2 = i1 + 1;
                char second = src[i2];
                if ((first == second ? 5 : 39) != 5) {
                    int d1 = IntArithmetic.divide(first, localKey);
                    int r1 = IntArithmetic.remainder(first, localKey);
                    int d2 = IntArithmetic.divide(second, localKey);
                    int r2 = IntArithmetic.remainder(second, localKey);
                    if ((r1 == r2 ? 0 : 1) != 1) {
                        int i3 = counter + 95;
                        index = i3 % 128;
                        int i4 = i3 % 2;
                        int w1 = IntArithmetic.previousIndex(d1, localKey);
                        int w2 = IntArithmetic.previousIndex(d2, localKey);
                        int p1 = IntArithmetic.multiplyAdd(w1, r1, localKey);
                        int p2 = IntArithmetic.multiplyAdd(w2, r2, localKey);
                        result[i1] = localChars[p1];
                        result[i2] = localChars[p2];
                    } else if (d1 == d2) {
                        int w1 = IntArithmetic.previousIndex(r1, localKey);
                        int w2 = IntArithmetic.previousIndex(r2, localKey);
                        int p1 = IntArithmetic.multiplyAdd(d1, w1, localKey);
                        int p2 = IntArithmetic.multiplyAdd(d2, w2, localKey);
                        result[i1] = localChars[p1];
                        result[i2] = localChars[p2];
                    } else {
                        int p1 = IntArithmetic.multiplyAdd(d1, r2, localKey);
                        int p2 = IntArithmetic.multiplyAdd(d2, r1, localKey);
                        result[i1] = localChars[p1];
                        result[i2] = localChars[p2];
                    }
                } else {
                    int i3 = counter + 97;
                    index = i3 % 128;
                    int i4 = i3 % 2;
                    result[i1] = (char) (first - shift);
                    result[i2] = (char) (second - shift);
                }
            }
        }

        String decoded = new String(result);
        int i5 = index + 99;
        counter = i5 % 128;
        int i6 = i5 % 2;
        return decoded;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
