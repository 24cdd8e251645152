/*
 * Converts FAQSection to and from a JSON object with the keys title and faqs; each faqs entry is
 * parsed by the Moshi adapter for FAQItem. Unknown keys are skipped, a key given as null throws at
 * once, and a missing key throws after the object ends. toJson writes title then faqs and refuses
 * a null section.
 */
package com.aldedor.library.data.networking.faq

import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class FAQSectionJsonAdapter(moshi: Moshi) : JsonAdapter<FAQSection>() {
	private val options: JsonReader.Options = JsonReader.Options.of("title", "faqs")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(), "title"
	)
	/**
	 * Obtained from Moshi rather than built here, so item parsing follows whatever FAQItem adapter
	 * that Moshi instance supplies.
	 */
	private val listOfFAQItemAdapter: JsonAdapter<List<FAQItem>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java, FAQItem::class.java
		), emptySet(), "faqs"
	)

	override fun toString(): String {
		return buildString(32) { append("GeneratedJsonAdapter(FAQSection)") }

	}

	override fun fromJson(reader: JsonReader): FAQSection {
		reader.beginObject()
		var title: String? = null
		var faqs: List<FAQItem>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					title = stringAdapter.fromJson(reader)
					if (title == null) {
						throw Util.unexpectedNull(
							"title",
							"title", reader
						)
					}
				}
				1 -> {
					faqs = listOfFAQItemAdapter.fromJson(reader)
					if (faqs == null) {
						throw Util.unexpectedNull(
							"faqs", "faqs",
							reader
						)
					}
				}
			}
		}
		reader.endObject()
		// Title is checked before faqs, so an object missing both reports title.
		when {
			title == null -> {
				throw Util.missingProperty(
					"title", "title", reader
				)
			}
			faqs == null -> {
				throw Util.missingProperty(
					"faqs", "faqs", reader
				)
			}
			else -> {
				return FAQSection(title, faqs)
			}
		}
	}

	override fun toJson(writer: JsonWriter, faqsection: FAQSection?) {
		if (faqsection == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.beginObject()
		writer.name("title")
		this.stringAdapter.toJson(writer, faqsection.title)
		writer.name("faqs")
		this.listOfFAQItemAdapter.toJson(writer, faqsection.faqs)
		writer.endObject()
	}
}
