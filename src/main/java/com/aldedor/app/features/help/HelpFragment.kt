/*
 * Shows a help screen with a list of FAQ sections and a temporary alert banner, both fed by
 * HelpViewModel through LiveData. Injection runs in onAttach, so viewModelFactory is ready when
 * onCreateView creates the view model. onViewCreated sets up the list adapter, the info button and
 * the observers before asking for FAQ content. Every resume runs the alert and FAQ publishers
 * again, and the observers write their results into the binding.
 */
package com.aldedor.app.features.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldedor.R
import com.aldedor.app.arch.BaseFragment
import com.aldedor.app.features.help.recyclerview.FAQSectionRecyclerAdapter
import com.aldedor.app.features.home.HomeInteractor
import com.aldedor.app.toolbox.ViewModelFactory
import com.aldedor.app.toolbox.autoCleared
import com.aldedor.databinding.FragmentHelpBinding
import com.aldedor.library.data.networking.alert.AlertMessages
import com.aldedor.library.data.networking.alert.FilteredAlert
import com.aldedor.library.data.networking.alert.TempAlert
import com.aldedor.library.data.networking.faq.FAQSection
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import timber.log.Timber

class HelpFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override lateinit var viewModel: HelpViewModel
    private var binding: FragmentHelpBinding by autoCleared()

    /**
     * Null when the hosting activity does not implement HomeInteractor, and the toolbar call is
     * then skipped.
     */
    private val homeInteractor: HomeInteractor? by lazy {
        activity as? HomeInteractor
    }

    /**
     * Lazy, so one adapter is kept for the fragment instance. The click lambda checks context
     * because a click may arrive after the fragment is detached.
     */
    private val recyclerViewAdapter by lazy {
        FAQSectionRecyclerAdapter { section ->
            context?.let {
                FAQItemActivity.start(it, section)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView reads the lateinit viewModelFactory, which would throw if
        // it were not yet set.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_help, container, false)
        binding = FragmentHelpBinding.bind(view)
        // Scoped to this fragment, so the same HelpViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(HelpViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupListeners()
        setupObservers()

        viewModel.apply {
            fetchFAQContentPublisher()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Runs on each resume, so returning from FAQItemActivity or AppInfoActivity refreshes
            // both the alert and the FAQ list.
            execute(fetchTempAlertPublisher())
            execute(fetchFAQContentPublisher())
        }
    }

    private fun setupUi() {
        homeInteractor?.showToolbar(false)
        with(binding) {
            faqSectionList.apply {
                adapter = recyclerViewAdapter
                layoutManager = LinearLayoutManager(context)
            }

           tvAppBuildVersion.text = getString(R.string.help_app_version, "2.3.493")
        }
    }

    private fun setupListeners() {
        binding.ivHelp.setOnClickListener {
            AppInfoActivity.start(requireContext())
        }
    }

    private fun setupObservers() {
        viewModel.apply {
            // Tied to viewLifecycleOwner, so no updates reach the binding after the view is
            // destroyed.
            tempAlert.observe(viewLifecycleOwner) { alert ->
                showAlertMessage(alert)
            }
            faqSections.observe(viewLifecycleOwner) { sections ->
                sections?.let {
                    setupFAQList(sections)
                }
            }
        }
    }

    private fun setupFAQList(faqSectionList: List<FAQSection>) {
        // An empty list hides the FAQ title, and the adapter then shows no rows.
        binding.tvFAQTitle.visibility = when (faqSectionList.isEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        recyclerViewAdapter.submitList(faqSectionList)
    }

    private fun showAlertMessage(tempAlert: TempAlert?) {
        tempAlert?.let {
            val alertMessages = AlertMessages(tempAlert)
            // FilteredAlert is invoked as a function to get the alerts that get shown.
            val filteredAlerts = FilteredAlert(tempAlert)()
            val visibility = when {
                alertMessages.shouldShowAlert() && filteredAlerts.any { alert ->  alert.content.isNotEmpty() } -> View.VISIBLE
                else -> View.GONE
            }
            with(binding) {
                tempAlertView.visibility = visibility
                // Non-blank messages, separated by an empty line
                tvTempAlert.text = filteredAlerts.filter {
                    !it.content.isBlank()
                }.joinToString(LINE_BREAK + LINE_BREAK) {
                    it.content
                }
            }
        } ?: run {
            binding.tempAlertView.visibility = View.GONE
            Timber.d("TempAlert null")
        }
    }

    private companion object {
        const val LINE_BREAK = "\n"
    }
}
