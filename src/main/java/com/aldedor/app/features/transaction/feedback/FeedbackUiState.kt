/*
 * Two parcelable singletons that tell FeedbackActivity whether to show approved or denied content.
 */
package com.aldedor.app.features.transaction.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FeedbackUiState : Parcelable {
    @Parcelize
    object Approved : FeedbackUiState()
    @Parcelize
    object Denied : FeedbackUiState()
}
