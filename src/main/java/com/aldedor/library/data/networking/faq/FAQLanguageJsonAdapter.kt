/*
 * Converts FAQLanguage to and from a JSON object with the keys language and content; content is
 * parsed by the Moshi adapter for a list of FAQSection. fromJson reads keys in any order and skips
 * unknown ones. Both keys are required, and neither may be null. toJson writes both keys and
 * throws on a null value.
 */
package com.aldedor.library.data.networking.faq

import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class FAQLanguageJsonAdapter(moshi: Moshi) : JsonAdapter<FAQLanguage>() {
	private val options: JsonReader.Options = JsonReader.Options.of("language", "content")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(), "language"
	)
	private val listOfFAQSectionAdapter: JsonAdapter<List<FAQSection>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java, FAQSection::class.java
		),
		emptySet(), "content"
	)

	override fun toString(): String {
		return buildString(33) { append("GeneratedJsonAdapter(FAQLanguage)") }

	}

	override fun fromJson(reader: JsonReader): FAQLanguage {
		reader.beginObject()
		var language: String? = null
		var content: List<FAQSection>? = null
		// A key seen twice keeps its last value, since each match overwrites the local.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					language = stringAdapter.fromJson(reader)
					if (language == null) {
						throw Util.unexpectedNull(
							"language",
							"language", reader
						)
					}
				}
				1 -> {
					content = listOfFAQSectionAdapter.fromJson(reader)
					if (content == null) {
						throw Util.unexpectedNull(
							"content",
							"content", reader
						)
					}
				}
			}
		}
		reader.endObject()
		// Missing keys are reported only after endObject. A key given as null fails at once, while
		// an absent key fails only once the whole object is consumed.
		when {
			language == null -> {
				throw Util.missingProperty(
					"language", "language", reader
				)
			}
			content == null -> {
				throw Util.missingProperty(
					"content", "content", reader
				)
			}
			else -> {
				return FAQLanguage(language, content)
			}
		}
	}

	override fun toJson(writer: JsonWriter, faqlanguage: FAQLanguage?) {
		if (faqlanguage == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.beginObject()
		writer.name("language")
		this.stringAdapter.toJson(writer, faqlanguage.language)
		writer.name("content")
		this.listOfFAQSectionAdapter.toJson(writer, faqlanguage.content)
		writer.endObject()
	}
}
