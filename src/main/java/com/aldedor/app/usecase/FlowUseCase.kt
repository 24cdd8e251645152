/*
 * Base class for use cases that return a Flow: setParameters stores the input and returns this so
 * execute can be chained, and reading unset parameters throws.
 */
package com.aldedor.app.usecase

import kotlinx.coroutines.flow.Flow

abstract class FlowUseCase<Params, T> {

    private var _parameters: Params? = null
    val parameters get() = _parameters ?: throw IllegalArgumentException("Required parameters were null")

    abstract fun execute(): Flow<T>

    fun setParameters(parameters: Params): FlowUseCase<Params, T> {
        _parameters = parameters
        return this
    }
}
