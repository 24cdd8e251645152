/*
 * Reports response outcomes to analytics through one request builder per instance, prepared on the
 * response channel with the header provider's headers. sendEvent attaches the incoming response
 * and a reference string before sending. sendFailure attaches a failure with the reference, and
 * sendFailureWithDetail forwards to it with msgFormat as the reference. Each call also rewrites
 * the static pair flowState and flowMarker, which all instances share, from one another by sums
 * taken modulo 128.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class EventReporter extends ResultCallback {

    /**
     * Built once per instance and reused by every send, so the setters of each call act on this
     * same builder.
     */
    private final EventBuilder.RequestBuilder requestBuilder = EventBuilder.createRequest(Channel.RESPONSE, AnalyticsAction.DEFAULT).setParameters(ServiceLocator.getHeaderProvider().getHeaders()).prepareRequest();

    private static int flowState = 1;
    private static int flowMarker;

    public void sendEvent(IncomingResponse incoming, String rawString) {
        int curvalue = flowState;
        int firstValue = (curvalue & 0x3d);
        int secondValue = -(-(curvalue ^ 0x3d | firstValue));
        // With a = s & 0x3d and b = s | 0x3d, ((a | b) << 1) - (a ^ b) equals a + b, which is s +
        // 61; from the initial 1 this gives 62.
        int thirdValue = ((firstValue | secondValue) << 1) - (secondValue ^ firstValue);
        flowMarker = thirdValue % 128;
        int nextCheckvalue = (thirdValue % 2);
        requestBuilder.setField(AnalyticsKey.INCOMING, incoming).setReference(rawString).send();
        int firstResult = flowMarker;
        int secondResult = (firstResult ^ 0x58) + ((firstResult & 0x58) << 1);
        // (x | -1) is -1, so this is -2 - ~x, that is x - 1; overall flowMarker + 87, so 62
        // becomes 149 and flowState becomes 21.
        int finalResult = ((secondResult | 0xffffffff) << 1) - ~secondResult;
        flowState = finalResult % 128;
        int nextFinalResult = (finalResult % 2);
    }

    public void sendFailure(Failure failure, String rawString) {
        int curstate = flowState;
        int firstnone = (curstate & 0x37);
        // The xor with 0x37 plus twice the shared bits is flowState + 55; an even sum reaches the
        // returning path below.
        int calculation = ((curstate | 0x37) & ~firstnone) - ~(firstnone << 1) - 1;
        flowMarker = calculation % 128;
        if ((calculation % 2 != 0 ? 50 : 37) != 50) {
            requestBuilder.setReference(rawString).withFailure(failure).send();
            int stateresult = flowMarker;
            int stateresult2 = (stateresult & 0x1f);
            int stateresult3 = -(-(stateresult | 0x1f));
            int stateresult4 = (stateresult2 & stateresult3) + (stateresult3 | stateresult2);
            flowState = stateresult4 % 128;
            int stateresult5 = (stateresult4 % 2);
            return;
        }
        requestBuilder.setReference(rawString).withFailure(failure).send();
        throw null;
    }

    public void sendFailureWithDetail(Failure failure, String msgFormat,
                                      String subject) {
        int firstResult = flowMarker;
        // Equals (f & 0x4f) + (f | 0x4f), that is flowMarker + 79.
        int firstResult2 = (firstResult & 0x4f) - ~(firstResult | 0x4f) - 1;
        flowState = firstResult2 % 128;
        int nextValue = firstResult2 % 2 == 0 ? 5 : 33;
        sendFailure(failure, msgFormat);
        if (nextValue == 33) {
            return;
        }
        throw null;
    }
}
