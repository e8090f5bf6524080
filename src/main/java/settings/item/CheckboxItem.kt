package settings.item

data class CheckboxItem(
    val text: String,
    val checked: Boolean,
    val onChange: CallbackHolder<Boolean>?,
) : BaseItem {
    override val id = text
}
