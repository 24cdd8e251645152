package com.aldedor.library.data.networking.faq

import app.util.StringUtil
import app.util.hu2
import app.util.w21
import app.util.ww2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class FAQResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FAQResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("FAQs")
	private val listOfFAQLanguageAdapter: JsonAdapter<List<FAQLanguage>> = moshi.adapter(
		hu2.d(
			List::class.java, FAQLanguage::class.java
		), emptySet(), "FAQs"
	)

	override fun toString(): String {
		// 33 is the length of the literal (20 + 13 characters).
		return StringUtil.build(33, "GeneratedJsonAdapter(FAQResponse)", "toString(...)")

	}

	override fun fromJson(reader: JsonReader): FAQResponse {
		reader.A()
		var faqs: List<FAQLanguage>? = null
		while (reader.hasNext()) {
			when (reader.a0(options)) {
				-1 -> {
					reader.f0()
					reader.x0()
				}
				0 -> {
					faqs = listOfFAQLanguageAdapter.fromJson(reader)
					if (faqs == null) {
						throw ww2.n(
							"FAQs", "FAQs", reader
						)
					}
				}
			}
		}
		reader.C()
		// A missing FAQs key fails here; an explicit null already failed inside the loop, so only
		// an empty list means no languages.
		if (faqs == null) {
			throw ww2.h("FAQs", "FAQs", reader)
		}
		return FAQResponse(faqs)
	}

	override fun toJson(writer: w21, faqresponse: FAQResponse?) {
		if (faqresponse == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.A()
		writer.E("FAQs")
		this.listOfFAQLanguageAdapter.toJson(writer, faqresponse.FAQs)
		writer.D()
	}
}
