/*
 * Hosts the login screen. onCreate injects dependencies and hands a plain BaseViewModel to the
 * base activity. It starts HomeActivity when the account is logged in and not soft-logged-out. It
 * then inflates the layout, shows the toolbar without a title and adds a LoginFragment to
 * contentView.
 */
package com.aldedor.app.features.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldedor.R
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.features.home.HomeActivity
import com.aldedor.databinding.ActivityLoginBinding
import com.aldedor.library.common.toolbox.isSoftLoggedOut
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.store.AccountStore
import dagger.android.AndroidInjection
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

/**
 * This class is for prompting the user to login.
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    /**
     * The factory ignores the requested class and always builds a plain BaseViewModel. NONE skips
     * lazy's synchronization, and onCreate makes the first read.
     */
    private val viewModel: BaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <M : ViewModel> create(klass: Class<M>) = BaseViewModel() as M
        })
                .get(BaseViewModel::class.java)
    }

    @Inject
    lateinit var accountStore: AccountStore

    companion object {
        fun start(activity: Activity?) {
            // A null activity does nothing. Otherwise the login screen is launched, and
            // finishAffinity closes the caller and the activities below it in its task that share
            // its affinity.
            activity?.startActivity(Intent(activity, LoginActivity::class.java))
            activity?.finishAffinity()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    @SuppressLint("MissingSuperCall", "CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that accountStore is set before the login check below reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState, viewModel)
        if (accountStore.isLoggedIn && !prefs.isSoftLoggedOut) {
            HomeActivity.start(this)
        }

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.one4AllToolbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportFragmentManager.beginTransaction()
                .add(R.id.contentView, LoginFragment())
                .commit()
    }
}
