/*
 * Declares welfare calls for the task list, reading-time and video-reward reports, and a setting
 * update, as Retrofit suspend GETs.
 */
package api.service

import com.brirarix.network.core.HttpResult
import com.brirarix.reader.task.bean.TaskAward
import com.brirarix.reader.task.bean.TaskQueue
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 福利-统一
 */
interface WelfareApi {


    @GET("/km_welfare/web/task/list")
    suspend fun getTaskList(): HttpResult<TaskQueue>

    @GET("/km_welfare/api/time/report")
    suspend fun reportTime(
        @Query("task_id") taskId: String,
        @Query("type") type: String,
        @Query("time") time: Int
    ): HttpResult<Any>

    /**
     * The userId argument fills the task_id key, and ecpm is sent as a string. Only this report
     * returns a typed TaskAward.
     */
    @GET("/km_welfare/api/video/report")
    suspend fun reportVideo(
        @Query("task_id") userId: String,
        @Query("position") position: String,
        @Query("ecpm") ecpm: String
    ): HttpResult<TaskAward>


    /**
     * The videoReward argument is sent under the status key.
     */
    @GET("/km_welfare/api/setting/update")
    suspend fun updateSetting(
        @Query("type") type: String,
        @Query("status") videoReward: Int,
    ): HttpResult<Any>

}
