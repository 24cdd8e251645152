/*
 * Maps Ireland, the United Kingdom and the Netherlands to region-specific web addresses, bundled
 * JSON file names and store names, and parses a region back from a country code or a store name.
 * Most lookups call Region.current() on every read. The activation and help addresses instead take
 * a Context and read the region from its prefs, so the two groups can disagree if those sources
 * differ. Nothing is cached: each getter works out its value again on every access.
 */
package com.aldedor.library.common.toolbox

import android.content.Context
import java.util.Locale

object RegionUtil {

    const val ANDROID = "android"

    /**
     * Web addresses per region. A when with no else branch must name every Region value, so adding
     * a region stops compilation at each such when until it gets an address.
     */
    object Url {

        /**
         * The Netherlands has no branch of its own and falls into else, so it gets the same
         * address as the United Kingdom.
         */
        fun goldChipPinCardActivation(context: Context): String =
            when (context.prefs.region) {
                Region.Ireland -> "https://www.giftshop-ie.example/activate"
                Region.UnitedKingdom -> "https://www.giftshop-com.example/activate"
                else -> "https://www.giftshop-com.example/activate"
            }

        val termsOfUse: String
            get() {
                return when (Region.current()) {
                    Region.Ireland -> "https://www.giftshop-ie.example/terms-of-use-ie-app"
                    Region.UnitedKingdom -> "https://www.giftshop-com.example/terms-of-use-uk-app"
                    Region.Netherlands -> "https://www.giftshop-nl.example/terms-of-use-nl-app"
                }
            }

        val privacyPolicy: String
            get() {
                return when (Region.current()) {
                    Region.Ireland -> "https://www.giftshop-ie.example/privacy-policy-cookie-restriction-mode"
                    Region.UnitedKingdom -> "https://www.giftshop-com.example/privacy-policy-cookie-restriction-mode"
                    Region.Netherlands -> "https://cardgroup.example/nl-nl/privacyverklaring"
                }
            }

        /**
         * Only the Netherlands gets a different page; Ireland and the United Kingdom both receive
         * the English-language one.
         */
        val blackHawkPrivacyPolicy: String
            get() {
                return if (Region.current() == Region.Netherlands) {
                    "https://cardgroup.example/nl-nl/privacyverklaring"
                } else {
                    "https://cardgroup.example/uk-en/privacy-policy"
                }
            }

        val changePassword: String
            get() {
                return when (Region.current()) {
                    Region.Ireland -> "https://www.giftshop-ie.example/customer/account/forgotpassword/"
                    Region.UnitedKingdom -> "https://www.giftshop-com.example/customer/account/forgotpassword/"
                    Region.Netherlands -> "https://www.giftshop-nl.example/customer/account/forgotpassword/"
                }
            }

        val balanceCheck: String
            get() {
                return when (Region.current()) {
                    Region.Ireland -> "https://www.giftshop-ie.example/one4all-checkbalance"
                    Region.UnitedKingdom -> "https://www.giftshop-com.example/one4all-checkbalance"
                    Region.Netherlands -> "https://www.giftshop-nl.example/saldo-check/"
                }
            }

        /**
         * Like goldChipPinCardActivation, this reads the region from the Context's prefs rather
         * than from Region.current().
         */
        fun help(context: Context): String =
            when (context.prefs.region) {
                Region.Ireland -> "https://www.giftapp-ie.example/appinfo"
                Region.Netherlands -> "https://www.giftshop-nl.example/appinformatie"
                Region.UnitedKingdom -> "https://www.giftapp-com.example/appinfo"
            }
    }

    /**
     * Names of region-specific JSON files, chosen by Region.current() each time the property is
     * read.
     */
    val faqFileName: String
        get() {
            return when (Region.current()) {
                Region.Ireland -> "one4allinfo.irl.json"
                Region.UnitedKingdom -> "one4allinfo.gbr.json"
                Region.Netherlands -> "one4allinfo.nld.json"
            }
        }

    val alertsFileName: String
        get() {
            return when (Region.current()) {
                Region.Ireland -> "alerts.irl.json"
                Region.UnitedKingdom -> "alerts.gbr.json"
                Region.Netherlands -> "alerts.nld.json"
            }
        }

    /**
     * Compares case-insensitively against each region locale's country code. Lowercasing with
     * Locale.ROOT keeps the result independent of the device language. Unknown or empty input
     * returns Ireland, never null, so a caller cannot tell a real match on Ireland from a miss.
     */
    fun parseCountry(country: String): Region {
        return when (country.lowercase(Locale.ROOT)) {
            Region.Ireland.locale.country.lowercase(Locale.ROOT) -> Region.Ireland
            Region.UnitedKingdom.locale.country.lowercase(Locale.ROOT) -> Region.UnitedKingdom
            Region.Netherlands.locale.country.lowercase(Locale.ROOT) -> Region.Netherlands
            else -> Region.Ireland
        }
    }

    /**
     * Exact, case-sensitive match on storeName. Null or any unmatched name gives null, unlike
     * parseCountry's Ireland fallback.
     */
    fun parseRegionFromStoreName(storeName: String?): Region? {
        return when (storeName) {
            Region.Ireland.storeName -> Region.Ireland
            Region.UnitedKingdom.storeName -> Region.UnitedKingdom
            Region.Netherlands.storeName -> Region.Netherlands
            else -> null
        }
    }

    /**
     * Inverse of parseRegionFromStoreName; a null region reaches the else branch and yields null.
     */
    fun parseStoreNameFromRegion(region: Region?): String? {
        return when (region) {
            Region.Ireland -> Region.Ireland.storeName
            Region.UnitedKingdom -> Region.UnitedKingdom.storeName
            Region.Netherlands -> Region.Netherlands.storeName
            else -> null
        }
    }

    /**
     * Language of the JVM default locale, which need not match the selected Region.
     */
    fun getDeviceLanguage(): String = Locale.getDefault().language
}
