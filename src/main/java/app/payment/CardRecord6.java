/*
 * Models one payment card as a mutable, serializable record. readJson fills most fields from a
 * JSON object after BaseModel.wrap has run, and the copy constructor copies another record field
 * by field. equals and hashCode take every instance field declared here in the same order and send
 * non-primitive values through reflective calls, using an Object method name decoded from the
 * decryptString table. Some queries also read outside state: isCurrent consults WalletSession and
 * the card repository, and getCvvOrDefault checks WalletFlags. The *OrDefault getters write a
 * default into their field on first read, which changes what equals and hashCode see afterwards.
 */
package app.payment;

import com.cysafen.cbp.card.common.model.CardVisibility;
import com.cysafen.cbp.wallet.common.model.WalletFlags;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Records are plain mutable holders with no synchronization, so a shared instance needs outside
 * coordination if several threads touch it.
 */
public class CardRecord6 extends BaseModel implements Serializable {
	
	/**
	 * Fixed so that serialized records stay readable while the field layout stays compatible;
	 * changing it makes existing serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -6756594818464365350L;
	
	private static final String tokenTag = null;
	private static final String pinTag = null;
	private static final String maskTag = null;
	private static final String serviceTag = null;
	private static final String bankTag = null;
	private static final String cvvTag = null;
	private static final String displayTag = null;
	private static final String labelTag = null;
	private static final String tokenTagAlt = null;
	private static final String accountTag = null;
	public static final int FLAG_OFF = 0;
	protected static final String baseTag = null;
	private static final String expiryTag = null;
	private static final String dirtyTag = null;
	private static final String cardTypeTag = null;
	private static final String addressTag = null;
	private static final String billingTag = null;
	private static final String numberTag = null;
	private static final String visibilityTag = null;
	public static final int FLAG_ON = 1;
	private static final String statusTag = null;

	/**
	 * Source table for decryptString. Every decoded method name, JSON key, default value and
	 * exception message depends on its contents.
	 */
	private static char[] keyChars = {};
	/**
	 * Mixed into each decoded character together with the character's index, so changing it alters
	 * every string decryptString returns.
	 */
	private static long keyMultiplier = -1934440177436705183L;

    private String expiryDate;
	private boolean dirty = false;
	private String holderName;	
    private String cardAlias;
    private int retryCount;
    private String serviceName;
	private String cardNumber;
	private String activeFlag;
	private String stateCounter;
    private boolean locked;
    private String billingAddress;
    private String cardType;
    private String cvv;
    private String tokenRef;
    private long timestamp;
    private String currency;
	private String accountNumber;
    private String displayName;
    /**
     * Protected, so subclasses can read and replace the linked record directly. It takes part in
     * equals and hashCode like the other fields.
     */
    protected BaseRecord account;
    private String bankName;
	private boolean cancelled;
    private CardVisibility visibility;    
	private ParsedResult status;

	public CardRecord6() {
	}

	/**
	 * Copies references, not deep copies: the new record shares the same BaseRecord,
	 * CardVisibility and ParsedResult instances as other. A null other throws NullPointerException
	 * on the first read.
	 */
	public CardRecord6(CardRecord6 other) {
		holderName = other.holderName;
		cardAlias = other.cardAlias;
		retryCount = other.retryCount;
		serviceName = other.serviceName;
		cardNumber = other.cardNumber;
		activeFlag = other.activeFlag;
		stateCounter = other.stateCounter;
		locked = other.locked;
		billingAddress = other.billingAddress;
		cardType = other.cardType;
		cvv = other.cvv;
		tokenRef = other.tokenRef;
		timestamp = other.timestamp;
		currency = other.currency;
		accountNumber = other.accountNumber;
		displayName = other.displayName;
		account = other.account;
		dirty = other.dirty;
		bankName = other.bankName;
		cancelled = other.cancelled;
		visibility = other.visibility;
		status = other.status;
		expiryDate = other.expiryDate;
	}

	@Override
	public boolean equals(Object object) {
		try {
			// Decoded once per call and interned, then passed to every reflective comparison
			// below. Primitive and boolean fields are compared directly with != instead.
			String methodName = decryptString('\u9904', 248, 6).intern();
			if (object == this) {
				return true;
			}
			if (!(object instanceof CardRecord6)) {
				return false;
			}
			CardRecord6 other = (CardRecord6) object;
			// Asks the other object's canEqual rather than only this class's check, so a subclass
			// that overrides canEqual to reject plain CardRecord6 keeps a.equals(b) and
			// b.equals(a) in agreement.
			if (!other.canEqual((Object) this)) {
				return false;
			}

			String this$holderName = this.getHolderName();
			String other$holderName = other.getHolderName();
			// Null-safe pattern used for every object field: two nulls match, one null fails, and
			// otherwise the reflective call decides.
			if (this$holderName == null ? other$holderName != null
					: !reflectEquals(methodName, this$holderName, other$holderName)) {
				return false;
			}

			String this$cardAlias = this.getCardAlias();
			String other$cardAlias = other.getCardAlias();
			if (this$cardAlias == null ? other$cardAlias != null
					: !reflectEquals(methodName, this$cardAlias, other$cardAlias)) {
				return false;
			}

			if (this.getRetryCount() != other.getRetryCount()) {
				return false;
			}

			String this$serviceName = this.getServiceName();
			String other$serviceName = other.getServiceName();
			if (this$serviceName == null ? other$serviceName != null
					: !reflectEquals(methodName, this$serviceName, other$serviceName)) {
				return false;
			}

			String this$cardNumber = this.getCardNumber();
			String other$cardNumber = other.getCardNumber();
			if (this$cardNumber == null ? other$cardNumber != null
					: !reflectEquals(methodName, this$cardNumber, other$cardNumber)) {
				return false;
			}

			String this$activeFlag = this.getActiveFlag();
			String other$activeFlag = other.getActiveFlag();
			if (this$activeFlag == null ? other$activeFlag != null
					: !reflectEquals(methodName, this$activeFlag, other$activeFlag)) {
				return false;
			}

			String this$stateCounter = this.getStateCounter();
			String other$stateCounter = other.getStateCounter();
			if (this$stateCounter == null ? other$stateCounter != null
					: !reflectEquals(methodName, this$stateCounter, other$stateCounter)) {
				return false;
			}

			if (this.isLocked() != other.isLocked()) {
				return false;
			}

			String this$billingAddress = this.getBillingAddress();
			String other$billingAddress = other.getBillingAddress();
			if (this$billingAddress == null ? other$billingAddress != null
					: !reflectEquals(methodName, this$billingAddress, other$billingAddress)) {
				return false;
			}

			String this$cardType = this.getCardType();
			String other$cardType = other.getCardType();
			if (this$cardType == null ? other$cardType != null
					: !reflectEquals(methodName, this$cardType, other$cardType)) {
				return false;
			}

			String this$cvv = this.getCvv();
			String other$cvv = other.getCvv();
			if (this$cvv == null ? other$cvv != null
					: !reflectEquals(methodName, this$cvv, other$cvv)) {
				return false;
			}

			String this$tokenRef = this.getTokenRef();
			String other$tokenRef = other.getTokenRef();
			if (this$tokenRef == null ? other$tokenRef != null
					: !reflectEquals(methodName, this$tokenRef, other$tokenRef)) {
				return false;
			}

			if (this.getTimestamp() != other.getTimestamp()) {
				return false;
			}

			String this$currency = this.getCurrency();
			String other$currency = other.getCurrency();
			if (this$currency == null ? other$currency != null
					: !reflectEquals(methodName, this$currency, other$currency)) {
				return false;
			}

			String this$displayName = this.getDisplayName();
			String other$displayName = other.getDisplayName();
			if (this$displayName == null ? other$displayName != null
					: !reflectEquals(methodName, this$displayName, other$displayName)) {
				return false;
			}

			String this$accountNumber = this.getAccountNumber();
			String other$accountNumber = other.getAccountNumber();
			if (this$accountNumber == null ? other$accountNumber != null
					: !reflectEquals(methodName, this$accountNumber, other$accountNumber)) {
				return false;
			}

			BaseRecord this$account = this.getAccount();
			BaseRecord other$account = other.getAccount();
			if (this$account == null ? other$account != null
					: !reflectEquals(methodName, this$account, other$account)) {
				return false;
			}

			if (this.isDirty() != other.isDirty()) {
				return false;
			}

			String this$bankName = this.getBankName();
			String other$bankName = other.getBankName();
			if (this$bankName == null ? other$bankName != null
					: !reflectEquals(methodName, this$bankName, other$bankName)) {
				return false;
			}

			if (this.isCancelled() != other.isCancelled()) {
				return false;
			}

			CardVisibility this$visibility = this.getVisibility();
			CardVisibility other$visibility = other.getVisibility();
			if (this$visibility == null ? other$visibility != null
					: !reflectEquals(methodName, this$visibility, other$visibility)) {
				return false;
			}

			ParsedResult this$status = this.getStatus();
			ParsedResult other$status = other.getStatus();
			if (this$status == null ? other$status != null
					: !reflectEquals(methodName, this$status, other$status)) {
				return false;
			}

			String this$expiryDate = this.getExpiryDate();
			String other$expiryDate = other.getExpiryDate();
			// The last field returns its result directly instead of falling through to a final
			// true.
			if (this$expiryDate == null) {
				return other$expiryDate == null;
			}
			return reflectEquals(methodName, this$expiryDate, other$expiryDate);
		} catch (Throwable virtualMachineError_0) {
			// rethrow$ always throws, so this line never returns. Writing it as a throw satisfies
			// the compiler, and the checked Throwable from the reflective helpers propagates
			// without being declared or wrapped.
			throw rethrow$(virtualMachineError_0);
		}
	}
	
	public boolean canEqual(Object object) {
		return object instanceof CardRecord6;
	}

	@Override
	public int hashCode() {
		try {
			String methodName = decryptString('\uea69', 254, 8).intern();
			// Same field order as equals, so records that compare equal get the same hash as long
			// as the reflective per-field results agree. Example: with holderName and cardAlias
			// both null, hash goes 1 → 1*59+43 = 102 → 102*59+43 = 6061.
			int hash = 1;

			String this$holderName = getHolderName();
			hash = hash * 59 + (this$holderName == null ? 43 : reflectHashCode(methodName, this$holderName));

			String this$cardAlias = getCardAlias();
			hash = hash * 59 + (this$cardAlias == null ? 43 : reflectHashCode(methodName, this$cardAlias));

			hash = hash * 59 + getRetryCount();

			String this$serviceName = getServiceName();
			hash = hash * 59 + (this$serviceName == null ? 43 : reflectHashCode(methodName, this$serviceName));

			String this$cardNumber = getCardNumber();
			hash = hash * 59 + (this$cardNumber == null ? 43 : reflectHashCode(methodName, this$cardNumber));

			String this$activeFlag = getActiveFlag();
			hash = hash * 59 + (this$activeFlag == null ? 43 : reflectHashCode(methodName, this$activeFlag));

			String this$stateCounter = getStateCounter();
			hash = hash * 59 + (this$stateCounter == null ? 43 : reflectHashCode(methodName, this$stateCounter));

			// Booleans add 79 for true and 97 for false, as with dirty and cancelled below. Two
			// different odd constants keep true and false from hashing alike.
			hash = hash * 59 + (isLocked() ? 79 : 97);

			String this$billingAddress = getBillingAddress();
			hash = hash * 59
					+ (this$billingAddress == null ? 43 : reflectHashCode(methodName, this$billingAddress));

			String this$cardType = getCardType();
			hash = hash * 59 + (this$cardType == null ? 43 : reflectHashCode(methodName, this$cardType));

			String this$cvv = getCvv();
			hash = hash * 59 + (this$cvv == null ? 43 : reflectHashCode(methodName, this$cvv));

			String this$tokenRef = getTokenRef();
			hash = hash * 59 + (this$tokenRef == null ? 43 : reflectHashCode(methodName, this$tokenRef));

			long $timestamp = getTimestamp();
			// Folds the long into an int by XORing its high half into its low half. Example:
			// timestamp 0x100000001 gives 0x100000001 ^ 0x1 = 0x100000000, which casts to 0.
			hash = hash * 59 + (int) ($timestamp ^ $timestamp >>> 32);

			String this$currency = getCurrency();
			hash = hash * 59 + (this$currency == null ? 43 : reflectHashCode(methodName, this$currency));

			String this$displayName = getDisplayName();
			hash = hash * 59 + (this$displayName == null ? 43 : reflectHashCode(methodName, this$displayName));

			String this$accountNumber = getAccountNumber();
			hash = hash * 59
					+ (this$accountNumber == null ? 43 : reflectHashCode(methodName, this$accountNumber));

			BaseRecord this$account = getAccount();
			hash = hash * 59 + (this$account == null ? 43 : reflectHashCode(methodName, this$account));

			hash = hash * 59 + (isDirty() ? 79 : 97);

			String this$bankName = getBankName();
			hash = hash * 59 + (this$bankName == null ? 43 : reflectHashCode(methodName, this$bankName));

			hash = hash * 59 + (isCancelled() ? 79 : 97);

			CardVisibility this$visibility = getVisibility();
			hash = hash * 59 + (this$visibility == null ? 43 : reflectHashCode(methodName, this$visibility));

			ParsedResult this$status = getStatus();
			hash = hash * 59 + (this$status == null ? 43 : reflectHashCode(methodName, this$status));

			String this$expiryDate = getExpiryDate();
			hash = hash * 59 + (this$expiryDate == null ? 43 : reflectHashCode(methodName, this$expiryDate));

			// int arithmetic wraps silently on overflow, which is harmless for a hash value.
			return hash;
		} catch (Throwable virtualMachineError_0) {
			throw rethrow$(virtualMachineError_0);
		}
	}

	// Calls the named one-argument Object method reflectively and unwraps the cause of a failure.
	private static boolean reflectEquals(String methodName, Object target, Object argument) throws Throwable {
		try {
			// Looks the method up on Object with a single Object parameter, so the target class's
			// override is what invoke dispatches to. The boxed Boolean result is unboxed on
			// return.
			return (Boolean) Object.class.getMethod(methodName, Object.class).invoke(target, argument);
		} catch (Throwable e) {
			// Reflection wraps an exception thrown by the invoked method in one carrying it as the
			// cause. Unwrapping makes callers see the original exception, and failures without a
			// cause are rethrown unchanged.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		}
	}

	// Calls the named no-argument Object method reflectively and unwraps the cause of a failure.
	private static int reflectHashCode(String methodName, Object target) throws Throwable {
		try {
			// A null parameter-type array selects the no-argument overload, and a null argument
			// array passes no arguments. The boxed Integer result is unboxed on return.
			return (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(target, (Object[]) null);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		}
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getStateCounter() {
		return stateCounter;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCvv() {
		return cvv;
	}

	/** Whether the card names its user (getCvv), under whom the wallet store lists it. */
	public boolean isLinked() {
		return cvv != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	// Falls back to the default value when either wallet flag is set.
	public String getCvvOrDefault() {
		// The stored cvv is returned only when neither flag is set. Otherwise the result is the
		// decoded table entry at offset 22, length 10, which is the same value readJson uses as
		// the default for cvv.
		if (!WalletFlags.isDefaultForced() && !WalletFlags.isDefaultRequired()) {
			return cvv;
		}
		return decryptString('\ud4d7', 22, 10).intern();
	}

	public String getTokenRef() {
		return tokenRef;
	}

	public void setTokenRef(String tokenRef) {
		this.tokenRef = tokenRef;
	}

	@Override
	public BaseModel wrap(JSONObject object) {
		return readJson(object);
	}

	public boolean isDirty() {
		return dirty;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setCardAlias(String cardAlias) {
		this.cardAlias = cardAlias;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public String getBillingAddress() {
		return billingAddress;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	/** Whether the card's expiry month (MMYY, separators ignored) has ended; false when it names none. */
	public boolean isExpired() {
		// Stripping every non-digit lets separated and unseparated forms pass alike, so "12/34"
		// and "1234" both become "1234". A null, longer or shorter value returns false instead of
		// throwing.
		String digits = expiryDate == null ? "" : expiryDate.replaceAll("\\D", "");
		if (digits.length() != 4) {
			return false;
		}
		int month = Integer.parseInt(digits.substring(0, 2));
		// The two-digit year is read as 2000 plus its value, so "99" means 2099.
		int year = 2000 + Integer.parseInt(digits.substring(2));
		java.util.Calendar now = java.util.Calendar.getInstance();
		// Calendar.MONTH counts from zero, so +1 puts the current month on the same 1–12 scale as
		// the parsed month. Both sides then count months as year*12+month.
		int current = now.get(java.util.Calendar.YEAR) * 12 + now.get(java.util.Calendar.MONTH) + 1;
		// Strict less-than means a card is still valid during its expiry month and counts as
		// expired only from the following month.
		return year * 12 + month < current;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public CardVisibility getVisibility() {
		return visibility;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public Boolean isActiveFlagSet() {
		String flag = activeFlag;
		// Returns a boxed Boolean. Null or empty gives FALSE; any other value is compared with the
		// decoded entry at offset 240, length 8.
		if (flag != null && !flag.isEmpty()) {
			return activeFlag.equals(decryptString('\0', 240, 8).intern());
		}
		return Boolean.FALSE;
	}

	public ParsedResult getStatus() {
		return status;
	}

	public CardVisibility getVisibilityOrDefault() {
		if (visibility == null) {
			// Writes DEFAULT into the field rather than only returning it. After the first call,
			// getVisibility, equals and hashCode see DEFAULT instead of null.
			visibility = CardVisibility.DEFAULT;
		}
		return visibility;
	}

	public boolean isCurrent() {
		// Starts from whether a wallet session is active. When the session is active and this card
		// has a bank name, the repository record stored under the current session id must carry
		// the same bank name. A parse failure counts as no match.
		boolean matches = WalletSession.isActive();
		if (hasBankName() && matches) {
			try {
				matches = ServiceLocator.getCardRepository().getKey(WalletSession.getCurrentId()).getBankName()
						.equals(getBankName());
			} catch (ApiParseException e) {
				matches = false;
			}
		}
		// True when retryCount is exactly 1 and nothing matched, or when the session's current id
		// equals holderName. Objects.equals treats two nulls as equal. Example: retryCount 1 with
		// no active session leaves matches false, so the result is true.
		return (retryCount == 1 && !matches) || Objects.equals(WalletSession.getCurrentId(), holderName);
	}

	public String getBankName() {
		return bankName;
	}

	public boolean hasBankName() {
		return bankName != null && !bankName.isEmpty();
	}

	public String getCardType() {
		return cardType;
	}

	public List<byte[]> getDataBlocks() {
		// Always throws, with a message decoded from the table at offset 0, length 22.
		throw new UnsupportedOperationException(decryptString('\uecfe', 0, 22).intern());
	}

	public Boolean getExtraFlag() {
		// Fixed result here, like isSupported and getPaymentMode below.
		return Boolean.FALSE;
	}

	public String getCurrency() {
		return currency;
	}

	public ParsedResult getStatusOrDefault() {
		if (status == null) {
			// Same write-on-read behaviour as getVisibilityOrDefault: after the first call the
			// field holds ParsedResult.DEFAULT, and equals and hashCode reflect that.
			status = ParsedResult.DEFAULT;
		}
		return status;
	}

	public boolean isSupported() {
		return false;
	}

	public String getActiveFlag() {
		return activeFlag;
	}

	public void setStateCounter(String stateCounter) {
		this.stateCounter = stateCounter;
	}

	public boolean isLocked() {
		return locked;
	}

	public CardOperation getPaymentMode() {
		return CardOperation.NONE;
	}

	public BaseRecord getAccount() {
		return account;
	}

	public String getHolderName() {
		return holderName;
	}

	public String getCardAlias() {
		return cardAlias;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setBillingAddress(String billingAddress) {
		this.billingAddress = billingAddress;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public String getReference() {
		// Always throws, with a message decoded from the table at offset 32, length 15.
		throw new UnsupportedOperationException(decryptString('\0', 32, 15).intern());
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	/** The card's id: its holder name. */
	public String getId() {
		return holderName;
	}

	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setStatus(ParsedResult status) {
		this.status = status;
	}

	// Decodes an entry of the string table.
	private static String decryptString(char key, int offset, int length) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// Each output character is the table character at offset+i, XORed with i times
			// keyMultiplier and with key, then cast down to 16 bits. offset+length must stay
			// within keyChars, or the array read throws.
			chars[i] = (char) (int) (keyChars[offset + i] ^ i * keyMultiplier ^ key);
		}
		return new String(chars);
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	// Keeps this record unless it is not cancelled and the other one should win.
	public CardRecord6 pickPreferred(CardRecord6 other) {
		// A cancelled record always keeps itself, whatever other is.
		if (cancelled) {
			return this;
		}
		// In this class getPaymentMode returns NONE, so this branch only applies where
		// getPaymentMode is overridden to return PURE. Otherwise a non-cancelled record yields
		// other, even when other is cancelled.
		if (getPaymentMode().equals(CardOperation.PURE) && !other.cancelled) {
			return this;
		}
		return other;
	}

	public void setAccount(BaseRecord account) {
		this.account = account;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void setVisibility(CardVisibility visibility) {
		this.visibility = visibility;
	}

	public CardRecord6 readJson(JSONObject object) {
		// Runs BaseModel's wrap first, because the getString, getInt, getBoolean and getLong calls
		// below receive only keys and not the JSON object. Calling this.wrap instead would loop
		// back into readJson.
		super.wrap(object);
		// Assigns only the fields listed here. expiryDate, currency, accountNumber, displayName,
		// account and cancelled keep whatever values the record already held.
		holderName = getString(decryptString('\0', 47, 4).intern());
		cardAlias = getString(decryptString('\ub7ea', 51, 13).intern());
		retryCount = getInt(decryptString('\0', 64, 6).intern(), true);
		serviceName = getString(decryptString('\0', 70, 11).intern());
		cardNumber = getString(decryptString('\u07fd', 81, 9).intern());
		activeFlag = getString(decryptString('\0', 90, 7).intern());
		stateCounter = getString(decryptString('\u3eff', 97, 9).intern());
		locked = getBoolean(decryptString('\u3b17', 106, 11).intern(), false);
		billingAddress = getString(decryptString('\0', 117, 11).intern());
		cardType = getString(decryptString('\ube32', 128, 11).intern());
		tokenRef = getString(decryptString('\0', 139, 18).intern());
		timestamp = getLong(decryptString('\u888f', 157, 17).intern(), false);
		// Falls back to the same decoded entry that getCvvOrDefault returns when a wallet flag is
		// set.
		cvv = getString(decryptString('\u21ba', 174, 14).intern(), false,
				decryptString('\ud4d7', 22, 10).intern());
		bankName = getString(decryptString('\0', 188, 7).intern());
		dirty = getBoolean(decryptString('\u682d', 195, 14).intern(), false);
		// Parses the string through fromValue, with DEFAULT's own value as the fallback, so a
		// missing key ends up as CardVisibility.DEFAULT. status below works the same way with
		// ParsedResult.
		visibility = CardVisibility.fromValue(getString(decryptString('\u594c', 209, 14).intern(), true,
				CardVisibility.DEFAULT.getValue()));
		status = ParsedResult.fromValue(getString(decryptString('\0', 223, 17).intern(), true,
				ParsedResult.DEFAULT.getValue()));
		return this;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The unchecked cast to T lets the caller throw any Throwable, including checked ones,
		// without declaring it. The RuntimeException return type exists only so call sites can
		// write "throw rethrow$(...)".
		throw (T) thrown;
	}
}
