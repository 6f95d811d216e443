// Stand-in for the older backend (part of OlderBackend): the account screens' other endpoints, answered from what
// was sent and kept in memory: the email and mobile check before sign-up (user/VerifyEmailMobile), and a code sent to a
// mobile (user/sendOtp).
package standin.olderbackend

import java.util.UUID

internal fun OlderBackend.accountsRoutes() {
    fun taken(email: String?, mobile: String?) = synchronized(this) {
        accounts.firstNotNullOfOrNull {
            when {
                email != null && it.email.equals(email, true) -> "Cet e-mail est déjà utilisé"
                mobile != null && (it.mobile == mobile || it.countryCode + it.mobile == mobile) -> "Ce numéro est déjà utilisé"
                else -> null
            }
        }
    }
    route("user/VerifyEmailMobile") { call ->
        // The sign-up checks both; a profile edit sends the one it changes, the other empty.
        val email = call.field("vEmail")
        val mobile = call.field("vMobile")
        if (email == null && mobile == null) throw OlderBackend.Rule(412, "Veuillez saisir votre e-mail ou votre numéro de téléphone")
        taken(email, mobile)?.let { throw OlderBackend.Rule(412, it) }
        mapOf("status" to 200, "message" to mapOf("success" to listOfNotNull(email, mobile).joinToString(" et ") + " : libre"), "data" to emptyMap<String, Any>())
    }
    route("user/sendOtp") { call ->
        val mobile = call.required("mobile", "Veuillez saisir votre numéro de téléphone")
        if (!mobile.matches(Regex("\\+[1-9][0-9]{6,14}"))) throw OlderBackend.Rule(412, "Numéro invalide : $mobile")
        val code = 1000 + Math.floorMod(UUID.randomUUID().hashCode(), 9000)
        val userId = synchronized(this) { accounts.firstOrNull { it.mobile == mobile || it.countryCode + it.mobile == mobile }?.id }
        mapOf("status" to 200, "message" to mapOf("success" to "Code envoyé au $mobile"), "data" to mapOf("OTP" to code, "UserId" to (userId ?: "0").toInt()))
    }
}
