/*
 * Tracing helpers for workers. createEventBuilder starts a span tagged as a worker function with
 * the given event type. reportException fills such a span with an exception's message, type and
 * JSON payload, then sends it. sendTracingData saves and then sends tracing data through two
 * worker calls, and reports whether sending succeeded.
 */
package app.payment;

import androidx.work.ListenableWorker;

import app.trace.ExceptionEvent;

import com.cysafen.tracing.worker.SaveTracingDataWorker;
import com.cysafen.tracing.worker.SendTracingDataWorker;

public class TracingHelper {
    /**
     * Create a {@link SpanBuilder} tagged for a worker event
     *
     * @return span builder ready to be used
     */
    public static SpanBuilder createEventBuilder(final QueueOp eventType) {
        SpanBuilder spanBuilder = TracingConfig.newEventBundle()
                .getCollector()
                .setSpanKind(ErrorEventKeys.FUNCTION_NAME, ErrorEventKeys.WORKER)
                .setObjectTag(ErrorEventKeys.EVENT_TYPE, eventType)
                .start();
        return spanBuilder;
    }


    public static boolean sendTracingData() {
        SaveTracingDataWorker.save();
        ListenableWorker.Result result = SendTracingDataWorker.send();
        // True only when the send result equals Result.success(); retry and failure results give
        // false.
        return result.equals(ListenableWorker.Result.success());
    }


    public static void reportException(final SpanBuilder spanBuilder, final Exception e) {
        ExceptionEvent exceptionEvent = new ExceptionEvent();
        exceptionEvent.setMessage(e.getMessage());
        // IllegalStateException and its subclasses map to ILLEGAL_STATE_EXCEPTION; every other
        // exception is UNKNOWN.
        ExceptionEvent.Type type = e instanceof IllegalStateException ?
                ExceptionEvent.Type.ILLEGAL_STATE_EXCEPTION : ExceptionEvent.Type.UNKNOWN;
        exceptionEvent.setType(type);

        // Set exception data
        spanBuilder.setError(exceptionEvent.build());

        // Set payload
        try {
            spanBuilder.setPayload(exceptionEvent.toJson().toString());
        } catch (Exception ex) {
            // If building the JSON throws, the payload becomes a note with that error's message,
            // so the span is still sent.
            spanBuilder.setPayload("Get json from exception failed : " + ex.getMessage());
        }

        // Send data
        spanBuilder.send();
    }
}
