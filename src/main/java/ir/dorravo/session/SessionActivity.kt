package ir.dorravo.session

import device.MetrixTime

/**
 * One activity shown in a session: its name, when it was first and last resumed, and the time in
 * milliseconds spent in it.
 */
class SessionActivity(
    val name: String,
    val start: MetrixTime,
    var end: MetrixTime,
    var diff: Long
) {
    val id: String
        get() = name

    val time: Long
        get() = diff

    override fun toString(): String = "SessionActivity(name=$name, start=$start, end=$end, diff=$diff)"
}
