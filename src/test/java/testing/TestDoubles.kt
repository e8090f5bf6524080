package testing

import android.os.Handler
import android.os.Looper
import app.component.AppAccessors
import app.core.StoreDispatcher
import app.core.StoreListener
import app.dispatch.DispatcherProvider
import app.dispatch.ScopeProvider
import app.metrix.api.MetrixRetrofitHolder
import app.util.ActionLogger
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.Interceptor
import okhttp3.mockwebserver.MockWebServer

/**
 * The app's dispatcher (one per process, as the app makes it) with a silent logger, emptied of the stores and
 * listeners that earlier tests registered.
 */
fun freshDispatcher(): StoreDispatcher {
    val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))
    for (name in listOf("stores", "listeners")) {
        when (val value = StoreDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)) {
            is MutableMap<*, *> -> value.clear()
            is MutableCollection<*> -> value.clear()
        }
    }
    return dispatcher
}

/**
 * An implementation of interface [T] whose calls go to [answer] with the method's name and arguments (empty when
 * none); where it answers null for a primitive return type, the call gives that type's zero.
 */
inline fun <reified T> proxy(noinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Double.TYPE -> 0.0
            java.lang.Float.TYPE -> 0f
            else -> null
        }
    } as T

/** An [AppAccessors] that adds and removes store listeners on [dispatcher], as the app's component does. */
fun accessors(dispatcher: StoreDispatcher): AppAccessors = proxy { name, args ->
    when (name) {
        "addListener" -> dispatcher.addListener(args[0] as StoreListener)
        "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
    }
    null
}

/** Runs RxJava's io and main-thread work in place on the test's thread, and puts the schedulers back after. */
class RxInline : org.junit.rules.TestWatcher() {
    override fun starting(description: org.junit.runner.Description) {
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
    }

    override fun finished(description: org.junit.runner.Description) {
        io.reactivex.plugins.RxJavaPlugins.reset()
        io.reactivex.android.plugins.RxAndroidPlugins.reset()
    }
}

/** A scope whose coroutines run in place, on the caller's thread. */
val inlineScope = object : ScopeProvider {
    override val scope = CoroutineScope(Dispatchers.Unconfined)
}

/** Coroutine dispatchers that all run their work in place, on the caller's thread. */
val inlineDispatchers = object : DispatcherProvider {
    override val default = Dispatchers.Unconfined
    override val io = Dispatchers.Unconfined
    override val computation = Dispatchers.Unconfined
    override val singleThread = Dispatchers.Unconfined
}

/** Sends every request of the metrics SDK, whose hosts its API fixes, to [server] on this machine instead. */
fun sendMetrixRequestsTo(server: MockWebServer) {
    MetrixRetrofitHolder.okHttpBuilder.interceptors().removeAll { it is ToLocalServer }
    MetrixRetrofitHolder.okHttpBuilder.addInterceptor(ToLocalServer(server))
}

private class ToLocalServer(private val server: MockWebServer) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val local = server.url("/")
        val url = chain.request().url().newBuilder().scheme("http").host(local.host()).port(local.port()).build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
