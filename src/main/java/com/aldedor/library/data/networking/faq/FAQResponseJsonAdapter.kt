/*
 * Converts FAQResponse to and from a JSON object whose single required key, FAQs, holds a list of
 * FAQLanguage objects parsed by the Moshi list adapter for that type. Other keys are skipped on
 * read. A null or absent FAQs throws, and toJson throws for a null response.
 */
package com.aldedor.library.data.networking.faq

import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class FAQResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FAQResponse>() {
	/**
	 * The key is matched case-sensitively, so a payload that uses faqs instead leaves the property
	 * missing.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("FAQs")
	private val listOfFAQLanguageAdapter: JsonAdapter<List<FAQLanguage>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java, FAQLanguage::class.java
		), emptySet(), "FAQs"
	)

	override fun toString(): String {
		return buildString(33) { append("GeneratedJsonAdapter(FAQResponse)") }

	}

	override fun fromJson(reader: JsonReader): FAQResponse {
		reader.beginObject()
		var faqs: List<FAQLanguage>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					faqs = listOfFAQLanguageAdapter.fromJson(reader)
					if (faqs == null) {
						throw Util.unexpectedNull(
							"FAQs", "FAQs", reader
						)
					}
				}
			}
		}
		reader.endObject()
		// Reached only when the key never appeared, since an explicit null already threw inside
		// the loop.
		if (faqs == null) {
			throw Util.missingProperty("FAQs", "FAQs", reader)
		}
		return FAQResponse(faqs)
	}

	override fun toJson(writer: JsonWriter, faqresponse: FAQResponse?) {
		if (faqresponse == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.beginObject()
		writer.name("FAQs")
		this.listOfFAQLanguageAdapter.toJson(writer, faqresponse.FAQs)
		writer.endObject()
	}
}
