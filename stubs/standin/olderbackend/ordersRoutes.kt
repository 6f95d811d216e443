// Part of the older screens' backend stand-in: orders and bids. The catalog (transport types with their delivery
// methods and keywords, payment methods) answers the sync and home calls; orders are created and changed
// (Home/CreateNewOrder_dev), listed (customer/GetMyRides, customer/GetRideById) and deleted (user/delete_order) by
// their rider; another account bids on them (home/place_bid, user/edit_bid); the rider accepts or rejects a bid
// (user/accept_reject_bid_by_user) and follows the accepted driver (customer/getCurrentLocationById,
// user/track_transporter: where the driver bid from, then where it said it is with user/set_location, and the status
// it gave the ride with user/start_ride), then rates the ride (user/place_ratings); rides with an accepted bid are the
// rider's trips (customer/GetTripHistory). Each bid and acceptance leaves a notification (customer/GetNotifications).
// A bid shows the car and plate of the bidder's vehicle registered for the form it bid with. The landing lists the
// open requests (Home/GetRequestListView: the rider's list, a transporter's pins), with their lowest bid
// (home/see_less_bid), and, in its bid and ride tabs, the bids on the rider's requests and the rides
// (user/get_notifications); a bid with its request is loaded by its id (user/get_notification_by_req_id); another
// user's public profile (user/get_profile).
package standin.olderbackend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private class Order(val id: String, val owner: OlderBackend.Account, val created: String) {
    val fields = mutableMapOf<String, String>()
    val bids = mutableListOf<Bid>()
    var accepted: Bid? = null
    var status = "0"        // the ride's request_status, as its driver sets it: 0 awaiting departure ... 5 complete
    var rating: String? = null
}

private class Bid(val id: String, val order: Order, val by: OlderBackend.Account, var lat: String, var lng: String) {
    val fields = mutableMapOf<String, String>()
}

private class Note(val id: String, val to: OlderBackend.Account, val from: OlderBackend.Account, val date: String, val text: String)

private val methods = listOf(mapOf("id" to "1", "name" to "Standard"), mapOf("id" to "2", "name" to "Express"))
private val transports = listOf(
    mapOf("id" to "1", "name" to "Berline", "keywords" to "Bagages,Animaux", "default_delivery_method" to "1",
        "delevery_method" to methods, "is_premium" to "0", "is_disabled" to "0", "options" to emptyList<Any>()),
    mapOf("id" to "2", "name" to "Utilitaire", "keywords" to "Meubles,Fragile", "default_delivery_method" to "2",
        "delevery_method" to methods, "is_premium" to "0", "is_disabled" to "0", "options" to emptyList<Any>()),
)
private val payments = listOf(mapOf("id" to "1", "name" to "Espèces", "type" to "cash"), mapOf("id" to "2", "name" to "Carte", "type" to "card"))

private const val NO_DATE = "0000-00-00 00:00:00"
private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
private fun ok(success: String, data: Any? = null) = mapOf("status" to 200, "message" to mapOf("success" to success), "data" to data)

internal fun OlderBackend.ordersRoutes() {
    val gson = Gson()
    val orders = mutableListOf<Order>()
    val notes = mutableListOf<Note>()
    fun order(call: OlderBackend.Call, key: String) = call.required(key, "Commande manquante").let { id ->
        synchronized(this) { orders.firstOrNull { it.id == id } } ?: throw OlderBackend.Rule(412, "Commande $id introuvable")
    }

    fun bidJson(bid: Bid) = bid.fields + (vehicles[bid.by.id]?.firstOrNull { it["transporter_form_id"] == bid.fields["transporter_form_id"] }
        ?.let { mapOf("transporter_car_make_name" to it["car_make_name"], "transporter_car_model_name" to it["car_model_name"],
            "transporter_vehicle_reg_number" to it["reg_number"]) } ?: emptyMap()) + mapOf(
        "id" to bid.id, "user_id" to bid.by.id, "to_user_id" to bid.order.owner.id, "transporter_name" to bid.by.name,
        "transporter_rating" to "4.5", "transporter_mobile" to bid.by.mobile, "transporter_currency_iso_code" to "DZD",
        "transporter_currency_symbol" to "DA", "transporter_vehicle_image" to emptyList<Any>(), "thread_id" to bid.id,
        "status" to if (bid.order.accepted === bid) "1" else "0", "request_status" to "0",
        "sub_category_name" to transports.first { it["id"] == bid.order.fields["TransportType"] }["name"],
        "transporter_delivery_method" to methods.filter { it["id"] in bid.order.fields["TransportMethod"].orEmpty().split(",") }
            .joinToString { it["name"].toString() },
        "sub_category_color" to "#E8F0FC", "sub_category_text_color" to "#2877DE",
        "is_user_rating" to if (bid.order.rating == null) "0" else "1",
    )

    fun rideJson(order: Order) = order.fields + mapOf(
        "id" to order.id, "iOrderId" to order.id, "created" to order.created, "name" to order.owner.name,
        "status" to if (order.accepted == null) "0" else "1", "is_expired" to "0", "time_left_min" to "1800",
        "depart_datetime_min" to (order.fields["depart_datetime_min"]?.ifEmpty { null } ?: order.created),
        "depart_datetime_max" to NO_DATE, "arrival_datetime_min" to NO_DATE, "arrival_datetime_max" to NO_DATE,
        "transporter_type" to transports.first { it["id"] == order.fields["TransportType"] }["name"],
        "bids" to order.bids.map { bidJson(it) }, "accepted_bids" to (order.accepted?.let { bidJson(it) } ?: emptyMap<String, Any>()),
    )

    // The sync answer carries the catalog of requests: transport types, delivery and payment methods, list filters.
    routes["Home/SyncAPi"]?.let { sync -> route("Home/SyncAPi") { call ->
        val answer = gson.toJsonTree(sync(call)).asJsonObject
        val data = answer.getAsJsonObject("data") ?: JsonObject().also { answer.add("data", it) }
        fun choices(kind: String, list: List<Map<String, Any>>) = list.map { mapOf("id" to it["id"], "name" to it["name"], "value" to it["id"], "filter_type" to kind) }
        val filter = mapOf("hour" to emptyList<Any>(), "distance" to emptyList(), "dep_arr_trusted" to emptyList(),
            "delivery_type" to choices("delivery_type", transports), "delivery_method" to choices("delivery_method", methods),
            "payment_method" to choices("payment_method", payments))
        mapOf("transport" to transports, "method" to methods, "payment_method" to payments, "filter" to filter)
            .forEach { (key, value) -> if (!data.has(key)) data.add(key, gson.toJsonTree(value)) }
        answer
    } }
    route("customer/home") { call ->
        val me = session(call)
        val mine = synchronized(this) { orders.filter { it.owner === me && it.accepted == null } }
        val unread = synchronized(this) { notes.count { it.to === me } }
        ok("OK", mapOf("total_bids" to mine.sumOf { it.bids.size }, "total_unread_notification" to "$unread",
            "total_running_request" to "${mine.size}", "transport_type" to transports))
    }
    route("user/is_region_available") { call ->
        session(call)
        call.required("country", "Pays inconnu")
        ok("Service disponible à ${call.required("region", "Région inconnue")}")
    }
    route("Home/CreateNewOrder_dev") { call ->
        val me = session(call)
        val type = call.required("TransportType", "Choisissez un type de transport")
        if (transports.none { it["id"] == type }) throw OlderBackend.Rule(412, "Type de transport inconnu")
        call.required("to", "Choisissez une destination")
        call.required("TransportMethod", "Choisissez un mode de livraison")
        call.required("PaymentMethod", "Choisissez un moyen de paiement")
        val id = call.field("id")?.takeIf { it != "0" }
        val order = synchronized(this) {
            if (id == null) Order("${orders.size + 1}", me, now()).also { orders += it }
            else orders.firstOrNull { it.id == id && it.owner === me }?.also {
                if (it.accepted != null) throw OlderBackend.Rule(412, "Une offre est déjà acceptée : la demande ne peut plus changer")
            } ?: throw OlderBackend.Rule(412, "Demande $id introuvable")
        }
        val keys = listOf("TransportType", "from", "to", "TransportMethod", "depart_datetime_min", "keyword", "note",
            "PaymentMethod", "from_latitude", "from_longitude", "to_latitude", "to_longitude", "is_schedule", "distance_in_km", "estimate_time_minutes",
            "map_route_data")
        synchronized(this) { keys.forEach { order.fields[it] = call.field(it) ?: "" } }
        ok(if (id == null) "Demande créée" else "Demande modifiée",
            mapOf("order_id" to order.id, "wallet" to "0", "upoint" to "0", "advertise" to mapOf("status" to "inactive")))
    }
    route("customer/GetMyRides") { call ->
        val me = session(call)
        ok("OK", synchronized(this) { orders.filter { it.owner === me }.reversed().map { rideJson(it) } }) + ("message_count" to "0")
    }
    route("customer/GetRideById") { call ->
        val me = session(call)
        val order = order(call, "order_id")
        if (order.owner !== me) throw OlderBackend.Rule(412, "Cette demande n'est pas la vôtre")
        ok("OK", synchronized(this) { rideJson(order) })
    }
    route("user/delete_order") { call ->
        val me = session(call)
        val order = order(call, "order_id")
        if (order.owner !== me) throw OlderBackend.Rule(412, "Cette demande n'est pas la vôtre")
        synchronized(this) { orders.remove(order) }
        ok("Demande supprimée")
    }
    route("home/place_bid") { call ->
        val me = session(call)
        val order = order(call, "id")
        val price = call.required("bid_price", "Saisissez votre prix")
        if (price.toDoubleOrNull()?.takeIf { it > 0 } == null) throw OlderBackend.Rule(412, "Prix invalide : $price")
        synchronized(this) {
            if (order.owner === me) throw OlderBackend.Rule(412, "Vous ne pouvez pas faire d'offre sur votre demande")
            if (order.accepted != null) throw OlderBackend.Rule(412, "Une offre est déjà acceptée")
            if (order.bids.any { it.by === me }) throw OlderBackend.Rule(412, "Vous avez déjà fait une offre : modifiez-la")
            val bid = Bid("${orders.sumOf { it.bids.size } + 1}", order, me, call.header("Lat") ?: "0", call.header("Lng") ?: "0")
            for (key in listOf("bid_price", "departure_date_time", "arrival_date_time", "keyword", "transporter_comment",
                "transporter_form_id", "transporter_to_arrive_min", "transporter_to_current_location_address"))
                bid.fields[key] = call.field(key) ?: ""
            bid.fields["transporter_to_arrive_km"] = call.field("transporter_to_arrive_km")?.toDoubleOrNull()?.toString() ?: "0"
            order.bids += bid
            notes += Note("${notes.size + 1}", order.owner, me, now(), "${me.name} : offre de $price sur votre demande ${order.id}")
        }
        ok("Offre envoyée", mapOf("less_bid_price" to price, "wallet" to "0", "upoint" to "0"))
    }
    route("user/edit_bid") { call ->
        val me = session(call)
        val id = call.required("request_id", "Offre manquante")
        val bid = synchronized(this) { orders.flatMap { it.bids }.firstOrNull { it.id == id && it.by === me } } ?: throw OlderBackend.Rule(412, "Aucune offre à modifier")
        if (bid.order.accepted != null) throw OlderBackend.Rule(412, "L'offre est déjà acceptée")
        val price = call.required("bid_price", "Saisissez votre prix")
        if (price.toDoubleOrNull()?.takeIf { it > 0 } == null) throw OlderBackend.Rule(412, "Prix invalide : $price")
        synchronized(this) {
            for (key in listOf("bid_price", "departure_date_time", "arrival_date_time", "keyword", "transporter_comment"))
                call.field(key)?.let { bid.fields[key] = it }
        }
        ok("Offre modifiée", mapOf("id" to bid.id, "bid_price" to price))
    }
    route("user/accept_reject_bid_by_user") { call ->
        val me = session(call)
        val id = call.required("request_id", "Offre manquante")
        val accept = call.required("accept", "Réponse manquante") == "1"
        val bid = synchronized(this) {
            val bid = orders.flatMap { it.bids }.firstOrNull { it.id == id } ?: throw OlderBackend.Rule(412, "Offre $id introuvable")
            if (bid.order.owner !== me) throw OlderBackend.Rule(412, "Cette demande n'est pas la vôtre")
            if (bid.order.accepted != null) throw OlderBackend.Rule(412, "Une offre est déjà acceptée")
            if (accept) bid.order.accepted = bid else bid.order.bids.remove(bid)
            notes += Note("${notes.size + 1}", bid.by, me, now(), "${me.name} a ${if (accept) "accepté" else "refusé"} votre offre")
            bid
        }
        ok(if (accept) "Offre acceptée" else "Offre refusée", bidJson(bid)) + ("advertise" to mapOf("status" to "inactive"))
    }
    route("customer/getCurrentLocationById") { call ->
        val me = session(call)
        val order = order(call, "order_id")
        val bid = order.accepted?.takeIf { order.owner === me || it.by === me }
            ?: throw OlderBackend.Rule(412, "Aucun chauffeur ne suit cette demande")
        ok("OK", mapOf("latitude" to bid.lat, "longitude" to bid.lng, "request_status" to order.status, "thread_id" to bid.id,
            "from_lat" to order.fields["from_latitude"], "from_lng" to order.fields["from_longitude"],
            "to_lat" to order.fields["to_latitude"], "to_lng" to order.fields["to_longitude"],
            "transporter_name" to bid.by.name, "transporter_mobile" to bid.by.mobile, "transporter_rating" to "4.5"))
    }
    route("customer/GetTripHistory") { call ->
        val me = session(call)
        val trips = synchronized(this) { orders.filter { it.owner === me && it.accepted != null }.reversed() }.map { order ->
            val bid = order.accepted!!
            order.fields + mapOf("id" to bid.id, "request_id" to order.id, "iOrderId" to order.id, "user_id" to me.id,
                "to_user_id" to bid.by.id, "bid_price" to bid.fields["bid_price"], "request_status" to "0",
                "depart_datetime_min" to (order.fields["depart_datetime_min"]?.ifEmpty { null } ?: order.created),
                // the stand-in drives no ride: a trip ends at its departure
                "end_ride_date_time" to (order.fields["depart_datetime_min"]?.ifEmpty { null } ?: order.created),
                "depart_datetime_max" to NO_DATE, "arrival_datetime_max" to NO_DATE, "is_user_rating" to "0",
                "delivery_type" to bidJson(bid)["sub_category_name"], "transporter_delivery_method" to bidJson(bid)["transporter_delivery_method"],
                "transporter_user_name" to bid.by.name, "transporter_currency_iso_code" to "DZD", "transporter_rating" to "4.5",
                "payment_method_name" to payments.first { it["id"] == order.fields["PaymentMethod"] }["name"])
        }
        ok("OK", trips.groupBy { it["depart_datetime_min"].toString().take(10) }.map { mapOf("date" to it.key, "value" to it.value) })
    }
    route("customer/GetNotifications") { call ->
        val me = session(call)
        val offset = call.field("offset")?.toIntOrNull() ?: 0
        val limit = call.field("limit")?.toIntOrNull() ?: 10
        ok("OK", synchronized(this) { notes.filter { it.to === me }.reversed().drop(offset).take(limit) }.map {
            mapOf("id" to it.id, "insert_date" to it.date, "user_name" to it.from.name, "push_from" to it.text, "read_flag" to "0")
        })
    }
    route("home/see_less_bid") { call ->
        session(call)
        val order = order(call, "id")
        val least = synchronized(this) { order.bids.minByOrNull { it.fields["bid_price"]!!.toDouble() }?.fields?.get("bid_price") }
        ok("OK", mapOf("less_bid_price" to (least ?: "0"), "wallet" to "0", "upoint" to "0"))
    }
    // Another user's public profile: no contact details, no session.
    route("user/get_profile") { call ->
        session(call)
        val id = call.required("id", "Utilisateur manquant")
        val who = synchronized(this) { accounts.firstOrNull { it.id == id } } ?: throw OlderBackend.Rule(412, "Utilisateur $id introuvable")
        val user = gson.toJsonTree(OlderBackend.UserJson(who.id, who.name, who.name, "", "", "", who.country, who.gender, "",
            who.profileImage, "user", "", "", who.lang, emptyList(), "none", "0")).asJsonObject
        user.addProperty("is_trusted", if (synchronized(this) { who.id in trusted }) "1" else "0")
        if (who.profileImage.isEmpty()) user.remove("profile_image")  // no picture: none named
        ok("OK", user)
    }
    // A bid with its request, as the bid chat screens load it (NotificationTypeList): id is the bid's, request_id the
    // request's, user_id its rider's.
    route("user/get_notification_by_req_id") { call ->
        val me = session(call)
        val id = call.required("id", "Offre manquante")
        val bid = synchronized(this) { orders.flatMap { it.bids }.firstOrNull { it.id == id } }
            ?.takeIf { it.by === me || it.order.owner === me } ?: throw OlderBackend.Rule(412, "Offre $id introuvable")
        ok("OK", synchronized(this) { rideJson(bid.order) + bidJson(bid) } + mapOf("request_id" to bid.order.id,
            "user_id" to bid.order.owner.id, "to_user_id" to bid.by.id, "from_user_name" to bid.order.owner.name,
            "to_user_name" to bid.by.name, "avg_user_rating" to "0", "avg_tarnsporter_rating" to "4.5",
            "keyword" to bid.order.fields["keyword"], "transporter_keyword" to bid.fields["keyword"], "ride_request_status" to "0"))
    }
    // The badges of the landing's bid and ride tabs: bids on the rider's open requests; rides of the rider or the driver.
    fun counts(me: OlderBackend.Account) = synchronized(this) {
        mapOf("total_notification_bid" to "${orders.filter { it.owner === me && it.accepted == null }.sumOf { it.bids.size }}",
            "total_notification_ride" to "${orders.count { o -> o.accepted?.let { o.owner === me || it.by === me } == true }}")
    }
    // The ratings [who] was given for the rides it drove (user/place_ratings), averaged; "0" before any.
    fun rating(who: OlderBackend.Account) = synchronized(this) { orders.filter { it.accepted?.by === who }.mapNotNull { it.rating?.toDoubleOrNull() } }
        .average().takeIf { !it.isNaN() }?.let { "%.1f".format(Locale.US, it) } ?: "0"
    // The landing's bid and ride tabs (notification_type "bid" or "ride"): the bids on the rider's open requests, from
    // their driver; the rides (requests with an accepted bid) of the rider or the driver, from the rider to the driver.
    route("user/get_notifications") { call ->
        val me = session(call)
        val rides = call.field("notification_type") == "ride"
        val (bids, accepted) = synchronized(this) {
            orders.reversed().flatMap { o -> o.bids.filter { o.owner === me && o.accepted == null } } to
                orders.reversed().mapNotNull { o -> o.accepted?.takeIf { o.owner === me || it.by === me } }
        }
        val rows = (if (rides) accepted else bids).map { bid ->
            val (from, to) = if (rides) bid.order.owner to bid.by else bid.by to bid.order.owner
            synchronized(this) { rideJson(bid.order) + bidJson(bid) } + mapOf("request_id" to bid.order.id, "user_id" to from.id,
                "to_user_id" to to.id, "from_user_name" to from.name, "to_user_name" to to.name, "from_user_rating" to rating(from),
                "user_tel" to bid.order.owner.mobile, "transporter_tel" to bid.by.mobile, "transporter_lat" to bid.lat, "transporter_lng" to bid.lng, "user_status" to "pending",
                "is_notificatio_pending" to "false", "transporter_is_trusted" to "0", "android_transporter_is_trusted" to "0",
                "android_user_is_trusted" to "0", "avg_tarnsporter_rating" to "4.5", "avg_user_rating" to "0", "is_taxi_meter_on" to "0",
                "ride_request_status" to "0", "is_rating_exist" to "0", "transporter_vehicle_subcategory_name" to bidJson(bid)["sub_category_name"],
                "transporter_delivery_method_color" to "#E8F0FC")
        }
        ok("OK", rows) + counts(me)
    }
    // The straight line from the request's departure to its destination, in km (0 without both places).
    fun km(order: Order): String {
        val (a, b, c, d) = listOf("from_latitude", "from_longitude", "to_latitude", "to_longitude").map { order.fields[it]?.toDoubleOrNull() ?: return "0" }
        val h = Math.pow(Math.sin(Math.toRadians(c - a) / 2), 2.0) + Math.cos(Math.toRadians(a)) * Math.cos(Math.toRadians(c)) * Math.pow(Math.sin(Math.toRadians(d - b) / 2), 2.0)
        return "%.1f".format(Locale.US, 12742 * Math.asin(Math.sqrt(h)))
    }
    // The landing's pins and list: the open requests (no bid accepted), of the transport type asked for if any.
    route("Home/GetRequestListView") { call ->
        val me = session(call)
        val type = call.field("type")
        val open = synchronized(this) { orders.filter { it.accepted == null && (type == null || it.fields["TransportType"] == type) }.reversed() }
        ok("OK", open.map { order -> synchronized(this) { rideJson(order) } + mapOf("iUserID" to order.owner.id, "is_trusted" to 0,
            "rating" to 0, "bid_place" to if (order.bids.any { it.by === me }) "1" else "0",
            "distance_in_km" to (order.fields["distance_in_km"]?.ifEmpty { null } ?: km(order)), "last_bid" to (order.bids.lastOrNull()?.fields?.get("bid_price") ?: ""), "min_bid_price" to "0") }) +
            counts(me) + ("reserve_points_needed" to "0")
    }
    // A ride under way: its driver's position (user/set_location) and status (user/start_ride), followed by its rider
    // (user/track_transporter, as customer/getCurrentLocationById) and rated once over (user/place_ratings).
    route("user/set_location") { call ->
        val me = session(call)
        val lat = call.required("lat", "Position manquante")
        val lng = call.required("lng", "Position manquante")
        synchronized(this) { orders.mapNotNull { it.accepted }.filter { it.by === me }.forEach { it.lat = lat; it.lng = lng } }
        ok("Position enregistrée", mapOf("latitude" to lat, "longitude" to lng, "wallet" to "0"))
    }
    route("user/start_ride") { call ->
        val me = session(call)
        val order = order(call, "order_id")
        if (order.accepted?.by !== me) throw OlderBackend.Rule(412, "Vous ne conduisez pas cette demande")
        order.status = call.required("request_status", "Statut manquant")
        ok("Statut enregistré")
    }
    route("user/track_transporter") { call ->
        val me = session(call)
        val order = order(call, "order_id")
        val bid = order.accepted?.takeIf { order.owner === me || it.by === me }
            ?: throw OlderBackend.Rule(412, "Aucun chauffeur ne suit cette demande")
        ok("OK", mapOf("latitude" to bid.lat, "longitude" to bid.lng, "wallet" to "0"))
    }
    route("user/place_ratings") { call ->
        val me = session(call)
        val order = order(call, "order_id")
        if (order.owner !== me || order.accepted == null) throw OlderBackend.Rule(412, "Aucune course à noter")
        if (order.status != "5") throw OlderBackend.Rule(412, "La course n'est pas terminée")
        order.rating = call.required("rating", "Choisissez une note")
        gson.toJsonTree(routes.getValue("customer/my_profile")(call)).asJsonObject.apply {
            add("message", gson.toJsonTree(mapOf("success" to "Merci pour votre note")))
            add("advertise", gson.toJsonTree(mapOf("status" to "inactive")))
        }
    }
}
