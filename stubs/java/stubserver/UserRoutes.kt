// Stand-in for the backend's user, push, reading, VIP, wallet, pay, welfare and log endpoints.
package stubserver

import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.LocalDate
import java.util.Locale
import java.util.UUID

/**
 * The account side of the stand-in backend. Register finds the device's guest or creates one;
 * phone login checks the issued SMS code and finds or creates the phone's user; every other call
 * acts on the user its token (or user id) names and answers the error envelope when there is none.
 */
class UserRoutes(private val data: JSONObject, private val accounts: Accounts) : Routes {

    private val orders = HashMap<String, Pair<String, JSONObject>>()
    private val issues = ArrayList<Pair<String, String>>()

    override fun handle(request: Request): Response? = when (request.path) {
        "/km_user/api/config/info" -> Response.ok(data.getJSONObject("config"))
        "/km_user/api/login/send/verification" -> sendCode(request)
        "/km_user/api/login/verify/code" ->
            if (accounts.checkCode(request.param("phone").orEmpty(), request.param("code").orEmpty(), request.param("type").orEmpty())) {
                Response.ok(JSONObject())
            } else wrongCode()
        "/km_user/api/user/register" -> register(request)
        "/km_user/api/login/phone" -> loginPhone(request)
        "/km_user/api/login/oauth" -> loginOauth(request)
        "/km_user/api/bind/phone/check" -> withUser(request) { user ->
            val phone = request.param("phone").orEmpty()
            when {
                phone != user.phone -> Response.error(ErrorCode.BAD_PARAMS, "手机号与当前账号不一致")
                !accounts.checkCode(phone, request.param("code").orEmpty(), "bind_check") -> wrongCode()
                else -> Response.ok(JSONObject())
            }
        }
        "/km_user/api/bind/new/phone" -> withUser(request) { user ->
            val phone = request.param("phone").orEmpty()
            val owner = accounts.byPhone(phone)
            when {
                owner != null && owner !== user -> Response.error(ErrorCode.PHONE_TAKEN, "该手机号已绑定其他账号")
                !accounts.checkCode(phone, request.param("code").orEmpty(), "bind_phone") -> wrongCode()
                else -> Response.ok(JSONObject().also { user.phone = phone; user.updateAt = System.currentTimeMillis() })
            }
        }
        "/km_user/api/user/intro/info" -> withUser(request) { Response.ok(it.accountJson()) }
        "/km_user/api/user/detail/info" -> withUser(request) { Response.ok(it.detailJson()) }
        "/km_user/api/user/update/info" -> withUser(request) { user -> updateInfo(user, request) }
        "/km_user/api/user/privacy/info" -> withUser(request) { user -> Response.ok(privacy(user)) }
        "/km_user/api/prefer/info" -> withUser(request) { user ->
            Response.ok(JSONObject(synchronized(accounts) { user.prefer.mapValues { JSONArray(it.value) } }))
        }
        "/km_user/api/prefer/save" -> withUser(request) { user ->
            val prefer = runCatching { JSONObject(request.param("prefer").orEmpty()) }.getOrNull()
                ?: return@withUser Response.error(ErrorCode.BAD_PARAMS, "prefer 参数错误")
            synchronized(accounts) {
                prefer.keys().forEach { key -> user.prefer[key] = prefer.getJSONArray(key).let { a -> List(a.length()) { a.getString(it) } } }
            }
            Response.ok(JSONObject())
        }
        "/km_user/api/login/cancel" -> withUser(request) { user -> accounts.remove(user); Response.ok(JSONObject()) }
        "/km_user/api/login/logout" -> withUser(request) { user ->
            if (request.param("user") != user.id) Response.error(ErrorCode.BAD_PARAMS, "用户与登录凭证不一致")
            else Response.ok(JSONObject().also { accounts.login(user, "") })
        }
        "/km_user/api/user/issue/report" -> {
            val content = request.param("content").orEmpty()
            if (content.isBlank()) Response.error(ErrorCode.BAD_PARAMS, "反馈内容不能为空")
            else Response.ok(JSONObject().also { synchronized(issues) { issues += request.param("phone").orEmpty() to content } })
        }
        "/km_push/api/token/report" -> {
            accounts.byToken(request.token)?.let { user ->
                synchronized(accounts) { user.settings["push:" + request.param("platform")] = request.int("sys_enable", 0) }
            }
            if (request.param("device_token").isNullOrEmpty()) Response.error(ErrorCode.BAD_PARAMS, "device_token 不能为空")
            else Response.ok(JSONObject())
        }
        "/km_reading/api/time/detail" -> withUser(request) { user ->
            synchronized(accounts) {
                Response.ok(JSONObject().put("date", LocalDate.now().toString())
                    .put("read_time", user.readSeconds[LocalDate.now().toString()] ?: 0)
                    .put("total_read_time", user.readSeconds.values.sum()))
            }
        }
        "/km_vip/api/vip/info" -> withUserId(request) { Response.ok(JSONObject().put("expire_time", it.vipExpireTime)) }
        "/km_virtual/api/account/info" -> withUserId(request) { Response.ok(accounts.balance(it)) }
        "/km_welfare/api/float/list" -> Response.ok(data.getJSONObject("pay_float"))
        "/km_user/api/auth/alipay" -> withUser(request) { user ->
            Response.ok(JSONObject().put("auth_param", "app_id=stand-in&scope=auth_user&target_id=${user.id}"))
        }
        "/km_user/api/auth/info" -> withUser(request) { user -> bindAuth(user, request) }
        "/km_vip/api/order/create" -> withUser(request) { user -> createOrder(user, request) }
        "/km_pay/api/trade/alipay/sync" -> withUser(request) { user -> syncOrder(user, request) }
        "/km_welfare/web/extract/initiate" -> withUser(request) { user -> withdraw(user, request) }
        "/km_welfare/web/task/list" -> Response.ok(accounts.taskQueue(accounts.byToken(request.token)))
        "/km_welfare/api/time/report" -> withUser(request) { user -> reportTime(user, request) }
        "/km_welfare/api/video/report" -> withUser(request) { user -> reportVideo(user, request) }
        "/km_welfare/api/setting/update" -> withUser(request) { user -> updateSetting(user, request) }
        "/km_track/sls/token" -> Response.ok(slsToken())
        "/km_track/attribution/ip" -> Response.ok(request.remoteAddress)
        else -> null
    }

    private fun wrongCode() = Response.error(ErrorCode.WRONG_CODE, "验证码错误")

    private fun withUser(request: Request, action: (Account) -> Response): Response =
        accounts.byToken(request.token)?.let { synchronized(accounts) { action(it) } } ?: Response.error(ErrorCode.NOT_LOGGED_IN, "用户不存在")

    private fun withUserId(request: Request, action: (Account) -> Response): Response =
        (accounts.byId(request.param("user")) ?: accounts.byToken(request.token))?.let { synchronized(accounts) { action(it) } }
            ?: Response.error(ErrorCode.NOT_LOGGED_IN, "用户不存在")

    /** The device id the request names, from the common device fields. */
    private fun deviceId(request: Request): String =
        listOf("udid", "android_id", "oaid", "device_id", "imei").firstNotNullOfOrNull { request.param(it)?.takeIf(String::isNotEmpty) }.orEmpty()

    /** The device as the device list shows it: its model when sent, else its id. */
    private fun device(request: Request): String = request.param("device")?.takeIf(String::isNotEmpty) ?: deviceId(request)

    private fun sendCode(request: Request): Response {
        val phone = request.param("phone").orEmpty()
        if (!phone.matches(Regex("1\\d{10}|\\+\\d{8,19}"))) return Response.error(ErrorCode.BAD_PARAMS, "手机号格式错误")
        val code = accounts.issueCode(phone, request.param("type").orEmpty())
        return Response.ok(JSONObject().put("phone", phone).put("code", code))
    }

    private fun register(request: Request): Response {
        val id = deviceId(request)
        val user = (if (id.isNotEmpty()) accounts.byDevice(id) else null) ?: accounts.create(id)
        return Response.ok(accounts.login(user, device(request)).accountJson())
    }

    /** The phone's user, or the caller's guest account taking the phone, or a new user. */
    private fun loginPhone(request: Request): Response {
        val phone = request.param("phone").orEmpty()
        if (!accounts.checkCode(phone, request.param("code").orEmpty(), "login")) return wrongCode()
        val device = device(request)
        val user = accounts.byPhone(phone)
            ?: accounts.byToken(request.token)?.takeIf { it.phone.isEmpty() }
            ?: accounts.create(deviceId(request))
        synchronized(accounts) { user.phone = phone }
        return Response.ok(accounts.login(user, device).accountJson())
    }

    /** The user signed in with this platform uid before, or the caller's account, or a new user. */
    private fun loginOauth(request: Request): Response {
        val platform = request.param("platform").orEmpty()
        val code = request.param("code").orEmpty()
        if (platform.isEmpty() || code.isEmpty()) return Response.error(ErrorCode.BAD_PARAMS, "授权参数错误")
        val uid = "$platform-$code"
        val device = device(request)
        val user = accounts.byOauth(platform, uid) ?: accounts.byToken(request.token) ?: accounts.create(deviceId(request))
        synchronized(accounts) { user.oauth[platform] = uid }
        return Response.ok(accounts.login(user, device).accountJson())
    }

    private fun updateInfo(user: Account, request: Request): Response {
        request.param("nickname")?.let { if (it.isBlank()) return Response.error(ErrorCode.BAD_PARAMS, "昵称不能为空") else user.nickname = it }
        request.param("avatar")?.let { user.avatar = it }
        request.param("background")?.let { user.background = it }
        request.param("birthday")?.let { user.birthday = it }
        request.param("signature")?.let { user.signature = it }
        request.param("sex")?.toIntOrNull()?.let { user.sex = it }
        user.updateAt = System.currentTimeMillis()
        return Response.ok(JSONObject())
    }

    private fun privacy(user: Account): JSONObject = JSONObject()
        .put("user", user.id).put("phone", user.phone)
        .put("device_list", JSONArray(user.devices.map { (device, at) -> JSONObject().put("device", device).put("login_at", at) }))
        .put("auth_list", JSONArray(user.oauth.map { (platform, uid) ->
            JSONObject().put("uid", uid).put("platform", platform).put("nickname", user.nickname).put("avatar", user.avatar)
                .put("create_at", user.createAt)
        }))

    /** Binds a withdrawal authorisation (alipay or wechat) to the user. */
    private fun bindAuth(user: Account, request: Request): Response {
        val platform = request.param("platform").orEmpty()
        val code = request.param("code").orEmpty()
        if (platform.isEmpty() || code.isEmpty()) return Response.error(ErrorCode.BAD_PARAMS, "授权参数错误")
        user.oauth[platform] = "$platform-$code"
        return Response.ok(JSONObject().put("nickname", user.nickname).put("uid", user.oauth[platform]).put("type", platform))
    }

    private fun level(list: String, levelId: String?, productId: String?): JSONObject? =
        data.getJSONArray(list).let { a -> List(a.length()) { a.getJSONObject(it) } }
            .firstOrNull { it.getInt("level_id").toString() == levelId && it.getString("product_id") == productId }

    private fun createOrder(user: Account, request: Request): Response {
        val level = level("vip_levels", request.param("level_id"), request.param("product_id"))
            ?: return Response.error(ErrorCode.BAD_PARAMS, "商品不存在")
        if (level.getString("price") != request.param("price")) return Response.error(ErrorCode.BAD_PARAMS, "价格不一致")
        val orderId = "V${user.id}-${System.nanoTime()}"
        synchronized(orders) { orders[orderId] = user.id to level }
        val info = if (request.param("pay_type") == "wechat") {
            // WeChat's prepay fields, signed over the fields before the signature.
            val fields = "partner_id=stand-in&prepay_id=$orderId&package=Sign=WXPay" +
                "&nonce_str=${UUID.randomUUID().toString().replace("-", "")}&timestamp=${System.currentTimeMillis() / 1000}"
            "$fields&sign=" + String.format(Locale.ROOT, "%08x", fields.hashCode())
        } else {
            "out_trade_no=$orderId&total_amount=${level.getString("price")}&subject=VIP&pay_type=${request.param("pay_type").orEmpty()}"
        }
        return Response.ok(JSONObject().put("order_info", info).put("order_id", orderId))
    }

    /** A paid order reported back: the user's VIP runs on by the level's days. */
    private fun syncOrder(user: Account, request: Request): Response {
        val orderId = Regex("out_trade_no[\"=:\\s]+\"?([\\w-]+)").find(request.param("alipay_result").orEmpty())?.groupValues?.get(1)
        val order = synchronized(orders) { orderId?.let { orders.remove(it) } }
        if (order == null || order.first != user.id) return Response.error(ErrorCode.NOT_FOUND, "订单不存在")
        val from = maxOf(user.vipExpireTime, System.currentTimeMillis())
        user.vipExpireTime = from + order.second.getInt("days") * DAY_MILLIS
        return Response.ok(JSONObject().put("expire_time", user.vipExpireTime))
    }

    private fun withdraw(user: Account, request: Request): Response {
        val type = request.param("type").orEmpty()
        val level = level("withdraw_levels", request.param("level_id"), request.param("product_id"))
            ?: return Response.error(ErrorCode.BAD_PARAMS, "提现档位不存在")
        if (user.oauth[type] == null) return Response.error(ErrorCode.BAD_PARAMS, "未绑定提现账号")
        val coins = (level.getString("price").toDouble() * data.getInt("coins_per_yuan")).toInt()
        if (user.coins < coins) return Response.error(ErrorCode.NOT_ENOUGH, "余额不足")
        user.coins -= coins
        return Response.ok(JSONObject().put("cash_amount", level.getString("price").toDouble()))
    }

    private fun task(id: String): JSONObject? = data.getJSONObject("tasks").getJSONArray("daily_task")
        .let { a -> List(a.length()) { a.getJSONObject(it) } }.firstOrNull { it.getString("id") == id }

    /** Today's read time (the day's total so far); every reached tier of the read task pays once. */
    private fun reportTime(user: Account, request: Request): Response {
        val seconds = request.int("time", -1)
        if (seconds < 0) return Response.error(ErrorCode.BAD_PARAMS, "time 参数错误")
        val today = user.today()
        user.readSeconds[today] = maxOf(user.readSeconds[today] ?: 0, seconds)
        var award = 0
        task(request.param("task_id").orEmpty())?.optJSONArray("award_config")?.let { tiers ->
            for (i in 0 until tiers.length()) {
                val tier = tiers.getJSONObject(i)
                if (seconds > tier.getInt("num") && user.claimed.add("read:${tier.getInt("num")}")) award += tier.getInt("award")
            }
        }
        user.coins += award
        return Response.ok(JSONObject().put("award", award.toString()))
    }

    private fun reportVideo(user: Account, request: Request): Response {
        user.today()
        val tasks = data.getJSONObject("tasks")
        val id = request.param("task_id").orEmpty()
        val video = task(id)
        val award = when {
            video != null && video.has("video_config") -> {
                if (user.videosToday >= video.optInt("limit", Int.MAX_VALUE)) return Response.error(ErrorCode.NOT_ENOUGH, "今日次数已用完")
                user.videosToday++
                video.getInt("award")
            }
            id == tasks.getJSONObject("video_more").getString("id") -> tasks.getJSONObject("video_more").getInt("award")
            else -> return Response.error(ErrorCode.NOT_FOUND, "任务不存在")
        }
        user.coins += award
        return Response.ok(JSONObject().put("award", award.toString()))
    }

    /** Stores a task setting; the first time it is switched on, its task pays. */
    private fun updateSetting(user: Account, request: Request): Response {
        val type = request.param("type").orEmpty()
        if (type.isEmpty()) return Response.error(ErrorCode.BAD_PARAMS, "type 不能为空")
        val status = request.int("status", 0)
        user.settings[type] = status
        user.today()
        val task = data.getJSONObject("tasks").getJSONArray("daily_task").let { a -> List(a.length()) { a.getJSONObject(it) } }
            .firstOrNull { it.optString("setting") == type }
        if (task != null && status == 1 && user.claimed.add(task.getString("id"))) user.coins += task.getInt("award")
        return Response.ok(JSONObject())
    }

    private fun slsToken(): JSONObject {
        val sls = data.getJSONObject("sls")
        val expires = Instant.now().plusSeconds(sls.getLong("lifetime_seconds"))
        return JSONObject().put("expiration_time", expires.toString()).put("expiration_timestamp", expires.toEpochMilli())
            .put("access_key_id", sls.getString("access_key_id")).put("access_key_secret", sls.getString("access_key_secret"))
            .put("security_token", String.format(Locale.ROOT, "stand-in-%d", expires.epochSecond))
    }

    private companion object {
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
