/*
 * Bottom sheet that asks the user to confirm making a category public or private. newInstance
 * stores the category id and the direction in the arguments, onCreate reads them back, and
 * bindViews picks the title and confirm texts by direction. Every button dismisses the sheet. The
 * confirm and secondary buttons then report to the parent fragment, which must implement
 * PublicCategoryActionListener.
 */
package app.favorite.publiccategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ButtonsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PublicCategoryActionSheet : BottomSheetDialogFragment() {

  private var makingPublic: Boolean = false
  lateinit var categoryId: String

  private var binding: ButtonsBinding? = null

  companion object {
    /**
     * Use this instead of the constructor: values in arguments are restored when the fragment is
     * recreated, while plain fields would be lost.
     */
    fun newInstance(categoryId: String, makingPublic: Boolean): PublicCategoryActionSheet {
      return PublicCategoryActionSheet().apply {
        arguments =
          Bundle().apply {
            putString("categoryId", categoryId)
            putBoolean("makingPublic", makingPublic)
          }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.BaladTheme_BottomSheetDialog_Modal)
    makingPublic = requireArguments().getBoolean("makingPublic")
    // The non-null assertion relies on the key being present, which newInstance guarantees.
    categoryId = requireArguments().getString("categoryId")!!
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = ButtonsBinding.inflate(LayoutInflater.from(context), container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindViews()
  }

  private fun bindViews() {
    binding!!.titleText.text =
      getString(
        if (makingPublic) R.string.message_making_public_category_confirm
        else R.string.message_making_private_category_confirm
      )
    binding!!.secondButton.text =
      getString(
        if (makingPublic) R.string.action_confirm_making_public
        else R.string.action_confirm_making_private
      )

    // requireParentFragment throws if the sheet was not shown as a child fragment, and the cast
    // throws if the parent does not implement the listener.
    binding!!.secondButton.setOnClickListener {
      dismiss()
      (requireParentFragment() as PublicCategoryActionListener).onConfirmAction(
        categoryId,
        makingPublic
      )
    }
    binding!!.firstButton.setOnClickListener {
      dismiss()
      (requireParentFragment() as PublicCategoryActionListener).onSecondaryAction(
        categoryId,
        makingPublic
      )
    }
    // This button only closes the sheet and reports nothing to the parent.
    binding!!.button.setOnClickListener { dismiss() }
  }
}
