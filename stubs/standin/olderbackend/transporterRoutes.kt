// Stand-in for the older backend's transporter registration and profile endpoints (restapi/ApiInterface.kt): the
// transporter catalog (categories and their sub categories with the form each asks for, vehicle types, car makes and
// models, payment methods) joined to the sync answer, the forms a transporter saved (user/save_transporterform), the
// vehicles (user/add_edit_delivery_method), the payout account of a vehicle (user/add_edit_payment_method), its bid
// pricing (user/add_edit_bid_pricing, user/skip_bid_pricing), the trust request (user/get_trusted) and the profile
// (user/edit_profile, customer/my_profile); each answers the user in the RegistrationResponse shape with what was kept.
package standin.olderbackend

import com.google.gson.Gson
import com.google.gson.JsonObject

internal fun OlderBackend.transporterRoutes() {
    val gson = Gson()
    fun method(id: String, name: String, keywords: String) =
        mapOf("id" to id, "name" to name, "icon" to "${url}images/method-$id.png", "select_icon" to "${url}images/method-$id-on.png",
            "keywords" to keywords, "is_premium" to "0")
    val categories = listOf(mapOf("id" to "1", "name" to "Individual"), mapOf("id" to "2", "name" to "Professional"))
    val methods = listOf(method("3", "Voiture", "Berline, Break, Monospace"), method("4", "Moto", ""))
    val payments = listOf("1" to "Cash", "2" to "Card", "3" to "Paypal", "4" to "Bank Account")
        .map { (id, name) -> mapOf("id" to id, "name" to name, "icon" to "${url}images/payment-$id.png", "type" to "merchant", "is_premium" to "0") }
    // Sub categories of each category (Individual 1, Professional 2): id, name, vehicle type, taximeter, form.
    class Sub(val id: String, val category: String, val name: String, val method: String, val taximeter: String, val form: List<Pair<String, String>>)
    val subs = listOf(
        Sub("11", "1", "Chauffeur particulier", "3", "0", listOf("Numéro de permis" to "1", "Date du permis" to "0")),
        Sub("12", "1", "Coursier à moto", "4", "0", listOf("Numéro de permis" to "1")),
        Sub("21", "2", "Taxi", "3", "1", listOf("Raison sociale" to "1", "Numéro de licence" to "1")),
    )
    val makes = listOf(Triple("31", "3", "Renault"), Triple("32", "3", "Peugeot"), Triple("41", "4", "Yamaha"))
    val models = listOf(Triple("311", "31", "Clio"), Triple("312", "31", "Mégane"), Triple("321", "32", "208"), Triple("411", "41", "XMax"))

    class Form(val id: String, val sub: Sub, val values: Map<String, String>)
    val forms = mutableMapOf<String, MutableList<Form>>()                         // account id -> forms
    val payouts = mutableMapOf<String, MutableList<Map<String, String>>>()        // account id -> payout accounts
    var next = 100

    /** The user as RegistrationResponse shows it, with the transporter's forms, vehicles and accounts. */
    fun joined(answer: JsonObject, account: OlderBackend.Account, extra: Map<String, String> = emptyMap()): JsonObject {
        val data = answer.getAsJsonObject("data")
        if (data.get("profile_image")?.asString.isNullOrEmpty()) data.remove("profile_image")  // no picture: none named
        val own = vehicles[account.id].orEmpty()
        data.addProperty("transporter_form_id", forms[account.id]?.lastOrNull()?.id ?: "")
        data.addProperty("is_transporter", if (own.isEmpty()) "0" else "1")
        data.addProperty("is_transporter_rating_pending", "0")  // no ride ends in these stand-ins, so none awaits a rating
        data.addProperty("transporter_type", forms[account.id]?.lastOrNull()?.sub?.category ?: "")
        data.addProperty("is_trusted", if (account.id in trusted) "1" else "0")
        data.addProperty("trusted_certificate", if (account.id in trusted) "1" else "0")
        if (!data.has("is_premium")) { data.addProperty("is_premium", "0"); data.addProperty("isTempPremium", "0") }
        for (key in listOf("user_rattings", "user_request", "user_mission")) if (!data.has(key)) data.addProperty(key, "0")
        data.add("delivery_method", gson.toJsonTree(own))
        data.add("payment_method", gson.toJsonTree(mapOf("user" to emptyList<Any>(), "merchant" to payouts[account.id].orEmpty())))
        extra.forEach { (k, v) -> answer.addProperty(k, v) }
        return answer
    }
    fun user(account: OlderBackend.Account, success: String, extra: Map<String, String> = emptyMap()) =
        joined(gson.toJsonTree(signedIn(account, null)).asJsonObject.apply { add("message", gson.toJsonTree(mapOf("success" to success))) }, account, extra)

    fun ok(list: Any) = mapOf("status" to 200, "message" to mapOf("success" to "OK"), "data" to list)

    // The sync answer carries the catalog: categories, vehicle types and payment methods.
    routes["Home/SyncAPi"]?.let { sync ->
        route("Home/SyncAPi") { call ->
            val answer = gson.toJsonTree(sync(call)).asJsonObject
            val data = answer.getAsJsonObject("data") ?: JsonObject().also { answer.add("data", it) }
            data.add("transporter_form_category", gson.toJsonTree(categories))
            if (!data.has("method")) data.add("method", gson.toJsonTree(methods))
            if (!data.has("payment_method")) data.add("payment_method", gson.toJsonTree(payments))
            answer
        }
    }
    route("Home/get_subcategory_with_country") { call ->
        session(call)
        val category = call.required("id", "Catégorie manquante")
        ok(subs.filter { it.category == category }.mapIndexed { i, sub ->
            mapOf("id" to sub.id, "name" to sub.name, "color" to "", "taximeter_on" to sub.taximeter, "isSelected" to (i == 0),
                "country" to listOfNotNull(call.field("country")), "delivery_method_id" to sub.method,
                "delivery_method" to methods.first { it["id"] == sub.method })
        })
    }
    route("Home/get_form_by_country") { call ->
        session(call)
        val sub = subs.firstOrNull { it.id == call.field("id") } ?: throw OlderBackend.Rule(412, "Sous-catégorie inconnue")
        ok(sub.form.mapIndexed { i, (label, required) ->
            mapOf("id" to "${sub.id}$i", "form_type" to "text", "form_lable" to label, "is_required" to required,
                "element_value" to "", "for_mangopay" to "0", "mongopay_value" to "")
        })
    }
    route("user/save_transporterform") { call ->
        val account = session(call)
        val sub = subs.firstOrNull { it.id == call.field("sub_category_id") } ?: throw OlderBackend.Rule(412, "Sous-catégorie inconnue")
        val values = mutableMapOf<String, String>()
        sub.form.indices.forEach { i ->
            val label = call.field("form_lable[$i]") ?: sub.form[i].first
            val value = call.field("form_value[$i]")
            if (value == null && call.field("is_required[$i]") != "0") throw OlderBackend.Rule(412, "Veuillez saisir $label")
            values[label] = value ?: ""
        }
        val form = synchronized(this) {
            val own = forms.getOrPut(account.id) { mutableListOf() }
            val id = own.firstOrNull { it.id == call.field("id") }?.id ?: (next++).toString()
            own.removeAll { it.id == id }
            Form(id, sub, values).also { own += it }
        }
        mapOf("status" to 200, "message" to mapOf("success" to "Formulaire enregistré"), "data" to mapOf("id" to form.id))
    }
    route("Home/get_car_make_by_delivery_method_id") { call ->
        ok(makes.filter { it.second == call.field("id") }.map { (id, method, name) ->
            mapOf("id" to id, "delivery_method_type_id" to method, "name" to name, "status" to "1") })
    }
    route("Home/get_car_model_by_make_id") { call ->
        ok(models.filter { it.second == call.field("id") }.map { (id, make, name) ->
            mapOf("id" to id, "car_make_id" to make, "name" to name, "status" to "1") })
    }
    route("user/add_edit_delivery_method") { call ->
        val account = session(call)
        val type = methods.firstOrNull { it["id"] == call.field("method_id") } ?: throw OlderBackend.Rule(412, "Type de véhicule inconnu")
        val reference = call.required("referance_name", "Veuillez saisir le nom du véhicule")
        val registration = call.required("reg_number", "Veuillez saisir l'immatriculation")
        val formId = call.field("transporter_form_id") ?: ""
        val form = forms[account.id]?.firstOrNull { it.id == formId }
        if (formId.isNotEmpty() && form == null) throw OlderBackend.Rule(412, "Formulaire inconnu")
        val vehicle = synchronized(this) {
            val own = vehicles.getOrPut(account.id) { mutableListOf() }
            own.firstOrNull { it["id"] == call.field("id") } ?: mutableMapOf<String, Any>("id" to (next++).toString()).also { own += it }
        }
        val make = makes.firstOrNull { it.first == call.field("car_make_id") }
        val model = models.firstOrNull { it.first == call.field("car_model_id") && it.second == make?.first }
        vehicle += mapOf("transporter_form_id" to formId, "delivery_method_id" to type["id"]!!, "delivery_method" to type["name"]!!,
            "name" to type["name"]!!, "icon" to type["icon"]!!, "select_icon" to type["select_icon"]!!, "referance_name" to reference, "reg_number" to registration,
            "keyword" to (call.field("keyword") ?: ""), "dyear" to (call.field("year") ?: ""),
            "car_make_id" to (make?.first ?: ""), "car_make_name" to (make?.third ?: ""),
            "car_model_id" to (model?.first ?: ""), "car_model_name" to (model?.third ?: ""),
            "default_dmethod" to (call.field("is_defualt") ?: "0"), "transporter_category" to (categories.firstOrNull { it["id"] == form?.sub?.category }?.get("name") ?: ""),
            "transporter_profession" to (form?.sub?.name ?: ""), "onboarding_is_taximeter_on" to (form?.sub?.taximeter ?: "0"),
            "payment_method_ids_for_session" to payments.joinToString(",") { it["id"]!! }, "images" to emptyList<Any>())
        for (key in listOf("user_payment_method_id", "primary_payment_method_id", "bid_price_id", "bid_pricing_on", "pricing_on", "is_taxi_meter_on",
            "min_bid_price", "min_km_price", "min_minutes_of_price", "session_status"))
            vehicle.putIfAbsent(key, "")
        for ((key, value) in listOf("config_min_price" to "5", "config_km_price" to "1", "config_minute_price" to "0.5")) vehicle.putIfAbsent(key, value)
        user(account, "Véhicule enregistré", mapOf("delivery_method_id" to vehicle["id"] as String))
    }
    route("user/set_default_delivery_method") { call ->
        val account = session(call)
        val own = vehicles[account.id].orEmpty()
        if (own.none { it["id"] == call.field("id") }) throw OlderBackend.Rule(412, "Véhicule inconnu")
        own.forEach { it["default_dmethod"] = if (it["id"] == call.field("id")) "1" else "0" }
        user(account, "Véhicule par défaut enregistré")
    }
    route("user/delete_delivery_method") { call ->
        val account = session(call)
        if (vehicles[account.id]?.removeAll { it["id"] == call.field("id") } != true) throw OlderBackend.Rule(412, "Véhicule inconnu")
        user(account, "Véhicule supprimé")
    }
    route("user/add_edit_payment_method") { call ->
        val account = session(call)
        val type = payments.firstOrNull { it["id"] == call.field("method_id") } ?: throw OlderBackend.Rule(412, "Moyen de paiement inconnu")
        val needed = when (type["name"]) {
            "Card" -> listOf("card_number", "exp_month", "exp_year", "cvv", "card_name")
            "Paypal" -> listOf("paypal_email")
            "Bank Account" -> listOf("account_number", "holder_name")
            else -> emptyList()
        }
        needed.forEach { call.required(it, "Veuillez saisir $it") }
        val formId = call.field("transporter_form_id") ?: ""
        val entry = synchronized(this) {
            val own = payouts.getOrPut(account.id) { mutableListOf() }
            val id = own.firstOrNull { it["id"] == call.field("id") }?.get("id") ?: (next++).toString()
            own.removeAll { it["id"] == id }
            (call.fields.filterKeys { it in needed || it == "bank_name" || it == "account_type" } + mapOf("id" to id,
                "method_id" to type["id"]!!, "payment_method_id" to type["id"]!!, "payment_method" to type["name"]!!,
                "user_type" to "merchant", "user_id" to account.id)).also { own += it }
        }
        vehicles[account.id]?.filter { it["transporter_form_id"] == formId }?.forEach {
            it["user_payment_method_id"] = entry["id"]!!; it["primary_payment_method_id"] = type["id"]!!
        }
        user(account, "Moyen de paiement enregistré", mapOf("primary_payment_method_id" to type["id"]!!))
    }
    route("user/add_edit_bid_pricing") { call ->
        val account = session(call)
        val prices = listOf("min_price", "km_price", "price_of_minute").map {
            call.required(it, "Veuillez saisir $it").toBigDecimalOrNull()?.takeIf { p -> p.signum() >= 0 }
                ?: throw OlderBackend.Rule(412, "Prix invalide : ${call.field(it)}")
        }
        val vehicle = vehicles[account.id]?.firstOrNull { it["id"] == call.field("delivery_method_id") }
            ?: throw OlderBackend.Rule(412, "Véhicule inconnu")
        val priceId = (vehicle["bid_price_id"] as String).ifEmpty { synchronized(this) { (next++).toString() } }
        vehicle += mapOf("bid_price_id" to priceId, "min_bid_price" to prices[0].toPlainString(), "min_km_price" to prices[1].toPlainString(),
            "min_minutes_of_price" to prices[2].toPlainString(), "pricing_on" to (call.field("pricing_on") ?: "1"), "bid_pricing_on" to "1",
            "is_taxi_meter_on" to (call.field("is_taxi_meter_on") ?: "0"))
        user(account, "Tarifs enregistrés", mapOf("pricing_id" to priceId))
    }
    route("user/skip_bid_pricing") { call ->
        val account = session(call)
        vehicles[account.id]?.filter { it["transporter_form_id"] == call.field("transporter_form_id") }?.forEach { it["pricing_on"] = "0" }
        user(account, "Tarifs ignorés")
    }
    route("user/get_trusted") { call ->
        val account = session(call)
        val fields = listOf("first_name", "last_name", "address", "city", "postal_code", "country")
            .associateWith { call.required(it, "Veuillez saisir $it") }
        synchronized(this) { trusted[account.id] = fields + ("purchase_type" to (call.field("purchase_type") ?: "free")) }
        user(account, "Demande de certification envoyée")
    }
    route("user/edit_profile") { call ->
        val account = session(call)
        val email = call.field("email")
        synchronized(this) {
            if (email != null && email != account.email && accounts.any { it !== account && it.email.equals(email, true) })
                throw OlderBackend.Rule(412, "Cet e-mail est déjà utilisé")
            call.field("name")?.let { account.name = it }
            email?.let { account.email = it }
            call.field("country_code")?.let { account.countryCode = it }
            call.field("mobile")?.let { account.mobile = it }
        }
        user(account, "Profil mis à jour")
    }
    // The answers that carry the signed-in user carry the transporter's part too.
    for (path in listOf("customer/Registration", "customer/login", "customer/social_login", "customer/my_profile")) {
        val base = routes[path] ?: continue
        route(path) { call ->
            val answer = gson.toJsonTree(base(call)).asJsonObject
            val id = answer.getAsJsonObject("data")?.get("id")?.asString
            synchronized(this) { accounts.firstOrNull { it.id == id } }?.let { joined(answer, it) } ?: answer
        }
    }
    // The express certification's plans (plan type 0); other plan types are left to the route already there.
    val plans = routes["user/get_plan"]
    route("user/get_plan") { call ->
        session(call)
        if (call.field("plan_type") != "0") plans?.invoke(call) ?: ok(emptyList<Any>())
        else ok(listOf("1" to "12", "3" to "30", "12" to "99").mapIndexed { i, (months, price) ->
            mapOf("id" to "${i + 1}", "m_type" to "0", "m_type_name" to "$months mois", "plan_type" to "mois", "time" to months,
                "price" to price, "sp_price" to price, "discount" to "0", "most_purchase" to if (i == 1) "1" else "0",
                "product_id" to "trust_$months", "product_id_android" to "trust_$months")
        })
    }
}
