/*
 * Feature failure that carries an HTTP error and a contextual message.
 */
package com.aldedor.app.features.addcard

import com.aldedor.app.data.One4AllFailure
import retrofit2.HttpException

data class AddCardApiFailure(val cause: HttpException, val contextualMessage: String) : One4AllFailure.Feature()
