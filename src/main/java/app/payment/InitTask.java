package app.payment;

import app.util.Analytics;

public final class InitTask extends Task {

    final SendTask outer;

    private static int stepIndex = 1;
    private static int stepCounter;
    private static char xorKey = 3;
    private static char[] alphabet = new char[]{'i','n','o','u','t','j','k','l','m'};

    public InitTask(SendTask outer) {
        this.outer = outer;
    }

    private static String decipherPairs(byte shift, String data, int len) {
        char[] chars = data != null ? data.toCharArray() : null;
        char[] alpha = alphabet;
        char xorOffset = xorKey;
        char[] out = new char[len];
        int i = 1;

        if (len % 2 != 0) {
            stepCounter = (stepIndex + 103) % 128;
            --len;
            out[len] = (char) (chars[len] - shift);
        }

        if (len > 1) {
            int next = stepIndex + 75;
            stepCounter = next % 128;
            if (next % 2 == 0) {
                i = 0;
            }

            while (i < len) {
                char a = chars[i];
                char b = chars[i+1];

                if (a == b) {
                    int step = stepIndex + 89;
                    stepCounter = step % 128;
                    if (step % 2 != 0) {
                        out[i] = (char)(a >> shift);
                        throw new ArithmeticException("/ by zero");
                    }
                    out[i] = (char)(a - shift);
                    out[i + 1] = (char)(b - shift);
                } else {
                    int xa = IntArithmetic.divide(a, xorOffset);
                    int ya = IntArithmetic.remainder(a, xorOffset);
                    int xb = IntArithmetic.divide(b, xorOffset);
                    int yb = IntArithmetic.remainder(b, xorOffset);

                    if ((ya == yb)) {
                        xa = IntArithmetic.wrapIndex(xa, xorOffset);
                        xb = IntArithmetic.wrapIndex(xb, xorOffset);
                        xa = IntArithmetic.scaleAndAdd(xa, ya, xorOffset);
                        xb = IntArithmetic.scaleAndAdd(xb, yb, xorOffset);
                        out[i] = alpha[xa];
                        out[i+1] = alpha[xb];
                    } else if ((xa == xb)) {
                        ya = IntArithmetic.wrapIndex(ya, xorOffset);
                        yb = IntArithmetic.wrapIndex(yb, xorOffset);
                        xa = IntArithmetic.scaleAndAdd(xa, ya, xorOffset);
                        xb = IntArithmetic.scaleAndAdd(xb, yb, xorOffset);
                        out[i] = alpha[xa];
                        out[i+1] = alpha[xb];
                    } else {
                        int oa = IntArithmetic.scaleAndAdd(xa, yb, xorOffset);
                        int ob = IntArithmetic.scaleAndAdd(xb, ya, xorOffset);
                        out[i] = alpha[oa];
                        out[i + 1] = alpha[ob];
                    }
                }

                i += 2;
                stepCounter = (stepIndex + 39) % 128;
            }
        }

        return new String(out);
    }

    @Override
    public void commit() {

        Channel channel = Channel.CVM_INIT;
        AnalyticsAction action = AnalyticsAction.RUN;
        EventBuilder.RequestBuilder builder = EventBuilder.createRequest(channel, action)
                .setParameters(CvmConfig.getHeaders(outer.owner));

        Analytics.log(decipherPairs((byte) 0x2F, "\u0001\u0002", 2), builder, AnalyticsKey.CONTEXT);
        synchronized (SharedLock2.lock) {
            CvmConfig cv = this.outer.owner;
            CvmConfig.setResponseBytes(cv, CvmConfig.getDataStore(cv).loadPrimary(AppContext.requireContext()));

            SendTask ou = this.outer;
            CvmConfig cv2 = ou.owner;
            CvmConfig.sendRequestFor(cv2, ou.callback, CvmConfig.getResponseBytes(cv2), ou.data);
        }
        builder = EventBuilder.createRequest(channel, action)
                .setParameters(CvmConfig.getHeaders(outer.owner));
        Analytics.log(decipherPairs((byte) 120, "\u0000\u0005\u00EC", 3), builder, AnalyticsKey.CONTEXT);
    }
}
