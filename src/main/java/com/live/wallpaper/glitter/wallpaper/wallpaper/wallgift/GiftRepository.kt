/*
 * Keeps a daily sequence of gift wallpapers and decides when the next one may be shown: a limited
 * number per day, spaced by a refresh interval. loadGifts reads the list from a cached file, or
 * fetches it when the cache is over a day old or unreadable, and passes it to updateGifts.
 * updateGifts restores the saved position and daily counters once, then publishes the current gift
 * and the already-shown gifts through LiveData. showNextGift checks getNextAvailableTime, advances
 * and saves the counters, then reloads so the LiveData reflect the new position.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial
import app.glitter.wallpaper.common.core.network.ApiHosts
import app.glitter.wallpaper.common.core.network.NetworkClient
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringReader
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 壁纸礼物 每日赠送壁纸的基本逻辑，每3个 礼物间隔时长4小时，
 */
object GiftRepository {

    /**
     * Set only by updateGifts when the first non-empty list arrives; until then
     * getNextAvailableTime returns -2 and the saved state has not been read.
     */
    @JvmField @Volatile
    var loaded: Boolean = false

    /**
     * Moment the last gift was shown; restored from prefs on first load and set by showNextGift.
     */
    private var lastRefreshTime: Long = 0

    /**
     * Four hours in milliseconds, 14,400,000.
     */
    @JvmField var refreshIntervalMillis = 4 * 60 * 60 * 1000L

    /**
     * Index of the gift now on offer; entries before it count as already shown.
     */
    private var currentPosition = 0

    //1天0点时间
    @JvmField var dayStartMillis: Long = 0L

    //每天渲染礼物数量
    private var dailyShownCount = 0

    //每天渲染最大数量
    @JvmField var maxDailyCount = 3 // ⭐ 每天最多显示几次
    /**
     * Null when the list is empty or every gift has been shown.
     */
    @JvmField val currentMaterial = MutableLiveData<WallPaperMaterial?>()
    /**
     * Shown gifts, newest first; set to null when a request or its parsing fails.
     */
    @JvmField val giftList = MutableLiveData<List<WallPaperMaterial>?>()

    /** The wall clock; a test may set another. */
    @JvmField var clock: () -> Long = { System.currentTimeMillis() }

    private val prefs: SPUtils = SPUtils.getInstance("app_config")

    /**, 1步 从本地读取壁纸数据 */
    fun loadGifts() {
        try {
            // A missing timestamp reads as -1, so the difference always exceeds a day and a first
            // run goes to the network.
            if (clock() - prefs.getLong("gift_last_post_data_time", -1) > 24 * 60 * 60 * 1000) {
                requestGiftData()
                //超过24小时 重新网络获取
            } else {
                // A missing file throws rather than returning null, so the catch below is what
                // requests in that case. use closes the file, on success or on a parse error.
                Utils.getApp().openFileInput("MaterialGift.text")?.use {
                    val reader = InputStreamReader(it)
                    val type = object : TypeToken<List<WallpaperDailyGift>>() {}.type
                    val dataList = GsonUtils.getGson().fromJson<List<WallpaperDailyGift>>(reader, type)
                    updateGifts(dataList)
                    //首次获取 礼物下标
                } ?: requestGiftData()

            }
        } catch (e: Exception) {
            // Any failure opening or parsing the cache falls back to the network.
            requestGiftData()
        }
    }

    /**
     * 获取下次可领取礼物倒计时时间
     */
    fun getNextAvailableTime(): Long {
        // Returns -2 when not loaded, -1 when today's limit is used, 0 when a gift is available,
        // otherwise the wall-clock moment it becomes available.
        if (!loaded) return -2
        val now = clock()
        // ⭐ 新的一天
        if (now >= dayStartMillis + 24 * 60 * 60 * 1000) {
            // Moves the day start to local midnight of now and clears the count. For example, a
            // start at yesterday's midnight and a now of 09:00 today gives today's midnight and a
            // count of 0. A start of 0 also lands here.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = now
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            dayStartMillis = calendar.timeInMillis
            dailyShownCount = 0
        }

        // ⭐ 当日已经领完
        if (dailyShownCount >= maxDailyCount) return -1

        // ⭐ 时间未到
        return if (now - lastRefreshTime > refreshIntervalMillis) {
            // The test is strictly greater. After a 10:00 refresh with a 4-hour interval, a call
            // at 13:00 returns the 14:00 timestamp, and a call just after 14:00 returns 0.
            0
        } else {
            lastRefreshTime + refreshIntervalMillis
        }
    }

    /**
     * 网络请求
     */
    private fun requestGiftData() {
        // The scope runs on Main, so updateGifts and the LiveData writes stay on the main thread;
        // only the post moves to IO.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            try {
                val postBody = JSONObject().apply {
                    put("statue", 2)
                    put("package", Utils.getApp().packageName)
                }.toString()
                val requestBody = postBody.toRequestBody()
                val response = withContext(Dispatchers.IO) {
                    NetworkClient.post(ApiHosts.gift() + "/V2/FireWallPaper/getDailyWallpapers", requestBody)
                }
                response?.let {
                    try {
                        val type = object : TypeToken<List<WallpaperDailyGift>>() {}.type
                        val dataList = GsonUtils.getGson().fromJson<List<WallpaperDailyGift>>(StringReader(response), type)
                        // The file and its timestamp are saved only after parsing succeeds. A bad
                        // response keeps the earlier cache and time, so the next loadGifts
                        // requests again once a day has passed.
                        updateGifts(dataList)

                        Utils.getApp().openFileOutput("MaterialGift.text", Context.MODE_PRIVATE).use { out ->
                            out.write(response.toByteArray())
                        }
                        //保存本地 记录 调用接口获取壁纸礼物的时间
                        prefs.put("gift_last_post_data_time", clock())
                    } catch (e: Exception) {
                        // 解析或保存失败时忽略，保留原有数据
                        giftList.value = null
                    }
                } ?: run { giftList.value = null }
            } catch (e: IOException) {
                e.printStackTrace()
                giftList.value = null
            } catch (e: JSONException) {
                e.printStackTrace()
                giftList.value = null
            }
        }
    }

    /**
     * 每次显示完更新
     */
    fun showNextGift(): Boolean {

        // Only -2 (not loaded) and -1 (limit reached) stop here; both 0 and a future timestamp go
        // on.
        val nextTime = getNextAvailableTime()
        if (nextTime < 0) return false
        lastRefreshTime = clock()
        // After the counters are saved, loadGifts republishes currentMaterial and giftList for the
        // new index.
        currentPosition++
        // ⭐ 持久化
        prefs.put("gift_current_pos", currentPosition)
        prefs.put("gift_last_refresh_time", lastRefreshTime)
        // ⭐ 每日限制信息，用特定格式就行，到时候解析
        dailyShownCount++
        val value = "${dayStartMillis}_${dailyShownCount}"
        // Stored as day start and count joined by an underscore, for example the midnight millis
        // followed by _2 after today's second gift; updateGifts splits it back apart.
        prefs.put("gift_date_info", value)
        // ⭐ ⭐ ⭐ 重点：刷新 UI 数据
        loadGifts()
        //刷新 数据
        return true
    }

    fun updateGifts(list: List<WallPaperMaterial>) {
        // An empty list clears the current gift and leaves loaded unchanged.
        if (list.isEmpty()) {
            currentMaterial.value = null
            giftList.value = arrayListOf()
            return
        }
        //仅首次读取
        if (!loaded) {
            // Runs once. The default lastRefreshTime is midnight minus the interval, so now minus
            // that value exceeds the interval as soon as now is past midnight, and the first gift
            // is available at once.
            val calendar = Calendar.getInstance()
            val now = clock()
            calendar.timeInMillis = now
            // 当日 0 点
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            //仅首次加载数据 读取持久化数据
            currentPosition = prefs.getInt("gift_current_pos", 0)
            // ⭐ 今天首次：强制让 4 小时立刻可领
            lastRefreshTime = prefs.getLong("gift_last_refresh_time", calendar.timeInMillis - refreshIntervalMillis)
            // With no saved info, the default is today's midnight with a count of 0.
            val defaultValue = calendar.timeInMillis.toString() + "_" + 0
            val infoString = prefs.getString("gift_date_info", defaultValue)
            val split = infoString?.split("_")?.toTypedArray()
            dayStartMillis = split?.get(0)?.toLong() ?: 0
            dailyShownCount = split?.get(1)?.toInt() ?: 0

            loaded = true
        }
        // With 5 gifts and position 2, list[2] becomes current and giftList is [list[1], list[0]].
        if (currentPosition < list.size) {
            val newList = ArrayList(list.subList(0, currentPosition))
            newList.reverse()
            currentMaterial.value = list[currentPosition]
            giftList.value = newList
        } else {
            //下标越界 当前礼物 置空
            val newList = ArrayList(list)
            newList.reverse()
            currentMaterial.value = null
            giftList.value = newList
        }

    }

}
