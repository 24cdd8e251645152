/*
 * Returns a TempAlert's messages for one language, or an empty list when the alert does not target
 * the platform.
 */
package com.aldedor.library.data.networking.alert

import com.aldedor.library.common.toolbox.RegionUtil

public class FilteredAlert(
    private val source: TempAlert,
) {
    public operator fun invoke(
        targetPlatform: String = "android",
        targetLanguage: String = RegionUtil.getDeviceLanguage(),
    ): List<RegionMessage> =
        source.takeIf {
            // For example, if targetPlatforms is ["ios"], the default "android" makes takeIf
            // return null, and orEmpty then yields an empty list.
            targetPlatform in it.targetPlatforms
        }?.messages?.toMutableList()?.filter { message ->
            message.language == targetLanguage
        }.orEmpty()
}
