package app.mapui

import androidx.recyclerview.widget.RecyclerView

/**
 * Each override calls super and then the callback, so every kind of change notification fires
 * onDataChanged.
 */
internal class AdapterDataObserver(private val onDataChanged: () -> Unit) : RecyclerView.j_2() {
    override fun a() {
        super.a()
        onDataChanged.invoke()
    }

    override fun b(positionStart: Int, itemCount: Int) {
        super.b(positionStart, itemCount)
        onDataChanged.invoke()
    }

    override fun c(positionStart: Int, itemCount: Int, payload: Any?) {
        super.c(positionStart, itemCount, payload)
        onDataChanged.invoke()
    }

    override fun d(positionStart: Int, itemCount: Int) {
        super.d(positionStart, itemCount)
        onDataChanged.invoke()
    }

    override fun f(positionStart: Int, itemCount: Int) {
        super.f(positionStart, itemCount)
        onDataChanged.invoke()
    }
}
