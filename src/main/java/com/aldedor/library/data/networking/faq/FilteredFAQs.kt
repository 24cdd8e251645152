/*
 * Selects the FAQ sections for one language and one platform from the parsed list of languages.
 */
package com.aldedor.library.data.networking.faq

import com.aldedor.library.common.toolbox.RegionUtil

class FilteredFAQs(private val source: List<FAQLanguage>) {

    /**
     * Gathers the sections of every entry whose language equals targetLanguage, then copies each
     * section keeping only the items whose targetPlatforms contains targetPlatform. A section with
     * no matching items stays in the result with an empty list. For example, a section with one
     * item for [android] and one for [ios] keeps only the first item when the platform is android.
     */
    operator fun invoke(
        targetPlatform: String = "android",
        targetLanguage: String = RegionUtil.getDeviceLanguage()
    ): List<FAQSection> {
        val filteredSections = mutableListOf<FAQSection>()

        val selectedLanguages: List<FAQLanguage> =
            source.filter { it.language == targetLanguage }

        val sections = mutableListOf<FAQSection>()
        selectedLanguages.forEach { faqLanguage ->
            sections.addAll(faqLanguage.content)
        }

        sections.forEach { section ->

            val filteredTopics = mutableListOf<FAQItem>()

            section.faqs.forEach { faq ->
                if (faq.targetPlatforms.contains(targetPlatform)) {
                    filteredTopics.add(faq)
                }
            }

            filteredSections.add(section.copy(faqs = filteredTopics))
        }

        return filteredSections
    }

}
