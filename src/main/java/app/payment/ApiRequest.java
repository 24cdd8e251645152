/*
 * Holds one API command together with its body and an optional header map, and exposes them
 * through getters. Each method also steps two static counters that every instance shares. isValid
 * reports false whatever the instance holds. The two three-argument constructors differ only in
 * whether ApiCall's setHeaders also receives the map.
 */
package app.payment;

import java.util.Map;

public class ApiRequest extends ApiCall {

    // Control-flow state; odd/even values select branches.
    private static int flowCounter = 1;
    private static int flowIndex = 0;
    private CommandType method;
    private Object body;
    /**
     * Header map; the two-argument constructor leaves it null, so getHeaders then returns null.
     */
    private Map<String, String> methodResult;

    public ApiRequest(CommandType method2, Object body2) {
        this.method = method2;
        this.body = body2;
    }

    @Override
    public boolean isValid() {
        int i = flowCounter;
        // (a ^ b) + ((a & b) << 1) equals a + b, so from the starting flowCounter of 1 this gives
        // 62. flowIndex becomes 62 and flowCounter becomes (62 + 111) % 128 = 45.
        int i1 = (i ^ 0x3d) + ((i & 0x3d) << 1);
        int i2 = flowIndex = i1 % 128;
        int i3 = i1 % 2;
        int i4 = i2 + 111;
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return false;
    }

    public CommandType getMethod() {
        int i = flowIndex;
        int i1 = i & 0x39;
        // i1 + (i ^ 0x39 | i1) reduces to i + 0x39, the same sum that is computed again a few
        // lines below.
        int i2 = i1 + (i ^ 0x39 | i1);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        CommandType commandType = this.method;
        int i4 = (i ^ 0x39) + ((i & 0x39) << 1);
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return commandType;
    }

    public Map<String, String> getHeaders() {
        int i = flowIndex;
        int i1 = i & 0x49;
        int i2 = i ^ 0x49 | i1;
        // ((i1 | i2) << 1) - (i1 ^ i2) is 2(i | 0x49) - (i ^ 0x49), which equals i + 0x49.
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        Map<String, String> map = this.methodResult;
        int i5 = i & ~0x5f | ~i & 0x5f;
        int i6 = (i & 0x5f) << 1;
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        flowCounter = i7 % 128;
        int i8 = i7 % 2;
        return map;
    }

    public Object getBody() {
        int i = flowIndex;
        int i1 = (i & 0x17) - ~(i | 0x17) - 1;
        flowCounter = i1 % 128;
        if (i1 % 2 != 0) {
            return this.body;
        }
        throw null;
    }

    /**
     * Headers are assigned to methodResult and also go through the inherited setHeaders here.
     */
    public ApiRequest(CommandType method2, Object body2, Map<String, String> methodResult2) {
        this.method = method2;
        this.body = body2;
        this.methodResult = methodResult2;
        setHeaders(methodResult2);
    }

    /**
     * Unlike the constructor above, this one does not call setHeaders, so only methodResult holds
     * the map.
     */
    public ApiRequest(CommandType method2, Map<String, String> methodResult2, Object body2) {
        this.method = method2;
        this.methodResult = methodResult2;
        this.body = body2;
    }
}
