package com.cysafen.cbp.usecase.enrollment.add.card.model;

/**
 * The enrolment states of a card, by the names the card model's token carries. The code names
 * none of them.
 */
public enum EnrollmentState {
;
}
