/*
 * CardRecord4 is a card data model filled either from a CardRecord6 plus three lookups (an
 * event-bus count query, the activation repository and the card settings repository) or from JSON
 * through the inherited BaseModel wrap/toJson pair. Its JSON keys and the text pieces of toString
 * all come from the static decode routine. equals and hashCode cover the same seven fields and
 * call each field's own comparison or hashing through reflection, using a method name built by
 * decode. wrap and toJson pass identical decode arguments for each key, so a record written by one
 * can be read back by the other.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.snappydb.SnappydbException;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRecord4 extends BaseModel {
    /**
     * Shared by every decode call: each output char mixes one table entry with a position-scaled
     * xorKey and a per-call key char.
     */
    private static char[] charTable = {};
    private static long xorKey = 1562637436852359930L;
    private CardStatus status;
    private CardOperation type;
    private String cardId;
    private String label;
    private String reference;
    private int priority;
    private boolean active;

    /**
     * Defaults keep status and type non-null, so they survive if the public constructor's lookups
     * fail.
     */
    private CardRecord4() {
        this.status = CardStatus.STOPPED;
        this.type = CardOperation.NONE;
    }

    /**
     * Fields are assigned in order, and the catch swallows both exception types. Anything set
     * before a failure keeps its value, and the rest keep defaults: status STOPPED, type NONE,
     * priority 0, active false.
     */
    public CardRecord4(CardRecord6 cardRecord) {
        this();
        try {
            this.cardId = cardRecord.getHolderName();
            this.label = cardRecord.getDisplayName();
            this.reference = cardRecord.getReference();
            this.type = cardRecord.getPaymentMode();
            // The Integer cast unboxes into an int field, so a null result raises
            // NullPointerException, which the catch absorbs and priority stays 0.
            this.priority = (Integer) EventBus2.getOrCreateDefaultBus().request(new CardCountQuery(cardRecord.getHolderName()))
                    .resolveAs(Integer.class, new Integer[]{0});
            this.active = ServiceLocator.getActivationRepository().isActive(cardRecord.getReference());
            this.status = ServiceLocator.getCardRepository().getCardSettings(cardRecord.getHolderName()).getCardStatus();
        } catch (NullPointerException | ClassNameMessageB e) {
        }
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    public boolean equals(Object obj) {
        // The name is decoded once per call and reused for every field comparison below.
        String methodName = decode(6, 159, '\u61aa').intern();
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CardRecord4)) {
            return false;
        }
        CardRecord4 other = (CardRecord4) obj;
        // The reverse canEqual check lets a subclass refuse equality with a plain CardRecord4,
        // keeping equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        String thisCardId = getCardId();
        String otherCardId = other.getCardId();
        // Two nulls count as equal; one null against a non-null is unequal; otherwise the
        // reflective call decides.
        if (thisCardId == null ? otherCardId != null : !callEquals(methodName, thisCardId, otherCardId)) {
            return false;
        }
        String thisLabel = getLabel();
        String otherLabel = other.getLabel();
        if (thisLabel == null ? otherLabel != null : !callEquals(methodName, thisLabel, otherLabel)) {
            return false;
        }
        String thisReference = getReference();
        String otherReference = other.getReference();
        if (thisReference == null ? otherReference != null : !callEquals(methodName, thisReference, otherReference)) {
            return false;
        }
        CardStatus thisStatus = getStatus();
        CardStatus otherStatus = other.getStatus();
        if (thisStatus == null ? otherStatus != null : !callEquals(methodName, thisStatus, otherStatus)) {
            return false;
        }
        if (getPriority() != other.getPriority()) {
            return false;
        }
        if (isActive() != other.isActive()) {
            return false;
        }
        CardOperation thisType = getType();
        CardOperation otherType = other.getType();
        if (thisType == null ? otherType != null : !callEquals(methodName, thisType, otherType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field for field, so equal records hash alike. A null field adds 43 and
        // the boolean adds 79 or 97. Example: a null cardId gives 1*59+43 = 102, and the next step
        // starts from 102*59. The int arithmetic wraps on overflow.
        String methodName = decode(8, 165, '\u5bbe').intern();
        int result = 1;
        String thisCardId = getCardId();
        result = result * 59 + (thisCardId == null ? 43 : callHashCode(methodName, thisCardId));
        String thisLabel = getLabel();
        result = result * 59 + (thisLabel == null ? 43 : callHashCode(methodName, thisLabel));
        String thisReference = getReference();
        result = result * 59 + (thisReference == null ? 43 : callHashCode(methodName, thisReference));
        CardStatus thisStatus = getStatus();
        result = result * 59 + (thisStatus == null ? 43 : callHashCode(methodName, thisStatus));
        result = result * 59 + getPriority();
        result = result * 59 + (isActive() ? 79 : 97);
        CardOperation thisType = getType();
        result = result * 59 + (thisType == null ? 43 : callHashCode(methodName, thisType));
        return result;
    }

    @Override
    public String toString() {
        // getStatus() and getType() are dereferenced directly here, so a null status or type
        // throws NullPointerException. toJson guards status against null instead.
        return decode(22, 60, '\0').intern() + getCardId() + "'" + decode(10, 82, '\u7157').intern() + getLabel()
                + decode(9, 92, '\uf77c').intern() + getReference() + decode(13, 101, '\ub345').intern()
                + getStatus().getValue() + decode(19, 114, '\0').intern() + getPriority()
                + decode(17, 133, '\u1436').intern() + isActive() + decode(9, 150, '\0').intern()
                + getType().getName() + "}";
    }

    public CardOperation getType() {
        return this.type;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setReference(String str) {
        this.reference = str;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // Status is written as its int value and type as its name, matching how wrap parses
            // them back. A null status is stored as a null entry.
            return new JSONObject().put(decode(4, 0, '\0').intern(), getCardId())
                    .put(decode(7, 4, '\0').intern(), getLabel())
                    .put(decode(6, 11, '\0').intern(), getReference())
                    .put(decode(10, 17, '\0').intern(), getStatus() == null ? null : getStatus().getValue())
                    .put(decode(13, 27, '\0').intern(), getPriority())
                    .put(decode(14, 40, '\0').intern(), isActive())
                    .put(decode(6, 54, '\uc021').intern(), getType().getName());
        } catch (JSONException e) {
            // sneakyThrow rethrows the JSONException unchanged; the throw keyword only satisfies
            // the compiler's return check.
            throw sneakyThrow(e);
        }
    }

    public void setStatus(CardStatus cardStatus) {
        this.status = cardStatus;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public int getPriority() {
        return this.priority;
    }

    public CardStatus getStatus() {
        return this.status;
    }

    public String getCardId() {
        return this.cardId;
    }

    public void setCardId(String str) {
        this.cardId = str;
    }

    public void setType(CardOperation cardOperation) {
        this.type = cardOperation;
    }

    // Decodes an encoded string from the character table.
    private static String decode(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The multiply term is zero for i = 0, so the first char is just the table entry XOR
            // key; the cast keeps the low 16 bits.
            chars[i] = (char) (charTable[offset + i] ^ i * xorKey ^ key);
        }
        return new String(chars);
    }

    @Override
    public BaseModel wrap(JSONObject obj) {
        // super.wrap runs before the inherited getString/getInt/getBoolean reads. The keys are
        // read in the same order and with the same decode arguments that toJson writes.
        super.wrap(obj);
        setCardId(getString(decode(4, 0, '\0').intern(), true));
        setLabel(getString(decode(7, 4, '\0').intern(), true));
        setReference(getString(decode(6, 11, '\0').intern(), true));
        // Status arrives as an int and goes through CardStatus.fromInt; type arrives as a name and
        // goes through CardOperation.fromValue.
        setStatus(CardStatus.fromInt(getInt(decode(10, 17, '\0').intern(), true)));
        setPriority(getInt(decode(13, 27, '\0').intern(), true));
        setActive(getBoolean(decode(14, 40, '\0').intern(), true));
        setType(CardOperation.fromValue(getString(decode(6, 54, '\uc021').intern(), true)));
        return this;
    }

    public String getReference() {
        return this.reference;
    }

    public boolean canEqual(Object obj) {
        return obj instanceof CardRecord4;
    }

    /**
     * Private, so active changes only through the public constructor or wrap.
     */
    private void setActive(boolean z) {
        this.active = z;
    }

    public String getLabel() {
        return this.label;
    }

    private static boolean callEquals(String methodName, Object target, Object other) {
        // Looks up the public Object method with a single Object parameter under the given name,
        // runs it on target and unboxes the Boolean result.
        return (Boolean) invokeHidden(target, methodName, new Class<?>[]{Object.class}, new Object[]{other});
    }

    private static int callHashCode(String methodName, Object target) {
        // With null parameter types and null arguments, getMethod and invoke treat the call as a
        // no-argument method.
        return (Integer) invokeHidden(target, methodName, null, null);
    }

    // Method names are stored encoded, so the calls go through reflection.
    private static Object invokeHidden(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            return Object.class.getMethod(methodName, parameterTypes).invoke(target, args);
        } catch (Throwable e) {
            // An InvocationTargetException carries the field's own exception as its cause, and
            // that cause is rethrown. Lookup failures that have no cause are rethrown as they are.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure this cast never fails, so any Throwable escapes without a throws
        // declaration.
        throw (T) thrown;
    }
}
