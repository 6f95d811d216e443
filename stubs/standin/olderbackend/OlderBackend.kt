// Stand-in for the older screens' backend (restapi/ApiInterface.kt, .../ws/), which cannot be had here: an in-memory
// HTTP server on 127.0.0.1 that answers, in the JSON shapes of the model classes (their Gson names), from what the
// app sent: accounts created (customer/Registration, customer/social_login) and signed in by email or phone and
// password (customer/login) or by a Google or Facebook id, forgotten-password requests (user/ForgotPassword),
// the profile and sync calls behind a session token (customer/my_profile, Home/SyncAPi), the language setting
// (user/set_lang). A rule broken answers HTTP 412 with {"status":412,"message":{"error":...}}, as ApiRequest reads
// it; a missing or unknown Vauthtoken answers 401. Later screens' endpoints are added to the route table with
// route("path") { call -> ... }.
package standin.olderbackend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class OlderBackend private constructor() {

    class Rule(val code: Int, override val message: String) : Exception(message)

    /** One request: its headers, and its fields, whether sent as a form or as multipart text parts. */
    class Call(val exchange: HttpExchange, val fields: Map<String, String>) {
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
        fun field(name: String): String? = fields[name]?.takeIf { it.isNotBlank() }
        fun required(name: String, error: String): String = field(name) ?: throw Rule(412, error)
    }

    /** An account, as the older app's UserModel shows it. */
    class Account(
        val id: String, var name: String, var email: String, var countryCode: String, var mobile: String,
        var password: String, var country: String = "", var gender: String = "", var dateOfBirth: String = "",
        var lang: String = "fr", var googleId: String = "", var facebookId: String = "", var profileImage: String = "",
    )

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = Gson()
    internal val routes = linkedMapOf<String, (Call) -> Any>()
    internal val accounts = mutableListOf<Account>()
    /** Each transporter's vehicles, by account id (transporterRoutes keeps them, a bid shows the one it is made with). */
    internal val vehicles = mutableMapOf<String, MutableList<MutableMap<String, Any>>>()
    /** Each trust request, by account id (transporterRoutes keeps them, a public profile shows whether one was made). */
    internal val trusted = mutableMapOf<String, Map<String, String>>()
    private val sessions = mutableMapOf<String, Account>()

    /** Forgotten-password requests answered: email to the reset code sent. */
    val resetCodes = mutableMapOf<String, String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/ws/"

    /** Adds (or replaces) the answer to POST or GET ws/[path]. */
    fun route(path: String, handle: (Call) -> Any) {
        routes[path] = handle
    }

    fun stop() = server.stop(0)

    init {
        route("customer/Registration") { call -> signedIn(register(call), "Compte créé") }
        route("customer/login") { call ->
            val login = call.required("email_phone", "Veuillez saisir votre e-mail ou votre numéro de téléphone")
            val password = call.required("password", "Veuillez saisir votre mot de passe")
            val account = synchronized(this) {
                accounts.firstOrNull { it.email.equals(login, true) || (it.countryCode + it.mobile) == login || it.mobile == login }
            } ?: throw Rule(412, "Aucun compte ne correspond à $login")
            if (account.password != password) throw Rule(412, "Mot de passe incorrect")
            signedIn(account, "Connexion réussie")
        }
        route("customer/social_login") { call ->
            val type = call.required("social_type", "social_type manquant")
            val socialId = if (type == "facebook") call.field("facebook_id") else call.field("google_id")
            if (socialId == null) throw Rule(412, "Identifiant $type manquant")
            val account = synchronized(this) {
                accounts.firstOrNull { (if (type == "facebook") it.facebookId else it.googleId) == socialId }
            } ?: if (call.field("mobile") != null) register(call)
            else throw Rule(412, "Aucun compte n'est lié à ce compte $type : créez-en un")
            signedIn(account, "Connexion réussie")
        }
        route("user/ForgotPassword") { call ->
            val email = call.required("vEmail", "Veuillez saisir votre e-mail")
            val account = synchronized(this) { accounts.firstOrNull { it.email.equals(email, true) } }
                ?: throw Rule(412, "Aucun compte n'est enregistré avec $email")
            val code = (100000 + Math.floorMod(UUID.randomUUID().hashCode(), 900000)).toString()
            synchronized(this) { resetCodes[account.email] = code }
            mapOf("status" to 200, "message" to mapOf("success" to "Un e-mail pour changer votre mot de passe a été envoyé à ${account.email}"))
        }
        route("customer/my_profile") { call -> signedIn(session(call), null) }
        route("Home/SyncAPi") { call ->
            if (call.exchange.requestMethod != "GET") session(call)
            // No advertising campaign is run here: the list of ads is empty.
            mapOf("status" to 200, "message" to mapOf("success" to "OK"), "data" to mapOf("advertising" to emptyList<Any>()))
        }
        route("user/set_lang") { call ->
            val account = session(call)
            account.lang = call.required("lang", "Langue manquante")
            mapOf("status" to 200, "message" to mapOf("success" to "Langue enregistrée"))
        }
        server.createContext("/ws/") { exchange -> serve(exchange) }
        chatRoutes()
        transporterRoutes()
        accountsRoutes()
        ordersRoutes()
        moneyRoutes()
        distanceRoutes()
    }

    private fun register(call: Call): Account {
        val email = call.field("email") ?: ""
        val mobile = call.field("mobile") ?: ""
        if (email.isEmpty() && mobile.isEmpty()) throw Rule(412, "Veuillez saisir votre e-mail ou votre numéro de téléphone")
        val account = synchronized(this) {
            if (email.isNotEmpty() && accounts.any { it.email.equals(email, true) }) throw Rule(412, "Cet e-mail est déjà utilisé")
            val code = call.field("country_code") ?: ""
            if (mobile.isNotEmpty() && accounts.any { it.mobile == mobile && it.countryCode == code }) throw Rule(412, "Ce numéro est déjà utilisé")
            Account(
                id = (accounts.size + 1).toString(), name = call.field("name") ?: "", email = email, countryCode = code,
                mobile = mobile, password = call.field("password") ?: "", country = call.field("country") ?: "",
                gender = call.field("gender") ?: "", dateOfBirth = call.field("date_of_birth") ?: "",
                lang = call.field("lang") ?: "fr", googleId = call.field("google_id") ?: "",
                facebookId = call.field("facebook_id") ?: "", profileImage = call.field("image_url") ?: "",
            ).also { accounts += it }
        }
        return account
    }

    /** The RegistrationResponse / SocialLoginResponse shape: a new session token in data.vAuthToken. */
    internal class SignedIn(val status: Int, val message: Map<String, String>, val data: UserJson, val delivery_method_id: String)

    @Suppress("PropertyName")
    class UserJson(
        val id: String, val name: String, val username: String, val email: String, val mobile: String,
        val country_code: String, val country: String, val gender: String, val date_of_birth: String,
        val profile_image: String, val user_type: String, val vAuthToken: String, val token: String,
        val lang: String, val delivery_method: List<Any>, val onboarding_steps: String, val points: String,
        val filter: Map<String, List<Any>> = listOf("hour", "distance", "dep_arr_trusted", "delivery_type", "delivery_method",
            "payment_method").associateWith { emptyList() },
    )

    internal fun signedIn(account: Account, success: String?): SignedIn {
        val token = synchronized(this) {
            sessions.entries.firstOrNull { it.value === account && success == null }?.key
                ?: UUID.randomUUID().toString().also { sessions[it] = account }
        }
        val user = UserJson(
            account.id, account.name, account.email.substringBefore('@'), account.email, account.mobile,
            account.countryCode, account.country, account.gender, account.dateOfBirth, account.profileImage,
            "user", token, token, account.lang, emptyList(), "none", "0",
        )
        return SignedIn(200, mapOf("success" to (success ?: "OK")), user, "")
    }

    internal fun session(call: Call): Account {
        val token = call.header("Vauthtoken")?.removePrefix("Bearer ")?.trim()
        return synchronized(this) { token?.let { sessions[it] } } ?: throw Rule(401, "Session expirée")
    }

    private fun serve(exchange: HttpExchange) {
        val (code, answer) = try {
            val path = exchange.requestURI.path.removePrefix("/ws/")
            val handle = routes[path] ?: throw Rule(404, "Inconnu : $path")
            200 to handle(Call(exchange, fields(exchange)))
        } catch (rule: Rule) {
            rule.code to mapOf("status" to rule.code, "message" to mapOf("error" to rule.message))
        } catch (e: Exception) {
            500 to mapOf("status" to 500, "message" to mapOf("error" to (e.message ?: e.toString())))
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        fun start(): OlderBackend = OlderBackend().also { it.server.start() }

        /** The fields of a form body, of a multipart body's text parts, and of the query. */
        fun fields(exchange: HttpExchange): Map<String, String> {
            val body = exchange.requestBody.readBytes()
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val out = form(exchange.requestURI.rawQuery).toMutableMap()
            if (type.startsWith("multipart/")) {
                val boundary = "--" + type.substringAfter("boundary=").trim('"')
                String(body, Charsets.ISO_8859_1).split(boundary).forEach { part ->
                    val head = part.substringBefore("\r\n\r\n", "")
                    val name = Regex("name=\"([^\"]+)\"").find(head)?.groupValues?.get(1) ?: return@forEach
                    if ("filename=" in head) return@forEach
                    val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                    out[name] = String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
                }
            } else {
                out += form(String(body))
            }
            return out
        }

        private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }
}
