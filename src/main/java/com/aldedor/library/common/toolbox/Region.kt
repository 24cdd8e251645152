/*
 * Fixed set of three regions, each pairing a stored id, a locale, a string resource and a store
 * name. current picks one from the device country, fromId maps a stored id back, and toList gives
 * all three in id order.
 */
package com.aldedor.library.common.toolbox

import com.aldedor.library.common.R
import java.util.Locale

sealed class Region(
	val id: Int,
	val locale: Locale,
	val name: Int,
	val storeName: String,
) {

	object Ireland : Region(0, Locale("en", "IE"), R.string.region_ireland, "digital_ie_store")
	object UnitedKingdom : Region(1, Locale("en", "GB"), R.string.region_united_kingdom, "digital_uk_store")
	object Netherlands : Region(2, Locale("nl", "NL"), R.string.region_netherlands, "base_nl_store")

	companion object {
		/**
		 * Compares lowercased country codes, e.g. device country "NL" gives Netherlands, and any
		 * other country such as "FR" falls back to Ireland.
		 */
		fun current() = when(Locale.getDefault().country.lowercase()) {
			Ireland.locale.country.lowercase() -> Ireland
			UnitedKingdom.locale.country.lowercase() -> UnitedKingdom
			Netherlands.locale.country.lowercase() -> Netherlands
			else -> Ireland
		}

		/**
		 * Any id other than 0 or 1, including -1, maps to Netherlands.
		 */
		fun fromId(id: Int) = when(id) {
			Ireland.id -> Ireland
			UnitedKingdom.id -> UnitedKingdom
			else -> Netherlands
		}

		fun toList() = listOf(Ireland, UnitedKingdom, Netherlands)
	}

}
