/*
 * Base class for suspending use cases: callers chain setParameters(...).execute(), and reading
 * parameters before any set throws IllegalArgumentException.
 */
package com.aldedor.app.usecase

abstract class CoroutineUseCase<Params, T> {

	private var _parameters: Params? = null
	val parameters get() = _parameters ?: throw IllegalArgumentException("Required parameters were null")

	abstract suspend fun execute(): T

	fun setParameters(parameters: Params): CoroutineUseCase<Params, T> {
		_parameters = parameters
		return this
	}
}
