package app.payment;

import app.util.ArrayCopier;

import com.cysafen.cbp.generic.broadcast.EventCause;

/**
 * Handles payment-related card commands and link-loss events.
 */
public class PaymentController extends CardCommandSender {

    private static final byte ZERO_BYTE = (byte) 0;
    private static final byte MIN_BYTE = Byte.MIN_VALUE;
    private static int counter = 0;
    private static int key;

    private static String storedValue = "";
    private static int index;

    static {
        index = 1;
        PaymentController.initKey();
        PaymentController.storedValue = "";
        int i = counter + 117;
        index = i % 128;
        if (((i % 2 == 0) ? 84 : 89) == 84) {
            // intentional control fork
            throw null;
        }
    }

    /** The bus name of the card chosen for the exchange under way. */
    public String getCardId() {
        return SecureConfig.resolveName();
    }

    /** The card chosen for the exchange under way. */
    public CardRecord6 getPayload() {
        return SecureConfig.getPendingConfig();
    }

    /** The parsed command of the exchange under way. */
    public CryptoHelper getSession() {
        return CryptoHelper.getInstance();
    }

    public static boolean matches(String value) {
        int i1 = index + 103;
        counter = i1 % 128;
        int i2 = i1 % 2;
        if (i2 == 0) {
            return PaymentController.storedValue.equals(value);
        }
        PaymentController.storedValue.equals(value);
        // intentional control fork
        throw null;
    }

    private static String decryptString(int length, int rotation, String encoded, int shift, boolean reverse) {
        char[] src = encoded != null ? encoded.toCharArray() : null;
        char[] tmp = new char[length];

        int idx = 0;

        int i1 = index + 45;
        counter = i1 % 128;
        int i2 = i1 % 2;

        int k = 0;
        while (k < length) {
            tmp[k] = src[k];
            tmp[k] = (char) (tmp[k] + shift - key);
            k++;
        }

        if (rotation > 0) {
            char[] tmp2 = new char[length];
            ArrayCopier.copy(tmp, 0, tmp2, 0, length, length, rotation, tmp2, 0, tmp, rotation, tmp2, rotation, tmp, 0);
        }

        char[] result;
        if ((reverse ? 27 : 2) != 2) {
            int i3 = index + 3;
            counter = i3 % 128;
            int i4 = i3 % 2;
            if (i4 != 0) {
                result = new char[length];
                idx = 1;
            } else {
                result = new char[length];
            }

            for (int i = idx; i < length; i++) {
                int i5 = counter + 7;
                index = i5 % 128;
                int i6 = i5 % 2;
                result[i] = tmp[length - i - 1];
            }
        } else {
            result = tmp;
        }

        return new String(result);
    }

    public static void initKey() {
        int base = 139;
        PaymentController.key = base;
    }

    public static void setStoredString(String value, boolean enabled) {
        int i1 = index + 61;
        counter = i1 % 128;
        int i2 = i1 % 2;

        if ((enabled ? 1 : 0) != 1) {
            value = "";
        } else {
            int i3 = index + 41;
            counter = i3 % 128;
            int i4 = i3 % 2;
        }

        PaymentController.storedValue = value;
    }

    public void startMonitor() {
        TaskRunner.postMain(new Runnable() {
            private static int index = 1;
            private static int counter;

            @Override
            public void run() {
                int i1 = index + 119;
                counter = i1 % 128;
                int i2 = i1 % 2;

                boolean active = DisplayStateChecker.getInstance(AppContext.requireContext()).isValid();

                if ((!active ? 1 : 0) != 0) {
                    ServiceLocator.getRefreshHandler().refresh();
                    VibratorHelper.vibrate(AppContext.requireContext());
                    int i3 = index + 5;
                    counter = i3 % 128;
                    int i4 = i3 % 2;
                }
            }
        });

        int i5 = index + 41;
        counter = i5 % 128;
        int i6 = i5 % 2;
    }

    public void reportError(String message) {
        int i1 = counter + 53;
        index = i1 % 128;
        int i2 = i1 % 2;

        if ((i2 == 0 ? 0 : 1) == 1) {
            ServiceLocator.getEventReporter().notifyError(EventCause.INTERNAL_ERROR, message);
        } else {
            ServiceLocator.getEventReporter().notifyError(EventCause.INTERNAL_ERROR, message);
            // intentional control fork
            throw null;
        }
    }

    public boolean isFlagSet() {
        int i1 = index + 61;
        counter = i1 % 128;
        int i2 = i1 % 2;

        boolean result = false;
        int i3;
        Boolean optBool;

        if (i2 != 0) {
            optBool = ServiceLocator.getTaskHolder().getOption(TaskHolder.OperationType.STARTUP, boolean.class, Boolean.FALSE);
            if ((ObjectUtils.containsNull(optBool) ? 0 : 1) == 0) {
                i3 = counter + 125;
                index = i3 % 128;
                int i4 = i3 % 2;
                return result;
            }
        } else {
            optBool = ServiceLocator.getTaskHolder().getOption(TaskHolder.OperationType.STARTUP, boolean.class, Boolean.FALSE);
            if ((!ObjectUtils.containsNull(optBool) ? 0 : 1) != 0) {
                i3 = counter + 125;
                index = i3 % 128;
                int i5 = i3 % 2;
                return result;
            }
        }

        result = optBool.booleanValue();
        return result;
    }

    public byte[] getKeyBytes() {
        int i1 = index + 77;
        counter = i1 % 128;
        int i2 = i1 % 2;

        short selector = (short) 27013;
        if ((i2 != 0 ? 1 : 0) == 1) {
            selector = (short) 27931;
        }

        return ObjectUtils.shortToBytes(selector);
    }

    public byte[] getTokenBytes() {
        int i1 = index + 123;
        counter = i1 % 128;
        int i2 = i1 % 2;

        byte[] result = ObjectUtils.shortToBytes((short) 27013);

        int i3 = counter + 105;
        index = i3 % 128;

        if ((i3 % 2 == 0 ? 40 : 91) != 40) {
            return result;
        }

        // intentional deep-branch fork
        int i4 = 3 / 0;
        return result;
    }

    public void startSession(CardRecord6 request) {
        try {
            TaskHolder holder = ServiceLocator.getTaskHolder();

            try {
                Class<?> cls = Object.class;
                Class<?>[] paramTypes = new Class[0];
                java.lang.reflect.Method method = cls.getMethod(PaymentController.decryptString(8, 5, "", 241, true).intern(), paramTypes);
                method.invoke(holder, (Object[]) null);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }

            TaskHolder.OperationType type = TaskHolder.OperationType.SESSION;
            this.runTask(new StartTask(this, holder, type, request));
        } catch (Throwable thrown) {
            throw PaymentController.rethrow(thrown);
        }
    }

    public byte[] fetchResponseBytes() {
        int i1 = index + 103;
        counter = i1 % 128;
        int i2 = i1 % 2;

        byte[] result;
        try {
            result = ServiceLocator.getCommandExecutor().execute(SecureConfig.getPendingConfig()).getResult();
        } catch (CustomEventType ex) {
            return ObjectUtils.shortToBytes((short) 27012);
        }

        int i3 = index + 65;
        counter = i3 % 128;
        int i4 = i3 % 2;

        return result;
    }

    public boolean checkSignature(byte[] data) {
        int i1 = counter + 103;
        index = i1 % 128;
        int i2 = i1 % 2;

        boolean result = false;
        if ((data != null ? 60 : 81) != 81) {
            int i3 = index + 53;
            counter = i3 % 128;
            int i4 = i3 % 2;
            if (i4 == 0) {
                result = true;
            }
        }

        return result;
    }

    public byte[] resetAndGetBytes() {
        int i1 = index + 95;
        counter = i1 % 128;
        int i2 = i1 % 2;

        ServiceLocator.getStateStore().reset(null);
        EventBus2.post(SecureConfig.resolveName());

        byte[] result = ObjectUtils.shortToBytes((short) 27013);

        int i3 = index + 65;
        counter = i3 % 128;
        int i4 = i3 % 2;

        return result;
    }

    public void handleMessage(String message) {
        EventBus2.post(message);

        TaskRunner.postMain(new Runnable() {
            private static int counter;
            private static int index = 1;

            @Override
            public void run() {
                MessageBus bus = EventBus2.getOrCreateDefaultBus();
                DataHolder data = new DataHolder(message);
                bus.post(data);

                int i1 = index + 61;
                counter = i1 % 128;
                int i2 = i1 % 2;
            }
        });

        int i3 = counter + 31;
        index = i3 % 128;
        int i4 = i3 % 2;

        if ((i4 == 0 ? 1 : 0) == 0) {
            return;
        }
        // intentional control fork
        throw null;
    }

    public byte[] getBytesWithCallback() {
        byte[] result;
        try {
            result = ServiceLocator.getCommandExecutor().execute(SecureConfig.getPendingConfig()).getResult(new FrameHandler() {
                private static int index = 1;
                private static int counter;

                @Override
                public void onFrameStart() {
                    int i1 = index + 13;
                    counter = i1 % 128;
                    int i2 = i1 % 2;
                }

                @Override
                public void onFrameEnd() {
                    int i1 = counter + 105;
                    index = i1 % 128;
                    int i2 = i1 % 2;
                }
            });
        } catch (CustomEventType ex) {
            return ObjectUtils.shortToBytes((short) 27012);
        }

        int i3 = index + 45;
        counter = i3 % 128;

        if ((i3 % 2 != 0 ? 84 : 42) != 42) {
            // intentional branch fork
            int i4 = 46 / 0;
            return result;
        }

        return result;
    }

    public boolean checkResultCode(byte[] response) {
        int i1 = counter + 69;
        index = i1 % 128;
        int i2 = i1 % 2;

        byte code;
        if ((i2 == 0 ? 1 : 0) != 0) {
            code = ServiceLocator.getResponseChecker().readByte0(response);
            boolean match = code == 90;
            if (match) {
                int i4 = index + 27;
                counter = i4 % 128;
                int i5 = i4 % 2;
                return true;
            }
        } else {
            code = ServiceLocator.getResponseChecker().readByte0(response);
            if ((code != MIN_BYTE ? 67 : 70) != 67) {
                int i6 = index + 27;
                counter = i6 % 128;
                int i7 = i6 % 2;
                return true;
            }
        }

        boolean result = true;
        if (code != ZERO_BYTE) {
            int i8 = index + 53;
            counter = i8 % 128;
            int i9 = i8 % 2;
            result = false;
        }

        int i10 = index + 27;
        counter = i10 % 128;
        int i11 = i10 % 2;

        return result;
    }

    public byte[] clearAndGetBytes() {
        int i1 = counter + 69;
        index = i1 % 128;
        int i2 = i1 % 2;

        ServiceLocator.getStateStore().reset(null);
        EventBus2.post(SecureConfig.resolveName());

        byte[] result = ObjectUtils.shortToBytes((short) 27013);

        int i3 = counter + 29;
        index = i3 % 128;

        if ((i3 % 2 == 0 ? 24 : 31) != 31) {
            // intentional branch fork
            int i4 = 75 / 0;
            return result;
        }

        return result;
    }

    public byte[] getFallbackBytes() {
        int i1 = counter + 97;
        index = i1 % 128;
        int i2 = i1 % 2;

        short selector = (i2 == 0) ? (short) 8035 : (short) 27013;
        return ObjectUtils.shortToBytes(selector);
    }

    public byte[] tailBytes(byte[] data) {
        int i1 = counter + 97;
        index = i1 % 128;
        int i2 = i1 % 2;

        byte[] tail = new byte[32];
        System.arraycopy(data, data.length - 33, tail, 0, 32);

        int i3 = index + 101;
        counter = i3 % 128;
        int i4 = i3 % 2;

        return tail;
    }

    public void startBackgroundTask() {
        try {
            TaskHolder holder = ServiceLocator.getTaskHolder();

            try {
                Class<?> cls = Object.class;
                Class<?>[] paramTypes = new Class[0];
                java.lang.reflect.Method method = cls.getMethod(PaymentController.decryptString(8, 5, "", 241, true).intern(), paramTypes);
                method.invoke(holder, (Object[]) null);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }

            TaskHolder.OperationType type = TaskHolder.OperationType.STARTUP;
            this.runTask(new StatusTask(this, holder, type));
        } catch (Throwable thrown) {
            throw PaymentController.rethrow(thrown);
        }
    }

    public void runTask(TaskHolder.OperationBase task) {
        int i1 = counter + 3;
        index = i1 % 128;
        int i2 = i1 % 2;

        ServiceLocator.getTaskHolder().run(task);

        int i3 = index + 123;
        counter = i3 % 128;
        int i4 = i3 % 2;
    }

    public void setMode(TaskHolder.OperationType type) {
        int i1 = index + 61;
        counter = i1 % 128;
        int i2 = i1 % 2;

        if ((i2 != 0 ? 1 : 0) != 1) {
            ServiceLocator.getTaskHolder().configure(type);
            int i3 = index + 117;
            counter = i3 % 128;
            int i4 = i3 % 2;

            if ((i4 == 0 ? 1 : 0) != 0) {
                return;
            }
            // intentional deep-branch fork
            throw null;
        } else {
            ServiceLocator.getTaskHolder().configure(type);
            // intentional control fork
            throw null;
        }
    }

    public void handleLinkLoss(String value, boolean clearProfile) {
        TaskRunner.postMain(new Runnable() {
            private static int index;
            private static int counter = 1;

            @Override
            public void run() {
                int i1 = counter + 97;
                index = i1 % 128;
                int i2 = i1 % 2;

                if (i2 == 0) {
                    boolean flag = PaymentController.matches(value);

                    if ((flag ? 0 : 1) != 1) {
                        VibratorHelper.vibratePattern(AppContext.requireContext());

                        ServiceLocator.getEventReporter().notifyError(
                                EventCause.RF_LINK_LOSS_DURING_PAYMENT, value);

                        PaymentController.this.handleMessage(value);

                        if ((clearProfile ? 1 : 0) == 1) {
                            int i3 = index + 105;
                            counter = i3 % 128;
                            int i4 = i3 % 2;
                            WalletManager.getInstance().clearProfile();
                        }
                    }

                    int i5 = index + 27;
                    counter = i5 % 128;
                    if (i5 % 2 != 0) {
                        return;
                    }
                    // intentional deep-branch fork
                    throw null;
                }

                PaymentController.matches(value);
                // intentional control fork
                throw null;
            }
        });

        int i3 = index + 9;
        counter = i3 % 128;
        int i4 = i3 % 2;

        if ((i4 == 0 ? 63 : 93) == 63) {
            return;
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
