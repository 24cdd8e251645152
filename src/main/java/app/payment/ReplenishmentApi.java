/*
 * Declares the operations for replenishing a card. They cover requesting replenishment, taking in,
 * storing and applying server responses, building a CipherPacket for a card, processing an
 * ApduCommand, and resetting or clearing state. Two method names and a version number are also
 * kept as constants. Callbacks of the ResponseCallback3 or ResultCallback10 types carry the
 * answers of the asynchronous requests.
 */
package app.payment;

import java.util.Map;

import org.json.JSONObject;

import com.cysafen.cbp.usecase.enrollment.add.card.model.EnrollmentRequest;

public interface ReplenishmentApi {
    /**
     * All three are compile-time constants, so code that uses them has the values copied in at
     * compile time and must be recompiled if one changes.
     */
    public static final String RESPONSE_METHOD = "getReplenishmentResponse";
    public static final String STATE_METHOD = "getReplenishmentState";
    public static final int VERSION = 2;

    @EventHandler
    void onReplenishmentResult(byte[] state, EnrollmentRequest enrollmentRequest);

    ReplenishmentInfo getReplenishmentInfo();
    void requestReplenishment(String fundsType, String limit, ResponseCallback3 eventCallback);
    /** Asks for the card's replenishment with a notice's data; the answer comes with the card's id. */
    void requestReplenishment(String replenishmentData, ResultCallback10 callback);
    /** Takes in the server's replenishment answer for the card; true once it is kept. */
    boolean applyResponse(JSONObject response, ResultCallback10 callback);
    /**
     * Has the same parameters and return type as applyResponse, so implementers must keep the two
     * apart by name alone.
     */
    boolean storeResponse(JSONObject response, ResultCallback10 callback);
    void setState(String value);
    byte[] getReplenishmentKey();
    void handleResponse(JSONObject jsonObject, String originServerCode);
    boolean isAvailable(IncomingResponse request, EventReporter log);
    byte[] processCommand(ApduCommand materialToken);
    /**
     * Declares the checked DecodedException, so every caller of reset must catch it or declare it.
     */
    void reset() throws DecodedException;
    boolean isSupported(IncomingResponse fields, EventReporter view);
    CipherPacket buildRequest(CardRecord6 cardToReplenish, Map<String, Object> paymentDetails);
    void clear();


    @EventHandler
    void onError(Request cardRequest, JsonResponder listener);

    /**
     * Takes a CardRecord6, the same type buildRequest uses for the card to replenish.
     */
    boolean canReplenish(CardRecord6 cardRecord);
    void start(Request basicCardData, EventReporter dialogScope);
    void startWith(String platformApplicationCode, ResponseCallback3 callback);
}
