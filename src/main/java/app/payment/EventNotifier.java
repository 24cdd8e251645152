package app.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.CryptogramsWrapper;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.cbp.generic.broadcast.RiskParameterError;
import com.cysafen.cbp.generic.common.model.CardEvent;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tells the app what happened in the SDK: each event goes out as a broadcast of the action
 * {@link #ACTION} to the app's own package, the {@link Event} under {@link EventParameter#TYPE} and
 * its details under the other {@link EventParameter} names.
 */
public class EventNotifier {

    public static final String ACTION = "com.cysafen.cbp.generic.broadcast.EVENT";

    private static EventNotifier instance;

    public static synchronized EventNotifier getInstance() {
        if (instance == null) {
            instance = new EventNotifier();
        }
        return instance;
    }

    /** A contactless payment waits for the user to authenticate with one of the given CVMs. */
    public void requestAuthentication(EventCause cause, byte[] transactionData, byte[] terminalData,
                                      CardRecord6 config, RiskParameterError riskError, CvmType[] types) {
        Intent intent = intent(Event.AUTHENTICATION_REQUIRED);
        intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) cause);
        intent.putExtra(EventParameter.RISK_PARAMETER.name(), (Parcelable) riskError);
        intent.putParcelableArrayListExtra(EventParameter.CVM_TO_PROVIDE.name(), new ArrayList<>(Arrays.asList(types)));
        send(intent);
    }

    /** The payment with the card of the given id went through. */
    public void notifyResult(String cardId) {
        Intent intent = intent(Event.PAY_OK);
        intent.putExtra(EventParameter.DC_ID.name(), cardId);
        send(intent);
    }

    /** A contactless payment with the given card went through: its amount, currency and date. */
    public void broadcast(EventCause cause, TransactionData data, CryptogramsWrapper cryptograms, CardRecord6 card) {
        Intent intent = intent(Event.PAY_OK);
        intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) cause);
        intent.putExtra(EventParameter.DC_ID.name(), card.getId());
        intent.putExtra(EventParameter.AMOUNT.name(), hex(data.getAmountAuthorized()));
        intent.putExtra(EventParameter.CURRENCY_CODE.name(), hex(data.getCurrencyCode()));
        intent.putExtra(EventParameter.DATE.name(), hex(data.getTransactionDate()));
        send(intent);
    }

    private static String hex(byte[] value) {
        return value == null ? null : HexCodec.toHex(value);
    }

    /** The payment with the card of the given id failed for the cause given. */
    public void notifyError(EventCause cause, String cardId) {
        Intent intent = intent(Event.PAY_KO);
        intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) cause);
        intent.putExtra(EventParameter.DC_ID.name(), cardId);
        send(intent);
    }

    /** The CVMs have to be set again (their keys are gone) for the cause given. */
    public void notifyEvent(EventCause cause) {
        Intent intent = intent(Event.CVM_SETTING_REQUIRED);
        intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) cause);
        send(intent);
    }

    /** The card of the given id changed for the cause given (a reperso done). */
    public void notifyEvent(EventCause cause, String cardId) {
        Intent intent = intent(Event.CARD_STATE_CHANGED);
        intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) cause);
        intent.putExtra(EventParameter.DC_ID.name(), cardId);
        send(intent);
    }

    /** The change of the card of the given id failed. */
    public void notifyEvent(Failure failure, String cardId) {
        Intent intent = intent(Event.CARD_STATE_CHANGED);
        intent.putExtra(EventParameter.CAUSE.name(), failure);
        intent.putExtra(EventParameter.DC_ID.name(), cardId);
        send(intent);
    }

    /** The card of the given id changed as the event tells (CardSyncHandler). */
    public void publish(CardEvent event, String cardId) {
        Intent intent = intent(Event.CARD_STATE_CHANGED);
        intent.putExtra(EventParameter.CAUSE.name(), event);
        intent.putExtra(EventParameter.DC_ID.name(), cardId);
        send(intent);
    }

    /** A pending operation ended: with no failure it succeeded. */
    public void notify(Event event, Failure failure) {
        Intent intent = intent(event);
        if (failure != null) {
            intent.putExtra(EventParameter.CAUSE.name(), failure);
        }
        send(intent);
    }

    Intent intent(Event event) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EventParameter.TYPE.name(), (Parcelable) event);
        return intent;
    }

    void send(Intent intent) {
        Context context = AppContext.requireContext();
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
