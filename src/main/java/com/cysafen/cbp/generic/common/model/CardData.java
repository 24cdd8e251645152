package com.cysafen.cbp.generic.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The scopes and keys of the SDK's events, requests and results (what an event message is about,
 * which request path or field it names). Callers pass one or several as an array.
 * In a parcel it is stored as its name (EnumParcelCreator reads it back).
 */
public enum CardData implements Parcelable {
    ACTIVATION,
    ADD_CARD,
    ALL,
    ALTERNATIVE_CVM,
    ALTERNATIVE_CVM_APPROVED,
    ALTERNATIVE_CVM_PENDING,
    APPLET_SYNC,
    BIOMETRIC,
    BIOMETRIC_CVM,
    CAC,
    CALLBACK,
    CARD,
    CARD_ACTIVATED,
    CARD_API,
    CARD_CHECK,
    CARD_DATA,
    CARD_DATA_KEY,
    CARD_DONE,
    CARD_ERROR,
    CARD_EVENT,
    CARD_FAILURE,
    CARD_LIST,
    CARD_LOADED,
    CARD_MODE,
    CARD_NOT_FOUND,
    CARD_OPERATION,
    CARD_PIN_ENTERED,
    CARD_RESET,
    CARD_SELECTED,
    CARD_SETTINGS,
    CARD_SOURCE,
    CARD_STATE,
    CARD_STATUS,
    CARD_STATUS_REQUEST,
    CARD_TYPE,
    CARD_TYPE_1,
    CARD_TYPE_2,
    CARD_TYPE_3,
    CARD_UPDATE,
    CHECK_WALLET_CVM,
    CODE,
    CODE_DEFAULT,
    COMPLETED,
    COMPONENT,
    CVM,
    CVM_REFRESH,
    CVM_UPDATE,
    CVM_VERIFICATION,
    DEFAULT,
    DEFAULT_CARD,
    DEFAULT_CODE,
    DEFAULT_KEY,
    DEFAULT_TYPE,
    DEFDATA,
    DELETE_TOKEN_PATH,
    ELIGIBILITY,
    EMPTY,
    EMPTYDATA,
    ENDPOINT,
    ENDPOINT_ALT,
    ENROLL,
    ENROLLED,
    ENTRY,
    ENVIRONMENT_NOT_READY,
    ERROR,
    ERROR_DETAIL,
    ERROR_PAYLOAD,
    ERROR_SOURCE,
    ERROR_TYPE,
    EVENT_TYPE,
    FAILED,
    FALLBACK,
    FIELD_01,
    FIELD_02,
    FIELD_03,
    FIELD_04,
    FIELD_05,
    FIELD_06,
    FIELD_07,
    FIELD_08,
    FIELD_09,
    FIELD_1,
    FIELD_10,
    FIELD_11,
    FIELD_12,
    FIELD_13,
    FIELD_14,
    FIELD_15,
    FIELD_16,
    FIELD_17,
    FIELD_18,
    FIELD_19,
    FIELD_2,
    FIELD_20,
    FIELD_21,
    FIELD_22,
    FIELD_23,
    FIELD_24,
    FIELD_25,
    FIELD_26,
    FIELD_27,
    FIELD_28,
    FIELD_29,
    FIELD_3,
    FIELD_30,
    FIELD_31,
    FIELD_32,
    FIELD_33,
    FIELD_34,
    FIELD_35,
    FIELD_36,
    FIELD_37,
    FIELD_38,
    FIELD_39,
    FIELD_4,
    FIELD_5,
    FIELD_6,
    FIELD_7,
    FIELD_8,
    FIELD_9,
    FIFTH,
    FINGERPRINT,
    FINGERPRINT_ALT,
    FINGERPRINT_CHECK,
    FINGERPRINT_CHECK_FALLBACK,
    FINGERPRINT_CVM,
    FIRST,
    FOURTH,
    IDENTIFIER,
    KEY_PATH,
    KIND,
    MOBILE_PIN,
    MOBILE_PIN_CHECK,
    MPA_NOT_REGISTERED,
    MPA_STATUS,
    ONLINE_PAYMENT,
    PATH,
    PAYLOAD_KEY,
    PAYMENT,
    PAYMENT_DATA,
    PAYMENT_MODE,
    PAYMENT_PATH,
    PIN_CHECK,
    PIN_CVM,
    PIN_ENTRY,
    PIN_VERIFICATION,
    PRIMARY,
    REFRESH,
    REFRESH_CVMS,
    REGISTRATION,
    REMOTE_CALL,
    REMOVE,
    REPLENISHMENT,
    REPLENISHMENT_REQUEST,
    REQUIRED,
    RESET_PIN,
    SECOND,
    SECONDARY,
    SEGMENT_CONFIRMATION,
    SEGMENT_ONLINE,
    SEGMENT_PAYMENT,
    SELECTED,
    SERVICE_REQUEST,
    SESSION,
    SESSION_DATA,
    SOURCE,
    STARTED,
    STATUS_SOURCE,
    SYNC,
    TASK,
    THIRD,
    TOKEN_KEY,
    TOKEN_SOURCE,
    TRANSACTION,
    TYPE,
    TYPE_A,
    TYPE_B,
    TYPE_C,
    TYPE_DEFAULT,
    UNKNOWN,
    UNLOCK_DEVICE,
    UPDATED_A,
    UPDATED_B,
    UPDATED_C,
    VERIFY_CVM,
    WALLET_CHECK,
    // The keys of an online payment request's values (OnlinePaymentHandler).
    ALIAS,
    TOKEN,
    // Two request paths the network calls name under their obfuscated names (ApiService7, PaymentApi3, PaymentService7).
    key,
    cardKey,
    // The events of CallbackDispatcher2's callback registrations, under their obfuscated names: the first
    // four are checked against the selected card, all seven keep their registration.
    ˇ, ˆ, ᐤ, ᴸ, ᗮ, ʴ, ˮ;

    public static final Parcelable.Creator<CardData> CREATOR = new EnumParcelCreator();

    /** The scope's id, as analytics records it. */
    public String getId() {
        return name();
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] of(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] combine(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] arrayOf(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] create(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] forOperation(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] from(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] fromCode(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] lookup(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] merge(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] resolve(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] statusFor(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] statusOf(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] toStatus(CardData... items) {
        return items;
    }

    /** The given scopes, as the array an event, request or result carries. */
    public static CardData[] get(CardData... items) {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
