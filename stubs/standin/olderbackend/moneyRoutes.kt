// Stand-in routes of the older backend for the money, statistics and settings screens, added to
// OlderBackend's route table: each account's purse (points, wallet amounts, currency, premium, payment methods,
// banks, points history) kept in memory and changed by what the app sends; the user answered in UserModel's
// Gson names, another user's public profile with its premium state and ride figures only; point and premium plans;
// statistics summed per day or month from the account's finished rides (rideDone); reports and blocks.
package standin.olderbackend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/** A finished (or failed) ride, as the statistics read it. */
class Ride(val day: LocalDate, val km: Double, val arrivalKm: Double, val price: Double, val rating: Double, val done: Boolean)

internal class Purse {
    var points = 0
    var available = 0.0
    var pending = 0.0
    var currency = Triple("Euro", "€", "EUR")
    var premiumUntil: LocalDateTime? = null
    val methods = mutableListOf<MutableMap<String, String>>()
    val banks = mutableListOf<Map<String, String>>()
    val history = mutableListOf<Map<String, String>>()
    val rides = mutableListOf<Ride>()
    val reports = mutableListOf<Pair<String, String>>()
    var nextId = 1
}

private val purses = WeakHashMap<OlderBackend, MutableMap<String, Purse>>()

internal fun OlderBackend.purse(account: OlderBackend.Account): Purse =
    synchronized(purses) { purses.getOrPut(this) { mutableMapOf() }.getOrPut(account.id) { Purse() } }

/** Records a ride of the account signed up with [email]: the statistics are drawn from these. */
fun OlderBackend.rideDone(email: String, ride: Ride) {
    val account = synchronized(this) { accounts.first { it.email.equals(email, true) } }
    synchronized(purses) { purse(account).rides += ride }
}

private val day = DateTimeFormatter.ofPattern("dd-MM-yyyy")
private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/** The premium plans (plan_type 1) and point packs (recharge) that the store sells. */
private val plans = listOf(
    mapOf("id" to "1", "m_type" to "1", "m_type_name" to "mois", "plan_type" to "mois", "time" to "1", "price" to "9.99",
        "sp_price" to "7.99", "discount" to "20", "most_purchase" to "no", "product_id" to "premium_1m", "product_id_android" to "premium_1m"),
    mapOf("id" to "2", "m_type" to "1", "m_type_name" to "mois", "plan_type" to "mois", "time" to "12", "price" to "99.99",
        "sp_price" to "79.99", "discount" to "20", "most_purchase" to "yes", "product_id" to "premium_12m", "product_id_android" to "premium_12m"),
)
private val packs = listOf(100 to "4.99", 250 to "9.99", 600 to "19.99").mapIndexed { i, (points, price) ->
    mapOf("id" to "${i + 1}", "points" to "$points", "price" to price, "sp_price" to price, "discount" to "0",
        "most_purchase" to if (i == 1) "yes" else "no", "product_id" to "points_$points")
}

internal fun OlderBackend.moneyRoutes() {
    val gson = Gson()
    fun ok(message: String, extra: Map<String, Any?> = emptyMap()) =
        mapOf("status" to 200, "message" to mapOf("success" to message)) + extra

    /** A user answer of the routes already there, with the purse's fields added to its data. */
    fun withPurse(answer: JsonObject): JsonObject {
        val data = answer.getAsJsonObject("data") ?: return answer
        val account = synchronized(this) { accounts.firstOrNull { it.id == data.get("id")?.asString } } ?: return answer
        val purse = purse(account)
        val premium = purse.premiumUntil?.takeIf { it.isAfter(LocalDateTime.now()) }
        val rated = purse.rides.filter { it.done }.map { it.rating }.average().takeIf { !it.isNaN() } ?: 0.0
        mapOf(
            "points" to "${purse.points}", "wallet" to "${purse.points}", "upoint" to "${purse.points}",
            "available_wallet_amt" to "${purse.available}", "pending_wallet_amt" to "${purse.pending}",
            "currency_name" to purse.currency.first, "currency_symbol" to purse.currency.second, "currency_code" to purse.currency.third,
            "is_premium" to if (premium != null) "1" else "0", "is_statisctics_premium" to if (premium != null) "1" else "0",
            "premiumStartDate" to premium?.minusMonths(1)?.format(stamp), "premiumEndDate" to premium?.format(stamp),
            "user_rattings" to "%.1f".format(java.util.Locale.US, rated), "user_request" to "${purse.rides.size}",
            "user_mission" to "${purse.rides.count { it.done }}", "referral_code" to "VTC" + account.id.padStart(4, '0'),
        ).forEach { (k, v) -> if (v != null) data.addProperty(k, v) }
        if (!data.has("isTempPremium")) data.addProperty("isTempPremium", "0")
        answer.add("is_statisctics_premium", data["is_statisctics_premium"])  // the profile screen reads it at the top level
        val methods = data.getAsJsonObject("payment_method") ?: JsonObject().also { data.add("payment_method", it) }
        methods.add("user", gson.toJsonTree(synchronized(purses) { purse.methods.map { it.toMap() } }))
        if (!methods.has("merchant")) methods.add("merchant", gson.toJsonTree(emptyList<Any>()))
        return answer
    }
    // The answers that carry the signed-in user carry the purse too.
    for (path in listOf("customer/Registration", "customer/login", "customer/social_login", "customer/my_profile")) {
        val base = routes[path] ?: continue
        route(path) { call -> withPurse(gson.toJsonTree(base(call)).asJsonObject) }
    }
    // Another user's public profile (user/get_profile) carries the purse's premium state and ride figures, not its money.
    routes["user/get_profile"]?.let { base -> route("user/get_profile") { call ->
        val answer = gson.toJsonTree(base(call)).asJsonObject
        val purse = withPurse(answer.deepCopy()).getAsJsonObject("data")
        for (key in listOf("is_premium", "isTempPremium", "user_rattings", "user_request", "user_mission"))
            answer.getAsJsonObject("data").add(key, purse[key])
        answer
    } }
    /** The signed-in user, as the profile answers it, under [message]. */
    fun userAnswer(call: OlderBackend.Call, message: String) =
        gson.toJsonTree(routes.getValue("customer/my_profile")(call)).asJsonObject.apply { add("message", gson.toJsonTree(mapOf("success" to message))) }

    route("customer/add_edit_payment_method") { call ->
        val purse = purse(session(call))
        val method = call.required("method_id", "Moyen de paiement manquant")
        synchronized(purses) {
            if (method == "7") {
                if (purse.methods.any { it["payment_method_id"] == "7" }) throw OlderBackend.Rule(412, "Le paiement en espèces est déjà ajouté")
                purse.methods += mutableMapOf("id" to "${purse.nextId++}", "payment_method_id" to "7", "payment_method" to "Cash")
            } else {
                val number = call.required("card_number", "Numéro de carte manquant")
                if (number.length !in 15..16 || !number.all { it.isDigit() }) throw OlderBackend.Rule(412, "Numéro de carte invalide")
                purse.methods += mutableMapOf("id" to "${purse.nextId++}", "payment_method_id" to method, "payment_method" to "Carte",
                    "card_type" to (call.field("card_type") ?: ""), "card_name" to (call.field("card_name") ?: ""),
                    "card_number" to "**** " + number.takeLast(4), "exp_month" to (call.field("exp_month") ?: ""),
                    "exp_year" to (call.field("exp_year") ?: ""))
            }
            // Each method says whether it is the default: the one added while none is.
            purse.methods.last()["default_payment"] = if (purse.methods.any { it["default_payment"] == "1" }) "0" else "1"
        }
        userAnswer(call, "Moyen de paiement ajouté")
    }
    route("user/set_default_payment_method") { call ->
        val purse = purse(session(call))
        val id = call.required("id", "Moyen de paiement manquant")
        synchronized(purses) {
            if (purse.methods.none { it["id"] == id }) throw OlderBackend.Rule(412, "Moyen de paiement inconnu")
            purse.methods.forEach { it["default_payment"] = if (it["id"] == id) "1" else "0" }
        }
        userAnswer(call, "Moyen de paiement par défaut enregistré")
    }
    route("user/delete_payment_method") { call ->
        val purse = purse(session(call))
        val id = call.required("id", "Moyen de paiement manquant")
        synchronized(purses) { if (!purse.methods.removeIf { it["id"] == id }) throw OlderBackend.Rule(412, "Moyen de paiement inconnu") }
        userAnswer(call, "Moyen de paiement supprimé")
    }
    route("user/set_currency") { call ->
        val purse = purse(session(call))
        purse.currency = Triple(call.required("currency_name", "Devise manquante"), call.field("currency_symbol") ?: "",
            call.field("currency_code") ?: "")
        userAnswer(call, "Devise enregistrée")
    }
    route("user/point_history") { call ->
        val purse = purse(session(call))
        ok("OK", mapOf("data" to synchronized(purses) { purse.history.reversed() }, "ad_display_per_hour" to "3"))
    }
    route("user/get_point") { call ->
        val purse = purse(session(call))
        val points = call.required("point_type", "Nombre de points manquant").toIntOrNull()?.takeIf { it in 1..50 }
            ?: throw OlderBackend.Rule(412, "Nombre de points invalide")
        synchronized(purses) {
            purse.points += points
            purse.history += mapOf("id" to "${purse.history.size + 1}", "debit_credit" to "credit", "points" to "$points",
                "message" to "Points gagnés", "created" to LocalDateTime.now().format(stamp))
        }
        userAnswer(call, "$points points ajoutés")
    }
    route("user/get_recharge_plan") { call -> session(call); ok("OK", mapOf("data" to packs)) }
    // The premium plans (plan type 1); other plan types are left to the route already there.
    val otherPlans = routes["user/get_plan"]
    route("user/get_plan") { call ->
        session(call)
        if (call.field("plan_type") != "1") otherPlans?.invoke(call) ?: ok("OK", mapOf("data" to emptyList<Any>()))
        else ok("OK", mapOf("data" to plans))
    }
    // A purchase is credited only with the store's proof of payment, which the billing stand-in never gives.
    for (path in listOf("user/get_premium_recharge", "user/get_premium_recharge_ios")) route(path) { call ->
        session(call)
        throw OlderBackend.Rule(412, "Le magasin n'a pas confirmé le paiement")
    }
    route("user/set_user_wallet") { call -> userAnswer(call, "Compte utilisateur enregistré") }
    route("user/get_wallet_history") { call ->
        val purse = purse(session(call))
        ok("OK", mapOf("available_wallet_amt" to "${purse.available}".removeSuffix(".0"),
            "pending_wallet_amt" to "${purse.pending}".removeSuffix(".0"), "data" to emptyList<Any>()))
    }
    route("user/user_banks") { call -> ok("OK", mapOf("data" to synchronized(purses) { purse(session(call)).banks.toList() })) }
    route("user/add_bank_account") { call ->
        val purse = purse(session(call))
        val bank = listOf("account_name", "account_number", "short_code", "city", "address_line", "postal_code", "region", "country")
            .associateWith { call.required(it, "Champ manquant : $it") }
        if (!bank.getValue("account_number").all { it.isDigit() }) throw OlderBackend.Rule(412, "Numéro de compte invalide")
        synchronized(purses) { purse.banks += bank + ("id" to "${purse.nextId++}") }
        ok("Compte bancaire ajouté", mapOf("data" to purse.banks))
    }
    // A report or block is kept, and made once; the answer is the route already there's, if any.
    val report = routes["user/report_block_user"]
    route("user/report_block_user") { call ->
        val purse = purse(session(call))
        val type = call.required("type", "Type manquant")
        val who = call.required("to_user_id", "Utilisateur manquant")
        synchronized(purses) {
            if (purse.reports.contains(type to who)) throw OlderBackend.Rule(412, "Déjà fait")
            purse.reports += type to who
        }
        report?.invoke(call) ?: ok(if (type == "block") "Utilisateur bloqué" else "Utilisateur signalé")
    }
    route("user/logout") { call -> session(call); ok("Déconnecté") }

    /** The account's rides from start_date to end_date (dd-MM-yyyy), one entry a day: the sum, or rate, of [value]. */
    fun daily(call: OlderBackend.Call, value: (List<Ride>) -> Double): Map<String, Any?> {
        val rides = synchronized(purses) { purse(session(call)).rides.toList() }
        val from = LocalDate.parse(call.required("start_date", "Date de début manquante"), day)
        val to = LocalDate.parse(call.required("end_date", "Date de fin manquante"), day)
        if (to < from) throw OlderBackend.Rule(412, "La date de fin précède la date de début")
        val days = generateSequence(from) { it.plusDays(1) }.takeWhile { it <= to }.toList()
        val values = days.map { d -> value(rides.filter { it.day == d }) }
        return ok("OK", mapOf("data" to mapOf(
            "statistic" to days.zip(values).map { (d, v) -> mapOf("date" to d.toString(), "value" to "$v") },
            "avg_statistic" to "${values.average()}")))
    }
    fun monthly(call: OlderBackend.Call, value: (List<Ride>) -> Double): Map<String, Any?> {
        val rides = synchronized(purses) { purse(session(call)).rides.toList() }
        val year = call.required("year", "Année manquante").toInt()
        val values = (1..12).map { m -> value(rides.filter { it.day.year == year && it.day.monthValue == m }) }
        return ok("OK", mapOf("data" to mapOf(
            "statistic" to values.mapIndexed { i, v -> mapOf("month" to "${i + 1}", "value" to "$v") },
            "avg_statistic" to "${values.average()}")))
    }
    fun measure(call: OlderBackend.Call): (List<Ride>) -> Double {
        val done = { rides: List<Ride> -> rides.filter { it.done } }
        return when (call.required("type", "Type manquant")) {
            "1" -> { r -> done(r).sumOf { it.km } }
            "2" -> { r -> done(r).sumOf { it.arrivalKm } }
            "3" -> { r -> done(r).sumOf { it.price } }
            "4" -> { r -> done(r).map { it.rating }.average().takeIf { !it.isNaN() } ?: 0.0 }
            else -> throw OlderBackend.Rule(412, "Type inconnu")
        }
    }
    val success = { rides: List<Ride> -> if (rides.isEmpty()) 0.0 else 100.0 * rides.count { it.done } / rides.size }
    route("user/get_statistic") { call -> daily(call, measure(call)) }
    route("user/get_statistic_by_year") { call -> monthly(call, measure(call)) }
    route("user/get_success_statistic") { call -> daily(call, success) }
    route("user/get_success_statistic_by_year") { call -> monthly(call, success) }
}
