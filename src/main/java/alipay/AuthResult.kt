package alipay

/**
 * The Alipay authorization result: the SDK's resultStatus, and the result string's fields
 * ("result_code=200&auth_code=...&...") as [code] and [authCode].
 */
class AuthResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val code: String?
    val authCode: String

    init {
        val fields = rawResult["result"].orEmpty().split("&")
            .mapNotNull { field -> field.split("=", limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1].trim('"') } }
            .toMap()
        code = fields["result_code"]
        authCode = fields["auth_code"].orEmpty()
    }
}
