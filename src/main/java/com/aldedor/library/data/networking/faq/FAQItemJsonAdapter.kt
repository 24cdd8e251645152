/*
 * Converts FAQItem to and from a JSON object with the keys question, answer, targetPlatforms and
 * expanded. fromJson reads keys in any order, skips unknown ones and rejects an explicit null for
 * every key. The first three keys are required, while expanded may be absent. When expanded is
 * absent, the item is built through a reflective constructor that takes a default mask, so the
 * data class supplies its own default. toJson writes all four keys in a fixed order and refuses a
 * null item.
 */
package com.aldedor.library.data.networking.faq

import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FAQItemJsonAdapter(moshi: Moshi) : JsonAdapter<FAQItem>() {
	private val options: JsonReader.Options = JsonReader.Options.of("question", "answer", "targetPlatforms", "expanded")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(), "question"
	)
	private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java, String::class.java
		), emptySet(), "targetPlatforms"
	)
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
		Boolean::class.javaPrimitiveType!!,
		emptySet(), "expanded"
	)
	@Volatile
	private var constructorRef: Constructor<FAQItem>? = null

	override fun toString(): String {
		return buildString(29) { append("GeneratedJsonAdapter(FAQItem)") }

	}

	override fun fromJson(reader: JsonReader): FAQItem {
		var expanded = false
		// Bit 3 (value 8) marks the fourth parameter, expanded, as needing its default. Starting
		// at -1 sets every bit, and reading expanded clears that bit: -1 and -9 gives -9.
		var mask = -1
		reader.beginObject()
		var question: String? = null
		var answer: String? = null
		var targetPlatforms: List<String>? = null
		var expandedValue: Boolean?

		while (reader.hasNext()) {
			// selectName returns the key's index in options, or -1 for a key that is not listed.
			when (reader.selectName(this.options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					question = stringAdapter.fromJson(reader)
					if (question == null) {
						throw Util.unexpectedNull(
							"question",
							"question", reader
						)
					}
				}
				1 -> {
					answer = stringAdapter.fromJson(reader)
					if (answer == null) {
						throw Util.unexpectedNull(
							"answer",
							"answer", reader
						)
					}
				}
				2 -> {
					targetPlatforms = listOfStringAdapter.fromJson(reader)
					if (targetPlatforms == null) {
						throw Util.unexpectedNull(
							"targetPlatforms",
							"targetPlatforms", reader
						)
					}
				}
				3 -> {
					expandedValue = booleanAdapter.fromJson(reader)
					if (expandedValue != null) {
						expanded = expandedValue
						mask = mask and -9
					} else {
						throw Util.unexpectedNull(
							"expanded",
							"expanded", reader
						)
					}
				}
			}
		}
		reader.endObject()
		// Only "expanded" has a default value; when it was read, the primary constructor is enough
		if (mask == -9) {
			return FAQItem(
				question ?: throw Util.missingProperty("question", "question", reader),
				answer ?: throw Util.missingProperty("answer", "answer", reader),
				targetPlatforms ?: throw Util.missingProperty("targetPlatforms", "targetPlatforms", reader),
				expanded
			)
		}
		// The parameter types match the constructor Kotlin adds for default arguments: the four
		// properties, then the int mask and a marker type. getDeclaredConstructor throws if that
		// signature is absent.
		val constructorVar: Constructor<FAQItem> = this.constructorRef ?: run {
			val type: Class<FAQItem> = FAQItem::class.java
			val parameterTypes = arrayOf<Class<*>?>(
				String::class.java, String::class.java, List::class.java,
				Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
			)
			val constructorC: Constructor<FAQItem> = type.getDeclaredConstructor(*parameterTypes)
			this.constructorRef = constructorC
			constructorC
		}
		when {
			question == null -> {
				throw Util.missingProperty(
					"question", "question", reader
				)
			}
			answer == null -> {
				throw Util.missingProperty(
					"answer", "answer", reader
				)
			}
			targetPlatforms == null -> {
				throw Util.missingProperty(
					"targetPlatforms", "targetPlatforms", reader
				)
			}
			else -> {
				// The trailing null fills the marker parameter. With mask -1, the constructor
				// ignores the false passed for expanded and applies the declared default.
				val objArr = arrayOf<Any?>(
					question, answer, targetPlatforms, java.lang.Boolean.valueOf(expanded),
					Integer.valueOf(mask), null
				)
				return constructorVar.newInstance(*objArr)
			}
		}
	}

	/**
	 * Writes expanded too, so a round trip through toJson and fromJson keeps it and takes the
	 * direct constructor path.
	 */
	override fun toJson(writer: JsonWriter, faqitem: FAQItem?) {
		if (faqitem == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.beginObject()
		writer.name("question")
		this.stringAdapter.toJson(writer, faqitem.question)
		writer.name("answer")
		this.stringAdapter.toJson(writer, faqitem.answer)
		writer.name("targetPlatforms")
		this.listOfStringAdapter.toJson(writer, faqitem.targetPlatforms)
		writer.name("expanded")
		this.booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(faqitem.expanded))
		writer.endObject()
	}
}
