/*
 * Picks which API base URL to use by probing candidate hosts once at startup. init checks a
 * remote-config switch and the build type, then in the main process seeds lastUrl and the fixed
 * backups, installs a cache adapter and calls pingTest. pingTest assembles the candidate list and
 * pingHost hands ping URLs to ListDomainSort. The callback picks the fastest responsive host and
 * persists its original URL; only when that URL differs from lastUrl does it report statistics and
 * notify ApiEndpointClient.
 */
package common.network.domain

import android.content.Context
import android.net.Uri
import android.util.Log
import com.quasaza.chacha.BuildConfig
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.framework.isMainProcess
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.slf4j.LoggerFactory

class DomainSwitchCenter private constructor() {

    private val logger = LoggerFactory.getLogger("DomainSwitchCenter")

    /**
     * Current main URL; the chosen URL is compared with it to decide whether a switch gets
     * reported.
     */
    var lastUrl = ""
    /**
     * initDomainSwitch appends the defaults on every call, so a repeated init adds them again.
     */
    var backupUrls = arrayListOf<String>()
    private var switching = false
    var defaultUrls = arrayOf("https://api.backup.example/api/")

    var cacheAdapter: AbstractDomainCacheAdapter? = null

    private val remoteSwitchUrl get() = FirebaseRemoteConfigHelper.getInstance().domainSwitchUrl
    /**
     * Reads shared preferences directly under the same key the cache adapter uses, whether or not
     * cacheAdapter is set.
     */
    val savedSuccessUrl: String
        get() {
            return SharedPrefUtils.getInstance().getStringWithDefault(
                "host_switch_success_url",
                ""
            )
        }

    @Synchronized
    private fun pingTest() {
        Log.d("DomainSwitchCenter","pingTest")
        val remoteUrl = remoteSwitchUrl
        val urls: ArrayList<String> = ArrayList()
        // A stored success URL goes first, making it index 0, which ListDomainSort marks as the
        // main host.
        val successUrl = cacheAdapter?.getSuccessUrl()

        // 5 when a stored success exists, otherwise 2; forwarded as the count argument of
        // startSorting.
        val count = if (!successUrl.isNullOrEmpty()) {
            urls.add(successUrl)
            5
        } else {
            2
        }

        try {
            if (remoteUrl.isNotEmpty()) {
                // A value like "a,b" adds a then b; entries are not trimmed, and ones already
                // listed are skipped.
                if (remoteUrl.contains(",")) {
                    val arr = remoteUrl.split(",")
                    if (arr.isNotEmpty()) {
                        arr.forEachIndexed { index, _ ->
                            if (!urls.contains(arr[index]))
                                urls.add(arr[index])
                        }
                    }
                } else {
                    if (!urls.contains(remoteUrl))
                        urls.add(remoteUrl)
                }
            }
        } catch (e: Exception) {
            // A parsing failure is recorded and the remaining candidates are still tested.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // These are appended without the duplicate check, so a URL can appear twice.
        urls.add(lastUrl)
        urls.addAll(backupUrls)
        pingHost(urls, count, true)
    }

    /**
     * The callback below runs on the sort's background thread, so the cache writes and
     * onPingResult happen off the caller's thread.
     */
    private fun pingHost(list: List<String>, count: Int, initing: Boolean) {
        Log.d("DomainSwitchCenter","pingHost count："+count+" ,list = "+list)
        val tempList = buildPingUrls(list)
        Log.d("DomainSwitchCenter","pingHost temp："+count+" ,list = "+tempList)
        ListDomainSort.newInstance().startSorting(tempList, tempList.size,false,count,4112,object :ListDomainSort.CallHostsDomain{
            override fun onHostsResult(newList: List<ListDomainSort.PingResult>?) {
                Log.d("DomainSwitchCenter","callHostList  newList:"+newList)
                if (newList==null||newList.isEmpty()){
                    return
                }
                var index=0
                // Failed probes carry speed -1 and sort before real timings, so the loop takes the
                // first positive speed; if none is positive, index stays 0.
                val longList: List<ListDomainSort.PingResult> = newList.sortedWith(ListDomainSort.PingResultComparator())
                for (item in longList){
                    if (item.getSpeed()>0){
                        index=longList.indexOf(item)
                        break
                    }
                }
                Log.d("DomainSwitchCenter","排序后:"+longList+"   最快："+longList[index].getHost()+"  "+longList[index].getSpeed()+"  "+longList[index].isMainHost())
                // Matches on host because ping URLs lose their path and query; the first original
                // URL with that host is saved and reported.
                for (url in list) {
                    val urlHost = url.toHttpUrlOrNull()?.host
                    val currentHost = longList[index].getHost()?.toHttpUrlOrNull()?.host
                    if (urlHost == currentHost) {
                        cacheAdapter?.setSuccessUrl(url)
                        cacheAdapter?.setCachedUrl(url)
                        Log.d("DomainSwitchCenter","保存的域名:"+url)
                        onPingResult(url,longList)
                        switching = false
                        return
                    }
                }
            }

        })
    }

    private fun onPingResult(url: String, resultList: List<ListDomainSort.PingResult>) {
        logger.debug("onPingResult: $url ,resultList: $resultList")
        // Nothing is reported when the fastest host is the one already in use.
        if (url != lastUrl) {
            val data: HashMap<String, String> = hashMapOf(
                "domain_switch_success_url" to url
            )
            for (item in resultList) {
                StatisticUtils.create("DOMAIN_TEST_RESULT")
                    .addParam("host",Uri.parse(item.getHost()).host)
                    .addParam("speed","${item.getSpeed()}")
                    .addParam("resultCode","${item.getResultCode()}")
                    .addParam("errorMsg",item.getErrorMsg())
                    .track()
            }
            reportStatistic(STATISTICS_DOMAIN_SWITCH_SUCCESS_URL, data)
            ApiEndpointClient.getInstance().onPingResult(url)
        }
    }

    private fun buildPingUrls(list: List<String>): List<String> {
        fun String.buildPingUrl(): String {
            return Uri.parse(this).buildUpon()
                .clearQuery()
                .path("ping")
                .build()
                .toString()
        }
        return list.map {
            it.buildPingUrl()
        }
    }

    companion object {
        //域名测试结果
        private const val STATISTICS_DOMAIN_SWITCH_SUCCESS_URL = "DOMAIN_SWITCH_SUCCESS_URL"

        private var appContext: Context? = null
        private val sharedInstance: DomainSwitchCenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DomainSwitchCenter()
        }

        fun getInstance(): DomainSwitchCenter {
            return sharedInstance
        }

        /**
         * Probing runs only with the remote switch on in a non-debug build; otherwise the stored
         * URL is cleared, which does nothing while no adapter is assigned.
         */
        fun init(context: Context) {
            val enable = FirebaseRemoteConfigHelper.getInstance().isDomainSwitchBtn//配置开关
            if (enable && !BuildConfig.DEBUG) {//debug不需要进行域名切换的操作
                val defaultHost = ApiEndpointClient.getInstance().mainUrl
                initDomainSwitch(context, defaultHost)
            } else {
                clearCachedDomain()
            }
        }

        private fun initDomainSwitch(context: Context, hostUrl: String) {
            if (isMainProcess(context)) {
                Log.d("DomainSwitchCenter","初始化域名切换")
                updateAppContext(context.applicationContext)
                getInstance().lastUrl = hostUrl
                if (!BuildConfig.DEBUG) {
                    getInstance().backupUrls.addAll(getInstance().defaultUrls)
                }
                // A new adapter replaces any earlier one before pingTest reads the stored success
                // URL through it.
                getInstance().cacheAdapter = DomainCacheAdapter()
                getInstance().pingTest()
            }
        }

        private fun clearCachedDomain() {
            getInstance().cacheAdapter?.clearSuccessUrl()
        }

        fun updateAppContext(context: Context?) {
            appContext = context
        }
    }

    fun reportStatistic(name: String, params: Map<String, String>) {
        StatisticUtils.create(name).addParams(params).track()
    }
}
