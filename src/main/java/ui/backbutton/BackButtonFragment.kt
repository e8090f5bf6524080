/*
 * Shows a back button whose click pops the top entry of the parent fragment manager's back stack.
 */
package ui.backbutton

import app.databinding.BackButtonBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class BackButtonFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BackButtonBinding.inflate(inflater, container, false).apply {
            buttonBack.setOnClickListener(::onBackClick)
        }
        return binding.root
    }

    private fun onBackClick(view: View) {
        // The pop is asynchronous, and with an empty back stack nothing is popped.
        parentFragmentManager.popBackStack()
    }

    companion object
}
