/*
 * Exposes a shared NavController and switches for showing or enabling the bottom navigation bar
 * and the toolbar.
 */
package com.aldedor.app.features.home

import androidx.navigation.NavController

interface HomeInteractor {

    val homeNavController: NavController

    fun showBottomNavBar(show: Boolean = true)

    fun enableBottomNavigationBar(enable: Boolean)

    fun showToolbar(show: Boolean = true, showAdditionalActions: Boolean = false)
}
