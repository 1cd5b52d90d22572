/*
 * Supplies the wallpaper list screen with a LiveData list of WallPaperMaterial, choosing its
 * source from saved-state arguments. Favorites and gift screens mirror other LiveData sources
 * through MediatorLiveData, while the 4K, 4D and Live catalogues load once on an IO coroutine.
 * That load fetches from the network when the per-type timestamp in the app_config preferences is
 * more than a day old, otherwise reads the JSON cached in a private file, and fetches instead when
 * reading the cache throws. A response body is written to the cache file before the timestamp is
 * stored, so the timestamp only advances once the write has succeeded.
 */
package com.live.wallpaper.glitter.wallpaper.ui.viewmodel

import android.app.Application
import android.content.Context.MODE_PRIVATE
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.wallpaper.favorite.FavoriteRepository
import app.glitter.wallpaper.common.core.network.ApiHosts
import app.glitter.wallpaper.common.core.network.NetworkClient
import app.wallpaper.live.glitter.core.repository.WallpaperConfigRepository
import com.live.wallpaper.glitter.wallpaper.data.model.RemoteWallpaperGroup
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftRepository
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringReader
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class WallPaperListViewModel(
    application: Application,
    handle: SavedStateHandle,
) : AndroidViewModel(application) {
    /**
     * Holds one last-fetch timestamp per material type, read by canFetch and written by
     * cacheResponse.
     */
    private val appConfig: SPUtils = SPUtils.getInstance("app_config")
    /**
     * The loading branch of init replaces this with a per-type key before canFetch or
     * cacheResponse read it.
     */
    private var lastPostTimeKey: String = "last_post_data_time"
    /**
     * 1, 2 and 3 select the 4K, 4D and Live catalogues and -2 the gift list; the same value is
     * stamped onto every loaded material.
     */
    private val materialType: Int = handle["material_type"] ?: 0
    /**
     * Each catalogue type keeps its own cache file, so refreshing one type leaves the other types'
     * caches untouched.
     */
    private var cacheFileName: String = when (materialType) {
        1 -> "Material4K.text"
        2 -> "Material4D.text"
        3 -> "MaterialLive.text"
        else -> ""
    }
    private val groupIndex: Int = handle["material_group_index"] ?: -1

    private val isFavorite: Boolean = handle["is_favorite"] ?: false
    @JvmField val repository: WallpaperConfigRepository = WallpaperConfigRepository.getInstance()
    @JvmField val favoriteStore: FavoriteRepository = FavoriteRepository.getInstance()
    /**
     * Observed by the UI; filled either by a mediated source or by a single post from the loading
     * coroutine in init.
     */
    @JvmField val materialsLiveData = MediatorLiveData<List<WallPaperMaterial>>()

    init {
        // 优先处理收藏页面
        if (isFavorite) {
            materialsLiveData.addSource(favoriteStore.favorites) { favorites ->
                updateMaterials(favorites)
            }
        } else if (materialType == -2) {
            materialsLiveData.addSource(GiftRepository.giftList) { giftList ->
                updateGiftMaterials(giftList)
            }
        } else {
            // 非收藏 => 走正常加载逻辑
            MainScope().launch {
                // The file read, network call and parsing run on IO; the finished list is handed
                // back to the coroutine and posted to the LiveData.
                val finalList = withContext(Dispatchers.IO) {
                    try {
                        // The key must be set before canFetch runs, because canFetch and
                        // cacheResponse both read this field.
                        lastPostTimeKey = when (materialType) {
                            1 -> "4K_last_post_data_time"
                            2 -> "4D_last_post_data_time"
                            3 -> "Live_last_post_data_time"
                            else -> ""
                        }
                        // Also true on first run: a missing timestamp defaults to -1, which puts
                        // the difference far above one day.
                        val shouldFetch = canFetch()
                        if (shouldFetch) {
                            fetchRemoteMaterials()
                        } else {
                            // openFileInput throws FileNotFoundException when no cache exists yet,
                            // which the catch below turns into a network fetch.
                            val cached = getApplication<Application>().openFileInput(cacheFileName)
                            if (cached != null) {
                                val inputStreamReader = InputStreamReader(cached)
                                // use closes the file, whether the parse succeeds or throws.
                                val groupList: MutableList<RemoteWallpaperGroup> =
                                    inputStreamReader.use { GsonUtils.getGson().fromJson(
                                        it,
                                        object : TypeToken<List<RemoteWallpaperGroup?>?>() {}.type
                                    ) }
                                val materialList =
                                    ArrayList<WallPaperMaterial>()
                                // 遍历分组
                                for (group in groupList) {
                                    // Type and favorite flags are overwritten on every load, so
                                    // favorite state follows the favorites store rather than
                                    // whatever the cached JSON held. Example: groups of 3 and 2
                                    // materials flatten to 5 items, in group order.
                                    for (m in group.material) {
                                        m.setType(materialType)
                                        m.setFavorite(favoriteStore.isFavorite(m))
                                    }
                                    // 在这里合并所有分组里的 material 列表
                                    materialList.addAll(group.material)
                                }
                                materialList
                            } else {
                                fetchRemoteMaterials()
                            }
                        }
                    } catch (ignored: Exception) {
                        // Any exception on the cache path, such as a missing file or malformed
                        // JSON, is answered by fetching from the network.
                        fetchRemoteMaterials()
                    }
                }
                materialsLiveData.postValue(finalList)
            }
        }
    }

    /**
     * Copies into a new ArrayList so each emission is a separate list instance from the one the
     * favorites source holds.
     */
    private fun updateMaterials(favorites: List<WallPaperMaterial>) {
        // Rows of the favorites table are favorites: their shared flag is set for the detail screen.
        for (m in favorites) {
            m.setFavorite(true)
        }
        materialsLiveData.value = ArrayList(favorites)
    }
    private fun updateGiftMaterials(gifts:List<WallPaperMaterial>?){
        // A null gift list is emitted as an empty list rather than as null.
        materialsLiveData.value = ArrayList(gifts ?: emptyList())
    }

    private fun canFetch(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastPostTime = appConfig.getLong(lastPostTimeKey, -1L)
        val timeDiff = currentTime - lastPostTime
        // 24 * 60 * 60 * 1000 = 86,400,000 ms. Example: a fetch stored 23 hours ago gives false
        // and the cache is read; one stored 25 hours ago gives true.
        val shouldFetch = timeDiff > 24 * 60 * 60 * 1000  // 一天
        return shouldFetch
    }

    private fun fetchRemoteMaterials(): MutableList<WallPaperMaterial> {
        try {
            val url: String = when (materialType) {
                1 -> {
                    ApiHosts.catalogue() + "/V2/FireWallPaper/getGroupWallPapers"
                }

                2 -> {
                    ApiHosts.catalogue() + "/V2/FireWallPaper/getGroup4D"
                }

                3 -> {
                    ApiHosts.catalogue() + "/V2/FireWallPaper/getGroupLives"
                }
                else -> {
                    ""
                }
            }
            val params = JSONObject()
            params.put("statue", 2)
            params.put("package", getApplication<Application>().packageName)

            val jsonBody = params.toString().toRequestBody()
            // A null response returns an empty list and leaves the previous cache file and
            // timestamp as they were.
            val responseData = NetworkClient.post(url, jsonBody) ?: return ArrayList()
            // The raw body is cached before parsing, so it is on disk and dated even if parsing it
            // then fails.
            cacheResponse(responseData)
            // 解析在这里
            val groupList: MutableList<RemoteWallpaperGroup> =
                GsonUtils.getGson().fromJson(StringReader(responseData), object : TypeToken<List<RemoteWallpaperGroup?>?>() {}.type)

            val materialList =
                ArrayList<WallPaperMaterial>()
            // 遍历分组
            for (group in groupList) {
                for (m in group.material) {
                    m.setType(materialType)
                    m.setFavorite(favoriteStore.isFavorite(m))
                }
                // 在这里合并所有分组里的 material 列表
                materialList.addAll(group.material)
            }
            return materialList
        } catch (e: IOException) {
            return ArrayList()
        } catch (e: JSONException) {
            return ArrayList()
        }
    }
    /**
     * Overwrites the type's cache file with the whole body, since MODE_PRIVATE replaces earlier
     * content; the timestamp is stored only after the write and close return.
     */
    @Throws(IOException::class)
    private fun cacheResponse(responseBody: String) {
        val fos = Utils.getApp().openFileOutput(cacheFileName, MODE_PRIVATE)
        fos.write(responseBody.toByteArray())
        fos.close()

        appConfig.put(lastPostTimeKey, System.currentTimeMillis())
    }
}
