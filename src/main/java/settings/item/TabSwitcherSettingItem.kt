/*
 * Describes a settings row that picks one of items by index, identified by its title.
 */
package settings.item

data class TabSwitcherSettingItem(val title:String,
                                  var selectedIndex:Int,
                                  val listener: CallbackHolder<Int>,
                                  val items:List<String>):BaseItem {
    override val id = title

    /**
     * Takes the callback before the index, the reverse of the primary constructor's order.
     */
    constructor(title: String, callback: CallbackHolder<Int>, value: Int, values: List<String>) :
            this(title, value, callback, values)
}
