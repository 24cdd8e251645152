/*
 * Holds a record of ten text fields and two string lists, filled from a JSON object by readFrom
 * (reached through parse or wrap) and written back by toJson and toJsonString, with equals and
 * hashCode defined over all twelve fields. Every accessor and mutator, and the JSON, equality and
 * hash methods, also advance two static int counters, rotation and flipState, with bit expressions
 * that evaluate to adding a constant and then taking the result modulo 128, and several of them
 * pick a branch by the parity of the new value. Because the counters are static, all instances and
 * calls share them, so the branch a call takes depends on every call made before it. JSON keys and
 * reflective method names are produced at run time by decodeString from a static char table, a
 * seed and a per-call salt.
 */
package app.payment;

import app.util.Arith;
import app.util.BitOps;
import app.util.BitOps2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseModel, overriding its wrap and toJson, and also calls both through super so the base
 * part of the JSON is handled alongside the fields declared here. Serializable covers the instance
 * fields only; the static counters and the decode table are not part of serialized state.
 */
public class Transport extends BaseModel implements Serializable {

    /**
     * Fixed stream version identifier; changing it makes streams written with the old value fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5041409907509872413L;

    /**
     * First shared counter, starting at 1; most methods read one counter, add a constant and store
     * the result modulo 128 into the other, so rotation and flipState leapfrog each other.
     */
    private static int rotation = 1;
    /**
     * Second shared counter, starting at 0 by Java's default for static ints; since 128 is even, a
     * stored value always has the same parity as the unreduced sum it came from.
     */
    private static int flipState;
    /**
     * Source characters for decodeString; each decoded string reads the contiguous slice that
     * starts at its offset and is as long as its length argument.
     */
    private static char[] decodeTable = {};
    /**
     * Multiplied by the character index inside decodeString, so each position of a decoded string
     * is combined with a different mask value.
     */
    private static long decodeSeed = -7181007855469581765L;

    /**
     * The ten text properties, each read from its own key in readFrom and written under the same
     * key in toJson; any of them may be null, and equals and hashCode give null its own handling
     * per field.
     */
    private String summary,subject,description,url,label,category,link,note,title,path;
    /**
     * setItems stores the caller's list reference as given, so later changes to that list show
     * through getItems, equals and hashCode.
     */
    private List<String> items;
    /**
     * Same reference semantics as items: setTags keeps the caller's list rather than a copy.
     */
    private List<String> tags;

    /**
     * Builds a JSONObject from the text, populates a fresh instance through readFrom, then
     * advances flipState from rotation. Any throwable, including the exception the JSONObject
     * constructor raises for text that is not a valid JSON object, leaves through rethrow
     * unchanged rather than wrapped.
     */
    public static Transport parse(String jsonString){
        try {
            // new Transport() starts with every field declared here null; readFrom then overwrites
            // each of them from the parsed object and returns the same instance.
            Transport t = new Transport().readFrom(new JSONObject(jsonString));
            int state = rotation;
            // low holds the bits shared with 0x45; (state | 0x45) & ~low is state ^ 0x45, and
            // adding low << 1 restores the carries, so next = state + 69.
            int low = state & 0x45;
            int next = ((state | 0x45) & ~low) + (low << 1);
            // With rotation at its initial 1, next is 70 and flipState becomes 70 % 128 = 70.
            flipState = next % 128;
            return t;
        }
        catch (Throwable throwable){
            // rethrow always throws, so this outer throw never executes; it only lets the compiler
            // see that the catch block cannot complete normally.
            throw rethrow(throwable);
        }
    }

    /**
     * Mutator
     */

    public void setSummary(String summary){
        // Reads flipState and writes rotation, the crossing pattern most mutators follow.
        int state = flipState;
        int low = state & 0x79;
        // The double negation cancels, and (state ^ 0x79) | low is state | 0x79, so high is just
        // state | 0x79.
        int high = -(-(state ^ 0x79 | low));
        // 2(low | high) - (high ^ low) equals low + high, which is state + 0x79; from flipState 0
        // this gives 121, odd.
        int next = ((low | high) << 1) - (high ^ low);
        rotation = next % 128;
        boolean odd = next % 2 != 0;
        // The field is assigned before the parity check, so the new summary is stored whichever
        // branch follows.
        this.summary = summary;
        if (odd) {
            return;
        }
        throw null;
    }

    public void setPath(String path){
        // sum is rotation + 18; ((sum | -1) << 1) - ~sum is -2 + sum + 1, so next = rotation + 17,
        // which is 18 from rotation 1.
        int sum = rotation + 19 - 1;
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        int counter = next % 128;
        flipState = counter;
        boolean even = next % 2 == 0;
        this.path = path;
        if (even) {
            // xor plus carry is counter + 0x1f, and the shift-and-subtract form on the next line
            // returns that sum.
            int xor = counter ^ 0x1f;
            int carry = -(-((counter & 0x1f) << 1));
            // after = counter + 31; from counter 18 it is 49, stored in rotation.
            int after = ((xor | carry) << 1) - (xor ^ carry);
            rotation = after % 128;
            if (after % 2 == 0) {
                int fail = 10 / 0;
                return;
            }
            return;
        }
        throw null;
    }

    public void setDescription(String description){
        int state = flipState;
        // (state & 0x53) - ~(state | 0x53) - 1 equals (state & 0x53) + (state | 0x53), that is
        // flipState + 83.
        int next = (state & 0x53) - ~(state | 0x53) - 1;
        int counter = next % 128;
        rotation = counter;
        boolean even = next % 2 == 0;
        this.description = description;
        if (even) {
            int fail = 97 / 0;
        }
        // -(-x) is x and - ~x - 1 adds x, so after = counter + 0x73 = counter + 115, written to
        // flipState while rotation keeps counter.
        int after = (counter & 0x73) - ~-(-(counter | 0x73)) - 1;
        flipState = after % 128;
        if (after % 2 != 0) {
            int fail = 98 / 0;
            return;
        }
    }

    public void setTags(List<String> tags){
        int state = flipState;
        // xor is state ^ 0x29, and (state & 0x29 | xor) on the next line is state | 0x29.
        int xor = state ^ 0x29;
        // ~-xor is xor - 1, so the expression is 2(state | 0x29) - (state ^ 0x29), that is
        // flipState + 41.
        int next = ((state & 0x29 | xor) << 1) - ~-xor - 1;
        int counter = next % 128;
        rotation = counter;
        this.tags = tags;
        // low is counter & 9; the next lines rebuild counter + 9 from its or-part and xor-part.
        int low = counter & 9;
        // doubled is 2(counter | 9), because (counter ^ 9) | low is counter | 9.
        int doubled = (counter ^ 9 | low) << 1;
        // ~low & (counter | 9) is counter ^ 9, so diff is its negation.
        int diff = -(~low & (counter | 9));
        // (doubled & diff) + (doubled | diff) is doubled + diff, giving counter + 9; from
        // flipState 0, counter is 41 and after is 50.
        int after = (doubled & diff) + (doubled | diff);
        flipState = after % 128;
    }

    public void setNote(String note) {
        int state = rotation;
        // 2(rotation | 0x3f) - (rotation ^ 0x3f) is rotation + 63; from rotation 1 flipState
        // becomes 64.
        int next = ((state | 0x3f) << 1) - (state ^ 0x3f);
        flipState = next % 128;
        boolean even = next % 2 == 0;
        this.note = note;
        if (even) {
            return;
        }
        throw null;
    }

    public void setSubject(String subject) {
        int state = rotation;
        // (state & ~0x37 | ~state & 0x37) is state ^ 0x37, and the chain - ~-(-x) - 1 adds x, here
        // twice the shared bits, so next = rotation + 55.
        int next = (state & ~0x37 | ~state & 0x37) - ~-(-((state & 0x37) << 1)) - 1;
        flipState = next % 128;
        this.subject = subject;
        // Computed from the original rotation rather than from next, and it replaces the flipState
        // stored above, so flipState ends as rotation + 99 modulo 128; for rotation 1 that is 100.
        int after = (state & 0x63) + (state | 0x63);
        flipState = after % 128;
    }

    public void setTitle(String title) {
        // Plain addition: from flipState 0, rotation becomes 71, which is odd.
        int next = flipState + 71;
        rotation = next % 128;
        boolean odd = next % 2 != 0;
        this.title = title;
        if (odd) {
            return;
        }
        throw null;
    }

    public void setItems(List<String> items) {
        int sum = rotation + 72;
        // sum & ~0 is sum and sum | 0xffffffff is -1, so next = rotation + 72 - 1 = rotation + 71.
        int next = (sum & ~0) + (sum | 0xffffffff);
        int counter = next % 128;
        flipState = counter;
        this.items = items;
        int low = counter & 0x59;
        // low + (counter ^ 0x59 | low) is (counter & 0x59) + (counter | 0x59), that is counter +
        // 89, stored into rotation.
        int after = low + (counter ^ 0x59 | low);
        rotation = after % 128;
        if (after % 2 != 0) {
            return;
        }
        throw null;
    }

    public void setUrl(String url) {
        int state = flipState;
        // (state ^ 0x16) + 2(state & 0x16) is flipState + 22.
        int sum = (state ^ 0x16) + ((state & 0x16) << 1);
        // Adding (sum | -1) subtracts one, so next = flipState + 21.
        int next = (sum & ~0) + (sum | 0xffffffff);
        rotation = next % 128;
        boolean odd = next % 2 != 0;
        this.url = url;
        if (odd) {
            // state still holds the flipState read at entry; adding 114 and subtracting one
            // through the shift form gives flipState + 113, which replaces the rotation just
            // stored.
            state += 114;
            int after = ((state | 0xffffffff) << 1) - ~state;
            rotation = after % 128;
            return;
        }
        throw null;
    }

    public void setLink(String link) {
        int state = rotation;
        // flipped is state ^ 0x13 and carry doubles the shared bits.
        int flipped = state & ~0x13 | ~state & 0x13;
        int carry = (state & 0x13) << 1;
        // The xor-plus-twice-and form adds flipped and carry, so next = rotation + 19.
        int next = (flipped ^ carry) + ((carry & flipped) << 1);
        flipState = next % 128;
        boolean even = next % 2 == 0;
        this.link = link;
        if (even) {
            return;
        }
        throw null;
    }

    public void setLabel(String label) {
        // rotation + 47; from rotation 1 the counter is 48.
        int next = rotation + 47;
        int counter = next % 128;
        flipState = counter;
        this.label = label;
        int low = counter & 0x6b;
        // doubled is 2(counter | 0x6b), and diff on the next line is -(counter ^ 0x6b).
        int doubled = (counter ^ 0x6b | low) << 1;
        int diff = -(~low & (counter | 0x6b));
        // The shift-subtract form returns doubled + diff, which is counter + 107; from counter 48
        // that is 155, stored as 27.
        int after = ((doubled | diff) << 1) - (doubled ^ diff);
        rotation = after % 128;
    }

    public void setCategory(String category) {
        int state = rotation;
        int low = state & 0x37;
        // ~low & (state | 0x37) is state ^ 0x37, so next = rotation + 55.
        int next = (~low & (state | 0x37)) + (low << 1);
        flipState = next % 128;
        this.category = category;
        // doubled minus (state ^ 0x5f) is rotation + 95, computed from the original rotation and
        // overwriting the flipState stored two steps earlier.
        int doubled = (state | 0x5f) << 1;
        int diff = -(state & ~0x5f | ~state & 0x5f);
        int after = ((doubled | diff) << 1) - (doubled ^ diff);
        flipState = after % 128;
        if (after % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Accessor
     */

    public String getSummary() {
        int state = flipState;
        // Same sum pattern as setSummary: next = flipState + 121 goes to rotation.
        int next = ((state | 0x79) << 1) - (state ^ 0x79);
        int counter = next % 128;
        rotation = counter;
        String s = summary;
        // counter + 55 goes back into flipState; the field value was read before this update, so
        // the counters do not affect what is returned.
        int after = ((counter | 0x37) << 1) - (counter ^ 0x37);
        flipState = after % 128;
        return s;
    }

    public String getSubject() {
        int state = rotation;
        int low = state & 1;
        // rest is state ^ 1 and carry is twice state & 1, so next on the next line is rotation +
        // 1.
        int rest = ~low & (state | 1);
        int carry = low << 1;
        int next = ((rest | carry) << 1) - (carry ^ rest);
        flipState = next % 128;
        String s = subject;
        int or = state | 0x2f;
        // 2(state | 0x2f) minus (state ^ 0x2f) gives rotation + 47 for flipState, again from the
        // original rotation.
        int after = (or << 1) - ~-(~(state & 0x2f) & or) - 1;
        flipState = after % 128;
        if (after % 2 == 0) {
            return s;
        }
        int fail = 56 / 0;
        return s;
    }

    public String getTitle() {
        int state = flipState;
        // ~state & 7 | state & ~7 is state ^ 7 and the ~-x - 1 pair subtracts x, so next = 2(state
        // | 7) - (state ^ 7) = flipState + 7.
        int next = ((state | 7) << 1) - ~-(~state & 7 | state & ~7) - 1;
        rotation = next % 128;
        if (next % 2 != 0) {
            return title;
        }
        throw null;
    }

    public String getPath() {
        int state = rotation;
        int flipped = state & ~0x33 | ~state & 0x33;
        int carry = (state & 0x33) << 1;
        // flipped plus carry is rotation + 51; from rotation 1 that is 52, even.
        int next = (flipped ^ carry) + ((carry & flipped) << 1);
        int counter = next % 128;
        flipState = counter;
        if (next % 2 == 0) {
            String s = path;
            // Adding 116 then subtracting one gives counter + 115; with counter 52 that is 167,
            // stored in rotation as 39.
            counter += 116;
            int after = counter - 1;
            rotation = after % 128;
            if (after % 2 != 0) {
                return s;
            }
            throw null;
        }
        throw null;
    }

    public String getDescription(){
        int state = flipState;
        int low = state & 0x7b;
        int high = state ^ 0x7b | low;
        // high is state | 0x7b, so 2(low | high) - (low ^ high) is low + high = flipState + 123.
        int next = ((low | high) << 1) - (low ^ high);
        rotation = next % 128;
        String s = description;
        // Arith.add receives the two halves of flipState + 0x2c plus two further arguments; its
        // result modulo 128 replaces the rotation value just stored.
        int after = Arith.add(state & 0x2c, state | 0x2c, 0, -1);
        rotation = after % 128;
        return s;
    }

    public String getUrl(){
        int state = flipState;
        // (a & b) + (a | b) is a + b, so next = flipState + 87; the field is read only on the odd
        // branch.
        int next = (state & 0x57) + (state | 0x57);
        int counter = next % 128;
        rotation = counter;
        if (next % 2 != 0) {
            String s = url;
            // counter + 79 goes to flipState; from counter 87 that is 166, stored as 38, and 166
            // is even.
            counter += 79;
            flipState = counter % 128;
            if (counter % 2 == 0) {
                return s;
            }
            throw null;
        }
        throw null;
    }

    public String getLink() {
        int state = rotation;
        int low = state & 0x33;
        int high = -(-(state ^ 0x33 | low));
        // high is rotation | 0x33, and (low & high) + (high | low) is low + high, so next =
        // rotation + 51.
        int next = (low & high) + (high | low);
        // The chained assignment stores next % 128 into flipState and keeps the same value in
        // counter.
        int counter = flipState = next % 128;
        String s = link;
        // counter + 35 goes to rotation.
        int after = counter + 36 - 1;
        rotation = after % 128;
        return s;
    }

    public String getLabel(){
        int state = rotation;
        // rotation + 117 into flipState.
        int next = state + 117;
        flipState = next % 128;
        String s = label;
        int low = state & 5;
        // low - ~x - 1 is low + x with x = rotation | 5, so after = rotation + 5, from the
        // original rotation and replacing the value stored above.
        int after = low - ~(state ^ 5 | low) - 1;
        flipState = after % 128;
        return s;
    }

    public String getCategory(){
        int state = flipState;
        int low = state & 5;
        int high = -(-(state ^ 5 | low));
        // Same add pattern as getLink: rotation = flipState + 5.
        int next = (low & high) + (high | low);
        int counter = rotation = next % 128;
        String s = category;
        // counter + 49 goes to flipState.
        int after = counter + 50 - 1;
        flipState = after % 128;
        return s;
    }

    public String getNote(){
        int state = flipState;
        int low = state & 0x1b;
        int high = -(-(state | 0x1b));
        // high is flipState | 0x1b, and low ^ high plus twice low & high is their sum, so next =
        // flipState + 27.
        int next = (low ^ high) + ((low & high) << 1);
        rotation = next % 128;
        String s = note;
        // flipState + 75, which replaces the rotation stored two lines earlier.
        int after = (state ^ 0x4b) + ((state & 0x4b) << 1);
        rotation = after % 128;
        return s;
    }

    public List<String> getTags() {
        int state = rotation;
        // rotation + 39 into flipState.
        int next = (state & 0x27) + (state | 0x27);
        flipState = next % 128;
        List<String> list = tags;
        int low = state & 0x5d;
        // low + (state ^ 0x5d | low) is rotation + 93, again replacing flipState.
        int after = low + (state ^ 0x5d | low);
        flipState = after % 128;
        if (after % 2 == 0) {
            return list;
        }
        throw null;
    }

    public List<String> getItems() {
        int state = rotation;
        // rotation + 49 into flipState; the list is read only on the even branch.
        int next = (state & 0x31) + (state | 0x31);
        flipState = next % 128;
        if (next % 2 == 0) {
            List<String> list = items;
            // rotation + 69 replaces flipState before the list is returned.
            int after = (state ^ 0x45) + ((state & 0x45) << 1);
            flipState = after % 128;
            return list;
        }
        throw null;
    }

    @Override
    public BaseModel wrap(JSONObject wrap){
        int state = flipState;
        int xor = state ^ 0x4b;
        int carry = (state & 0x4b) << 1;
        // xor plus carry is flipState + 75, and the shift-subtract form returns that sum into
        // rotation.
        int next = ((xor | carry) << 1) - (carry ^ xor);
        rotation = next % 128;
        if (next % 2 != 0) {
            // On this branch the populated instance itself is returned, typed as BaseModel.
            return readFrom(wrap);
        }
        readFrom(wrap);
        throw null;
    }

    /**
     * Populates this instance from json: the base class first gets the object through super.wrap,
     * then each field is read with getTyped or getList under a key from decodeString. Each
     * (length, offset, salt) triple used here matches the one toJson uses for the same field, so a
     * value written by toJson comes back into the same field. Returns this so parse can chain it
     * after the constructor.
     */
    public Transport readFrom(JSONObject json) {
        int state = rotation;
        // (state ^ 0x50) + 2(state & 0x50) is rotation + 80, and the - 0 - 1 tail makes it
        // rotation + 79.
        int next = (state ^ 0x50) + ((state & 0x50) << 1) - 0 - 1;
        flipState = next % 128;
        // Called through super so that the wrap override in this class, which itself calls
        // readFrom, is not reentered.
        super.wrap(json);
        // Key slices sit back to back: each offset is the previous offset plus the previous
        // length, 0 + 15 = 15, 15 + 15 = 30, 30 + 10 = 40, up to 169 + 32 = 201. intern returns
        // the pooled instance of each key string, and every text field is read with false and
        // String.class.
        this.summary = getTyped(decodeString(15, 0, '\0').intern(), false, String.class);
        this.subject = getTyped(decodeString(15, 15, '\0').intern(), false, String.class);
        this.description = getTyped(decodeString(10, 30, '\0').intern(), false, String.class);
        this.url = getTyped(decodeString(14, 40, '\u606a').intern(), false, String.class);
        this.label = getTyped(decodeString(12, 54, '\0').intern(), false, String.class);
        this.category = getTyped(decodeString(13, 66, '\u7f6a').intern(), false, String.class);
        this.link = getTyped(decodeString(11, 79, '\0').intern(), false, String.class);
        this.note = getTyped(decodeString(20, 90, '\0').intern(), false, String.class);
        this.title = getTyped(decodeString(16, 110, '\uf41d').intern(), false, String.class);
        this.path = getTyped(decodeString(15, 126, '\0').intern(), false, String.class);
        // The two list fields go through getList with element type String.class instead of
        // getTyped.
        this.items = getList(decodeString(28, 141, '\u7256').intern(), false, String.class);
        this.tags = getList(decodeString(32, 169, '\0').intern(), false, String.class);
        int current = rotation;
        // Both halves reduce to 2(current | 0x47) - (current ^ 0x47), that is rotation + 71,
        // stored in flipState.
        int after = ((current ^ 0x47 | current & 0x47) << 1) - ~-(~current & 0x47 | current & ~0x47) - 1;
        flipState = after % 128;
        return this;
    }

    /**
     * Puts every field on top of super.toJson's object, under the same decoded keys readFrom
     * reads; JSONObject.put returns the object, so the calls chain. In org.json, put with a null
     * value removes the key, so null fields are left out of the result. Any throwable from the
     * chain is rethrown unchanged.
     */
    @Override
    public JSONObject toJson(){
        try {
            // sum is flipState + 98 and the shift form subtracts one, so rotation = flipState +
            // 97.
            int sum = flipState + 99 - 1;
            int next = ((sum | 0xffffffff) << 1) - ~sum;
            rotation = next % 128;
            JSONObject json = super.toJson()
                    .put(decodeString(15, 0, '\0').intern(), summary)
                    .put(decodeString(15, 15, '\0').intern(), subject)
                    .put(decodeString(10, 30, '\0').intern(), description)
                    .put(decodeString(14, 40, '\u606a').intern(), url)
                    .put(decodeString(12, 54, '\0').intern(), label)
                    .put(decodeString(13, 66, '\u7f6a').intern(), category)
                    .put(decodeString(11, 79, '\0').intern(), link)
                    .put(decodeString(20, 90, '\0').intern(), note)
                    .put(decodeString(16, 110, '\uf41d').intern(), title)
                    .put(decodeString(15, 126, '\0').intern(), path)
                    .put(decodeString(28, 141, '\u7256').intern(), items)
                    .put(decodeString(32, 169, '\0').intern(), tags);
            int state = flipState;
            // (a & b) + (a | b) is a + b, so rotation becomes flipState + 37 before returning.
            int after = (state & 0x25) + (state | 0x25);
            rotation = after % 128;
            return json;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Compares the twelve fields in declaration order, each through its getter on both objects,
     * and stops at the first difference. Two nulls match and a single null does not. Non-null
     * values are compared by reflectively invoking, on this side's value, the method named by
     * methodName, found on Object with one Object parameter, and unboxing its Boolean result.
     * Labelled blocks steer control: depending on the block, a break either moves on to the next
     * field or jumps to a tail that returns false.
     */
    @Override
    public boolean equals(Object that) {
        try {
            int start = flipState;
            // flipped is flipState ^ 0x2f and startCarry twice the shared bits; their sum,
            // flipState + 47, goes to rotation.
            int startFlipped = start & ~0x2f | ~start & 0x2f;
            int startCarry = -(-((start & 0x2f) << 1));
            int startNext = ((startFlipped | startCarry) << 1) - (startCarry ^ startFlipped);
            rotation = startNext % 128;
            // Decoded once per call from six characters at offset 203 and reused for every field
            // comparison below.
            String methodName = decodeString(6, 203, '\u7e5e').intern();
            // Identity shortcut: the same reference skips all field work and goes to the tail at
            // the end of the method.
            if (that != this) {
                // Anything not a Transport, including null because instanceof is false for null,
                // goes to the false return after this block.
                if (that instanceof Transport) {
                    Transport other = (Transport) that;
                    // matchesType is called on the other object with this as argument, so it tests
                    // this from the other object's side.
                    if (!other.matchesType(this)) {
                        int state = flipState;
                        int low = state & 0x7d;
                        // ((state | 0x7d) & ~low) is state ^ 0x7d, so rotation = flipState + 125
                        // on this exit.
                        int next = ((state | 0x7d) & ~low) + (low << 1);
                        rotation = next % 128;
                        return false;
                    }
                    // The getters also move the counters, so each field comparison changes
                    // rotation and flipState several times before any value is examined.
                    String ownSummary = getSummary();
                    String otherSummary = other.getSummary();
                    // Both summaries null counts as a match and comparison continues; only this
                    // side null with the other set ends it.
                    if (ownSummary == null) {
                        int state = rotation;
                        int low = state & 0x1b;
                        int high = state ^ 0x1b | low;
                        // high is rotation | 0x1b, so next = rotation + 27 for flipState.
                        int next = ((low | high) << 1) - (high ^ low);
                        flipState = next % 128;
                        if (otherSummary != null) {
                            return false;
                        }
                    } else {
                        int state = rotation;
                        int low = state & 0x15;
                        int high = -(-(state ^ 0x15 | low));
                        // high is rotation | 0x15, so flipState = rotation + 21.
                        int next = ((low | high) << 1) - (high ^ low);
                        flipState = next % 128;
                        boolean same;
                        try {
                            Object[] args = {otherSummary};
                            // getMethod finds the public method by name and parameter type on
                            // Object; invoke then dispatches on ownSummary's run-time class, so
                            // String's own override of that method is the one that runs.
                            same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownSummary, args);
                        } catch (Throwable e) {
                            // Method.invoke wraps anything the called method throws in
                            // InvocationTargetException; unwrapping with getCause lets the
                            // original exception escape, while reflection failures without a cause
                            // are thrown as they are. Every reflective call in this method uses
                            // the same unwrap.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (!same) {
                            return false;
                        }
                    }
                    String ownSubject = getSubject();
                    String otherSubject = other.getSubject();
                    // A break out of subjectCheck means the subjects match and comparison moves on
                    // to description; leaving the block any other way reaches the tail below that
                    // returns false.
                    subjectCheck:
                    {
                        if (ownSubject != null) {
                            int state = flipState;
                            // 2(flipState | 0x40) - (flipState ^ 0x40) is flipState + 64, and the
                            // next line subtracts one, so rotation = flipState + 63.
                            int sum = ((state | 0x40) << 1) - (state ^ 0x40);
                            int next = ((sum | 0xffffffff) << 1) - ~sum;
                            rotation = next % 128;
                            boolean odd = next % 2 != 0;
                            try {
                                if (!odd) {
                                    Object[] args = new Object[1];
                                    args[1] = otherSubject;
                                    Class<Object> type = Object.class;
                                    Class[] types = new Class[1];
                                    types[1] = Object.class;
                                    if ((Boolean) type.getMethod(methodName, types).invoke(ownSubject, args)) {
                                        break subjectCheck;
                                    }
                                } else {
                                    Object[] args = {otherSubject};
                                    if ((Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownSubject, args)) {
                                        break subjectCheck;
                                    }
                                }
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else {
                            int state = flipState;
                            int low = state & 0x21;
                            // (state | 0x21) & ~low is state ^ 0x21, and - ~(low << 1) - 1 adds
                            // twice low, so next = flipState + 33.
                            int next = ((state | 0x21) & ~low) - ~(low << 1) - 1;
                            int counter = next % 128;
                            rotation = counter;
                            if (next % 2 == 0) {
                                throw null;
                            }
                            // Both subjects null is a match and continues with description.
                            if (otherSubject == null) {
                                break subjectCheck;
                            }
                            int shared = counter & 0x21;
                            // shared - ~(union) - 1 is counter + 0x21, so flipState = counter + 33
                            // before the false tail.
                            int after = shared - ~(counter ^ 0x21 | shared) - 1;
                            flipState = after % 128;
                        }
                        // Reached when the subjects differ or only one is null; rotation + 111
                        // goes to flipState before false is returned.
                        int exit = rotation + 111;
                        flipState = exit % 128;
                        if (exit % 2 == 0) {
                            return false;
                        }
                        throw null;
                    }
                    String ownDescription = getDescription();
                    String otherDescription = other.getDescription();
                    if (ownDescription == null) {
                        // rotation + 91 into flipState; a null description matches only a null
                        // description.
                        int next = rotation + 91;
                        int counter = next % 128;
                        flipState = counter;
                        if (otherDescription != null) {
                            int low = counter & 0x7b;
                            int high = -(-(counter ^ 0x7b | low));
                            // high is counter | 0x7b, so rotation = counter + 123 before returning
                            // false.
                            int after = ((low | high) << 1) - (low ^ high);
                            rotation = after % 128;
                            return false;
                        }
                    } else {
                        int state = flipState;
                        int low = state & 7;
                        int high = -(-(state ^ 7 | low));
                        // high is flipState | 7, so rotation = flipState + 7.
                        int next = ((low | high) << 1) - (high ^ low);
                        rotation = next % 128;
                        boolean same;
                        try {
                            Object[] args = {otherDescription};
                            same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownDescription, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (!same) {
                            return false;
                        }
                    }
                    String ownUrl = getUrl();
                    String otherUrl = other.getUrl();
                    // Unlike subjectCheck, a break here signals a mismatch: it skips every later
                    // field and reaches the false return at the end of the instanceof branch,
                    // while normal flow continues to label and the remaining fields inside the
                    // block.
                    urlCheck:
                    {
                        if (ownUrl == null) {
                            int state = rotation;
                            int or = state | 0x59;
                            int doubled = or << 1;
                            // doubled is 2(rotation | 0x59) and diff is -(rotation ^ 0x59); the
                            // next line adds them, giving rotation + 89 for flipState.
                            int diff = -(or & ~(state & 0x59));
                            int next = (doubled & diff) + (diff | doubled);
                            flipState = next % 128;
                            if (otherUrl != null) {
                                int low = state & 0x37;
                                int high = -(-(state ^ 0x37 | low));
                                // high is rotation | 0x37, so flipState = rotation + 55 before the
                                // mismatch break.
                                int after = (low ^ high) + ((low & high) << 1);
                                flipState = after % 128;
                                break urlCheck;
                            }
                        } else {
                            int state = flipState;
                            int sum = (state & 0x1c) + (state | 0x1c);
                            // sum is flipState + 28 and adding (sum | -1) subtracts one, so
                            // rotation = flipState + 27.
                            int next = (sum & ~0) + (sum | 0xffffffff);
                            rotation = next % 128;
                            boolean same;
                            try {
                                Object[] args = {otherUrl};
                                same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownUrl, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (!same) {
                                break urlCheck;
                            }
                        }
                        String ownLabel = getLabel();
                        String otherLabel = other.getLabel();
                        // The two invocation branches below are identical, so the label result
                        // does not depend on the parity of next.
                        if (ownLabel != null) {
                            int state = rotation;
                            int sum = ((state | 2) << 1) - (state ^ 2);
                            // sum is rotation + 2, minus one, so flipState = rotation + 1.
                            int next = (sum & ~0) + (sum | 0xffffffff);
                            flipState = next % 128;
                            boolean odd = next % 2 != 0;
                            try {
                                if (odd) {
                                    Object[] args = {otherLabel};
                                    if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownLabel, args)) {
                                        return false;
                                    }
                                } else {
                                    Object[] args = {otherLabel};
                                    if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownLabel, args)) {
                                        return false;
                                    }
                                }
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else {
                            int state = rotation;
                            // 2(rotation | 0x5f) minus (rotation ^ 0x5f) is rotation + 95.
                            int next = ((state | 0x5f) << 1) - ~-(state ^ 0x5f) - 1;
                            int counter = next % 128;
                            flipState = counter;
                            if (otherLabel != null) {
                                counter += 118;
                                // counter + 118 - 1 = counter + 117 goes to rotation before
                                // returning false.
                                int after = counter - 1;
                                rotation = after % 128;
                                return false;
                            }
                        }
                        String ownCategory = getCategory();
                        String otherCategory = other.getCategory();
                        // A break here means the categories match and control goes on to link;
                        // falling out of the block reaches the false return after it.
                        categoryCheck:
                        {
                            if (ownCategory == null) {
                                int state = flipState;
                                // 2(flipState | 0x2b) - (flipState ^ 0x2b) = flipState + 43.
                                int next = ((state ^ 0x2b | state & 0x2b) << 1) - (~state & 0x2b | state & ~0x2b);
                                int counter = next % 128;
                                rotation = counter;
                                if (next % 2 == 0) {
                                    throw null;
                                }
                                // Both categories null is a match.
                                if (otherCategory == null) {
                                    break categoryCheck;
                                }
                                int xor = counter ^ 0x65;
                                int carry = (counter & 0x65) << 1;
                                // xor plus carry is counter + 0x65, so flipState = counter + 101
                                // before the false return.
                                int after = ((xor | carry) << 1) - (xor ^ carry);
                                flipState = after % 128;
                            } else {
                                int state = rotation;
                                int xor = state ^ 0x37;
                                int carry = -(-((state & 0x37) << 1));
                                // xor plus carry is rotation + 55 for flipState, which the
                                // BitOps.combine result then replaces.
                                int next = ((xor | carry) << 1) - (xor ^ carry);
                                flipState = next % 128;
                                // BitOps.combine takes next, the original rotation and three
                                // constants; only the parity of its result picks the branch below.
                                int mixed = BitOps.combine(next, 2, state, 116, 1);
                                flipState = mixed % 128;
                                boolean even = mixed % 2 == 0;
                                try {
                                    if (even) {
                                        Object[] args = {otherCategory};
                                        if ((Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownCategory, args)) {
                                            break categoryCheck;
                                        }
                                    } else {
                                        Object[] args = new Object[0];
                                        args[0] = otherCategory;
                                        if ((Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownCategory, args)) {
                                            break categoryCheck;
                                        }
                                    }
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            int state = flipState;
                            int flipped = state & ~0x4d | ~state & 0x4d;
                            int carry = -(-((state & 0x4d) << 1));
                            // flipped plus carry is flipState + 77, stored in rotation before
                            // returning false.
                            int next = ((flipped | carry) << 1) - (carry ^ flipped);
                            rotation = next % 128;
                            return false;
                        }
                        String ownLink = getLink();
                        String otherLink = other.getLink();
                        if (ownLink != null) {
                            int state = rotation;
                            int low = state & 0x47;
                            // low - ~(state ^ 0x47 | low) - 1 is (state & 0x47) + (state | 0x47),
                            // so flipState = rotation + 71.
                            int next = low - ~(state ^ 0x47 | low) - 1;
                            flipState = next % 128;
                            boolean same;
                            try {
                                Object[] args = {otherLink};
                                same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownLink, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (!same) {
                                return false;
                            }
                        } else {
                            // flipState + 21 into rotation; a null link matches only a null link.
                            int next = flipState + 22 - 1;
                            rotation = next % 128;
                            if (otherLink != null) {
                                return false;
                            }
                        }
                        String ownNote = getNote();
                        String otherNote = other.getNote();
                        // Nested labels: noteEqual is left when the notes match, which continues
                        // with title; noteCheck is left when they differ, which skips everything
                        // up to the false return after this block.
                        noteCheck:
                        {
                            noteEqual:
                            {
                                if (ownNote == null) {
                                    int state = rotation;
                                    int flipped = state & ~0x1f | ~state & 0x1f;
                                    int carry = -(-((state & 0x1f) << 1));
                                    // flipped plus carry is rotation + 31, written to flipState.
                                    int next = ((flipped | carry) << 1) - (carry ^ flipped);
                                    int counter = next % 128;
                                    flipState = counter;
                                    if (next % 2 != 0) {
                                        int fail = 61 / 0;
                                        if (otherNote == null) {
                                            break noteEqual;
                                        }
                                    } else if (otherNote == null) {
                                        break noteEqual;
                                    }
                                    // Reached when ownNote is null and otherNote is not; counter +
                                    // 0x33 = counter + 51 goes to rotation before the mismatch
                                    // break.
                                    int low = counter & 0x33;
                                    int high = -(-(counter ^ 0x33 | low));
                                    int after = (low ^ high) + ((low & high) << 1);
                                    rotation = after % 128;
                                    break noteCheck;
                                }
                                int state = flipState;
                                int xor = state ^ 0x4d;
                                // doubled is 2(flipState | 0x4d) because (state & 0x4d | xor) is
                                // state | 0x4d.
                                int doubled = (state & 0x4d | xor) << 1;
                                int negated = -xor;
                                // Adding doubled and negated = -(flipState ^ 0x4d) gives flipState
                                // + 77 for rotation.
                                int next = (doubled & negated) + (doubled | negated);
                                rotation = next % 128;
                                boolean even = next % 2 == 0;
                                try {
                                    if (even) {
                                        Object[] args = {otherNote};
                                        Class<Object> type = Object.class;
                                        Class[] types = new Class[0];
                                        types[0] = Object.class;
                                        if (!(Boolean) type.getMethod(methodName, types).invoke(ownNote, args)) {
                                            break noteCheck;
                                        }
                                    } else {
                                        Object[] args = {otherNote};
                                        if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownNote, args)) {
                                            break noteCheck;
                                        }
                                    }
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            String ownTitle = getTitle();
                            String otherTitle = other.getTitle();
                            // A break here means the titles match and comparison continues with
                            // path; falling out of the block returns false.
                            titleCheck:
                            {
                                if (ownTitle == null) {
                                    int sum = rotation + 120;
                                    // rotation + 120 minus one, so flipState = rotation + 119.
                                    int next = ((sum | 0xffffffff) << 1) - ~sum;
                                    flipState = next % 128;
                                    if (otherTitle == null) {
                                        break titleCheck;
                                    }
                                } else {
                                    int state = flipState;
                                    int low = state & 0x1d;
                                    // low + (state ^ 0x1d | low) is flipState + 29.
                                    int next = low + (state ^ 0x1d | low);
                                    int counter = next % 128;
                                    rotation = counter;
                                    int shared = counter & 0x7d;
                                    int union = counter ^ 0x7d | shared;
                                    // shared + union is counter + 0x7d, so flipState = counter +
                                    // 125.
                                    int after = (shared & union) + (union | shared);
                                    flipState = after % 128;
                                    boolean odd = after % 2 != 0;
                                    try {
                                        if (odd) {
                                            Object[] args = new Object[0];
                                            args[0] = otherTitle;
                                            Class<Object> type = Object.class;
                                            Class[] types = new Class[0];
                                            types[1] = Object.class;
                                            if ((Boolean) type.getMethod(methodName, types).invoke(ownTitle, args)) {
                                                break titleCheck;
                                            }
                                        } else {
                                            Object[] args = {otherTitle};
                                            if ((Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownTitle, args)) {
                                                break titleCheck;
                                            }
                                        }
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                }
                                int state = rotation;
                                int low = state & 0x13;
                                int doubled = (state ^ 0x13 | low) << 1;
                                int diff = -((state | 0x13) & ~low);
                                // doubled is 2(rotation | 0x13) and diff is -(rotation ^ 0x13);
                                // the shift form sums them to rotation + 19 for flipState.
                                int next = ((doubled | diff) << 1) - (diff ^ doubled);
                                flipState = next % 128;
                                return false;
                            }
                            String ownPath = getPath();
                            String otherPath = other.getPath();
                            // A break here is a mismatch and reaches the false return just after
                            // the block; matching paths run on to items, tags and the final true.
                            pathCheck:
                            {
                                if (ownPath == null) {
                                    int state = flipState;
                                    int low = state & 0x7b;
                                    // (state ^ 0x7b | low) is state | 0x7b and (state | 0x7b) &
                                    // ~low is state ^ 0x7b, so next = flipState + 123.
                                    int next = ((state ^ 0x7b | low) << 1) - ((state | 0x7b) & ~low);
                                    int counter = next % 128;
                                    rotation = counter;
                                    if (otherPath != null) {
                                        int shared = counter & 0x5b;
                                        // ~shared & (counter | 0x5b) is counter ^ 0x5b and the -
                                        // ~x - 1 tail adds twice shared, so flipState = counter +
                                        // 91.
                                        int after = (~shared & (counter | 0x5b)) - ~(shared << 1) - 1;
                                        flipState = after % 128;
                                        break pathCheck;
                                    }
                                } else {
                                    int state = rotation;
                                    int low = state & 0x75;
                                    // low + (rotation ^ 0x75 | low) is rotation + 117 for
                                    // flipState.
                                    int next = low + (state ^ 0x75 | low);
                                    flipState = next % 128;
                                    boolean same;
                                    try {
                                        Object[] args = {otherPath};
                                        same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownPath, args);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    if (!same) {
                                        break pathCheck;
                                    }
                                }
                                List<String> ownItems = getItems();
                                List<String> otherItems = other.getItems();
                                if (ownItems == null) {
                                    int state = rotation;
                                    // rotation + 55 into flipState; a null items list matches only
                                    // a null one.
                                    int next = (state & 0x37) + (state | 0x37);
                                    flipState = next % 128;
                                    if (otherItems != null) {
                                        return false;
                                    }
                                } else {
                                    // flipState + 99 into rotation.
                                    int next = flipState + 100 - 1;
                                    rotation = next % 128;
                                    boolean same;
                                    try {
                                        Object[] args = {otherItems};
                                        // The same reflective call is made with the list as
                                        // receiver, so it dispatches to the List implementation
                                        // held in items.
                                        same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownItems, args);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    if (!same) {
                                        return false;
                                    }
                                }
                                List<String> ownTags = getTags();
                                List<String> otherTags = other.getTags();
                                // Within the field comparison, a break here is the only route to
                                // the final true; falling out of the block returns false.
                                tagsCheck:
                                {
                                    if (ownTags != null) {
                                        int state = rotation;
                                        int low = state & 7;
                                        // low - ~(state ^ 7 | low) - 1 is (state & 7) + (state |
                                        // 7), so flipState = rotation + 7.
                                        int next = low - ~(state ^ 7 | low) - 1;
                                        flipState = next % 128;
                                        boolean even = next % 2 == 0;
                                        try {
                                            if (even) {
                                                Object[] args = {otherTags};
                                                if ((Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownTags, args)) {
                                                    break tagsCheck;
                                                }
                                            } else {
                                                Object[] args = new Object[1];
                                                args[1] = otherTags;
                                                Class<Object> type = Object.class;
                                                Class[] types = new Class[1];
                                                types[1] = Object.class;
                                                if ((Boolean) type.getMethod(methodName, types).invoke(ownTags, args)) {
                                                    break tagsCheck;
                                                }
                                            }
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                    } else {
                                        int state = rotation;
                                        // (state & 0x29) + (state | 0x29) is rotation + 41,
                                        // written to flipState.
                                        int next = (state & 0x29) + (state | 0x29);
                                        int counter = next % 128;
                                        flipState = counter;
                                        if (next % 2 != 0) {
                                            int fail = 93 / 0;
                                            if (otherTags == null) {
                                                break tagsCheck;
                                            }
                                        } else if (otherTags == null) {
                                            break tagsCheck;
                                        }
                                        int flipped = counter & ~0x7b | ~counter & 0x7b;
                                        int carry = (counter & 0x7b) << 1;
                                        // flipped is counter ^ 0x7b and carry twice the shared
                                        // bits, so rotation = counter + 123.
                                        int after = (flipped & carry) + (carry | flipped);
                                        rotation = after % 128;
                                    }
                                    int state = flipState;
                                    int flipped = state & ~9 | ~state & 9;
                                    int carry = (state & 9) << 1;
                                    // flipped plus carry is flipState + 9, stored in rotation
                                    // before returning false.
                                    int next = (flipped ^ carry) + ((carry & flipped) << 1);
                                    rotation = next % 128;
                                    if (next % 2 != 0) {
                                        return false;
                                    }
                                    throw null;
                                }
                                int state = flipState;
                                // All twelve fields matched; rotation = flipState + 65 before
                                // returning true.
                                int next = ((state | 0x41) << 1) - (state ^ 0x41);
                                rotation = next % 128;
                                return true;
                            }
                            // Mismatch tail for pathCheck: rotation + 5 goes to flipState.
                            int next = rotation + 6 - 1;
                            flipState = next % 128;
                            if (next % 2 == 0) {
                                return false;
                            }
                            throw null;
                        }
                        int state = flipState;
                        int doubled = (state ^ 9 | state & 9) << 1;
                        int diff = -(~state & 9 | state & ~9);
                        // Mismatch tail for noteCheck: doubled is 2(flipState | 9) and diff is
                        // -(flipState ^ 9), and the shift form sums them, so rotation = flipState
                        // + 9.
                        int next = ((doubled | diff) << 1) - (diff ^ doubled);
                        rotation = next % 128;
                        if (next % 2 != 0) {
                            return false;
                        }
                        throw null;
                    }
                    int state = flipState;
                    // Mismatch tail for urlCheck: sum is flipState + 58, and the next line
                    // subtracts one, so rotation = flipState + 57.
                    int sum = ((state | 0x3a) << 1) - (state ^ 0x3a);
                    int next = ((sum | 0xffffffff) << 1) - ~sum;
                    rotation = next % 128;
                    if (next % 2 != 0) {
                        return false;
                    }
                    throw null;
                }
                int state = rotation;
                int low = state & 0x33;
                int rest = (state | 0x33) & ~low;
                int carry = low << 1;
                // Reached when that is not a Transport: rest is rotation ^ 0x33 and carry twice
                // the shared bits, so flipState = rotation + 51.
                int next = ((rest | carry) << 1) - (rest ^ carry);
                flipState = next % 128;
                return false;
            }
            int state = flipState;
            int low = state & 0x47;
            int high = -(-(state ^ 0x47 | low));
            // Identity tail: high is flipState | 0x47, so next = flipState + 71 goes to rotation.
            int next = (low ^ high) + ((high & low) << 1);
            int counter = next % 128;
            rotation = counter;
            // BitOps2.add receives the two halves of counter + 0x14 and two further arguments; the
            // parity of its result decides the outcome below.
            int mixed = BitOps2.add(counter & 0x14, counter | 0x14, 0, 1);
            flipState = mixed % 128;
            if (mixed % 2 == 0) {
                return true;
            }
            throw null;
        } catch (Throwable throwable) {
            // Checked exceptions unwrapped from the reflective calls above leave equals here
            // unchanged, although equals declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Folds the twelve fields into one int in declaration order: the running value starts as base
     * plus the summary hash, and for each later field it is multiplied by 59 and that field's hash
     * added. A field's hash comes from reflectively invoking, with no arguments, the method named
     * by methodName and unboxing its Integer; a null field adds a constant instead. The bit
     * expressions between steps evaluate to plain sums, and int arithmetic wraps silently on
     * overflow.
     */
    @Override
    public int hashCode() {
        try {
            // rotation + 111 into flipState; its parity, kept in entryParity, picks the method
            // name and base below.
            int entry = rotation + 111;
            flipState = entry % 128;
            int entryParity = entry % 2;
            // tagsHash keeps 43 when tags is null, because the null branch for tags never assigns
            // it.
            int tagsHash = 43;
            String methodName;
            int base;
            int summaryHash;
            summaryCheck:
            {
                String summaryValue;
                summaryPresent:
                {
                    // Odd parity decodes the name from offset 10958 and uses base 23; even parity
                    // decodes eight characters from offset 209, the slice right after the
                    // six-character equals name at 203, and uses base 59.
                    if (entryParity != 0) {
                        methodName = decodeString(112, 10958, '\u38ba').intern();
                        summaryValue = getSummary();
                        base = 23;
                        if (summaryValue != null) {
                            break summaryPresent;
                        }
                    } else {
                        methodName = decodeString(8, 209, '\u38ba').intern();
                        summaryValue = getSummary();
                        if (summaryValue != null) {
                            base = 59;
                            break summaryPresent;
                        }
                        base = 59;
                    }
                    int state = rotation;
                    int low = state & 0x5f;
                    int high = -(-(state ^ 0x5f | low));
                    // high is rotation | 0x5f and (low & high) + (high | low) is low + high, so
                    // flipState = rotation + 95; a null summary contributes 43.
                    int next = (low & high) + (high | low);
                    flipState = next % 128;
                    summaryHash = 43;
                    break summaryCheck;
                }
                int state = flipState;
                int low = state & 0x6f;
                // low + (state ^ 0x6f | low) is flipState + 111, stored in rotation.
                int next = low + (state ^ 0x6f | low);
                int counter = next % 128;
                rotation = counter;
                int shared = counter & 0x49;
                // (counter | 0x49) & ~shared is counter ^ 0x49 and the tail adds twice shared, so
                // flipState = counter + 73.
                int after = ((counter | 0x49) & ~shared) - ~(shared << 1) - 1;
                flipState = after % 128;
                try {
                    // getMethod treats null parameter types as none and invoke accepts null
                    // arguments for a no-argument method, so this calls methodName with no
                    // arguments on summaryValue.
                    summaryHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(summaryValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // rotation + 27 into flipState.
                int exit = rotation + 28 - 1;
                flipState = exit % 128;
            }
            // -(-x) is x, so summaryTerm is summaryHash.
            int summaryTerm = -(-summaryHash);
            int summaryCommon = base & summaryTerm;
            // 2(base | summaryTerm) - (base ^ summaryTerm) is base + summaryTerm; with base 59 and
            // a null summary this is 59 + 43 = 102.
            int withSummary = ((base ^ summaryTerm | summaryCommon) << 1) - ((summaryTerm | base) & ~summaryCommon);
            String subjectValue = getSubject();
            // Multiplying by 59 before the next field is added makes the hash depend on field
            // order; continuing the example, 102 * 59 = 6018.
            int scaledSummary = withSummary * 59;
            // Starting value kept only when subject is null and next is odd; otherwise the null
            // branch sets 43, or the non-null branch sets the invoked result when next is even.
            int subjectHash = 72;
            if (subjectValue != null) {
                int state = rotation;
                // 2(rotation | 0x13) - (rotation ^ 0x13) is rotation + 19, written to flipState.
                int next = ((state | 0x13) << 1) - (state ^ 0x13);
                flipState = next % 128;
                boolean odd = next % 2 != 0;
                try {
                    if (odd) {
                        ((Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(subjectValue, (Object[]) null)).intValue();
                        throw null;
                    }
                    subjectHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(subjectValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int state = rotation;
                int sum = (state ^ 0x5e) + ((state & 0x5e) << 1);
                // sum is rotation + 94 and the shift form subtracts one, so flipState = rotation +
                // 93.
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                flipState = next % 128;
                if (next % 2 == 0) {
                    subjectHash = 43;
                }
            }
            int subjectTerm = -(-subjectHash);
            int subjectCommon = scaledSummary & subjectTerm;
            int subjectUnion = -(-(subjectTerm ^ scaledSummary | subjectCommon));
            // union is scaledSummary | subjectHash, and common plus union is their sum; in the
            // example 6018 + 43 = 6061 when subject contributes 43.
            int withSubject = (subjectCommon & subjectUnion) + (subjectUnion | subjectCommon);
            String descriptionValue = getDescription();
            int scaledSubject = withSubject * 59;
            int descriptionHash;
            if (descriptionValue == null) {
                int state = rotation;
                // rotation ^ 0x53 plus twice the shared bits is rotation + 83; its parity picks
                // the null constant 117 or 43.
                int next = (state & ~0x53 | ~state & 0x53) + ((state & 0x53) << 1);
                flipState = next % 128;
                descriptionHash = next % 2 != 0 ? 117 : 43;
            } else {
                int state = rotation;
                // 2(rotation | 0x71) - (rotation ^ 0x71) is rotation + 113, written to flipState.
                int next = ((state | 0x71) << 1) - (state ^ 0x71);
                flipState = next % 128;
                boolean odd = next % 2 != 0;
                try {
                    if (odd) {
                        ((Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(descriptionValue, (Object[]) null)).intValue();
                        throw null;
                    }
                    descriptionHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(descriptionValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int descriptionTerm = -(-descriptionHash);
            int descriptionCommon = scaledSubject & descriptionTerm;
            // The -~-(-x) - 1 tail adds x, and x is scaledSubject | descriptionHash, so
            // withDescription = scaledSubject + descriptionHash.
            int withDescription = descriptionCommon - ~-(-(descriptionTerm ^ scaledSubject | descriptionCommon)) - 1;
            String urlValue = getUrl();
            int scaledDescription = withDescription * 59;
            int urlHash;
            if (urlValue == null) {
                int state = rotation;
                // BitOps2.add receives the two halves of rotation + 0x46 plus two further
                // arguments; a null url contributes 43.
                int mixed = BitOps2.add(state ^ 0x46, (state & 0x46) << 1, 0, 1);
                flipState = mixed % 128;
                urlHash = 43;
            } else {
                // rotation + 25 into flipState; its parity picks one of the two invocation
                // branches.
                int next = rotation + 25;
                flipState = next % 128;
                boolean even = next % 2 == 0;
                try {
                    if (even) {
                        urlHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(urlValue, (Object[]) null);
                    } else {
                        urlHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(urlValue, (Object[]) null);
                        int fail = 72 / 0;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int urlTerm = -(-urlHash);
            // xor plus twice the and-part is the sum scaledDescription + urlHash.
            int withUrl = (scaledDescription ^ urlTerm) + ((urlTerm & scaledDescription) << 1);
            String labelValue = getLabel();
            int scaledUrl = withUrl * 59;
            int labelHash;
            if (labelValue == null) {
                int state = rotation;
                // (state & 8) + (state | 8) is rotation + 8, and the next line subtracts one, so
                // flipState = rotation + 7; its parity picks 43 or 121.
                int sum = (state & 8) + (state | 8);
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                flipState = next % 128;
                if (next % 2 == 0) {
                    labelHash = 43;
                } else {
                    labelHash = 121;
                }
            } else {
                int state = rotation;
                int sum = (state ^ 0x14) + ((state & 0x14) << 1);
                // sum is rotation + 20, and ~sum + 2 * sum is sum - 1, so flipState = rotation +
                // 19.
                int next = ~sum + ((sum & ~0) << 1);
                flipState = next % 128;
                try {
                    labelHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(labelValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int current = rotation;
                int flipped = current & ~0x13 | ~current & 0x13;
                int carry = (current & 0x13) << 1;
                // flipped plus carry is rotation + 19 again, written to flipState.
                int after = (flipped & carry) + (carry | flipped);
                flipState = after % 128;
            }
            // (labelHash | -1) is -1 and ~(labelHash & ~0) is ~labelHash, so labelTerm =
            // -~labelHash = labelHash + 1.
            int labelTerm = -((labelHash | 0xffffffff) & ~(labelHash & ~0));
            int labelSum = (scaledUrl & labelTerm) + (labelTerm | scaledUrl);
            // labelSum is scaledUrl + labelHash + 1, and ~labelSum + 2 * labelSum takes the one
            // back off, so withLabel = scaledUrl + labelHash.
            int withLabel = ~labelSum + ((labelSum & ~0) << 1);
            String categoryValue = getCategory();
            int scaledLabel = withLabel * 59;
            int categoryHash;
            if (categoryValue != null) {
                int state = flipState;
                int sum = ((state | 0x62) << 1) - (state ^ 0x62);
                // sum is flipState + 98 and the shift form subtracts one, so rotation = flipState
                // + 97; the following lines add 25 for flipState.
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                int counter = next % 128;
                rotation = counter;
                int flipped = counter & ~0x19 | ~counter & 0x19;
                int carry = -(-((counter & 0x19) << 1));
                int after = (flipped ^ carry) + ((flipped & carry) << 1);
                flipState = after % 128;
                try {
                    categoryHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(categoryValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int sum = flipState + 35 - 1;
                // sum is flipState + 34, and ~sum + 2 * sum is sum - 1, so rotation = flipState +
                // 33; a null category contributes 43.
                int next = ~sum + ((sum & ~0) << 1);
                rotation = next % 128;
                categoryHash = 43;
            }
            int categoryTerm = -(-categoryHash);
            int categoryCommon = scaledLabel & categoryTerm;
            int categoryUnion = -(-(scaledLabel ^ categoryTerm | categoryCommon));
            // union is scaledLabel | categoryHash, and common ^ union plus twice common & union is
            // the sum scaledLabel + categoryHash.
            int withCategory = (categoryCommon ^ categoryUnion) + ((categoryUnion & categoryCommon) << 1);
            String linkValue = getLink();
            int scaledCategory = withCategory * 59;
            int linkHash;
            int linkCounter;
            if (linkValue == null) {
                int state = rotation;
                int flipped = state & ~0x1b | ~state & 0x1b;
                int carry = -(-((state & 0x1b) << 1));
                // flipped plus carry is rotation + 27 for flipState; its parity picks 122 or 43.
                int next = ((flipped | carry) << 1) - (flipped ^ carry);
                flipState = next % 128;
                linkHash = next % 2 != 0 ? 122 : 43;
                // 2(rotation | 0x1a) - (rotation ^ 0x1a) - 1 is rotation + 25, kept aside and
                // written to flipState after the branch.
                linkCounter = ((state | 0x1a) << 1) - (state ^ 0x1a) - 1;
            } else {
                int state = flipState;
                // flipState + 89 into rotation, replaced on the next lines by flipState + 17.
                int next = (state & 0x59) + (state | 0x59);
                rotation = next % 128;
                int low = state & 0x11;
                int after = ((state | 0x11) & ~low) - ~(low << 1) - 1;
                rotation = after % 128;
                try {
                    linkHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(linkValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int current = rotation;
                int flipped = current & ~3 | ~current & 3;
                int carry = (current & 3) << 1;
                // flipped plus carry through the shift form gives rotation + 3 for linkCounter.
                linkCounter = ((flipped | carry) << 1) - (carry ^ flipped);
            }
            // Both branches assign linkCounter, so flipState always receives a value here.
            flipState = linkCounter % 128;
            // scaledCategory - ~linkHash is scaledCategory + linkHash + 1.
            int linkSum = scaledCategory - ~linkHash;
            String noteValue = getNote();
            // ~linkSum + 2 * linkSum is linkSum - 1, so scaledLink is (scaledCategory + linkHash)
            // * 59.
            int scaledLink = (~linkSum + ((linkSum & ~0) << 1)) * 59;
            int noteHash;
            if (noteValue != null) {
                int state = rotation;
                int low = state & 0x11;
                int high = -(-(state | 0x11));
                // high is rotation | 0x11, and 2(low | high) - (high ^ low) is low + high =
                // rotation + 17.
                int next = ((low | high) << 1) - (high ^ low);
                flipState = next % 128;
                try {
                    noteHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(noteValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int state = rotation;
                int sum = state + 34;
                // sum is rotation + 34, minus one, so flipState = rotation + 33; its parity picks
                // 16 or 43.
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                flipState = next % 128;
                noteHash = next % 2 != 0 ? 16 : 43;
                int low = state & 0x55;
                int high = state ^ 0x55 | low;
                // rotation + 85 replaces that flipState value.
                int after = (low ^ high) + ((high & low) << 1);
                flipState = after % 128;
            }
            // (a & b) + (a | b) is the sum scaledLink + noteHash.
            int withNote = (scaledLink & noteHash) + (scaledLink | noteHash);
            String titleValue = getTitle();
            int scaledNote = withNote * 59;
            int titleHash;
            if (titleValue != null) {
                int state = rotation;
                int sum = (state ^ 0x4e) + ((state & 0x4e) << 1);
                // sum is rotation + 78, minus one gives rotation + 77, which the next lines
                // replace with rotation + 9.
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                flipState = next % 128;
                int after = (state & 9) + (state | 9);
                flipState = after % 128;
                try {
                    titleHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(titleValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int state = flipState;
                // (a & b) + (a | b) is flipState + 91 for rotation; an even value picks 109, an
                // odd one 43.
                int next = (state & 0x5b) + (state | 0x5b);
                rotation = next % 128;
                titleHash = next % 2 == 0 ? 109 : 43;
            }
            int titleTerm = -(-titleHash);
            int titleCommon = scaledNote & titleTerm;
            int titleUnion = titleTerm | scaledNote;
            // common plus union is the sum scaledNote + titleHash.
            int withTitle = (titleCommon & titleUnion) + (titleUnion | titleCommon);
            String pathValue = getPath();
            int scaledTitle = withTitle * 59;
            int pathHash;
            if (pathValue == null) {
                int state = flipState;
                int xor = state ^ 0x25;
                int carry = (state & 0x25) << 1;
                // (xor & carry) + (carry | xor) is xor + carry = flipState + 37; odd gives 43 and
                // even 78.
                int next = (xor & carry) + (carry | xor);
                rotation = next % 128;
                if (next % 2 != 0) {
                    pathHash = 43;
                } else {
                    pathHash = 78;
                }
            } else {
                int state = flipState;
                int low = state & 0x77;
                // (state | 0x77) & ~low is state ^ 0x77, plus twice low, so rotation = flipState +
                // 119.
                int next = ((state | 0x77) & ~low) + (low << 1);
                rotation = next % 128;
                boolean even = next % 2 == 0;
                try {
                    if (even) {
                        ((Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(pathValue, (Object[]) null)).intValue();
                        throw null;
                    }
                    pathHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(pathValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // 2(scaledTitle | pathHash) - (pathHash ^ scaledTitle) is their sum.
            int withPath = ((scaledTitle | pathHash) << 1) - (pathHash ^ scaledTitle);
            List<String> itemsValue = getItems();
            int scaledPath = withPath * 59;
            int itemsHash;
            if (itemsValue != null) {
                int state = flipState;
                int sum = ((state | 0xa) << 1) - (state ^ 0xa);
                // sum is flipState + 10, minus one, so rotation = flipState + 9.
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                int counter = next % 128;
                rotation = counter;
                int total = (counter & 0x66) + (counter | 0x66);
                // total is counter + 102, and adding (total | -1) subtracts one, so flipState =
                // counter + 101.
                int after = (total & ~0) + (total | 0xffffffff);
                flipState = after % 128;
                try {
                    itemsHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(itemsValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int current = rotation;
                // rotation + 13 into flipState.
                int last = ((current | 0xd) << 1) - (current ^ 0xd);
                flipState = last % 128;
            } else {
                int state = flipState;
                int low = state & 0x4d;
                int rest = ~low & (state | 0x4d);
                int carry = low << 1;
                // rest is flipState ^ 0x4d and carry twice the shared bits, so rotation =
                // flipState + 77, which the next pair replaces with flipState + 25; a null items
                // list contributes 43.
                int next = (rest ^ carry) + ((carry & rest) << 1);
                rotation = next % 128;
                int shared = state & 0x19;
                int after = shared + (state ^ 0x19 | shared);
                rotation = after % 128;
                itemsHash = 43;
            }
            int itemsCommon = scaledPath & itemsHash;
            int itemsUnion = -(-(itemsHash ^ scaledPath | itemsCommon));
            // common plus union gives scaledPath + itemsHash.
            int withItems = (itemsCommon & itemsUnion) + (itemsUnion | itemsCommon);
            List<String> tagsValue = getTags();
            int scaledItems = withItems * 59;
            int tagsCounter;
            if (tagsValue == null) {
                int state = flipState;
                int flipped = state & ~0x73 | ~state & 0x73;
                int carry = -(-((state & 0x73) << 1));
                // flipped plus carry through the shift form is flipState + 115 for rotation.
                int next = ((flipped | carry) << 1) - (flipped ^ carry);
                rotation = next % 128;
                int doubled = (state | 0x1f) << 1;
                int diff = -(state ^ 0x1f);
                // doubled = 2(flipState | 0x1f) plus diff = -(flipState ^ 0x1f) is flipState + 31,
                // which also replaces rotation.
                tagsCounter = (doubled ^ diff) + ((diff & doubled) << 1);
                rotation = tagsCounter % 128;
            } else {
                // rotation + 113 into flipState.
                int next = rotation + 114 - 1;
                flipState = next % 128;
                try {
                    // The only assignment of tagsHash; for a null tags list the 43 set at the top
                    // is used.
                    tagsHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(tagsValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int state = rotation;
                int low = state & 0x4f;
                int high = -(-(state ^ 0x4f | low));
                // high is rotation | 0x4f, so tagsCounter = rotation + 79.
                tagsCounter = (low ^ high) + ((high & low) << 1);
                flipState = tagsCounter % 128;
            }
            int tagsCommon = scaledItems & tagsHash;
            int tagsRest = ~tagsCommon & (scaledItems | tagsHash);
            int tagsCarry = -(-(tagsCommon << 1));
            // tagsRest is scaledItems ^ tagsHash and tagsCarry twice their common bits, so hash is
            // scaledItems + tagsHash with no further multiply by 59.
            int hash = (tagsRest ^ tagsCarry) + ((tagsCarry & tagsRest) << 1);
            int exitState = rotation;
            int exitSum = (exitState & 0x16) + (exitState | 0x16);
            // exitSum is rotation + 22 and the shift form subtracts one, so flipState = rotation +
            // 21; the even branch returns hash.
            int exitNext = ((exitSum | 0xffffffff) << 1) - ~exitSum;
            flipState = exitNext % 128;
            if (exitNext % 2 == 0) {
                return hash;
            }
            throw null;
        } catch (Throwable t) {
            // Checked exceptions unwrapped from the reflective calls leave hashCode here, although
            // hashCode declares none.
            throw rethrow(t);
        }
    }

    /**
     * Renders toJson as text; if a JSONException reaches the catch, the two-character string
     * decoded at offset 201, the slice right after the tags key ending at 169 + 32, is returned
     * instead.
     */
    public String toJsonString(){
        // flipState + 73 into rotation; its parity picks the branch below.
        int next = flipState + 74 - 1;
        rotation = next % 128;
        boolean odd = next % 2 != 0;
        String s;
        try {
            if (false) {
                throw (JSONException) null;
            }
            if (odd) {
                s = toJson().toString();
            } else {
                toJson().toString();
                throw null;
            }
        } catch (JSONException ex2) {
            return decodeString(2, 201, '\0').intern();
        }
        int state = flipState;
        int or = state | 0x11;
        // 2(flipState | 0x11) minus (flipState ^ 0x11) is flipState + 17, stored in rotation.
        int after = (or << 1) - ~-(~(state & 0x11) & or) - 1;
        rotation = after % 128;
        if (after % 2 != 0) {
            return s;
        }
        throw null;
    }

    /**
     * Reports whether that is a Transport; equals calls it on the other object with this as
     * argument. A null that gives false, because instanceof is false for null.
     */
    public boolean matchesType(Object that) {
        int state = flipState;
        // BitOps2.add receives the two halves of flipState + 0x58 and two further arguments; its
        // result goes to rotation and its parity picks the branch.
        int next = BitOps2.add(state & 0x58, state | 0x58, 0, 1);
        rotation = next % 128;
        if (next % 2 != 0) {
            boolean matches = that instanceof Transport;
            int low = state & 0x31;
            // -(-x) is x and low - ~x - 1 is low + x, so after = flipState + 49, using the
            // flipState read at entry.
            int after = low - ~-(-(state ^ 0x31 | low)) - 1;
            rotation = after % 128;
            if (after % 2 != 0) {
                return matches;
            }
            throw null;
        }
        throw null;
    }

    // Decodes a string from the obfuscated character table.
    private static String decodeString (int reserve, int offset, char salt){
        // rotation + 53 into flipState; the parity of step picks the first index the loop fills.
        int step = rotation + 53;
        flipState = step % 128;
        char[] array;
        int i;
        if (step % 2 == 0) {
            // The array holds exactly reserve characters, so the returned string has that length
            // at every call site.
            array = new char[reserve];
            i = 0;
        } else {
            array = new char[reserve];
            i = 1;
        }
        for (; i < reserve; i++) {
            // rotation is not changed inside the loop, so each iteration stores the same value,
            // rotation + 45, into flipState.
            int next = rotation + 45;
            flipState = next % 128;
            // decodeTable[offset + i], i * decodeSeed and salt are combined by XOR in long
            // arithmetic, then narrowed through int to char, keeping the low 16 bits; at i = 0 the
            // seed term is zero. A call reads indices offset through offset + reserve - 1.
            array[i] = (char) (int) (decodeTable[offset + i] ^ i * decodeSeed ^ salt);
        }
        // new String copies the array, so the local buffer is not shared with the returned string.
        return new String(array);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does no run-time check and the original throwable, checked or
        // not, is thrown as is. The RuntimeException return type is never produced; it lets
        // callers write throw rethrow(t) so the compiler sees the catch block end in a throw.
        throw (T) thrown;
    }
}
