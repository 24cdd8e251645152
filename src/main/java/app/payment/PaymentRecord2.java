/*
 * Payment message model holding an account, a card and an amount, written to and restored from
 * JSON on top of BaseMessage's own fields. toJson extends the parent JSON with the account and
 * card as nested objects and the amount's value. wrap reads the same three keys back and parses
 * the amount from a string. The key names come from decryptString, the only user of the static
 * xorKey.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRecord2 extends BaseMessage {
    private static long xorKey = 7707132094728020841L;
    private DataRecord account;
    private ApplicationRecord card;
    private AmountValue amount;

    public PaymentRecord2(DataRecord account, ApplicationRecord card, AmountValue amount) {
        this.account = account;
        this.card = card;
        this.amount = amount;
    }

    // Decodes an obfuscated string constant
    private static String decryptString(String key) {
        char[] arr = key != null ? key.toCharArray() : null;
        char[] decoded = BitPermutation.permute(xorKey, arr);

        // Starts at 4 because the first four chars act as a repeating mask (i % 4) and are dropped
        // from the result. Each later char is also XORed with (i - 4) times xorKey, truncated to a
        // char.
        for (int i = 4; i < decoded.length; ++i) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * xorKey);
        }

        return new String(decoded, 4, decoded.length - 4);
    }


    public DataRecord getAccount() {
        return this.account;
    }

    public void setCard(ApplicationRecord card) {
        this.card = card;

    }


    @Override
    public JSONObject toJson() throws JSONException {
        try {
            return super.toJson()
                    .put(decryptString("").intern(), this.account.toJson())
                    .put(decryptString("").intern(), this.card.toJson())
                    .put(decryptString("").intern(), this.amount.getValue());
        } catch (Throwable e) {
            // Any Throwable, including JSONException or the NullPointerException raised when a
            // field is null, is rethrown unchanged.
            throw sneakyThrow(e);
        }
    }

    public void setAccount(DataRecord account) {
        this.account = account;

    }

    public void setAmount(AmountValue amount) {
        this.amount = amount;

    }

    public AmountValue getAmount() {
        return this.amount;
    }

    public ApplicationRecord getCard() {

        return this.card;
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        super.wrap(json);
        this.account = getTyped(decryptString("").intern(), false, DataRecord.class);
        this.card = getTyped(decryptString("").intern(), false, ApplicationRecord.class);
        this.amount = AmountValue.parse(getString(decryptString("").intern()));
        return this;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape undeclared, and the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
