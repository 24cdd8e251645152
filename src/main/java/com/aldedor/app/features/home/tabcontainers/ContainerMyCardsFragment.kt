/*
 * Applies the same container pattern to the my-cards tab. The binding layout holds a nested
 * NavHostFragment, and onViewCreated sets its graph to the my-cards graph with no start arguments.
 */
package com.aldedor.app.features.home.tabcontainers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.aldedor.R
import com.aldedor.app.toolbox.autoCleared
import com.aldedor.databinding.FragmentBottomTabContainerBinding

class ContainerMyCardsFragment : Fragment() {

    private var binding by autoCleared<FragmentBottomTabContainerBinding>()

    /**
     * Read only from onViewCreated, after inflation has added the child fragment, because an
     * earlier lookup would return null and fail the cast.
     */
    private val navController by lazy {
        (childFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentBottomTabContainerBinding.inflate(layoutInflater, container, false)
            .also { v -> binding = v }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val graph = navController.navInflater.inflate(R.xml.bottom_tab_my_cards)
        navController.setGraph(graph, null)
    }
}
