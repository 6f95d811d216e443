// Stand-in for the older backend (part of OlderBackend): the account screens' other endpoints, answered from what
// was sent and kept in memory: the email and mobile check before sign-up (user/VerifyEmailMobile), a code sent to a
// mobile (user/sendOtp) and a signed-in user's new mobile number (user/edit_profile).
package standin.olderbackend

import java.util.UUID

internal fun OlderBackend.accountsRoutes() {
    fun taken(email: String?, mobile: String?, except: OlderBackend.Account? = null) = synchronized(this) {
        accounts.filter { it !== except }.firstNotNullOfOrNull {
            when {
                email != null && it.email.equals(email, true) -> "Cet e-mail est déjà utilisé"
                mobile != null && (it.mobile == mobile || it.countryCode + it.mobile == mobile) -> "Ce numéro est déjà utilisé"
                else -> null
            }
        }
    }
    route("user/VerifyEmailMobile") { call ->
        val email = call.required("vEmail", "Veuillez saisir votre e-mail")
        val mobile = call.required("vMobile", "Veuillez saisir votre numéro de téléphone")
        taken(email, mobile)?.let { throw OlderBackend.Rule(412, it) }
        mapOf("status" to 200, "message" to mapOf("success" to "$email et $mobile sont libres"), "data" to emptyMap<String, Any>())
    }
    route("user/sendOtp") { call ->
        val mobile = call.required("mobile", "Veuillez saisir votre numéro de téléphone")
        if (!mobile.matches(Regex("\\+[1-9][0-9]{6,14}"))) throw OlderBackend.Rule(412, "Numéro invalide : $mobile")
        val code = 1000 + Math.floorMod(UUID.randomUUID().hashCode(), 9000)
        val userId = synchronized(this) { accounts.firstOrNull { it.mobile == mobile || it.countryCode + it.mobile == mobile }?.id }
        mapOf("status" to 200, "message" to mapOf("success" to "Code envoyé au $mobile"), "data" to mapOf("OTP" to code, "UserId" to (userId ?: "0").toInt()))
    }
    route("user/edit_profile") { call ->
        val account = session(call)
        val code = call.field("country_code")
        val mobile = call.field("mobile")
        taken(call.field("email"), mobile, account)?.let { throw OlderBackend.Rule(412, it) }
        synchronized(this) {
            code?.let { account.countryCode = it }
            mobile?.let { account.mobile = it }
            call.field("name")?.let { account.name = it }
            call.field("email")?.let { account.email = it }
        }
        signedIn(account, null)
    }
}
