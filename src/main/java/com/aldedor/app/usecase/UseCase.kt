/*
 * Blocking counterpart of the coroutine base class: setParameters returns this for chaining into
 * execute, and reading parameters while unset throws IllegalArgumentException.
 */
package com.aldedor.app.usecase

abstract class UseCase<Params, T> {

    private var _parameters: Params? = null
    val parameters get() = _parameters ?: throw IllegalArgumentException("Required parameters were null")

    abstract fun execute(): T

    fun setParameters(parameters: Params): UseCase<Params, T> {
        _parameters = parameters
        return this
    }
}
