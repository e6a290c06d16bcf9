package alipay

/**
 * The result map of Alipay's AuthTask.authV2: its status and, inside "result", the "&"-joined
 * key=value pairs with the result code and the auth code.
 */
class AuthResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
    val memo: String? = rawResult["memo"]

    private val resultValues: Map<String, String> = result.orEmpty().split("&")
        .filter { it.contains("=") }
        .associate { it.substringBefore("=") to it.substringAfter("=").removeSurrounding("\"") }

    /** "200" when the authorisation went through. */
    val code: String? = resultValues["result_code"]
    val authCode: String = resultValues["auth_code"].orEmpty()
}
