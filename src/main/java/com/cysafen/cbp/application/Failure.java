package com.cysafen.cbp.application;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A failure reported by the SDK to its callers: a {@link Type} and an optional message. It crosses
 * process boundaries as a parcel holding the type name and then the message (read back by
 * {@link Logger2}).
 */
public class Failure implements Parcelable {

    public static final Parcelable.Creator<Failure> CREATOR = new Logger2();

    public static final Failure ABORTED = new Failure(Type.ABORTED);
    public static final Failure ALREADY_ACTIVE = new Failure(Type.ALREADY_ACTIVE);
    public static final Failure ALTERNATIVE_CVM_NOT_APPROVED = new Failure(Type.ALTERNATIVE_CVM_NOT_APPROVED);
    public static final Failure API_ERROR = new Failure(Type.API_ERROR);
    public static final Failure AUTHENTICATION_FAILED = new Failure(Type.AUTHENTICATION_FAILED);
    public static final Failure CANCELLED = new Failure(Type.CANCELLED);
    public static final Failure CARD_ALREADY_EXISTS = new Failure(Type.CARD_ALREADY_EXISTS);
    public static final Failure CARD_AUTH_FAILED = new Failure(Type.CARD_AUTH_FAILED);
    public static final Failure CARD_DELETION_FAILED = new Failure(Type.CARD_DELETION_FAILED);
    public static final Failure CARD_ENROLLMENT = new Failure(Type.CARD_ENROLLMENT);
    public static final Failure CARD_INVALIDATED = new Failure(Type.CARD_INVALIDATED);
    public static final Failure CARD_NOT_FOUND = new Failure(Type.CARD_NOT_FOUND);
    public static final Failure CARD_OPERATION_FAILED = new Failure(Type.CARD_OPERATION_FAILED);
    public static final Failure CARD_STATE_ERROR = new Failure(Type.CARD_STATE_ERROR);
    public static final Failure CARD_STOPPED = new Failure(Type.CARD_STOPPED);
    public static final Failure CVM_DATA_ERROR = new Failure(Type.CVM_DATA_ERROR);
    public static final Failure CVM_ERROR = new Failure(Type.CVM_ERROR);
    public static final Failure CVM_FAILED = new Failure(Type.CVM_FAILED);
    public static final Failure CVM_FAILURE = new Failure(Type.CVM_FAILURE);
    public static final Failure CVM_NOT_ACTIVE = new Failure(Type.CVM_NOT_ACTIVE);
    public static final Failure CVM_NOT_ALLOWED = new Failure(Type.CVM_NOT_ALLOWED);
    public static final Failure CVM_NOT_SUPPORTED = new Failure(Type.CVM_NOT_SUPPORTED);
    public static final Failure CVM_SETUP_FAILED = new Failure(Type.CVM_SETUP_FAILED);
    public static final Failure CVM_VERIFICATION_ERROR = new Failure(Type.CVM_VERIFICATION_ERROR);
    public static final Failure CVM_VERIFICATION_FAILED = new Failure(Type.CVM_VERIFICATION_FAILED);
    public static final Failure DATA_ERROR = new Failure(Type.DATA_ERROR);
    public static final Failure DECRYPTION_ERROR = new Failure(Type.DECRYPTION_ERROR);
    public static final Failure DEFAULT = new Failure(Type.DEFAULT);
    public static final Failure DENIED = new Failure(Type.DENIED);
    public static final Failure DEVICE_CHECK_FAILED = new Failure(Type.DEVICE_CHECK_FAILED);
    public static final Failure DEVICE_LOCKED = new Failure(Type.DEVICE_LOCKED);
    public static final Failure DEVICE_NOT_SECURE = new Failure(Type.DEVICE_NOT_SECURE);
    public static final Failure DEVICE_REJECTED = new Failure(Type.DEVICE_REJECTED);
    public static final Failure DEVICE_UNSECURED = new Failure(Type.DEVICE_UNSECURED);
    public static final Failure DISABLED = new Failure(Type.DISABLED);
    public static final Failure EMPTY_RESPONSE = new Failure(Type.EMPTY_RESPONSE);
    public static final Failure ENROLLMENT_ERROR = new Failure(Type.ENROLLMENT_ERROR);
    public static final Failure ENVIRONMENT_NOT_SUPPORTED = new Failure(Type.ENVIRONMENT_NOT_SUPPORTED);
    public static final Failure FAILURE_GENERIC = new Failure(Type.FAILURE_GENERIC);
    public static final Failure FAILURE_INVALID = new Failure(Type.FAILURE_INVALID);
    public static final Failure FRAGMENT_NOT_ATTACHED = new Failure(Type.FRAGMENT_NOT_ATTACHED);
    public static final Failure GENERAL = new Failure(Type.GENERAL);
    public static final Failure GENERIC = new Failure(Type.GENERIC);
    public static final Failure GENERIC_ERROR = new Failure(Type.GENERIC_ERROR);
    public static final Failure INTERNAL = new Failure(Type.INTERNAL);
    public static final Failure INTERNAL_ERROR = new Failure(Type.INTERNAL_ERROR);
    public static final Failure INVALID = new Failure(Type.INVALID);
    public static final Failure INVALID_BIOMETRIC_DATA = new Failure(Type.INVALID_BIOMETRIC_DATA);
    public static final Failure INVALID_BIOMETRIC_INFO = new Failure(Type.INVALID_BIOMETRIC_INFO);
    public static final Failure INVALID_CARD_TYPE = new Failure(Type.INVALID_CARD_TYPE);
    public static final Failure INVALID_DATA = new Failure(Type.INVALID_DATA);
    public static final Failure INVALID_INPUT = new Failure(Type.INVALID_INPUT);
    public static final Failure INVALID_KEY = new Failure(Type.INVALID_KEY);
    public static final Failure INVALID_PARAMETER = new Failure(Type.INVALID_PARAMETER);
    public static final Failure INVALID_PARAMETERS = new Failure(Type.INVALID_PARAMETERS);
    public static final Failure INVALID_PIN = new Failure(Type.INVALID_PIN);
    public static final Failure INVALID_REQUEST = new Failure(Type.INVALID_REQUEST);
    public static final Failure INVALID_RESPONSE = new Failure(Type.INVALID_RESPONSE);
    public static final Failure INVALID_STATE = new Failure(Type.INVALID_STATE);
    public static final Failure INVALID_TOKEN = new Failure(Type.INVALID_TOKEN);
    public static final Failure IO_ERROR = new Failure(Type.IO_ERROR);
    public static final Failure JSON_BUILD_ERROR = new Failure(Type.JSON_BUILD_ERROR);
    public static final Failure JSON_ERROR = new Failure(Type.JSON_ERROR);
    public static final Failure JSON_PARSE_ERROR = new Failure(Type.JSON_PARSE_ERROR);
    public static final Failure KEY_VERIFICATION_FAILED = new Failure(Type.KEY_VERIFICATION_FAILED);
    public static final Failure MISSING_CALLBACK = new Failure(Type.MISSING_CALLBACK);
    public static final Failure MISSING_CARD_DATA = new Failure(Type.MISSING_CARD_DATA);
    public static final Failure MISSING_CARD_INFO = new Failure(Type.MISSING_CARD_INFO);
    public static final Failure MISSING_CVM_DATA = new Failure(Type.MISSING_CVM_DATA);
    public static final Failure MISSING_DATA = new Failure(Type.MISSING_DATA);
    public static final Failure MISSING_MOBILE_PIN = new Failure(Type.MISSING_MOBILE_PIN);
    public static final Failure MPA_STOPPED = new Failure(Type.MPA_STOPPED);
    public static final Failure NETWORK = new Failure(Type.NETWORK);
    public static final Failure NETWORK_UNAVAILABLE = new Failure(Type.NETWORK_UNAVAILABLE);
    public static final Failure NOTIFIED_FAILURE = new Failure(Type.NOTIFIED_FAILURE);
    public static final Failure NOT_ALLOWED = new Failure(Type.NOT_ALLOWED);
    public static final Failure NOT_FOUND = new Failure(Type.NOT_FOUND);
    public static final Failure NOT_READY = new Failure(Type.NOT_READY);
    public static final Failure NFC_UNAVAILABLE = new Failure(Type.NFC_UNAVAILABLE);
    public static final Failure NFC_UNSUPPORTED = new Failure(Type.NFC_UNSUPPORTED);
    public static final Failure NOT_DEFAULT_PAYMENT_SERVICE = new Failure(Type.NOT_DEFAULT_PAYMENT_SERVICE);
    public static final Failure NO_CARD = new Failure(Type.NO_CARD);
    public static final Failure NO_NETWORK = new Failure(Type.NO_NETWORK);
    public static final Failure NO_PENDING_REQUEST = new Failure(Type.NO_PENDING_REQUEST);
    public static final Failure NULL_CALLBACK = new Failure(Type.NULL_CALLBACK);
    public static final Failure OPERATION_NOT_FOUND = new Failure(Type.OPERATION_NOT_FOUND);
    public static final Failure OPERATION_REFUSED = new Failure(Type.OPERATION_REFUSED);
    public static final Failure PARSE_ERROR = new Failure(Type.PARSE_ERROR);
    public static final Failure PARSING_ERROR = new Failure(Type.PARSING_ERROR);
    public static final Failure READ_ERROR = new Failure(Type.READ_ERROR);
    public static final Failure REQUEST_BUILD_ERROR = new Failure(Type.REQUEST_BUILD_ERROR);
    public static final Failure REQUEST_ERROR = new Failure(Type.REQUEST_ERROR);
    public static final Failure REQUEST_FAILED = new Failure(Type.REQUEST_FAILED);
    public static final Failure SECURITY_ERROR = new Failure(Type.SECURITY_ERROR);
    public static final Failure SECURITY_FAILURE = new Failure(Type.SECURITY_FAILURE);
    public static final Failure SERVER_ERROR = new Failure(Type.SERVER_ERROR);
    public static final Failure SERVER_FAILURE = new Failure(Type.SERVER_FAILURE);
    public static final Failure SERVICE_ERROR = new Failure(Type.SERVICE_ERROR);
    public static final Failure SESSION_ERROR = new Failure(Type.SESSION_ERROR);
    public static final Failure SESSION_FAILURE = new Failure(Type.SESSION_FAILURE);
    public static final Failure SILENT = new Failure(Type.SILENT);
    public static final Failure STATE_CONFLICT = new Failure(Type.STATE_CONFLICT);
    public static final Failure STATE_MISMATCH = new Failure(Type.STATE_MISMATCH);
    public static final Failure STATUS_REQUEST_ERROR = new Failure(Type.STATUS_REQUEST_ERROR);
    public static final Failure STORAGE_ERROR = new Failure(Type.STORAGE_ERROR);
    public static final Failure SYNC_FAILED = new Failure(Type.SYNC_FAILED);
    public static final Failure TECHNICAL_ERROR = new Failure(Type.TECHNICAL_ERROR);
    public static final Failure TIMEOUT = new Failure(Type.TIMEOUT);
    public static final Failure TOKEN_MISSING = new Failure(Type.TOKEN_MISSING);
    public static final Failure TOKEN_UNAVAILABLE = new Failure(Type.TOKEN_UNAVAILABLE);
    public static final Failure TRANSACTION_ERROR = new Failure(Type.TRANSACTION_ERROR);
    public static final Failure UNAVAILABLE = new Failure(Type.UNAVAILABLE);
    public static final Failure UNEXPECTED_ERROR = new Failure(Type.UNEXPECTED_ERROR);
    public static final Failure UNKNOWN = new Failure(Type.UNKNOWN);
    public static final Failure UNKNOWN_ERROR = new Failure(Type.UNKNOWN_ERROR);
    public static final Failure UNKNOWN_MODE = new Failure(Type.UNKNOWN_MODE);
    public static final Failure UNLOCK_FAILED = new Failure(Type.UNLOCK_FAILED);
    public static final Failure UNSECURED_DEVICE = new Failure(Type.UNSECURED_DEVICE);
    public static final Failure UNSPECIFIED = new Failure(Type.UNSPECIFIED);
    public static final Failure UNSUPPORTED_CARD = new Failure(Type.UNSUPPORTED_CARD);
    public static final Failure VERIFICATION_ERROR = new Failure(Type.VERIFICATION_ERROR);
    public static final Failure VERIFICATION_FAILED = new Failure(Type.VERIFICATION_FAILED);
    public static final Failure VTS_FAILURE = new Failure(Type.VTS_FAILURE);
    public static final Failure WALLET_ERROR = new Failure(Type.WALLET_ERROR);

    /** The failures of the biometric prompt. */
    public static final class Biometric {
        public static final Failure CANCELED = new Failure(Type.BIOMETRIC_CANCELED);
        public static final Failure CANCELED_BY_SYSTEM = new Failure(Type.BIOMETRIC_CANCELED_BY_SYSTEM);
        public static final Failure GENERIC_ERROR = new Failure(Type.BIOMETRIC_GENERIC_ERROR);
        public static final Failure HARDWARE_UNAVAILABLE = new Failure(Type.BIOMETRIC_HARDWARE_UNAVAILABLE);
        public static final Failure LOCKOUT = new Failure(Type.BIOMETRIC_LOCKOUT);
        public static final Failure NEGATIVE_BUTTON = new Failure(Type.BIOMETRIC_NEGATIVE_BUTTON);
        public static final Failure NONE_ENROLLED = new Failure(Type.BIOMETRIC_NONE_ENROLLED);
        public static final Failure NO_HARDWARE = new Failure(Type.BIOMETRIC_NO_HARDWARE);
        public static final Failure PROMPT_UNAVAILABLE = new Failure(Type.BIOMETRIC_PROMPT_UNAVAILABLE);
        public static final Failure SECURITY_UPDATE_REQUIRED = new Failure(Type.BIOMETRIC_SECURITY_UPDATE_REQUIRED);
        public static final Failure STATUS_UNKNOWN = new Failure(Type.BIOMETRIC_STATUS_UNKNOWN);
        public static final Failure TIMEOUT = new Failure(Type.BIOMETRIC_TIMEOUT);
        public static final Failure UNSUPPORTED = new Failure(Type.BIOMETRIC_UNSUPPORTED);

        private Biometric() {}
    }

    /** The failures of the fingerprint reader, as the fingerprint authenticator reports them. */
    public static final class Reason {
        public static final Failure AUTHENTICATION_FAILED = new Failure(Type.FINGERPRINT_AUTHENTICATION_FAILED);
        public static final Failure HARDWARE_UNAVAILABLE = new Failure(Type.FINGERPRINT_HARDWARE_UNAVAILABLE);
        public static final Failure LOCKOUT = new Failure(Type.FINGERPRINT_LOCKOUT);
        public static final Failure PERMISSION_DENIED = new Failure(Type.FINGERPRINT_PERMISSION_DENIED);
        public static final Failure TIMEOUT = new Failure(Type.FINGERPRINT_TIMEOUT);

        private Reason() {}
    }

    /** The failures of the fingerprint set-up, as the fingerprint state reports them. */
    public static final class Fingerprint {
        public static final Failure HARDWARE_NOT_DETECTED = new Failure(Type.FINGERPRINT_HARDWARE_NOT_DETECTED);
        public static final Failure NONE_ENROLLED = new Failure(Type.FINGERPRINT_NONE_ENROLLED);
        public static final Failure PERMISSION_DENIED = new Failure(Type.FINGERPRINT_PERMISSION_DENIED);

        private Fingerprint() {}
    }

    /** The failures of the CVM authenticators. */
    public static final class Cvm {
        public static final Failure AUTHENTICATOR_TYPE_11 = new Failure(Type.CVM_AUTHENTICATOR_TYPE_11);
        public static final Failure AUTHENTICATOR_TYPE_12 = new Failure(Type.CVM_AUTHENTICATOR_TYPE_12);

        private Cvm() {}
    }

    /** Kinds of failure that callers test a failure against with {@link #instanceOf(Failure)}. */
    public static final class Kind {
        public static final Failure CANCELLED = Failure.CANCELLED;

        private Kind() {}
    }

    public enum Type {
        ABORTED,
        ALREADY_ACTIVE,
        ALREADY_REGISTERED,
        ALTERNATIVE_CVM_NOT_APPROVED,
        API_ERROR,
        AUTHENTICATION_FAILED,
        BAD_DECRYPT_DB_ELEMENT,
        BAD_MOBILE_PIN_FORMAT,
        BIOMETRIC_CANCELED,
        BIOMETRIC_CANCELED_BY_SYSTEM,
        BIOMETRIC_GENERIC_ERROR,
        BIOMETRIC_HARDWARE_UNAVAILABLE,
        BIOMETRIC_LOCKOUT,
        BIOMETRIC_NEGATIVE_BUTTON,
        BIOMETRIC_NONE_ENROLLED,
        BIOMETRIC_NO_HARDWARE,
        BIOMETRIC_PROMPT_UNAVAILABLE,
        BIOMETRIC_SECURITY_UPDATE_REQUIRED,
        BIOMETRIC_STATUS_UNKNOWN,
        BIOMETRIC_TIMEOUT,
        BIOMETRIC_UNSUPPORTED,
        CANCELLED,
        CARD_ALREADY_EXISTS,
        CARD_AUTH_FAILED,
        CARD_DELETION_FAILED,
        CARD_ENROLLMENT,
        CARD_INVALIDATED,
        CARD_NOT_FOUND,
        CARD_OPERATION_FAILED,
        CARD_STATE_ERROR,
        CARD_STOPPED,
        CBP_SECURITY,
        CVM_AUTHENTICATOR_TYPE_11,
        CVM_AUTHENTICATOR_TYPE_12,
        CVM_DATA_ERROR,
        CVM_ERROR,
        CVM_FAILED,
        CVM_FAILURE,
        CVM_NOT_ACTIVE,
        CVM_NOT_ALLOWED,
        CVM_NOT_AVAILABLE,
        CVM_NOT_SUPPORTED,
        CVM_SETUP_FAILED,
        CVM_VERIFICATION_ERROR,
        CVM_VERIFICATION_FAILED,
        DATA_ERROR,
        DB_RETRY_STRATEGY,
        DECRYPTION_ERROR,
        DEFAULT,
        DELETE_TOKEN_ERROR,
        DENIED,
        DEVICE_CHECK_FAILED,
        DEVICE_LOCKED,
        DEVICE_NOT_SECURE,
        DEVICE_REJECTED,
        DEVICE_UNSECURED,
        DISABLED,
        EMPTY_RESPONSE,
        ENROLLMENT_ERROR,
        ENVIRONMENT_NOT_SUPPORTED,
        FAILURE_GENERIC,
        FAILURE_INVALID,
        FINGERPRINT_AUTHENTICATION_FAILED,
        FINGERPRINT_FRAGMENT_NOT_READY_TO_USE,
        FINGERPRINT_HARDWARE_NOT_DETECTED,
        FINGERPRINT_HARDWARE_UNAVAILABLE,
        FINGERPRINT_LOCKOUT,
        FINGERPRINT_NONE_ENROLLED,
        FINGERPRINT_PERMISSION_DENIED,
        FINGERPRINT_TIMEOUT,
        FRAGMENT_NOT_ATTACHED,
        GENERAL,
        GENERIC,
        GENERIC_ERROR,
        GET_CARD_ERROR,
        GET_REPLENISHMENT_ERROR,
        HARDWARE_UNAVAILABLE,
        HTTP_TIMEOUT,
        INTERNAL,
        INTERNAL_ERROR,
        INVALID,
        INVALID_BIOMETRIC_DATA,
        INVALID_BIOMETRIC_INFO,
        INVALID_CARD_TYPE,
        INVALID_DATA,
        INVALID_INPUT,
        INVALID_KEY,
        INVALID_KEY_EXCEPTION,
        INVALID_PARAMETER,
        INVALID_PARAMETERS,
        INVALID_PIN,
        INVALID_REQUEST,
        INVALID_RESPONSE,
        INVALID_SEQUENCE_COUNTER_SUSPECTED,
        INVALID_STATE,
        INVALID_TOKEN,
        IO_ERROR,
        JSON_BUILD_ERROR,
        JSON_ERROR,
        JSON_EXCEPTION,
        JSON_PARSE_ERROR,
        KEY_EXPIRED_EXCEPTION,
        KEY_NOT_YET_VALID_EXCEPTION,
        KEY_PERMANENTLY_INVALIDATED_EXCEPTION,
        KEY_VERIFICATION_FAILED,
        MESSAGING_FAILURE,
        MISSING_CALLBACK,
        MISSING_CARD_DATA,
        MISSING_CARD_INFO,
        MISSING_CVM_DATA,
        MISSING_DATA,
        MISSING_MOBILE_PIN,
        MOBILE_COMPROMISED,
        MPA_STOPPED,
        NETWORK,
        NETWORK_UNAVAILABLE,
        NONE,
        NOTIFIED_FAILURE,
        NOT_ALLOWED,
        NOT_AVAILABLE_FOR_REPERSO,
        NOT_FOUND,
        NOT_READY,
        NFC_UNAVAILABLE,
        NFC_UNSUPPORTED,
        NOT_DEFAULT_PAYMENT_SERVICE,
        NO_CARD,
        NO_NETWORK,
        NO_PENDING_REQUEST,
        NULL_CALLBACK,
        NULL_DATA,
        OPERATION_NOT_FOUND,
        OPERATION_REFUSED,
        OTP_VERIFICATION_BLOCKED,
        PARSE_ERROR,
        PARSING_ERROR,
        READ_ERROR,
        REQUEST_BUILD_ERROR,
        REQUEST_ERROR,
        REQUEST_FAILED,
        SECURITY_ERROR,
        SECURITY_FAILURE,
        SERVER_ERROR,
        SERVER_FAILURE,
        SERVICE_ERROR,
        SESSION_ERROR,
        SESSION_FAILURE,
        SILENT,
        SSL_ERROR,
        STATE_CONFLICT,
        STATE_MISMATCH,
        STATUS_REQUEST_ERROR,
        STORAGE_ERROR,
        SYNC_FAILED,
        TECHNICAL_ERROR,
        TIMEOUT,
        TOKEN_MISSING,
        TOKEN_STATE_CHANGED_ERROR,
        TOKEN_UNAVAILABLE,
        TRANSACTION_ERROR,
        TYPE,
        UNAUTHORIZED_OPERATION,
        UNAVAILABLE,
        UNAVAILABLE_NETWORK,
        UNEXPECTED_ERROR,
        UNKNOWN,
        UNKNOWN_ERROR,
        UNKNOWN_MODE,
        UNLOCK_FAILED,
        UNREACHABLE_SERVER,
        UNSECURED_DEVICE,
        UNSPECIFIED,
        UNSUPPORTED_CARD,
        VERIFICATION_ERROR,
        VERIFICATION_FAILED,
        VTS_FAILURE,
        WALLET_ERROR,
        WRONG_MD_AND_UMD_CRYPTOGRAMS,
        WRONG_MPA_STATUS,
        WRONG_PARAMETERS,
        WRONG_PIN;

        /** The type of the given name; {@link #UNKNOWN} for a name that is null or not a type. */
        public static Type fromString(String name) {
            if (name != null) {
                for (Type type : values()) {
                    if (type.name().equalsIgnoreCase(name)) {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    public Type type;
    private String message;

    public Failure() {
        this(Type.UNKNOWN, null);
    }

    public Failure(Type type) {
        this(type, null);
    }

    public Failure(Type type, String message) {
        this.type = type;
        this.message = message;
    }

    /** The failure of the type named by a server error code. */
    public static Failure fromString(String name) {
        return new Failure(Type.fromString(name));
    }

    /** The failure of the type named by a server error code, with the given message. */
    public static Failure fromStringWithMessage(String name, String message) {
        return new Failure(Type.fromString(name), message);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /** The name of the failure's type. */
    public String name() {
        return type.name();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The message of the failure read as a JSON object (the server's error body). */
    public JSONObject getJsonFromMessage() throws JSONException {
        if (message == null) {
            throw new JSONException("No message to read as JSON");
        }
        return new JSONObject(message);
    }

    /** Whether this failure is of the same type as the given one. */
    public boolean instanceOf(Failure other) {
        return other != null && type == other.type;
    }

    /** The failure as JSON: its type and, where there is one, its message. */
    public JSONObject getJsonFormat() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type == null ? null : type.name());
            if (message != null && !message.isEmpty()) {
                json.put("message", message);
            }
        } catch (JSONException e) {
            // put only fails for a null key or a non-finite number, neither of which occurs here
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type == null ? null : type.name());
        dest.writeString(message);
    }

    @Override
    public String toString() {
        return message == null ? String.valueOf(type) : type + ": " + message;
    }
}
