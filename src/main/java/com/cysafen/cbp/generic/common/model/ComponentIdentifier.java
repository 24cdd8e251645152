package com.cysafen.cbp.generic.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The kinds of component a request names (the MPA, the wallet, a card, its token, ...); its
 * value is the JSON key under which a request carries the component's id.
 * In a parcel it is stored as its name (ComponentIdentifierCreator reads it back).
 */
public enum ComponentIdentifier implements Parcelable {
    MPA("mpa"),
    MPA_INTERNAL_SIMPLE("mpaInternalSimple"),
    WALLET("wallet"),
    CARD("card"),
    TOKEN("token"),
    CO_BRANDING_GROUP("coBrandingGroup"),
    USER("user");

    public static final Parcelable.Creator<ComponentIdentifier> CREATOR = new ComponentIdentifierCreator();

    private final String value;

    ComponentIdentifier(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The identifier whose value is the given key; null for a key that is none of them. */
    public static ComponentIdentifier fromValue(String value) {
        for (ComponentIdentifier item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** The component ids that the given request body carries, by their keys. */
    public static Map<String, String> findComponentIdentifiers(JSONObject body) {
        Map<String, String> ids = new HashMap<>();
        for (ComponentIdentifier item : values()) {
            String id = body.optString(item.value, null);
            if (id != null) {
                ids.put(item.value, id);
            }
        }
        return ids;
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
