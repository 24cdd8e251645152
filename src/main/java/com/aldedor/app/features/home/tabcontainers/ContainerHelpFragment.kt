/*
 * Hosts the help tab as a container whose nested NavHostFragment receives its navigation graph
 * once the view exists. The layout is inflated into a binding held through autoCleared, and
 * onViewCreated then loads the help graph into the nested controller with no start arguments.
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

class ContainerHelpFragment : Fragment() {

    private var binding by autoCleared<FragmentBottomTabContainerBinding>()

    /**
     * Resolved lazily because the child NavHostFragment can only be found after the container
     * layout is inflated. A missing fragment or one of another type makes the cast throw.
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
            .also { fragmentBinding ->
                binding = fragmentBinding
            }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val graph = navController.navInflater.inflate(R.xml.bottom_tab_help)
        navController.setGraph(graph, null)
    }
}
