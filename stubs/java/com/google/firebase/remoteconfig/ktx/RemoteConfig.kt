// Stand-in for Firebase Remote Config's Kotlin extensions (com.google.firebase:firebase-config-ktx),
// which are not served here. Only the member the app calls.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
