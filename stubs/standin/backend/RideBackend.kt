// Stand-in for the rider backend, which cannot be had here: an in-memory HTTP server on 127.0.0.1 that answers every
// call of the app's data/network APIs in the JSON shapes of its request and response classes, from what riders sent
// and from a small gazetteer, fleet and voucher list of Algiers (algiers.json). It commands no real drivers: a
// validated trip request moves on by itself every stepMillis, and each move is recorded as the data push the app
// would get over FCM (pushes, onPush).
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.Normalizer
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

class RideBackend private constructor(private val stepMillis: Long) {

    private class ApiError(val code: Int, override val message: String) : Exception(message)

    private class Call(
        val exchange: HttpExchange, val groups: List<String>, private val authorized: Rider?, private val signedIn: Boolean
    ) {
        val body: ByteArray = exchange.requestBody.readBytes()
        val json: JsonObject by lazy { JsonParser.parseString(String(body)).asJsonObject }
        val query: Map<String, String> = form(exchange.requestURI.rawQuery)
        /** A valid Firebase sign-in with no account behind it is not found; anything else is unauthorized. */
        val rider: Rider get() = authorized ?: throw if (signedIn) ApiError(404, "rider_not_found") else ApiError(401, "unauthorized")
        val id: Int get() = groups[0].toIntOrNull() ?: throw ApiError(404, "not_found")
        /** The first of [names] sent; several when the app's Moshi writes a property name instead of its @field:Json. */
        fun string(vararg names: String): String = names.firstNotNullOfOrNull { json.get(it)?.takeUnless { it.isJsonNull }?.asString }
            ?: throw ApiError(400, "missing_${names[0]}")
        fun double(name: String): Double =
            query[name]?.toDoubleOrNull() ?: json.get(name)?.asDouble ?: throw ApiError(400, "missing_$name")
    }

    private class Route(val method: String, val path: Regex, val handle: (Call) -> Any?)

    private val store = RideStore()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "ride-backend-clock").apply { isDaemon = true } }
    private val gson = Gson()
    private val ok = emptyMap<String, Any>()
    private val routes = mutableListOf<Route>()
    private val uploads = mutableMapOf<String, ByteArray>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/api/v1/"

    /** Called, off the lock, with each push as it is made; a test can hand it to the app's FCM service. */
    @Volatile
    var onPush: ((Push) -> Unit)? = null

    val riders: List<Rider> get() = synchronized(store) { store.riders.toList() }
    val tripRequests: List<TripRequest> get() = synchronized(store) { store.tripRequests.toList() }
    val pushes: List<Push> get() = synchronized(store) { store.pushes.toList() }
    /** The code of login/rider last sent to each phone ("+213..."). */
    val otpCodes: Map<String, String> get() = synchronized(store) { store.otpCodes.mapValues { it.value.first } }

    fun stop() {
        clock.shutdownNow()
        server.stop(0)
    }

    /** Moves a validated trip request one status on now (see RideStore.advance); false when it does not move. */
    fun advance(tripRequestId: Int): Boolean {
        val push = synchronized(store) { store.tripRequests.find { it.id == tripRequestId }?.let(store::advance) } ?: return false
        onPush?.invoke(push)
        return true
    }

    private fun moveOnLater(request: TripRequest) {
        if (stepMillis > 0) clock.schedule({ if (advance(request.id)) moveOnLater(request) }, stepMillis, TimeUnit.MILLISECONDS)
    }

    private fun route(method: String, path: String, handle: (Call) -> Any?) {
        routes += Route(method, Regex(path.replace("{}", "([^/]+)")), handle)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/api/v1/")
        var status = 200
        val answer = try {
            val (route, match) = routes.firstNotNullOfOrNull { r ->
                r.path.matchEntire(path)?.takeIf { r.method == exchange.requestMethod }?.let { r to it }
            } ?: throw ApiError(404, "not_found")
            synchronized(store) {
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val call = Call(exchange, match.groupValues.drop(1).map { decode(it) }, authorize(exchange), token?.let(::firebaseUid) != null)
                gson.toJson(route.handle(call))
            }
        } catch (e: Exception) {
            val error = e as? ApiError ?: ApiError(400, e.message ?: "bad_request")
            status = error.code
            gson.toJson(mapOf("code" to error.code, "message" to error.message))
        }
        val bytes = answer.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The rider of the Bearer token: one issued here, or a Firebase ID token "<uid>.<issued-at>" of a known rider. */
    private fun authorize(exchange: HttpExchange): Rider? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: return null
        return store.accessTokens[token] ?: firebaseUid(token)?.let { uid -> store.riders.find { it.firebaseUid == uid } }
    }

    /**
     * Any token that ends in a dot and digits counts as a Firebase token here, with the part
     * before the dot taken as its uid and no signature check; a real Firebase ID token is a signed
     * JWT whose last part is not all digits, so it is not read as one.
     */
    private fun firebaseUid(token: String): String? = Regex("(.+)\\.(\\d+)").matchEntire(token)?.groupValues?.get(1)

    private fun ownRequest(call: Call): TripRequest =
        store.tripRequests.find { it.id == call.id && it.rider == call.rider } ?: throw ApiError(404, "trip_request_not_found")

    private fun driver(call: Call): Driver = store.drivers.find { it.id == call.id } ?: throw ApiError(404, "driver_not_found")

    init {
        route("POST", "login/rider") { call ->
            val rider = store.riderOf(phone(call.string("phone"), call.json.get("countryCode")?.asString))
            store.newOtp(rider.phone)
            mapOf("isRider" to true, "otpTtl" to OTP_TTL)
        }
        route("POST", "login/rider/token") { call ->
            val phone = phone(call.string("phone"), null)
            val (code, sentAt) = store.otpCodes[phone] ?: throw ApiError(400, "invalid_code")
            if (code != call.string("code")) throw ApiError(400, "invalid_code")
            if (System.currentTimeMillis() - sentAt > OTP_TTL) throw ApiError(400, "code_expired")
            store.otpCodes.remove(phone)
            store.newTokens(store.riderOf(phone))
        }
        route("POST", "login/rider/fire") { call ->
            val phone = phone(call.string("phone"), null)
            if (firebaseUid(call.string("token", "firebaseToken")) != firebaseUidOf(phone)) throw ApiError(403, "invalid_token")
            userJson(store.riderOf(phone))
        }
        route("POST", "login/rider/token/refresh") { call ->
            val token = form(String(call.body))["token"]
            val rider = store.refreshTokens.remove(token) ?: throw ApiError(401, "invalid_refresh_token")
            store.newTokens(rider)
        }
        route("POST", "logout") { call ->
            store.accessTokens.values.removeAll { it == call.rider }
            store.refreshTokens.values.removeAll { it == call.rider }
            ok
        }
        route("GET", "products") { mapOf("products" to store.products) }

        route("GET", "rider/me") { call -> userJson(call.rider) }
        route("POST", "rider/account") { call ->
            call.rider.apply {
                email = call.string("email")
                gender = call.string("gender")
                birthday = call.string("birthday")
                fullName = call.string("fullName")
            }
            userJson(call.rider)
        }
        route("PUT", "rider/fcm") { call -> call.rider.fcmToken = call.string("token"); ok }
        route("POST", "rider/device") { call -> call.rider.device = gson.fromJson(call.json, Map::class.java) as Map<String, Any?>; ok }
        route("POST", "rider/upload") { call ->
            val (name, bytes) = filePart(call)
            val path = "files/${uploads.size + 1}/${name.replace(Regex("[^A-Za-z0-9._-]"), "_")}"
            uploads["/$path"] = bytes
            "http://127.0.0.1:${server.address.port}/$path".also { call.rider.profileImageUrl = it }
                .let { mapOf("data" to it) }
        }
        route("GET", "rider/me/referral") { call -> mapOf("code" to call.rider.referralCode) }
        route("POST", "rider/me/referred/{}") { call ->
            val referrer = store.riders.find { it.referralCode.equals(call.groups[0], ignoreCase = true) }
                ?: throw ApiError(404, "referral_code_not_found")
            if (referrer == call.rider) throw ApiError(400, "own_referral_code")
            if (call.rider.referredBy != null) throw ApiError(409, "already_referred")
            call.rider.referredBy = referrer
            ok
        }
        route("POST", "rider/handshake") { call ->
            val mine = store.tripRequests.filter { it.rider == call.rider && it.reservationDate == null }
            mapOf(
                "region" to null,
                "country" to store.country.takeIf { store.inCountry(call.double("lat"), call.double("long")) },
                "tripID" to mine.lastOrNull { it.status in listOf(TO_PICKUP, ARRIVED_TO_PICKUP, TO_DESTINATION) }?.id,
                "rider" to riderJson(call.rider),
                "tripRequestID" to mine.lastOrNull { it.status == ACCEPTED }?.id,
                "lastNotRatedTripID" to mine.lastOrNull { it.status == FINISHED && it.rating == null }?.id,
            )
        }

        route("POST", "rider/places") { call ->
            val input = plain(call.string("input").trim())
            val found = if (input.isEmpty()) emptyList() else store.places.filter { plain(it.mainText).contains(input) }
            mapOf("predictions" to found.take(10).map { place ->
                val offset = plain(place.mainText).indexOf(input)
                val matched = listOf(mapOf("length" to input.length, "offset" to offset))
                mapOf(
                    "description" to "${place.mainText}, ${place.secondaryText}",
                    "place_id" to place.placeId,
                    "structured_formatting" to mapOf(
                        "main_text" to place.mainText, "secondary_text" to place.secondaryText,
                        "main_text_matched_substrings" to matched,
                    ),
                    "matched_substrings" to matched,
                )
            })
        }
        route("POST", "rider/placeDetails") { call ->
            placeJson(store.places.find { it.placeId == call.string("place_id") } ?: throw ApiError(404, "place_not_found"))
        }
        route("POST", "rider/geocoding") { call ->
            val lat = call.double("lat")
            val long = call.double("long")
            placeJson(store.places.minBy { roadKm(lat, long, it.lat, it.long) })
        }
        route("GET", "rider/places/history") { call ->
            store.tripRequests.filter { it.rider == call.rider }.sortedByDescending { it.updatedAt }
                .flatMap { listOf(it.dropOff, it.pickup) }.distinct().page(call).map(::placeJson)
        }

        route("GET", "rider/nearby") { call ->
            val lat = call.double("lat")
            val long = call.double("long")
            store.drivers.filter { it.id !in call.rider.blocked && roadKm(lat, long, it.lat, it.long) <= NEARBY_KM }.map {
                mapOf("driverID" to "${it.id}", "Location" to mapOf("latitude" to it.lat, "longitude" to it.long))
            }
        }
        route("GET", "rider/driver/{}/profile") { call ->
            val driver = driver(call)
            mapOf(
                "birthday" to (driver.birthday ?: ""), "carImageUrl" to (driver.carImageUrl ?: ""), "carName" to driver.carName,
                "fullName" to driver.fullName, "gender" to (driver.gender ?: ""), "id" to driver.id, "phone" to driver.phone,
                "profileImageUrl" to (driver.profileImageUrl ?: ""),
            )
        }
        route("GET", "rider/driver/favorites") { call ->
            store.drivers.filter { it.id in call.rider.favorites }.map { driverJson(it, call.rider) }
        }
        route("GET", "rider/driver/{}/favorites") { call -> driver(call).id in call.rider.favorites }
        route("PUT", "rider/driver/{}/favor") { call -> call.rider.favorites += driver(call).id; ok }
        route("PUT", "rider/driver/{}/disfavor") { call -> call.rider.favorites -= driver(call).id; ok }
        route("PUT", "rider/driver/{}/block") { call -> call.rider.blocked += driver(call).id; ok }
        route("PUT", "rider/driver/{}/unblock") { call -> call.rider.blocked -= driver(call).id; ok }

        route("GET", "rider/vouchers") { call ->
            store.vouchers.filter { !it.expired && (it.public || it.id in call.rider.vouchers) }.map(::voucherJson)
        }
        route("POST", "rider/vouchers/{}") { call ->
            val voucher = voucher(call.groups[0])
            call.rider.vouchers += voucher.id
            voucherJson(voucher)
        }

        route("POST", "rider/tripRequest") { call ->
            val isReservation = call.json.get("isReservation")?.asBoolean ?: false
            val date = call.json.get("reservationDate")?.takeIf { isReservation && !it.isJsonNull }?.let { reservationDate(it.asString) }
            if (isReservation && (date == null || date < LocalDateTime.now())) throw ApiError(400, "invalid_reservation_date")
            val promo = call.json.get("promoCode")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
            val request = TripRequest(
                store.tripRequests.size + 1, call.rider, place(call.json.getAsJsonObject("pickup")),
                place(call.json.getAsJsonObject("dropOff")), date, promo?.let { voucher(it) },
            )
            store.tripRequests += request
            request.id
        }
        route("GET", "rider/tripRequest/{}") { call -> tripRequestJson(ownRequest(call)) }
        route("GET", "rider/tripRequest/{}/preview") { call ->
            val request = ownRequest(call)
            val km = request.km()
            val offers = store.drivers.filter { it.id !in request.rider.blocked && !store.isBusy(it) }
                .map { it to roadKm(it.lat, it.long, request.pickup.lat, request.pickup.long) }
                .filter { it.second <= PREVIEW_KM }.sortedBy { it.second }
            mapOf(
                "id" to request.id,
                "status" to request.status,
                "drivers" to offers.map { (driver, pickupKm) ->
                    mapOf(
                        "driver" to driverJson(driver, request.rider), "dropOffDistance" to leg(km),
                        "pickupDistance" to leg(pickupKm), "price" to total(store.product(driver), km, request.voucher).roundToInt(),
                    )
                },
                "pickupLocation" to locationJson(request.pickup),
                "dropOffLocation" to locationJson(request.dropOff),
                "promoCode" to (request.voucher?.name ?: ""),
                "price" to pricing(offers.map { store.product(it.first) }.minByOrNull { it.base } ?: store.products.first(), km, request.voucher),
            )
        }
        route("POST", "rider/tripRequest/{}/validate") { call ->
            val request = ownRequest(call)
            if (request.status != REJECTED && (request.status != PENDING || request.offeredTo.isNotEmpty()))
                throw ApiError(409, "trip_request_not_pending")
            val ids = call.json.getAsJsonArray("drivers")?.map { it.asInt }.orEmpty().filter { id -> store.drivers.any { it.id == id } }
            if (ids.isEmpty()) throw ApiError(400, "no_driver_selected")
            request.offeredTo = ids
            request.status = PENDING
            request.updatedAt = Instant.now()
            moveOnLater(request)
            ok
        }
        route("GET", "rider/tripRequest/{}/track") { call ->
            val request = ownRequest(call)
            val driver = request.driver ?: throw ApiError(404, "no_driver")
            when (request.status) {
                ACCEPTED, TO_PICKUP -> driver.moveTo(request.pickup, TRACK_STEP)
                TO_DESTINATION -> driver.moveTo(request.dropOff, TRACK_STEP)
            }
            mapOf("Latitude" to driver.lat, "Longitude" to driver.long)
        }
        route("PUT", "rider/tripRequest/{}/cancel") { call ->
            val request = ownRequest(call)
            if (request.status == FINISHED) throw ApiError(409, "trip_finished")
            request.status = CANCELED
            request.cancelIssue = call.string("issue_type", "issueType")
            request.cancelNote = call.json.get("note")?.takeUnless { it.isJsonNull }?.asString
            request.updatedAt = Instant.now()
            ok
        }
        route("GET", "rider/trip/{}") { call -> tripJson(ownRequest(call).takeIf { it.isTrip } ?: throw ApiError(404, "trip_not_found")) }
        route("POST", "rider/trip/{}/rate") { call ->
            val request = ownRequest(call)
            if (request.status != FINISHED) throw ApiError(409, "trip_not_finished")
            val rating = call.json.get("rating")?.asInt?.takeIf { it in 1..5 } ?: throw ApiError(400, "invalid_rating")
            request.rating = rating
            request.feedback = call.json.get("feedback")?.takeUnless { it.isJsonNull }?.asString
            ok
        }
        route("GET", "rider/reservations") { call -> reservations(call.rider).map(::tripRequestJson) }
        route("GET", "rider/reservations/next") { call ->
            tripRequestJson(reservations(call.rider).firstOrNull() ?: throw ApiError(404, "no_reservation"))
        }
        route("GET", "rider/trips/history") { call ->
            val finished = store.tripRequests.filter { it.rider == call.rider && it.status == FINISHED }.sortedBy { it.updatedAt }
            (if (call.query["sort"].orEmpty().endsWith("asc")) finished else finished.reversed()).page(call).map { request ->
                tripJson(request) + mapOf("createdAt" to "${request.createdAt}", "updatedAt" to "${request.updatedAt}")
            }
        }

        server.createContext("/api/v1/", ::handle)
        server.createContext("/files/") { exchange ->
            val bytes = synchronized(store) { uploads[exchange.requestURI.rawPath] }
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
        }
    }

    private fun voucher(code: String): Voucher {
        val voucher = store.vouchers.find { it.name.equals(code, ignoreCase = true) } ?: throw ApiError(404, "voucher_not_found")
        if (voucher.expired) throw ApiError(400, "voucher_expired")
        return voucher
    }

    private fun place(json: JsonObject): Place = store.placeOf(
        json.get("placeId").asString, json.get("mainText").asString, json.get("secondaryText").asString,
        json.get("lat").asDouble, json.get("long").asDouble,
    )

    private fun reservations(rider: Rider): List<TripRequest> = store.tripRequests
        .filter { it.rider == rider && it.reservationDate?.isAfter(LocalDateTime.now()) == true && it.status !in listOf(CANCELED, REJECTED) }
        .sortedBy { it.reservationDate }

    private fun <T> List<T>.page(call: Call): List<T> {
        val limit = call.query["limit"]?.toIntOrNull() ?: 10
        val page = call.query["page"]?.toIntOrNull() ?: 1
        return drop(max(page - 1, 0) * limit).take(limit)
    }

    private fun TripRequest.km() = roadKm(pickup.lat, pickup.long, dropOff.lat, dropOff.long)

    private fun total(product: Product, km: Double, voucher: Voucher?): Double {
        val fare = (product.base + product.perKm * km).roundToInt().toDouble()
        val discount = voucher?.let { if (it.discountType == "fixed") it.amount / 100 else fare * it.amount / 100 } ?: 0.0
        return max(0.0, fare - discount)
    }

    private fun pricing(product: Product, km: Double, voucher: Voucher?): Map<String, Any?> {
        val fare = total(product, km, null)
        return mapOf("fare" to fare, "subtotal" to fare, "voucher" to voucher?.let(::voucherJson), "total" to total(product, km, voucher))
    }

    private fun leg(km: Double): Map<String, Any> {
        val seconds = (km / SPEED_KMH * 3600).roundToInt()
        fun duration(s: Int) = mapOf("text" to "${ceil(s / 60.0).toInt()} min", "value" to s)
        return mapOf(
            "distance" to mapOf("text" to String.format(Locale.US, "%.1f km", km), "value" to (km * 1000).roundToInt()),
            "duration" to duration(seconds), "duration_in_traffic" to duration(seconds * 13 / 10), "status" to "OK",
        )
    }

    private fun userJson(rider: Rider) = mapOf(
        "id" to "${rider.id}", "fullName" to rider.fullName, "birthday" to rider.birthday, "gender" to (rider.gender ?: ""),
        "activationStatus" to rider.activationStatus, "profileImageUrl" to rider.profileImageUrl, "rating" to null,
    )

    private fun riderJson(rider: Rider) = mapOf(
        "id" to rider.id, "activationStatus" to rider.activationStatus, "fullName" to rider.fullName, "phone" to rider.phone,
        "birthday" to rider.birthday, "gender" to rider.gender, "email" to rider.email, "rating" to null,
        "profileImage" to rider.profileImageUrl,
    )

    private fun driverJson(driver: Driver, rider: Rider) = mapOf(
        "birthday" to driver.birthday, "fullName" to driver.fullName, "profileImageUrl" to driver.profileImageUrl,
        "carImageUrl" to driver.carImageUrl, "gender" to driver.gender, "id" to driver.id, "phone" to driver.phone,
        "rating" to driver.rating, "isFavor" to (driver.id in rider.favorites), "carName" to driver.carName,
        "lastLocation" to mapOf("type" to "Point", "coordinates" to listOf(driver.long, driver.lat)),
        "extraData" to mapOf("licensePlate" to driver.licensePlate),
    )

    private fun voucherJson(voucher: Voucher) = mapOf(
        "id" to voucher.id, "name" to voucher.name, "start_date" to voucher.startDate, "end_date" to voucher.endDate,
        "discount_type" to voucher.discountType, "description" to voucher.description, "amount" to voucher.amount,
        "image" to voucher.image,
    )

    private fun placeJson(place: Place) = mapOf(
        "placeId" to place.placeId, "mainText" to place.mainText, "secondaryText" to place.secondaryText,
        "lat" to place.lat, "long" to place.long,
    )

    private fun locationJson(place: Place) =
        mapOf("id" to place.id, "address" to place.mainText, "longitude" to place.long, "latitude" to place.lat)

    private fun tripRequestJson(request: TripRequest): Map<String, Any?> {
        val km = request.km()
        val driver = request.driver
        val pickupKm = driver?.let { roadKm(it.lat, it.long, request.pickup.lat, request.pickup.long) }
        return mapOf(
            "id" to request.id,
            "status" to request.status,
            "promoCode" to (request.voucher?.name ?: ""),
            "rider" to riderJson(request.rider),
            "driver" to driver?.let { driverJson(it, request.rider) },
            "pickupLocation" to locationJson(request.pickup),
            "dropOffLocation" to locationJson(request.dropOff),
            "durationToDropOff" to (km / SPEED_KMH * 3600).roundToInt(),
            "DistanceToDropOff" to (km * 1000).roundToInt(),
            "DurationToPickup" to pickupKm?.let { (it / SPEED_KMH * 3600).roundToInt() },
            "DistanceToPickup" to pickupKm?.let { (it * 1000).roundToInt() },
            "reservation" to request.reservationDate?.let {
                mapOf(
                    "id" to request.id, "status" to request.status, "trip_request_id" to request.id, "rider_id" to request.rider.id,
                    "driver_id" to driver?.id, "reservation_data" to it.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                )
            },
            "route" to mapOf("overview_polyline" to mapOf("points" to polyline(request.pickup, request.dropOff))),
            "price" to pricing(driver?.let(store::product) ?: store.products.first(), km, request.voucher),
        )
    }

    private fun tripJson(request: TripRequest) = mapOf(
        "id" to request.id, "status" to request.status, "tripRequest" to tripRequestJson(request),
        "rider" to riderJson(request.rider), "driver" to request.driver?.let { driverJson(it, request.rider) },
    )

    /** The (name, bytes) of the first file of a multipart body. */
    private fun filePart(call: Call): Pair<String, ByteArray> {
        val boundary = call.exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        val text = String(call.body, Charsets.ISO_8859_1)
        val part = boundary?.takeIf { it.isNotEmpty() }?.let { text.split("--$it") }?.firstOrNull { "filename=" in it }
            ?: throw ApiError(400, "missing_file")
        val name = Regex("filename=\"([^\"]*)\"").find(part)?.groupValues?.get(1).orEmpty().ifEmpty { "file" }
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        return name to content.toByteArray(Charsets.ISO_8859_1)
    }

    companion object {
        private const val OTP_TTL = 60_000L
        private const val NEARBY_KM = 5.0
        private const val PREVIEW_KM = 10.0
        private const val SPEED_KMH = 30.0
        private const val TRACK_STEP = 1.0 / 3

        /** A running stand-in; a validated trip request moves on every [stepMillis] (0: only by [advance]). */
        fun start(stepMillis: Long = 5_000): RideBackend = RideBackend(stepMillis).also { it.server.start() }

        private fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)

        private fun form(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('='), Charsets.UTF_8) }

        /** "0551234567" or "551234567" with country code "+213" -> "+213551234567". */
        private fun phone(phone: String, countryCode: String?): String {
            val digits = phone.filterNot { it.isWhitespace() }
            return if (digits.startsWith("+")) digits else (countryCode ?: "+213") + digits.removePrefix("0")
        }

        /** Lower case, without accents, so "aeroport" finds "Aéroport". Keeps the length of precomposed text. */
        private fun plain(s: String): String =
            Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase(Locale.ROOT)

        /** The app sends "dd/MM/yyyyTHH:mm" (ReservationDateTimeDialog); ISO is taken too. */
        private fun reservationDate(s: String): LocalDateTime? = listOf("dd/MM/yyyy'T'HH:mm", "yyyy-MM-dd'T'HH:mm[:ss]")
            .firstNotNullOfOrNull { runCatching { LocalDateTime.parse(s, DateTimeFormatter.ofPattern(it)) }.getOrNull() }

        /** The encoded polyline (Google's format) of the straight line between two places. */
        private fun polyline(from: Place, to: Place): String {
            val out = StringBuilder()
            var last = 0 to 0
            for (p in listOf(from, to)) {
                val point = (p.lat * 1e5).roundToInt() to (p.long * 1e5).roundToInt()
                for (delta in listOf(point.first - last.first, point.second - last.second)) {
                    var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
                    while (v >= 0x20) {
                        out.append(((0x20 or (v and 0x1f)) + 63).toChar())
                        v = v shr 5
                    }
                    out.append((v + 63).toChar())
                }
                last = point
            }
            return out.toString()
        }
    }
}
