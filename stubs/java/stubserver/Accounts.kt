// Stand-in for the backend's user store: accounts, SMS codes, shelves, preferences and read time, in memory.
package stubserver

import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/** One user of the stand-in backend, with what it keeps per user. */
class Account(val id: String, var token: String, val createAt: Long) {
    var phone = ""
    var nickname = "书友$id"
    var avatar = ""
    var sex: Int? = null
    var background: String? = null
    var signature: String? = null
    var birthday: String? = null
    var updateAt = createAt
    var loginAt = createAt
    var device = ""
    /** Devices this user signed in from: device id to last login time. */
    val devices = LinkedHashMap<String, Long>()
    /** Third-party sign-ins and withdrawal authorisations: platform to uid. */
    val oauth = LinkedHashMap<String, String>()
    /** Book ids in the order last read, newest first. */
    val shelf = ArrayList<Int>()
    val prefer = LinkedHashMap<String, List<String>>()
    /** Seconds read per day (ISO date). */
    val readSeconds = LinkedHashMap<String, Int>()
    var coins = 0
    var vipExpireTime = 0L
    /** Task settings (calendar reminder, notification) by type. */
    val settings = HashMap<String, Int>()
    /** Claimed task awards of today: task id or "read:<num>" tier keys. */
    val claimed = HashSet<String>()
    var claimedDay = ""
    var videosToday = 0

    fun today(): String = LocalDate.now().toString().also {
        if (claimedDay != it) {
            claimedDay = it
            claimed.clear()
            videosToday = 0
        }
    }

    fun accountJson(): JSONObject = JSONObject()
        .put("user", id).put("token", token).put("nickname", nickname).put("avatar", avatar)
        .put("status", 0).put("create_at", createAt).put("update_at", updateAt)

    fun detailJson(): JSONObject = JSONObject()
        .put("user", id).put("nickname", nickname).put("avatar", avatar).put("phone", phone)
        .put("sex", sex ?: JSONObject.NULL).put("background", background ?: JSONObject.NULL)
        .put("signature", signature.orEmpty()).put("birthday", birthday ?: JSONObject.NULL)
        .put("create_at", createAt).put("update_at", updateAt).put("login_at", loginAt)
}

/**
 * The users: anonymous register by device, phone login by SMS code, third-party login by
 * platform uid. Codes are issued per phone and purpose and are used up when checked right.
 */
class Accounts(private val data: JSONObject) {
    private val users = LinkedHashMap<String, Account>()
    private val nextId = AtomicInteger(100001)
    /** Issued SMS codes by "type:phone". */
    private val codes = HashMap<String, String>()

    @Synchronized
    fun byToken(token: String?): Account? = token?.let { t -> users.values.firstOrNull { it.token == t } }

    @Synchronized
    fun byId(id: String?): Account? = users[id]

    @Synchronized
    fun byPhone(phone: String): Account? = users.values.firstOrNull { it.phone == phone }

    @Synchronized
    fun byOauth(platform: String, uid: String): Account? = users.values.firstOrNull { it.oauth[platform] == uid }

    @Synchronized
    fun byDevice(device: String): Account? =
        users.values.firstOrNull { it.device == device && it.phone.isEmpty() && it.oauth.isEmpty() }

    @Synchronized
    fun create(device: String): Account {
        val now = System.currentTimeMillis()
        val account = Account(nextId.getAndIncrement().toString(), newToken(), now)
        account.device = device
        users[account.id] = account
        return account
    }

    @Synchronized
    fun remove(account: Account) {
        users.remove(account.id)
    }

    /** Signs the account in on [device]: a fresh token, the login time and the device list. */
    @Synchronized
    fun login(account: Account, device: String): Account {
        account.token = newToken()
        account.loginAt = System.currentTimeMillis()
        if (device.isNotEmpty()) account.devices[device] = account.loginAt
        return account
    }

    /** Issues a six-digit code for [phone] and [type] (login, bind_check, bind_phone, cancel ...). */
    @Synchronized
    fun issueCode(phone: String, type: String): String {
        val code = (100000 + (Math.random() * 900000).toInt()).toString()
        codes["$type:$phone"] = code
        println("== stand-in backend: SMS code for $phone ($type) is $code")
        return code
    }

    /** True when [code] is the one issued for [phone] and [type]; a right code is used up. */
    @Synchronized
    fun checkCode(phone: String, code: String, type: String): Boolean {
        val key = "$type:$phone"
        if (codes[key] == null || codes[key] != code) return false
        codes.remove(key)
        return true
    }

    private fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

    /** The user's task list: account balance, daily tasks with their state today, the extra video. */
    @Synchronized
    fun taskQueue(account: Account?): JSONObject {
        account?.today()
        val tasks = data.getJSONObject("tasks")
        val daily = JSONArray()
        val list = tasks.getJSONArray("daily_task")
        for (i in 0 until list.length()) {
            val task = list.getJSONObject(i)
            val id = task.getString("id")
            val out = JSONObject().put("id", id).put("type", task.getString("type")).put("title", task.getString("title"))
                .put("sub_title", task.getString("sub_title")).put("tag", task.getString("tag")).put("sort", task.getInt("sort"))
                .put("status", if (account != null && id in account.claimed) 1 else 0).put("award", task.optInt("award"))
            task.optString("setting").takeIf { it.isNotEmpty() }?.let { out.put("remind_switch", account?.settings?.get(it) == 1) }
            task.optJSONArray("award_config")?.let { tiers ->
                val config = JSONArray()
                for (t in 0 until tiers.length()) {
                    val tier = tiers.getJSONObject(t)
                    val claimed = account != null && "read:${tier.getInt("num")}" in account.claimed
                    config.put(JSONObject().put("num", tier.getInt("num")).put("status", if (claimed) 1 else 0).put("award", tier.getInt("award")))
                }
                out.put("award_config", config)
            }
            task.optJSONObject("video_config")?.let { video ->
                val left = (account?.videosToday ?: 0) < task.optInt("limit", Int.MAX_VALUE)
                out.put("video_config", JSONObject().put("id", video.getString("id")).put("position", video.getString("position"))
                    .put("status", if (left) 0 else 1).put("button_content", video.getString("button_content")))
            }
            daily.put(out)
        }
        val more = tasks.getJSONObject("video_more")
        return JSONObject()
            .put("account_info", balance(account))
            .put("daily_task", daily)
            .put("video_more", JSONObject().put("id", more.getString("id")).put("position", more.getString("position"))
                .put("status", 0).put("button_content", more.getString("button_content")))
            .put("login", account != null && account.phone.isNotEmpty())
    }

    /** Coins and their cash value in yuan, both as strings. */
    fun balance(account: Account?): JSONObject {
        val coins = account?.coins ?: 0
        val cash = coins.toDouble() / data.getInt("coins_per_yuan")
        return JSONObject().put("coin_amount", coins.toString()).put("cash_amount", String.format(java.util.Locale.ROOT, "%.2f", cash))
    }
}
