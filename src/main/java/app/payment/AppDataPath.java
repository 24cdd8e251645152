package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import app.util.BitOps;

import app.util.StringUtil;

import java.io.File;

public abstract class AppDataPath extends ResponseFuture {
    private static char charKey = '\u7eda';
    public static final String PRIMARY_NAME = null;
    public static final String SECONDARY_NAME = null;
    private static long longKey;
    private static int shadowCounter;
    private static int counter = 1;
    private static int intKey;

    @Override
    public abstract void notifyMessage(int status, String message);

    @Override
    public abstract void notifyResult(int status, int state);

    public AppDataPath(Context context, String whichDialog, String implementation) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        super(buildPath(context, whichDialog, implementation));
    }

    private static String[] buildPath(Context context, String whichDialog, String implementation) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        StringBuilder rootPath = new StringBuilder().append(getDataDir(context)).append(File.separator);
        BitOps.appendParts(decode((char) 51722, -1031917089, "", "", "\u0000\u0000\u0000\u0000"), rootPath, whichDialog);
        return new String[]{rootPath.append(decode((char) 0, 0, "", "", "\u0000\u0000\u0000\u0000").intern()).append(decode((char) 36784, -1060985424, "", "", "\u0000\u0000\u0000\u0000").intern()).append(implementation).toString()};
    }

    @SuppressLint({"NewApi"})
    private static String getDataDir(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        int current = counter;
        int common = current & 0x33;
        int combined = current | 0x33;
        int sum = (common ^ combined) + ((combined & common) << 1);
        shadowCounter = sum % 128;
        if (sum % 2 == 0 || Build.VERSION.SDK_INT >= 84) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            Class<?> cls = Class.forName(decode((char) 0, 0, "", "", "\u0000\u0000\u0000\u0000").intern());
            String fieldName = decode((char) 50885, 0, "", "", "\u0000\u0000\u0000\u0000").intern();
            String dir = (String) cls.getField(fieldName).get(applicationInfo);
            int next = counter;
            int advanced = (next & 73) + ((next ^ 73) | (next & 73));
            shadowCounter = advanced % 128;
            int parity = advanced % 2;
            return dir;
        }
        StringBuilder builder = new StringBuilder();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        Class<?> cls = Class.forName(decode((char) 0, 0, "", "", "\u0000\u0000\u0000\u0000").intern());
        String fieldName = decode((char) 0, 1425015791, "", "", "\u0000\u0000\u0000\u0000").intern();
        StringBuilder dirBuilder = builder.append((String) cls.getField(fieldName).get(applicationInfo)).append(File.separator);
        String dir = StringUtil.appendAndBuild(decode((char) 51722, -1031917089, "", "", "\u0000\u0000\u0000\u0000"), dirBuilder);
        int next = counter + 75;
        shadowCounter = next % 128;
        int parity = next % 2;
        return dir;
    }

    // Decodes the text char by char against a key stream advanced for every position
    private static String decode(char seed, int shift, String text, String keyText, String stateText) {
        int start = shadowCounter + 43;
        counter = start % 128;
        int startParity = start % 2;
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] input = null;
        if (text != null) {
            input = text.toCharArray();
            int next = shadowCounter + 57;
            counter = next % 128;
            int nextParity = next % 2;
        }
        char[] key = keyChars.clone();
        char[] state = stateChars.clone();
        key[0] = (char) (seed ^ key[0]);
        state[2] += (char) shift;
        int length = input.length;
        char[] output = new char[length];
        int before = counter + 25;
        shadowCounter = before % 128;
        int beforeParity = before % 2;
        int index = 0;
        while (index < length) {
            int step = counter + 73;
            shadowCounter = step % 128;
            if (step % 2 != 0) {
                KeyStream.advance(key, state, index);
                output[index] = (char) (int) ((input[index] | key[index >> 5 >>> 4]) / longKey % intKey * charKey);
                index += 45;
                continue;
            }
            KeyStream.advance(key, state, index);
            output[index] = (char) (int) (input[index] ^ key[(index + 3) % 4] ^ longKey ^ intKey ^ charKey);
            index++;
        }
        return new String(output);
    }
}
