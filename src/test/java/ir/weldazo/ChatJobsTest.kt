/*
 * Two tests run the app's real process against servers on this machine: a gRPC server built from
 * four hand-registered BaladServiceGrpc handlers, and a MockWebServer that records what is posted
 * to the token path. Each test points the service-URL store at its server before
 * startMainActivity, so the app's clients connect to it. The server and web fields hold the
 * servers so that the @After method can stop them. Assertions that depend on server replies run
 * inside waitFor, because those replies arrive on other threads.
 */
package ir.weldazo

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import api.SessionTokenStore
import app.protocols.geo.BaladServiceGrpc
import app.protocols.geo.CommuneGetConversationByIdResponse
import app.protocols.geo.CommuneHistoryResponse
import app.protocols.geo.CommuneSendMessageResponse
import com.google.firebase.FirebaseApp
import com.google.protobuf.Timestamp
import io.grpc.InsecureServerCredentials
import io.grpc.Server
import io.grpc.ServerServiceDefinition
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.ServerCalls
import ir.obredex.AppProcess
import ir.obredex.RaahApp
import ir.obredex.SplashActivityStartTest
import ir.obredex.domain.entity.SessionToken
import ir.obredex.infrastructure.notification.MyMessagingService
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import protocols.Conversation
import protocols.Message
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A chat link opens the conversation on the main screen; its messages come from the chat
 * service on this machine (the service-URL store's gRPC entry points the app's channel at it), and
 * a reply typed on the screen is sent and shown.
 * A new push token that the messaging service receives reaches the token API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class ChatJobsTest {

    private var server: Server? = null
    /**
     * Set only by the token test, for the same reason.
     */
    private var web: MockWebServer? = null

    @After
    fun endProcess() {
        // shutdownNow cancels any calls still in flight instead of waiting for them to finish.
        server?.shutdownNow()
        web?.shutdown()
        AppProcess.end()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every message belongs to conversation c1 and has the same creation time; mine becomes
     * isSent, which marks the user's side, e.g. message("m1", "Where to?", false) is the
     * assistant's.
     */
    private fun message(id: String, text: String, mine: Boolean) = Message.newBuilder().setId(id).setConversationId("c1")
        .setCreatedTime(Timestamp.newBuilder().setSeconds(1_700_000_000).build()).setText(text).setIsSent(mine).build()

    /** The chat service on 127.0.0.1: conversation c1 holds one assistant message; a sent text comes back as the user's. */
    private fun chatService(sent: MutableList<String>): Server {
        // The definition takes the generated service's name so the app's method paths match. Any
        // method not registered here gets an UNIMPLEMENTED reply, and the subscribe stream
        // completes at once with no messages.
        val service = ServerServiceDefinition.builder(BaladServiceGrpc.getCommuneHistoryMethod().serviceName!!)
            .addMethod(BaladServiceGrpc.getCommuneGetConversationByIdMethod(), ServerCalls.asyncUnaryCall { request, answer ->
                val conversation = Conversation.newBuilder().setId(request.conversationId).setName("Assistant").build()
                // A unary call needs exactly one onNext before onCompleted.
                answer.onNext(CommuneGetConversationByIdResponse.newBuilder().setConversation(conversation).build())
                answer.onCompleted()
            })
            .addMethod(BaladServiceGrpc.getCommuneHistoryMethod(), ServerCalls.asyncUnaryCall { _, answer ->
                answer.onNext(CommuneHistoryResponse.newBuilder().addMessages(message("m1", "Where to?", false)).build())
                answer.onCompleted()
            })
            .addMethod(BaladServiceGrpc.getCommuneSubscribeMethod(), ServerCalls.asyncServerStreamingCall { _, answer -> answer.onCompleted() })
            .addMethod(BaladServiceGrpc.getCommuneSendMessageMethod(), ServerCalls.asyncUnaryCall { request, answer ->
                sent += request.content
                // The sent text is echoed back as the user's message m2, so the screen can show
                // the reply from the server's answer.
                answer.onNext(CommuneSendMessageResponse.newBuilder().setMessage(message("m2", request.content, true)).build())
                answer.onCompleted()
            })
            .build()
        // Port 0 lets the system pick a free port, which is read back from server.port; plain
        // credentials match the http URL handed to the app.
        return OkHttpServerBuilder.forPort(InetSocketAddress("127.0.0.1", 0), InsecureServerCredentials.create())
            .addService(service).build().start()
    }

    /**
     * Depth-first search: true if any TextView in the subtree holds exactly this text.
     */
    private fun shows(view: View, text: String): Boolean = (view is TextView && view.text.toString() == text) ||
        (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    @Test
    fun aChatLinkOpensTheConversationAndAReplyIsSentAndShown() {
        // Thread-safe, because the gRPC handler adds to it on a server thread while the test
        // thread reads it.
        val sent = CopyOnWriteArrayList<String>()
        server = chatService(sent)
        // This must run before startMainActivity, or the app's channel is built against another
        // address.
        serviceUrls().setGrpcUrl("http://127.0.0.1:${server!!.port}")
        val main = startMainActivity()
        // A chat link sent to the running main screen (as a notification's in-app link is).
        main.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://maps-app.example/chat/conversation/c1")))

        // The fragment is looked up again on each call, since its view may not exist yet when the
        // lambda is made.
        val chat = { main.supportFragmentManager.findFragmentByTag("CommuneMessageFragment")?.view }
        assertTrue(waitFor { chat()?.let { shows(it, "Where to?") } == true })
        assertTrue(shows(chat()!!, "Assistant"))

        // The padding checks trimming: " Coffee nearby " must reach the server as "Coffee nearby".
        chat()!!.findViewById<EditText>(R.id.et_message).setText(" Coffee nearby ")
        main.tap(chat()!!.findViewById<View>(R.id.iv_send))
        assertTrue(waitFor { shows(chat()!!.findViewById(R.id.rv_messages), "Coffee nearby") })
        // Exactly one send reached the server.
        assertEquals(listOf("Coffee nearby"), sent)
    }

    @Test
    fun aNewPushTokenReachesTheTokenApi() {
        // The dispatcher appends on the server's thread, hence a concurrent list.
        val bodies = CopyOnWriteArrayList<String>()
        web = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Only the token path's body is kept; readUtf8 consumes the body.
                    if (request.path == "/api/fcm-reg/v2/") bodies += request.body.readUtf8()
                    // Every path gets "{}", so the other requests made at startup do not fail.
                    return MockResponse().setBody("{}")
                }
            }
        }
        serviceUrls().setApiUrl(web!!.url("/").toString())
        startMainActivity()
        // Signed in: the session a login leaves in the store the app's HTTP client signs with.
        val client = RaahApp::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.get(app) as OkHttpClient
        // The token store is read from private fields named httpClient and tokenStore; if either
        // is renamed, getDeclaredField throws.
        val auth = client.authenticator()
        (auth.javaClass.getDeclaredField("tokenStore").apply { isAccessible = true }.get(auth) as SessionTokenStore)
            .saveSessionToken(SessionToken("t0k3n", "r", "Bearer", "d"))
        // The messaging library keeps the token it hands the service (under the app's sender id) before it calls onNewToken;
        // the account's comes from the secondary app.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val secondary = FirebaseApp.getPersistenceKey("secondary", FirebaseApp.getInstance().options)
        // One cached entry per app: the first key gets "push-2" and the secondary app's key gets
        // "account-2". Each entry carries the installed versionCode and the current time, and
        // commit writes synchronously so both entries exist before onNewToken runs.
        for ((key, token) in listOf("" to "push-2", secondary to "account-2")) app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("$key|T|000000000000|*",
            JSONObject(mapOf("token" to token, "appVersion" to version, "timestamp" to System.currentTimeMillis())).toString()).commit()

        // Called directly on the test thread, with the default app's token.
        Robolectric.buildService(MyMessagingService::class.java).create().get().onNewToken("push-2")
        assertTrue(waitFor { bodies.isNotEmpty() })
        val body = JSONObject(bodies.single())
        // The posted token is the secondary app's "account-2", not the "push-2" passed to
        // onNewToken.
        assertEquals("account-2", body.getString("registration_id"))
        assertEquals("account", body.getString("device_id_type"))
    }
}
