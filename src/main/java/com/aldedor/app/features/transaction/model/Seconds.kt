/*
 * Marks a Long as a count of seconds, usually with no wrapper object at runtime.
 */
package com.aldedor.app.features.transaction.model

@JvmInline
public value class Seconds(
    public val value: Long
)
