package contributetutorial

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.R
import app.host.BaseFragment2
import app.profile.presenter.ProfilePresenter
import javax.inject.Inject

/**
 * Shown on the ContributeTutorial state, added under the tag "contributeTutorialFragment".
 * Starting opens the contribute tab, which drops the tutorial from the state stack.
 */
class ContributeTutorialFragment : BaseFragment2() {

    @Inject
    lateinit var profilePresenter: ProfilePresenter

    override fun getLayoutId(): Int = R.layout.fragment_contribute_tutorial

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnStartContribution).setOnClickListener {
            profilePresenter.openContributeTab()
        }
    }
}
