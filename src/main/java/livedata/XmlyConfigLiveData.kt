/*
 * Fetches a promotion config from the server and publishes it through this LiveData, falling back
 * to a channel-based default whenever the request fails, the error code is non-zero or parsing
 * throws. Calling f starts the request. On success, the parsed entity is copied into the shared
 * show, promoteText and promoteUrl fields before it is posted. Every failure path instead calls
 * buildConfig, which sets the same fields from the app's channel.
 */
package livedata

import android.util.Log
import androidx.lifecycle.MutableLiveData

import app.MyApplication

import com.google.gson.Gson
import com.mediamain.android.ce.ServerConfig
import com.mediamain.android.mb.ChannelReader
import com.zm.base.Kue

import configs.Constants
import configs.kueHttp

import data.XmlyConfigEntity

import org.json.JSONObject

/**
 * 喜马拉雅配置
 */
object XmlyConfigLiveData:MutableLiveData<XmlyConfigEntity>() {
    const val TAG = "XmlyConfig"
    const val DEFAULT_URL = "https://pages.ximalaya.com/mkt/act/b7dbe5ebc596174f?utm_source=shngtaizm"
    const val DEFAULT_TEXT = "这是不花钱就能听的？10本小说整本免费！"
    const val CHANNEL_CODE = "ell00501"
    /**
     * buildConfig sets this to 1 to show the promotion or 0 to hide it, while the server response
     * can set any integer.
     */
    var show = 0
    var promoteText: String? = DEFAULT_TEXT
    var promoteUrl: String? = DEFAULT_URL
    //请求失败兜底
    private fun buildConfig(){
        val channel = ChannelReader.getChannel(MyApplication.getContext())
        Log.d(TAG,"渠道包渠道号${channel}===当前渠道号${Constants.getChannel()}")
        // A match in either the packaged channel or the Constants channel enables the default
        // promotion. Otherwise only show is reset, so the posted text and URL keep their last
        // values.
        if (channel == CHANNEL_CODE || Constants.getChannel() == CHANNEL_CODE) {
            show = 1
            promoteText = DEFAULT_TEXT
            promoteUrl = DEFAULT_URL
        } else {
            show = 0
        }
        postValue(XmlyConfigEntity(is_show = show,promote_url = promoteUrl,promote_text = promoteText))
    }
    fun f() {
        Log.d(TAG,"开始请求喜马拉雅配置YOUR_APP_ID")
        kueHttp(Kue.getInstance()).request {
            baseURL = ServerConfig.getBaseUrl()
            headers = mapOf("Content-Type" to "application/x-www-form-urlencoded","app-id" to "YOUR_APP_ID")
            url = "/album/xmly_promote/conf"
            onSuccess {
                try {
                    val json = JSONObject(it.body())
                    // data is read before error_code is checked, so an error response without a
                    // data object throws and reaches the catch fallback rather than the else
                    // branch.
                    val jsonObject = json.getJSONObject("data")
                    if (json.getInt("error_code") == 0){
                        val entity = Gson().fromJson(jsonObject.toString(),XmlyConfigEntity::class.java)
                        promoteText = entity.promote_text
                        promoteUrl = entity.promote_url
                        show = entity.is_show
                        Log.d(TAG,"服务端数据返回成功${it.body()}")
                        postValue(entity)
                    }else{
                        Log.d(TAG,"服务端数据返回失败${json.getString("error_message")}")
                        buildConfig()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG,"解析失败${e.message}")
                    buildConfig()
                }
            }
            // Network failure takes the same fallback as a bad response.
            onFailure {
                Log.d(TAG,"服务器返回失败${it.message}")
                buildConfig()
            }
        }
    }
}
