/*
 * Hands out one shared factory that maps a CardOperation to a FeatureFlags object. It builds a
 * class name from decoded string pieces and the operation's name, then calls that class's public
 * no-argument static method by reflection. forOperation adds a prefix to the name before
 * resolving, while forCard passes the name unchanged; both go through resolve. Every method also
 * advances the static counters stateIndex and opIndex modulo 128, so their values depend on the
 * order of all earlier calls.
 */
package app.payment;

import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;

import app.util.StringUtil;

public final class ProcessorFactory {
    private static final String LABEL = null;
    private static final String PREFIX = null;
    private static final String SUFFIX = null;
    private static int stateIndex = 1;
    private static long decodeKey = 4168692022337339844L;
    private static ProcessorFactory instance;
    private static int opIndex;

    private ProcessorFactory() {
    }

    public static ProcessorFactory getInstance() {
        // The XOR plus the shifted AND equals stateIndex + 43. From the initial value 1 this gives
        // 42 + 2 = 44, which is even, so the first call continues.
        int nextIndex = (stateIndex ^ 43) + ((stateIndex & 43) << 1);
        opIndex = nextIndex % 128;
        boolean isEvenState = (nextIndex % 2) == 0;
        if (!isEvenState) {
            throw null;
        }
        if (instance == null) {
            instance = new ProcessorFactory();
            opIndex = ((stateIndex & 67) + (stateIndex | 67)) % 128;
        }
        ProcessorFactory singleton = instance;
        stateIndex = ((opIndex & 75) + (opIndex | 75)) % 128;
        return singleton;
    }

    // Loads the flags through a static method of a class looked up by name.
    private FeatureFlags resolve(String operationName) {
        StringBuilder fullName = new StringBuilder();
        String baseName = decode("").intern();
        String placeholder = decode("").intern();
        // Every occurrence of the decoded placeholder in the base name is replaced by the
        // lowercased operation name.
        fullName.append(baseName.replace(placeholder, operationName.toLowerCase()));
        String suffix = decode("");
        fullName.append(suffix.intern());
        String className = StringUtil.appendAndBuild(decode(""), fullName);
        FeatureFlags flags;
        try {
            java.lang.reflect.Method method = Class.forName(className).getMethod(decode("").intern());
            // A null receiver requires the method to be static, and getMethod with no parameter
            // types finds only a public no-argument method.
            Object object = method.invoke((Object) null);
            flags = (FeatureFlags) object;
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            String message = decode("").intern();
            String errorText = new StringBuilder().append(message).append(className).toString();
            // All four reflective failures surface as the unchecked InvalidParameterException,
            // whose message includes the class name. A result of the wrong type is not caught here
            // and fails at the cast instead.
            throw new InvalidParameterException(errorText);
        }
        // Twice (opIndex | 84) minus (opIndex ^ 84) equals opIndex + 84, so this stores opIndex +
        // 83 modulo 128.
        stateIndex = (((opIndex | 84) << 1) - (opIndex ^ 84) - 0 - 1) % 128;
        return flags;
    }

    // Decodes a string keyed by its first character.
    private static String decode(String encoded) {
        char[] chars = null;
        int next = stateIndex + 89;
        opIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 53 / 0;
        }
        if (encoded != null) {
            chars = encoded.toCharArray();
        }
        // The first character serves as the key and is not copied, so the output is one character
        // shorter than the input.
        char key = chars[0];
        char[] decodedChars = new char[chars.length - 1];
        int charIndex = 1;
        while ((charIndex < chars.length)) {
            int step = stateIndex + 109;
            opIndex = step % 128;
            if ((step % 2 != 0)) {
                decodedChars[charIndex >> 1] = (char)((chars[charIndex] & (charIndex % key)) % decodeKey);
                charIndex += 92;
            } else {
                // Each remaining character is XORed with its index times the key and with
                // decodeKey, keeping the low 16 bits.
                decodedChars[charIndex - 1] = (char)(chars[charIndex] ^ charIndex * key ^ decodeKey);
                ++charIndex;
            }
        }
        return new String(decodedChars);
    }

    public FeatureFlags forOperation(CardOperation operation) {
        StringBuilder fileName = new StringBuilder().append(operation.getName());
        String prefix = decode("");
        String operationName = StringUtil.appendAndBuild(prefix, fileName);
        FeatureFlags flags = resolve(operationName);
        stateIndex = ((opIndex & 107) + (opIndex | 107)) % 128;
        return flags;
    }

    public FeatureFlags forCard(CardOperation operation) {
        opIndex = stateIndex + 106 - 1;
        opIndex %= 128;
        FeatureFlags flags = resolve(operation.getName());
        stateIndex = ((opIndex & 77) + (opIndex | 77)) % 128;
        return flags;
    }
}
