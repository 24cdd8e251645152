package com.aldedor.library.data.networking.faq

import app.util.StringUtil
import app.util.hu2
import app.util.w21
import app.util.ww2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class FAQLanguageJsonAdapter(moshi: Moshi) : JsonAdapter<FAQLanguage>() {
	/**
	 * The branch numbers below are the positions of these names, so changing their order means
	 * renumbering the branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("language", "content")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(), "language"
	)
	private val listOfFAQSectionAdapter: JsonAdapter<List<FAQSection>> = moshi.adapter(
		hu2.d(
			List::class.java, FAQSection::class.java
		),
		emptySet(), "content"
	)

	override fun toString(): String {
		// 33 is the length of the literal (20 + 13 characters).
		return StringUtil.build(33, "GeneratedJsonAdapter(FAQLanguage)", "toString(...)")

	}

	override fun fromJson(reader: JsonReader): FAQLanguage {
		reader.A()
		var language: String? = null
		var content: List<FAQSection>? = null
		while (reader.hasNext()) {
			when (reader.a0(options)) {
				-1 -> {
					reader.f0()
					reader.x0()
				}
				0 -> {
					language = stringAdapter.fromJson(reader)
					if (language == null) {
						// An explicit null fails here and a missing key fails after the loop; both
						// fields are required and neither has a default.
						throw ww2.n(
							"language",
							"language", reader
						)
					}
				}
				1 -> {
					content = listOfFAQSectionAdapter.fromJson(reader)
					if (content == null) {
						throw ww2.n(
							"content",
							"content", reader
						)
					}
				}
			}
		}
		reader.C()
		when {
			language == null -> {
				throw ww2.h(
					"language", "language", reader
				)
			}
			content == null -> {
				throw ww2.h(
					"content", "content", reader
				)
			}
			else -> {
				return FAQLanguage(language, content)
			}
		}
	}

	override fun toJson(writer: w21, faqlanguage: FAQLanguage?) {
		if (faqlanguage == null) {
			// Null values are refused; callers wanting null output need the nullSafe wrapper that
			// the message names.
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.A()
		writer.E("language")
		this.stringAdapter.toJson(writer, faqlanguage.language)
		writer.E("content")
		this.listOfFAQSectionAdapter.toJson(writer, faqlanguage.content)
		writer.D()
	}
}
