// Stand-in for the rider backend (see RideBackend): what it holds in memory, loaded from algiers.json at start and
// grown by what riders send, and how a validated trip request moves on.
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

const val PENDING = "pending"
const val ACCEPTED = "accepted"
const val TO_PICKUP = "to_pickup"
const val ARRIVED_TO_PICKUP = "arrived_to_pickup"
const val TO_DESTINATION = "to_destination"
const val FINISHED = "finished"
const val CANCELED = "canceled"
const val REJECTED = "rejected"

class Product(val name: String, val base: Int, val perKm: Int)

class Place(val id: Int, val placeId: String, val mainText: String, val secondaryText: String, val lat: Double, val long: Double)

class Driver(
    val id: Int, val fullName: String, val phone: String, val birthday: String?, val gender: String?,
    val profileImageUrl: String?, val carImageUrl: String?, val carName: String, val licensePlate: String,
    val product: String, val rating: Double, var lat: Double, var long: Double,
)

class Voucher(
    val id: Int, val name: String, val startDate: String, val endDate: String, val discountType: String,
    val description: String, val amount: Double, val image: String?, val public: Boolean,
) {
    val expired: Boolean get() = LocalDate.parse(endDate) < LocalDate.now()
}

class Rider(val id: Int, val phone: String, val referralCode: String) {
    val firebaseUid: String = firebaseUidOf(phone)
    var fullName = ""
    var email = ""
    var birthday: String? = null
    var gender: String? = null
    var profileImageUrl: String? = null
    var fcmToken: String? = null
    var device: Map<String, Any?>? = null
    var referredBy: Rider? = null
    val favorites = mutableSetOf<Int>()
    val blocked = mutableSetOf<Int>()
    val vouchers = mutableSetOf<Int>()
    val activationStatus: Boolean get() = fullName.isNotBlank()
}

/** A trip request; once its driver sets off (TO_PICKUP) it is also the trip, under the same id. */
class TripRequest(
    val id: Int, val rider: Rider, val pickup: Place, val dropOff: Place,
    val reservationDate: LocalDateTime?, val voucher: Voucher?,
) {
    var status = PENDING
    var offeredTo: List<Int> = emptyList()
    var driver: Driver? = null
    var isTrip = false
    var cancelIssue: String? = null
    var cancelNote: String? = null
    var rating: Int? = null
    var feedback: String? = null
    val createdAt: Instant = Instant.now()
    var updatedAt: Instant = createdAt
}

/** A data message the backend would send to the rider's FCM token. */
class Push(val rider: Rider, val data: Map<String, String>)

private class Data(
    val country: JsonObject, val countryBounds: List<Double>, val products: List<Product>,
    val places: List<Place>, val drivers: List<Driver>, val vouchers: List<Voucher>,
)

class RideStore {
    private val data = RideStore::class.java.getResourceAsStream("algiers.json")!!.reader()
        .use { Gson().fromJson(it, Data::class.java) }
    private val random = SecureRandom()

    val country: JsonObject get() = data.country
    val products: List<Product> get() = data.products
    val drivers: List<Driver> get() = data.drivers
    val vouchers: List<Voucher> get() = data.vouchers
    val places = data.places.toMutableList()
    val riders = mutableListOf<Rider>()
    val tripRequests = mutableListOf<TripRequest>()
    val pushes = mutableListOf<Push>()
    /** phone -> (code, sent at millis) of login/rider. */
    val otpCodes = mutableMapOf<String, Pair<String, Long>>()
    val accessTokens = mutableMapOf<String, Rider>()
    val refreshTokens = mutableMapOf<String, Rider>()

    fun inCountry(lat: Double, long: Double): Boolean = data.countryBounds.let { (s, w, n, e) -> lat in s..n && long in w..e }

    fun riderOf(phone: String): Rider = riders.find { it.phone == phone } ?: Rider(riders.size + 1, phone, newReferralCode()).also { riders += it }

    fun newOtp(phone: String): String = "%06d".format(random.nextInt(1_000_000)).also { otpCodes[phone] = it to System.currentTimeMillis() }

    fun newTokens(rider: Rider): Map<String, String> {
        val access = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        accessTokens[access] = rider
        refreshTokens[refresh] = rider
        return mapOf("accessToken" to access, "refreshToken" to refresh)
    }

    private fun newReferralCode(): String {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        while (true) {
            val code = (1..8).map { letters[random.nextInt(letters.length)] }.joinToString("")
            if (riders.none { it.referralCode == code }) return code
        }
    }

    /** The known place with this place id, or a new one made from what the rider sent. */
    fun placeOf(placeId: String, mainText: String, secondaryText: String, lat: Double, long: Double): Place =
        places.find { it.placeId == placeId }
            ?: Place(places.maxOf { it.id } + 1, placeId, mainText, secondaryText, lat, long).also { places += it }

    fun product(driver: Driver): Product = products.first { it.name == driver.product }

    fun isBusy(driver: Driver): Boolean = tripRequests.any {
        it.driver == driver && it.reservationDate == null && it.status in listOf(ACCEPTED, TO_PICKUP, ARRIVED_TO_PICKUP, TO_DESTINATION)
    }

    /**
     * Moves a validated request one status on: the first offered driver that is free accepts it (or all refuse), then
     * the trip runs to_pickup, arrived_to_pickup, to_destination, finished. A reservation stops once accepted. Answers
     * the push that tells the rider, or null when the request does not move.
     */
    fun advance(request: TripRequest): Push? {
        val reservation = request.reservationDate != null
        val next = when (request.status) {
            PENDING -> {
                if (request.offeredTo.isEmpty()) return null
                val driver = request.offeredTo.mapNotNull { id -> drivers.find { it.id == id } }
                    .firstOrNull { it.id !in request.rider.blocked && !isBusy(it) }
                request.driver = driver
                if (driver == null) REJECTED else ACCEPTED
            }
            ACCEPTED -> if (reservation) return null else TO_PICKUP
            TO_PICKUP -> ARRIVED_TO_PICKUP
            ARRIVED_TO_PICKUP -> TO_DESTINATION
            TO_DESTINATION -> FINISHED
            else -> return null
        }
        request.status = next
        request.updatedAt = Instant.now()
        val driver = request.driver
        when (next) {
            TO_PICKUP -> request.isTrip = true
            ARRIVED_TO_PICKUP -> driver?.moveTo(request.pickup, 1.0)
            FINISHED -> driver?.moveTo(request.dropOff, 1.0)
        }
        val action = when (next) {
            REJECTED -> if (reservation) "reservation_trip_request_rejected" else "trip_request_rejected"
            ACCEPTED -> if (reservation) "reservation_accepted" else "trip_request_accepted"
            TO_PICKUP -> "trip_to_pickup"
            ARRIVED_TO_PICKUP -> "trip_arrived_to_pickup"
            TO_DESTINATION -> "trip_start_to_destination"
            else -> "trip_finish"
        }
        val push = Push(
            request.rider,
            mapOf("action" to action, "tripRequestID" to "${request.id}", "tripID" to "${request.id}", "driverID" to "${driver?.id ?: ""}"),
        )
        pushes += push
        return push
    }
}

fun Driver.moveTo(place: Place, fraction: Double) {
    lat += (place.lat - lat) * fraction
    long += (place.long - long) * fraction
}

/** The uid the Firebase stand-in gives a phone number; its ID tokens are "<uid>.<issued-at>". */
fun firebaseUidOf(phone: String): String = UUID.nameUUIDFromBytes(phone.toByteArray()).toString()

/** Distance by road, taken as 1.3 times the great-circle distance. */
fun roadKm(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
    val rad = Math.PI / 180
    val h = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((long2 - long1) * rad / 2).pow(2)
    return 1.3 * 2 * 6371 * asin(sqrt(h))
}
