/*
 * Holds a wallet profile built from stored wallet data and converts it to and from JSON. The
 * constructor reads the PIN, status and key names from the SecureWalletStore singleton, then loads
 * one CardRecord4 per listed key from WalletStore2. If any record loads, the first record's
 * reference becomes the profile reference and its decrypted form replaces the label. toJson and
 * wrap build each field key with the same decodeString arguments, so output from one can be read
 * back by the other.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WalletProfile extends BaseModel {

    /**
     * Source characters read by decodeString, indexed from each call's starting offset.
     */
    private static char[] charTable = {};

    /**
     * Multiplied by the character position inside decodeString, so the same table entry decodes
     * differently at different positions.
     */
    private static long decodeKey = -1100496721118995159L;
    private List<CardRecord4> items;
    private String label;
    private String reference;
    private SecureWalletStore settings;
    private MpaStatus status;
    private List<String> tags;
    /**
     * No public setter: only wrap assigns it, so a profile built by the constructor keeps the
     * default false.
     */
    private boolean enabled;

    public void setItems(List<CardRecord4> items) {
        this.items = items;
    }

    public List<CardRecord4> getItems() {
        return this.items;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return this.reference;
    }

    public void setTags(List<String> tags2) {
        this.tags = tags2;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public void setSettings(SecureWalletStore settings2) {
        this.settings = settings2;
    }

    public SecureWalletStore getSettings() {
        return this.settings;
    }

    private void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    private boolean isEnabled() {
        return this.enabled;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label2) {
        this.label = label2;
    }

    public void setStatus(MpaStatus status2) {
        this.status = status2;
    }

    public MpaStatus getStatus() {
        return this.status;
    }

    /**
     * Any exception is swallowed, so a failing step leaves the profile partly filled: settings and
     * label may be set while status, tags or items stay null.
     */
    public WalletProfile() {
        try {
            // The label starts as the stored PIN and is only replaced below when at least one
            // record loads.
            setLabel((this.settings = SecureWalletStore.getInstance()).readPin());
            setStatus(WalletCallbacks.getStatus());
            setTags(this.settings.getKeys());
            loadItems();
            if (this.items != null && !this.items.isEmpty()) {
                String reference2 = ListWrapper.firstOf(this.items).getReference();
                setReference(reference2);
                setLabel(CryptUtils.getInstance().decryptString(reference2));
            }
        } catch (Exception unused) {
        }
    }

    private void loadItems() {
        try {
            this.items = new ArrayList<>();
            // Each string in this list is a key whose stored value becomes one CardRecord4, so
            // item order follows list order.
            List<String> subKeys = this.settings.getList();
            KeyRepository keys = WalletStore2.getInstance();
            for (String key : subKeys) {
                this.items.add(new CardRecord4(keys.getKey(key)));
            }
        } catch (SnappydbException | MessageException | ApiFailureException | ApiParseException unused) {
            // Loading stops at the first record that cannot be read.
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            JSONObject put = new JSONObject();
            // Each key is built by decodeString with the same arguments wrap uses for that field;
            // changing one side without the other breaks reading saved JSON back.
            put.put(decodeString(5, 0, '\u873f').intern(), getLabel())
                    .put(decodeString(10, 14, '\u7bdf').intern(), fromList(getTags()))
                    .put(decodeString(6, 24, '\0').intern(), getReference())
                    .put(decodeString(14, 30, '\u9ffe').intern(), isEnabled())
                    .put(decodeString(8, 44, '\0').intern(), fromList(getItems()));
            // Status is written only when present, so wrap may find the status key missing.
            if (getStatus() != null) {
                put.put(decodeString(9, 5, '\uba13').intern(), getStatus().getValue());
            }
            return put;
        } catch (Throwable th) {
            // Rethrows whatever failed while building the object, unchanged, even if it is a
            // checked exception toJson does not declare.
            throw sneakyThrow(th);
        }
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        // The superclass call comes first, presumably so the getString, getInt, getList and
        // getBoolean calls below read from this JSON.
        super.wrap(json);
        setLabel(getString(decodeString(5, 0, '\u873f').intern(), true));
        setStatus(MpaStatus.fromValue(getInt(decodeString(9, 5, '\uba13').intern(), true)));
        setTags(getList(decodeString(10, 14, '\u7bdf').intern(), false, String.class));
        setReference(getString(decodeString(6, 24, '\0').intern(), false));
        setEnabled(getBoolean(decodeString(14, 30, '\u9ffe').intern(), true));
        setItems(getList(decodeString(8, 44, '\0').intern(), true, CardRecord4.class));
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(decodeString(19, 52, '\0').intern());
        builder.append(getLabel());
        builder.append('\'');
        builder.append(decodeString(12, 71, '\u5af4').intern());
        // Status, tags and items are dereferenced directly here, so they must be non-null before
        // toString is called.
        builder.append(getStatus().getValue());
        builder.append(decodeString(13, 83, '\uc662').intern());
        builder.append(getTags().toString());
        builder.append(decodeString(10, 104, '\0').intern());
        builder.append(getReference());
        builder.append('\'');
        builder.append(decodeString(17, 114, '\ud9c8').intern());
        builder.append(isEnabled());
        builder.append(decodeString(11, 131, '\0').intern());
        builder.append(getItems().toString());
        builder.append('}');
        return builder.toString();
    }

    // Lets equals check that the other side accepts this type as well.
    public boolean isSameType(Object other) {
        return other instanceof WalletProfile;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WalletProfile)) {
            return false;
        }
        WalletProfile other = (WalletProfile) o;
        // Asking the other object as well keeps equals symmetric when a subclass overrides
        // isSameType.
        if (!other.isSameType(this)) {
            return false;
        }
        String label2 = getLabel();
        String label3 = other.getLabel();
        if (label2 == null ? label3 != null : !label2.equals(label3)) {
            return false;
        }
        MpaStatus mpaStatus2 = getStatus();
        MpaStatus status2 = other.getStatus();
        if (mpaStatus2 == null ? status2 != null : !mpaStatus2.equals(status2)) {
            return false;
        }
        List<String> tags2 = getTags();
        List<String> tags3 = other.getTags();
        if (tags2 == null ? tags3 != null : !tags2.equals(tags3)) {
            return false;
        }
        String reference2 = getReference();
        String reference3 = other.getReference();
        if (reference2 == null ? reference3 != null : !reference2.equals(reference3)) {
            return false;
        }
        if (isEnabled() != other.isEnabled()) {
            return false;
        }
        List<CardRecord4> items2 = getItems();
        List<CardRecord4> items3 = other.getItems();
        if (items2 == null ? items3 != null : !items2.equals(items3)) {
            return false;
        }
        SecureWalletStore settings2 = getSettings();
        SecureWalletStore settings3 = other.getSettings();
        // Settings take part in equality and hashing but are never written by toJson or read by
        // wrap.
        if (settings2 == null ? settings3 != null : !settings2.equals(settings3)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        String label2 = getLabel();
        // Null fields add 43 and booleans add 79 or 97, so with a null label the running value
        // becomes 1 * 59 + 43 = 102.
        result = result * 59 + (label2 == null ? 43 : label2.hashCode());
        MpaStatus status2 = getStatus();
        result = result * 59 + (status2 == null ? 43 : status2.hashCode());
        List<String> tags2 = getTags();
        result = result * 59 + (tags2 == null ? 43 : tags2.hashCode());
        String reference2 = getReference();
        result = result * 59 + (reference2 == null ? 43 : reference2.hashCode());
        result = result * 59 + (isEnabled() ? 79 : 97);
        List<CardRecord4> items2 = getItems();
        result = result * 59 + (items2 == null ? 43 : items2.hashCode());
        SecureWalletStore settings2 = getSettings();
        result = result * 59 + (settings2 == null ? 43 : settings2.hashCode());
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The type parameter is inferred as RuntimeException at the call site, so the compiler
        // accepts the throw; this method never returns normally.
        throw (T) th;
    }

    // Decodes an obfuscated string from the character table.
    private static String decodeString(int n, int starting, char key) {
        char[] cArr = new char[n];
        for (int i3 = 0; i3 < n; i3++) {
            // Each output character is the table entry at starting + i, XORed with i times
            // decodeKey and then with the per-call key, truncated to a char.
            cArr[i3] = (char) (charTable[starting + i3] ^ i3 * decodeKey ^ key);
        }
        return new String(cArr);
    }
}
