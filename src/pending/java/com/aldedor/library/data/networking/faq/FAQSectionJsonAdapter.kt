package com.aldedor.library.data.networking.faq

import app.util.StringUtil
import app.util.hu2
import app.util.w21
import app.util.ww2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class FAQSectionJsonAdapter(moshi: Moshi) : JsonAdapter<FAQSection>() {
	/**
	 * The branch numbers below follow the order of these names.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("title", "faqs")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(), "title"
	)
	private val listOfFAQItemAdapter: JsonAdapter<List<FAQItem>> = moshi.adapter(
		hu2.d(
			List::class.java, FAQItem::class.java
		), emptySet(), "faqs"
	)

	override fun toString(): String {
		// 32 is the length of the literal (20 + 12 characters).
		return StringUtil.build(32, "GeneratedJsonAdapter(FAQSection)", "toString(...)")

	}

	override fun fromJson(reader: JsonReader): FAQSection {
		reader.A()
		var title: String? = null
		var faqs: List<FAQItem>? = null
		while (reader.hasNext()) {
			when (reader.a0(options)) {
				-1 -> {
					reader.f0()
					reader.x0()
				}
				0 -> {
					title = stringAdapter.fromJson(reader)
					// An explicit null is rejected here; an absent key is rejected after the loop.
					if (title == null) {
						throw ww2.n(
							"title",
							"title", reader
						)
					}
				}
				1 -> {
					faqs = listOfFAQItemAdapter.fromJson(reader)
					if (faqs == null) {
						throw ww2.n(
							"faqs", "faqs",
							reader
						)
					}
				}
			}
		}
		reader.C()
		// Both fields are required; when several are missing, the first in this order is the one
		// reported.
		when {
			title == null -> {
				throw ww2.h(
					"title", "title", reader
				)
			}
			faqs == null -> {
				throw ww2.h(
					"faqs", "faqs", reader
				)
			}
			else -> {
				return FAQSection(title, faqs)
			}
		}
	}

	override fun toJson(writer: w21, faqsection: FAQSection?) {
		if (faqsection == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.A()
		writer.E("title")
		this.stringAdapter.toJson(writer, faqsection.title)
		writer.E("faqs")
		this.listOfFAQItemAdapter.toJson(writer, faqsection.faqs)
		writer.D()
	}
}
