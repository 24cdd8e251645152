package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Reporting of a <b>FAILURE</b> result.
 */
public abstract class FailureResult extends ResultBase<Failure> {}
