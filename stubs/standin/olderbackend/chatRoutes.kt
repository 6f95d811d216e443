// Stand-in for the older backend's chat and support endpoints (restapi/ApiInterface.kt), which cannot be had here:
// support tickets posted (user/post_ticket) and listed (user/ticket_list, customer/support_ticket with the support
// desk's request types, which the sync carries too as support_issue, and hotline, home/get_hotline_by_country), each
// with a thread of messages with the support desk (user/chat, user/chat_history); chats between a rider and another
// user about a request (user/request_chat, user/request_chat_history, customer/getThreadList), reports
// (user/report_block_user) and notifications read (user/read_notification). Everything is kept in memory from what
// the signed-in account sent.
package standin.olderbackend

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The support desk, the other party of every ticket's thread. */
private const val DESK = "900"

internal fun OlderBackend.chatRoutes() {
    class Message(val id: String, val sender: String, val receiver: String, val text: String, val type: String, val at: String)
    class Thread(val id: String, val users: Set<String>, val requestId: String, val messages: MutableList<Message> = mutableListOf())
    class Ticket(val id: String, val owner: String, val thread: Thread, val fields: Map<String, String>, val at: String)

    val threads = mutableListOf<Thread>()
    val tickets = mutableListOf<Ticket>()
    val hotlines = mapOf("Algeria" to "+213 21 23 45 67", "France" to "+33 1 84 88 00 00")
    val requestTypes = listOf("Course", "Paiement", "Compte", "Autre").mapIndexed { i, title -> mapOf("id" to "${i + 1}", "title" to title) }
    val now = { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()) }
    val ok = { text: String -> mapOf("status" to 200, "message" to mapOf("success" to text)) }
    fun name(id: String) = if (id == DESK) "Support" else synchronized(this) { accounts.firstOrNull { it.id == id }?.name } ?: ""
    // A user with no photo of their own has the default one, as the app shows a picture for every message.
    fun image(id: String) = synchronized(this) { accounts.firstOrNull { it.id == id }?.profileImage }?.ifEmpty { null } ?: (url + "images/user.png")

    fun threadOf(call: OlderBackend.Call, me: String): Thread {
        val id = call.required("thread_id", "Conversation manquante")
        return synchronized(this) { threads.firstOrNull { it.id == id && me in it.users } } ?: throw OlderBackend.Rule(412, "Conversation inconnue : $id")
    }

    fun post(thread: Thread, sender: String, text: String, type: String = "message") = synchronized(this) {
        thread.messages += Message((threads.sumOf { it.messages.size } + 1).toString(), sender, (thread.users - sender).firstOrNull() ?: sender, text, type, now())
    }

    fun messageJson(thread: Thread, m: Message) = mapOf(
        "iMessageId" to m.id, "iThreadId" to thread.id, "iSenderId" to m.sender, "iReceiverId" to m.receiver,
        "vMessage" to m.text, "type" to m.type, "file" to "", "eStatus" to "active", "eSenderStatus" to "read",
        "eReceiverStatus" to "unread", "dCreatedDate" to m.at, "sender_name" to name(m.sender), "sender_img" to image(m.sender),
        "reciver_name" to name(m.receiver), "reciver_img" to image(m.receiver),
    )

    fun ticketJson(t: Ticket) = mapOf(
        "iThreadId" to t.thread.id, "TicketID" to t.id, "iFriendId" to DESK, "issue_type" to t.fields["issue_type"],
        "email" to t.fields["email"], "subject" to t.fields["subject"], "iSupportText" to t.fields["description"],
        "eFriendStatus" to "active", "iTicketStatus" to if (t.thread.messages.any { it.sender == DESK }) "in_process" else "pending",
        "dCreatedDate" to t.at,
    )

    fun ticketsOf(me: String) = synchronized(this) { tickets.filter { it.owner == me }.reversed() }

    // The sync answer carries the request types too, which the ticket forms offer.
    routes["Home/SyncAPi"]?.let { sync ->
        route("Home/SyncAPi") { call ->
            val answer = Gson().toJsonTree(sync(call)).asJsonObject
            answer.getAsJsonObject("data").add("support_issue", Gson().toJsonTree(requestTypes))
            answer
        }
    }
    route("user/post_ticket") { call ->
        val me = session(call).id
        val fields = listOf("issue_type", "email", "subject", "description").associateWith {
            call.required(it, if (it == "issue_type") "Choisissez le type de demande" else "Champ $it manquant")
        } + ("order_id" to (call.field("order_id") ?: ""))
        synchronized(this) {
            val thread = Thread((threads.size + 1).toString(), setOf(me, DESK), "").also { threads += it }
            tickets += Ticket("T%05d".format(tickets.size + 1), me, thread, fields, now())
            post(thread, me, fields.getValue("description"))
        }
        ok("Votre demande a été envoyée au support")
    }
    route("user/ticket_list") { call ->
        val all = ticketsOf(session(call).id)
        val offset = call.field("offset")?.toIntOrNull() ?: 0
        mapOf("status" to 200, "message" to mapOf("success" to "OK"), "data" to all.drop(offset).map(::ticketJson))
    }
    route("customer/support_ticket") { call ->
        val all = ticketsOf(session(call).id)
        val country = call.field("country") ?: ""
        mapOf(
            "status" to 200, "message" to mapOf("success" to "OK"), "data" to mapOf(
                "hotline" to mapOf("id" to "1", "name" to country, "hotline_number" to (hotlines[country] ?: hotlines.getValue("Algeria"))),
                "request_type" to requestTypes,
                "ticket_list" to all.map(::ticketJson),
            ),
        )
    }
    route("home/get_hotline_by_country") { call ->
        session(call)
        val country = call.field("country") ?: ""
        val number = hotlines[country] ?: throw OlderBackend.Rule(412, "Aucune ligne d'assistance pour « $country »")
        mapOf("status" to 200, "message" to mapOf("success" to "OK"), "data" to mapOf("id" to "1", "name" to country, "hotline_number" to number))
    }
    route("user/chat") { call ->
        val me = session(call).id
        val thread = threadOf(call, me)
        post(thread, me, call.required("message", "Écrivez votre message"))
        ok("Message envoyé")
    }
    route("user/chat_history") { call ->
        val thread = threadOf(call, session(call).id)
        mapOf("status" to 200, "message" to mapOf("success" to "OK"), "data" to synchronized(this) { thread.messages.map { messageJson(thread, it) } })
    }
    route("user/request_chat") { call ->
        val me = session(call).id
        val to = call.required("to_user_id", "Destinataire manquant")
        val requestId = call.field("request_id") ?: ""
        val type = call.field("type") ?: "message"
        val text = call.field("message") ?: ""
        if (type == "message" && text.isBlank()) throw OlderBackend.Rule(412, "Écrivez votre message")
        if (to == me) throw OlderBackend.Rule(412, "Vous ne pouvez pas vous écrire")
        val thread = synchronized(this) {
            threads.firstOrNull { it.requestId == requestId && it.users == setOf(me, to) }
                ?: Thread((threads.size + 1).toString(), setOf(me, to), requestId).also { threads += it }
        }
        post(thread, me, text, type)
        mapOf("status" to 200, "message" to mapOf("success" to "Message envoyé"), "data" to mapOf("iThreadId" to thread.id))
    }
    route("user/request_chat_history") { call ->
        val thread = threadOf(call, session(call).id)
        mapOf("status" to 200, "message" to mapOf("success" to "OK"), "data" to synchronized(this) { thread.messages.reversed().map { messageJson(thread, it) } })
    }
    route("customer/getThreadList") { call ->
        val me = session(call).id
        val limit = call.field("iLimit")?.toIntOrNull() ?: 10
        val offset = call.field("iOffset")?.toIntOrNull() ?: 0
        val mine = synchronized(this) { threads.filter { me in it.users && it.requestId.isNotEmpty() && it.messages.isNotEmpty() } }
        mapOf("status" to 200, "message" to mapOf("success" to "OK"), "data" to mine.drop(offset).take(limit).map { t ->
            val other = (t.users - me).first()
            val last = synchronized(this) { t.messages.last() }
            mapOf(
                "iThreadId" to t.id, "request_id" to t.requestId, "iToUserId" to other, "iSenderId" to last.sender,
                "iReceiverId" to last.receiver, "name" to name(other), "profile_image" to image(other), "vMessage" to last.text,
                "dCreatedDate" to last.at, "eStatus" to "active", "unread_count" to "0",
                "userdata" to mapOf("transporter_name" to name(other), "transporter_image" to image(other), "transporter_rating" to "0",
                    "total_transport_request" to "0", "transporter_mobile" to ""),
            )
        })
    }
    route("user/report_block_user") { call ->
        session(call)
        val type = call.required("type", "Type de signalement manquant")
        val to = call.required("to_user_id", "Utilisateur manquant")
        ok(if (type == "block") "${name(to)} est bloqué" else "${name(to).ifEmpty { to }} est signalé")
    }
    route("user/read_notification") { call -> session(call); ok("Notification lue") }
}
