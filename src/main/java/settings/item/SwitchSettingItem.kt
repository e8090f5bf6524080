/*
 * Describes an on/off settings row with a Boolean CallbackHolder and an optional drawable icon,
 * identified by its title.
 */
package settings.item

import androidx.annotation.DrawableRes

data class SwitchSettingItem(val title:String,
                             val currentValue:Boolean,
                             val listener: CallbackHolder<Boolean>,
                             val isEnabled: Boolean = true,
                             @DrawableRes val icon:Int? = null):BaseItem {
    /**
     * Items with the same title share an id.
     */
    override val id =  title

    /**
     * Uses the same defaults as the primary constructor: enabled and no icon.
     */
    constructor(title: String, value: Boolean, callback: CallbackHolder<Boolean>) :
            this(title, value, callback, true, null)
}
