/*
 * Wraps one JSONObject, given to the constructor, as a BaseFlag; getJson returns it when a counter
 * parity test passes.
 */
package app.payment;

import org.json.JSONObject;

public class JsonResponse extends BaseFlag {

    // Counters driving the opaque branch checks
    private static int turnCounter = 1;
    private static int stepCounter = 0;
    private JSONObject json;

    public JSONObject getJson() {
        int next = stepCounter + 93;
        int turn = next % 128;
        turnCounter = turn;
        int parity = next % 2;
        JSONObject object = this.json;
        int either = turn | 0x13;
        int doubled = either << 1;
        int negated = -(either & ~(turn & 0x13));
        // Reduces to turn + 19. From stepCounter 0, turn is 93 and sum is 112, which is even, so
        // the object is returned.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        stepCounter = sum % 128;
        if ((sum % 2 != 0 ? 8 : 46) != 8) {
            return object;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public JsonResponse(JSONObject json) {
        this.json = json;
    }

    public JsonResponse() {
    }
}
