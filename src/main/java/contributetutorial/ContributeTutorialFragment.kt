package contributetutorial

import androidx.fragment.app.Fragment
import app.R

/**
 * Shown on the ContributeTutorial state, added under the tag "contributeTutorialFragment". It
 * holds the tutorial's message; back leaves it, and opening the contribute tab drops it from the
 * state stack.
 */
class ContributeTutorialFragment : Fragment(R.layout.fragment_contribute_tutorial)
