package appupdate

import androidx.fragment.app.FragmentActivity
import app.prefs.KvStore
import com.brirarix.reader.KMApplication
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.config.update.UpdateStatus
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.setting.dialog.AppUpdateDialogFragment
import java.util.concurrent.TimeUnit

/**
 * Compares this version with the update info of the app config and shows the update dialog:
 * [showUpdate] at start, at most once a day for an optional update; [showUpdateDialog] at once.
 */
object AppUpdateManager {

    fun getUpdateStatus(): UpdateStatus {
        val info = AppConfigManager.config?.updateInfo ?: return UpdateStatus.NONE
        val app = KMApplication.getInstance()
        val current = app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
        return when {
            info.isForce == 1 && compareVersions(current, info.latestVer) < 0 -> UpdateStatus.FORCE
            compareVersions(current, info.minSupportVer) < 0 -> UpdateStatus.FORCE
            compareVersions(current, info.latestVer) < 0 -> UpdateStatus.NORMAL
            else -> UpdateStatus.NONE
        }
    }

    /** The start's check: a forced update every time, an optional one once a day per version. */
    fun showUpdate(activity: FragmentActivity, force: Boolean) {
        val latest = AppConfigManager.config?.updateInfo?.latestVer.orEmpty()
        val now = System.currentTimeMillis()
        if (!force
            && KvStore.getString(MMKVConstant.KEY_LAST_SHOW_UPDATE_VERSION, "") == latest
            && now - KvStore.getLong(MMKVConstant.KEY_LAST_SHOW_UPDATE_TIME, 0L) < TimeUnit.DAYS.toMillis(1)
        ) return
        KvStore.putString(MMKVConstant.KEY_LAST_SHOW_UPDATE_VERSION, latest)
        KvStore.putLong(MMKVConstant.KEY_LAST_SHOW_UPDATE_TIME, now)
        showUpdateDialog(activity, force)
    }

    /** Shows the update dialog; a forced one can't be cancelled. */
    fun showUpdateDialog(activity: FragmentActivity, force: Boolean) {
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved || manager.findFragmentByTag(AppUpdateDialogFragment::class.java.name) != null) return
        AppUpdateDialogFragment().apply { isCancelable = !force }
            .show(manager, AppUpdateDialogFragment::class.java.name)
    }

    /** Compares dotted versions number by number ("1.0.10" > "1.0.9"); a blank version is oldest. */
    private fun compareVersions(left: String?, right: String?): Int {
        val a = left.orEmpty().split('.').mapNotNull { it.trim().toIntOrNull() }
        val b = right.orEmpty().split('.').mapNotNull { it.trim().toIntOrNull() }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}
