/*
 * Aborts a failed batch event by flushing pending queued operations, reporting every card item in
 * the event to the result dispatcher as aborted, attaching a shared debug value and marking the
 * event itself aborted.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

@ClassMetadata
public class ElementBatchSubmitter {

    @RequestOrder(-2147483648)
    public void submitElements(EventMessage failureEvent) {
        ServiceLocator.getOperationQueue().flush();
        for (CardData cardData : failureEvent.getItems()) {
            ServiceLocator.getResultDispatcher().process(cardData, Failure.ABORTED);
        }
        failureEvent.getParameters().put(AnalyticsKey.DEBUG_KEY, SharedValue.getValue());
        failureEvent.setFailure(Failure.ABORTED);
    }
}
